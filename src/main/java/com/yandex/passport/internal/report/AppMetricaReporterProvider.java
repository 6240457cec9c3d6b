package com.yandex.passport.internal.report;

import factory.ProvisionFactory;
import io.appmetrica.analytics.IReporterYandex;
import provider.ValueProvider;

/**
 * Factory that creates {@link EnvironmentReporter} instances.
 */
public final class AppMetricaReporterProvider implements ProvisionFactory {
    /**
     * Supplies the AppMetrica reporter and is read again on every get().
     */
    private final ValueProvider provider;

    public AppMetricaReporterProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public static AppMetricaReporterProvider create(ValueProvider provider) {
        return new AppMetricaReporterProvider(provider);
    }

    @Override
    public EnvironmentReporter get() {
        // A provider that yields another type fails here with ClassCastException. Each call builds
        // a new EnvironmentReporter.
        return provideReporter((IReporterYandex) provider.get());
    }

    public static EnvironmentReporter provideReporter(IReporterYandex appMetricaReporter) {
        return new EnvironmentReporter(appMetricaReporter);
    }
}
