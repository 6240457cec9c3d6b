/*
 * Builds a FallbackViewModel on each get() from an activity, a BouncerWishSource and a
 * BouncerReporter. The three providers are stored when the factory is created and are only read
 * inside get(). A missing or mistyped binding therefore fails on the first get(), not when the
 * factory is built.
 */
package com.yandex.passport.internal.ui.bouncer.fallback;

import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;

public final class FallbackViewModelFactory implements Factory {
    private final Provider activityProvider;
    private final Provider stateProvider;
    private final Provider reporterProvider;

    public FallbackViewModelFactory(Provider provider, Provider provider2, Provider provider3) {
        this.activityProvider = provider;
        this.stateProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static FallbackViewModelFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new FallbackViewModelFactory(provider, provider2, provider3);
    }

    public static FallbackViewModel newInstance(BouncerActivity bouncerActivity, BouncerWishSource bouncerWishSource, BouncerReporter bouncerReporter) {
        return new FallbackViewModel(bouncerActivity, bouncerWishSource, bouncerReporter);
    }

    @Override
    public FallbackViewModel get() {
        // Every call reads all three providers again. stateProvider must yield the
        // BouncerWishSource, or this cast throws ClassCastException.
        return newInstance((BouncerActivity) this.activityProvider.get(), (BouncerWishSource) this.stateProvider.get(), (BouncerReporter) this.reporterProvider.get());
    }
}
