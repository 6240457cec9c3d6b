package com.yandex.passport.internal.ui.bouncer.loading;

import Ai.a_2;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import oi.e_2;

/**
 * Returns a LoadingInteractor, and builds a new one on each get().
 */
public final class LoadingViewModelFactory implements e_2 {
    private final a_2 jobProvider;
    private final a_2 stateProvider;

    public LoadingViewModelFactory(a_2 provider, a_2 provider2) {
        this.jobProvider = provider;
        this.stateProvider = provider2;
    }

    public static LoadingViewModelFactory create(a_2 provider, a_2 provider2) {
        return new LoadingViewModelFactory(provider, provider2);
    }

    public static LoadingInteractor newInstance(LoadingRouter loadingRouter, BouncerWishSource bouncerWishSource) {
        return new LoadingInteractor(loadingRouter, bouncerWishSource);
    }

    @Override
    public LoadingInteractor get() {
        // jobProvider must yield a LoadingRouter and stateProvider a BouncerWishSource, or the
        // cast throws.
        return newInstance((LoadingRouter) this.jobProvider.get(), (BouncerWishSource) this.stateProvider.get());
    }
}
