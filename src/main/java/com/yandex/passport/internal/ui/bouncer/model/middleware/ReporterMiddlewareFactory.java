package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;

/**
 * Builds a BadgesMiddleware. reporterProvider must yield a BadgesReporter, or the cast in get()
 * throws ClassCastException.
 */
public final class ReporterMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 reporterProvider;

    public ReporterMiddlewareFactory(final Ai.a_2 provider) {
        this.reporterProvider = provider;
    }

    @Override
    public BadgesMiddleware get() {
        return newInstance((BadgesReporter) reporterProvider.get());
    }

    public static ReporterMiddlewareFactory create(final Ai.a_2 provider) {
        return new ReporterMiddlewareFactory(provider);
    }

    public static BadgesMiddleware newInstance(final BadgesReporter componentProvider) {
        return new BadgesMiddleware(componentProvider);
    }
}
