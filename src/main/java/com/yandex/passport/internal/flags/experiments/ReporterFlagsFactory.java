package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.report.reporters.ServerDateReporter;

public final class ReporterFlagsFactory implements di.InstanceFactory {
    private final inject.InstanceProvider reporterProvider;

    public ReporterFlagsFactory(inject.InstanceProvider reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReporterFlagsFactory create(inject.InstanceProvider reporterProvider) {
        return new ReporterFlagsFactory(reporterProvider);
    }

    public static Availability createInstance(ServerDateReporter serverDateReporter) {
        return new Availability(serverDateReporter);
    }

    /**
     * Returns a new Availability per call, built on the ServerDateReporter from reporterProvider.
     * A mismatched binding fails at the cast with ClassCastException.
     */
    @Override
    public Availability get() {
        return createInstance((ServerDateReporter) this.reporterProvider.get());
    }
}
