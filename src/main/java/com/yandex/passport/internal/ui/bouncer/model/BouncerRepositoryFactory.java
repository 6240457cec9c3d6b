package com.yandex.passport.internal.ui.bouncer.model;

import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.UidEventReporter;

import dagger.internal.Factory;

/**
 * Its only dependency is reporterProvider, which must yield a UidEventReporter. A new
 * BouncerWishMapper is built on every get().
 */
public final class BouncerRepositoryFactory implements Factory {
    private final Provider reporterProvider;

    public BouncerRepositoryFactory(Provider provider) {
        this.reporterProvider = provider;
    }

    public static BouncerRepositoryFactory create(Provider provider) {
        return new BouncerRepositoryFactory(provider);
    }

    public static BouncerWishMapper newInstance(UidEventReporter uidEventReporter) {
        return new BouncerWishMapper(uidEventReporter);
    }

    @Override
    public BouncerWishMapper get() {
        return newInstance((UidEventReporter) this.reporterProvider.get());
    }
}
