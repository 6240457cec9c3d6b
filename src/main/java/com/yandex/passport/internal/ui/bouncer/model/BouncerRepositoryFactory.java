package com.yandex.passport.internal.ui.bouncer.model;

import Ai.a_2;

import com.yandex.passport.internal.report.reporters.UidEventReporter;

import oi.e_2;

/**
 * Its only dependency is reporterProvider, which must yield a UidEventReporter. A new
 * BouncerRepository is built on every get().
 */
public final class BouncerRepositoryFactory implements e_2 {
    private final a_2 reporterProvider;

    public BouncerRepositoryFactory(a_2 provider) {
        this.reporterProvider = provider;
    }

    public static BouncerRepositoryFactory create(a_2 provider) {
        return new BouncerRepositoryFactory(provider);
    }

    public static BouncerRepository newInstance(UidEventReporter uidEventReporter) {
        return new BouncerRepository(uidEventReporter);
    }

    @Override
    public BouncerRepository get() {
        return newInstance((UidEventReporter) this.reporterProvider.get());
    }
}
