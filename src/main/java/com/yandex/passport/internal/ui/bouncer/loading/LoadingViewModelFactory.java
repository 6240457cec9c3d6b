/*
 * Builds a ConcreteLoadingBinder on each get() from a BackgroundLoadingView and a
 * BouncerWishSource, both read from providers at call time.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import app.view.BackgroundLoadingView;
import dagger.internal.Factory;

public final class LoadingViewModelFactory implements Factory {
    private final Provider jobProvider;
    private final Provider stateProvider;

    public LoadingViewModelFactory(Provider provider, Provider provider2) {
        this.jobProvider = provider;
        this.stateProvider = provider2;
    }

    public static LoadingViewModelFactory create(Provider provider, Provider provider2) {
        return new LoadingViewModelFactory(provider, provider2);
    }

    /**
     * Here ConcreteLoadingBinder receives a BackgroundLoadingView, the type LoadingRouterFactory
     * produces.
     */
    public static ConcreteLoadingBinder newInstance(BackgroundLoadingView loadingRouter, BouncerWishSource bouncerWishSource) {
        return new ConcreteLoadingBinder(loadingRouter, bouncerWishSource);
    }

    @Override
    public ConcreteLoadingBinder get() {
        // jobProvider must yield a BackgroundLoadingView. Any other type throws ClassCastException
        // at this call.
        return newInstance((BackgroundLoadingView) this.jobProvider.get(), (BouncerWishSource) this.stateProvider.get());
    }
}
