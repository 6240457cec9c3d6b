/*
 * Builds FallbackResultMiddleware for dependency injection: get() resolves a BouncerEvents object
 * and a BouncerReporter from the two providers, in that order, and newInstance passes both to the
 * FallbackResultMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;

public final class ErrorMiddlewareFactory implements dagger.internal.Factory {
    /**
     * modelProvider must supply BouncerEvents and reporterProvider BouncerReporter; the
     * constructor assigns them from its first and second arguments.
     */
    private final javax.inject.Provider modelProvider;
    private final javax.inject.Provider reporterProvider;

    public ErrorMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2) {
        this.modelProvider = provider;
        this.reporterProvider = provider2;
    }

    @Override
    public FallbackResultMiddleware get() {
        // Each call resolves both providers and returns a new middleware.
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.BouncerEvents) modelProvider.get(), (com.yandex.passport.internal.report.reporters.BouncerReporter) reporterProvider.get());
    }

    public static ErrorMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2) {
        return new ErrorMiddlewareFactory(provider, provider2);
    }

    public static FallbackResultMiddleware newInstance(final BouncerEvents bouncerEvents,
            final BouncerReporter bouncerReporter) {
        return new FallbackResultMiddleware(bouncerEvents, bouncerReporter);
    }
}
