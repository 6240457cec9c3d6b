/*
 * Builds BadgesMiddleware for dependency injection: get() resolves a BadgesReporter from the one
 * provider and newInstance passes it to the BadgesMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;

public final class ReporterMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider reporterProvider;

    public ReporterMiddlewareFactory(final javax.inject.Provider provider) {
        this.reporterProvider = provider;
    }

    @Override
    public BadgesMiddleware get() {
        return newInstance((BadgesReporter) reporterProvider.get());
    }

    public static ReporterMiddlewareFactory create(final javax.inject.Provider provider) {
        return new ReporterMiddlewareFactory(provider);
    }

    /**
     * The parameter named componentProvider is the BadgesReporter itself.
     */
    public static BadgesMiddleware newInstance(final BadgesReporter componentProvider) {
        return new BadgesMiddleware(componentProvider);
    }
}
