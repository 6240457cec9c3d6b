/*
 * Dagger factory. Each get call pulls an IReporterYandex from the injected provider and wraps it
 * in a new EnvironmentReporter through provideReporter.
 */
package com.yandex.passport.internal.report;

import io.appmetrica.analytics.IReporterYandex;

/**
 * Factory that creates {@link EnvironmentReporter} instances.
 */
public final class AppMetricaReporterProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public AppMetricaReporterProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static AppMetricaReporterProvider create(javax.inject.Provider provider) {
        return new AppMetricaReporterProvider(provider);
    }

    @Override
    public EnvironmentReporter get() {
        // The provider is raw, so its result is cast here; a value of any other type fails with
        // ClassCastException.
        return provideReporter((IReporterYandex) provider.get());
    }

    public static EnvironmentReporter provideReporter(IReporterYandex appMetricaReporter) {
        return new EnvironmentReporter(appMetricaReporter);
    }
}
