package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTracker;
import io.appmetrica.analytics.IReporterYandex;

/**
 * Yields an AnalyticsTracker by passing an AppMetrica IReporterYandex to
 * PassportAppModule.provideAnalyticsTrackerWrapper.
 */
public final class PassportReporterProvider implements oi.e_2 {
    private final PassportAppModule module;
    private final Ai.a_2 reporter;

    public PassportReporterProvider(final PassportAppModule module, final Ai.a_2 reporter) {
        this.module = module;
        this.reporter = reporter;
    }

    public static PassportReporterProvider create(PassportAppModule module, Ai.a_2 reporter) {
        return new PassportReporterProvider(module, reporter);
    }

    public static AnalyticsTracker provide(
        PassportAppModule module,
        IReporterYandex reporter
    ) {
        return (AnalyticsTracker) oi.h_2.d(module.provideAnalyticsTrackerWrapper(reporter));
    }

    @Override
    public AnalyticsTracker get() {
        // The reporter is fetched and the module is called anew on every get().
        return provide(module, (IReporterYandex) reporter.get());
    }
}
