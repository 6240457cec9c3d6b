package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.report.MetricaEventReporter;
import com.yandex.passport.internal.report.EventReporter;

/**
 * Each get() resolves the provider afresh and calls the module again; this class caches nothing.
 */
public final class ProvideReporterFactory implements oi.e_2 {
    private final PassportAppModule module;

    private final Ai.a_2 provider;

    public ProvideReporterFactory(PassportAppModule passportAppModule, Ai.a_2 provider) {
        this.module = passportAppModule;
        this.provider = provider;
    }

    public static ProvideReporterFactory create(PassportAppModule passportAppModule, Ai.a_2 provider) {
        return new ProvideReporterFactory(passportAppModule, provider);
    }

    public static EventReporter provideReporter(PassportAppModule passportAppModule, MetricaEventReporter metricaEventReporter) {
        return (EventReporter) oi.h_2.d(passportAppModule.provideReporter(metricaEventReporter));
    }

    @Override
    public EventReporter get() {
        // The provider must yield a MetricaEventReporter, or this cast throws ClassCastException.
        return provideReporter(this.module, (MetricaEventReporter) this.provider.get());
    }
}
