/*
 * Supplies an AnalyticsTracker by wrapping an IReporterYandex through
 * PassportAppModule.provideAnalyticsTrackerWrapper; get() resolves the reporter and delegates to
 * the static provide().
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTracker;
import io.appmetrica.analytics.IReporterYandex;

public final class PassportReporterProvider implements dagger.internal.Factory {
    private final PassportAppModule module;
    private final javax.inject.Provider reporter;

    public PassportReporterProvider(final PassportAppModule module, final javax.inject.Provider reporter) {
        this.module = module;
        this.reporter = reporter;
    }

    public static PassportReporterProvider create(PassportAppModule module, javax.inject.Provider reporter) {
        return new PassportReporterProvider(module, reporter);
    }

    public static AnalyticsTracker provide(
        PassportAppModule module,
        IReporterYandex reporter
    ) {
        // A null from the wrapper method is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsTrackerWrapper(reporter));
    }

    @Override
    public AnalyticsTracker get() {
        // The reporter provider is asked on every call, and the module method runs each time.
        return provide(module, (IReporterYandex) reporter.get());
    }
}
