package com.yandex.passport.internal.ui.bouncer.loading;

import Ai.a_2;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import oi.e_2;

/**
 * Produces a new ConcreteLoadingBinder on each get(), built from a LoadingPresenter and a
 * BouncerWishSource.
 */
public final class LoadingFallbackFactory implements e_2 {
    private final a_2 loadingProvider;
    private final a_2 stateProvider;

    public LoadingFallbackFactory(a_2 provider, a_2 provider2) {
        this.loadingProvider = provider;
        this.stateProvider = provider2;
    }

    public static LoadingFallbackFactory create(a_2 provider, a_2 provider2) {
        return new LoadingFallbackFactory(provider, provider2);
    }

    public static ConcreteLoadingBinder newInstance(LoadingPresenter loadingPresenter, BouncerWishSource bouncerWishSource) {
        return new ConcreteLoadingBinder(loadingPresenter, bouncerWishSource);
    }

    @Override
    public ConcreteLoadingBinder get() {
        // The first provider must yield a LoadingPresenter and the second a BouncerWishSource, or
        // the cast throws.
        return newInstance((LoadingPresenter) this.loadingProvider.get(), (BouncerWishSource) this.stateProvider.get());
    }
}
