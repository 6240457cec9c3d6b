/*
 * Supplies an EventReporter by passing a MetricaEventReporter from the provider to the app
 * module's provideReporter. get fetches that reporter and delegates to the static provideReporter,
 * which also null-checks the module's result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.report.MetricaEventReporter;
import com.yandex.passport.internal.report.EventReporter;

public final class ProvideReporterFactory implements dagger.internal.Factory {
    private final PassportAppModule module;

    /**
     * Raw provider whose value get casts to MetricaEventReporter, so it must be bound to that
     * type.
     */
    private final javax.inject.Provider provider;

    public ProvideReporterFactory(PassportAppModule passportAppModule, javax.inject.Provider provider) {
        this.module = passportAppModule;
        this.provider = provider;
    }

    public static ProvideReporterFactory create(PassportAppModule passportAppModule, javax.inject.Provider provider) {
        return new ProvideReporterFactory(passportAppModule, provider);
    }

    public static EventReporter provideReporter(PassportAppModule passportAppModule, MetricaEventReporter metricaEventReporter) {
        return (EventReporter) dagger.internal.Preconditions.checkNotNullFromProvides(passportAppModule.provideReporter(metricaEventReporter));
    }

    @Override
    public EventReporter get() {
        return provideReporter(this.module, (MetricaEventReporter) this.provider.get());
    }
}
