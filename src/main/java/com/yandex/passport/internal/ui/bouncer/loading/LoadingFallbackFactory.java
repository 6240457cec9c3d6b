/*
 * Builds a ConcreteLoadingBinder on each get() from a CalendarType and a BouncerWishSource,
 * reading both providers only at that point.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import app.view.CalendarType;
import dagger.internal.Factory;

public final class LoadingFallbackFactory implements Factory {
    private final Provider loadingProvider;
    private final Provider stateProvider;

    public LoadingFallbackFactory(Provider provider, Provider provider2) {
        this.loadingProvider = provider;
        this.stateProvider = provider2;
    }

    public static LoadingFallbackFactory create(Provider provider, Provider provider2) {
        return new LoadingFallbackFactory(provider, provider2);
    }

    /**
     * Here the binder's first argument is a CalendarType, while LoadingViewModelFactory passes
     * ConcreteLoadingBinder a BackgroundLoadingView.
     */
    public static ConcreteLoadingBinder newInstance(CalendarType loadingPresenter, BouncerWishSource bouncerWishSource) {
        return new ConcreteLoadingBinder(loadingPresenter, bouncerWishSource);
    }

    @Override
    public ConcreteLoadingBinder get() {
        // loadingProvider must yield a CalendarType. Any other type throws ClassCastException at
        // this call.
        return newInstance((CalendarType) this.loadingProvider.get(), (BouncerWishSource) this.stateProvider.get());
    }
}
