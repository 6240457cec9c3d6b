/*
 * Dagger factory that assembles a MetricaEventReporter from four injected providers: an Android
 * Context, a SessionParamsProvider, an IReporterYandex and an AnalyticsReporter. Each get() call
 * reads all four providers and builds a new reporter. The static createReporter lets callers pass
 * the four objects directly instead.
 */
package com.yandex.passport.internal.report;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsReporter;

import io.appmetrica.analytics.IReporterYandex;

public final class ReporterFactory implements dagger.internal.Factory {
    /**
     * The fields are raw Provider types, so the compiler checks nothing about their contents. The
     * casts in get() fix what each must supply, and a wrong type fails there with a
     * ClassCastException.
     */
    private final javax.inject.Provider analyticsConfigProvider;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider optionsProvider;
    private final javax.inject.Provider reporterProvider;

    public ReporterFactory(javax.inject.Provider contextProvider, javax.inject.Provider optionsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider analyticsConfigProvider) {
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.reporterProvider = reporterProvider;
        this.analyticsConfigProvider = analyticsConfigProvider;
    }

    public static ReporterFactory create(javax.inject.Provider contextProvider, javax.inject.Provider optionsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider analyticsConfigProvider) {
        return new ReporterFactory(contextProvider, optionsProvider, reporterProvider, analyticsConfigProvider);
    }

    public static MetricaEventReporter createReporter(Context context, SessionParamsProvider sessionParamsProvider, IReporterYandex iReporterYandex, AnalyticsReporter analyticsReporter) {
        return new MetricaEventReporter(context, sessionParamsProvider, iReporterYandex, analyticsReporter);
    }

    @Override
    public MetricaEventReporter get() {
        // Java evaluates arguments left to right, so contextProvider is asked first and
        // analyticsConfigProvider last, and a provider that throws stops the calls after it.
        return createReporter((Context) this.contextProvider.get(), (SessionParamsProvider) this.optionsProvider.get(), (IReporterYandex) this.reporterProvider.get(), (AnalyticsReporter) this.analyticsConfigProvider.get());
    }
}
