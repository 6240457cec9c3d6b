/*
 * Builds ReportMiddleware for dependency injection: get() resolves a UidEventReporter from the
 * single provider and newInstance passes it to the ReportMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.UidEventReporter;

public final class ReportMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider reporterProvider;

    public ReportMiddlewareFactory(final javax.inject.Provider provider) {
        this.reporterProvider = provider;
    }

    @Override
    public ReportMiddleware get() {
        // Returns a new ReportMiddleware per call around whatever reporter the provider gives.
        return newInstance((com.yandex.passport.internal.report.reporters.UidEventReporter) reporterProvider.get());
    }

    public static ReportMiddlewareFactory create(final javax.inject.Provider provider) {
        return new ReportMiddlewareFactory(provider);
    }

    public static ReportMiddleware newInstance(final UidEventReporter uidEventReporter) {
        return new ReportMiddleware(uidEventReporter);
    }
}
