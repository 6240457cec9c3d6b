/*
 * Builds a LoadingViewModel on each get() from a LoadingView, a BouncerWishSource and a
 * NetworkStatusProvider, read in that order from the three constructor providers.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider;

import dagger.internal.Factory;

public final class LoadingModelFactory implements Factory {
    private final Provider stateProvider;
    private final Provider argumentsProvider;
    private final Provider reporterProvider;

    public LoadingModelFactory(Provider provider, Provider provider2, Provider provider3) {
        this.stateProvider = provider;
        this.argumentsProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static LoadingModelFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new LoadingModelFactory(provider, provider2, provider3);
    }

    public static LoadingViewModel newInstance(LoadingView loadingView, BouncerWishSource bouncerWishSource, NetworkStatusProvider networkStatusProvider) {
        return new LoadingViewModel(loadingView, bouncerWishSource, networkStatusProvider);
    }

    @Override
    public LoadingViewModel get() {
        // The casts fix what each provider must supply. stateProvider gives the LoadingView,
        // argumentsProvider the BouncerWishSource and reporterProvider the NetworkStatusProvider,
        // so keep the constructor argument order when wiring.
        return newInstance((LoadingView) this.stateProvider.get(), (BouncerWishSource) this.argumentsProvider.get(), (NetworkStatusProvider) this.reporterProvider.get());
    }
}
