package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.report.reporters.ServerDateReporter;

public final class ReporterFlagsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider reporterProvider;

    public ReporterFlagsFactory(javax.inject.Provider reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReporterFlagsFactory create(javax.inject.Provider reporterProvider) {
        return new ReporterFlagsFactory(reporterProvider);
    }

    public static ExperimentsParser createInstance(ServerDateReporter serverDateReporter) {
        return new ExperimentsParser(serverDateReporter);
    }

    /**
     * Returns a new ExperimentsParser per call, built on the ServerDateReporter from reporterProvider.
     * A mismatched binding fails at the cast with ClassCastException.
     */
    @Override
    public ExperimentsParser get() {
        return createInstance((ServerDateReporter) this.reporterProvider.get());
    }
}
