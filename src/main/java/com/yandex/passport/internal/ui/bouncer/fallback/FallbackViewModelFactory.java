package com.yandex.passport.internal.ui.bouncer.fallback;

import Ai.a_2;

import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import oi.e_2;

/**
 * Builds a FallbackViewModel from three providers. Every get() asks each provider again and
 * returns a new view model, so nothing is cached here.
 */
public final class FallbackViewModelFactory implements e_2 {
    private final a_2 activityProvider;
    private final a_2 stateProvider;
    private final a_2 reporterProvider;

    public FallbackViewModelFactory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.activityProvider = provider;
        this.stateProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static FallbackViewModelFactory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new FallbackViewModelFactory(provider, provider2, provider3);
    }

    public static FallbackViewModel newInstance(BouncerActivity bouncerActivity, BouncerWishSource bouncerWishSource, BouncerReporter bouncerReporter) {
        return new FallbackViewModel(bouncerActivity, bouncerWishSource, bouncerReporter);
    }

    @Override
    public FallbackViewModel get() {
        // The casts fix provider order: activity, wish source, reporter. A provider that yields
        // another type fails here with ClassCastException.
        return newInstance((BouncerActivity) this.activityProvider.get(), (BouncerWishSource) this.stateProvider.get(), (BouncerReporter) this.reporterProvider.get());
    }
}
