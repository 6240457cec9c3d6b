package com.yandex.passport.internal.report;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsReporter;

import io.appmetrica.analytics.IReporterYandex;

/**
 * Builds a new MetricaEventReporter on every get(). Nothing is cached here.
 */
public final class ReporterFactory implements oi.e_2 {
    private final Ai.a_2 analyticsConfigProvider;
    private final Ai.a_2 contextProvider;
    private final Ai.a_2 optionsProvider;
    private final Ai.a_2 reporterProvider;

    /**
     * Argument order matters: get() casts each value by its position, whatever the field name
     * says.
     */
    public ReporterFactory(Ai.a_2 contextProvider, Ai.a_2 optionsProvider, Ai.a_2 reporterProvider, Ai.a_2 analyticsConfigProvider) {
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.reporterProvider = reporterProvider;
        this.analyticsConfigProvider = analyticsConfigProvider;
    }

    public static ReporterFactory create(Ai.a_2 contextProvider, Ai.a_2 optionsProvider, Ai.a_2 reporterProvider, Ai.a_2 analyticsConfigProvider) {
        return new ReporterFactory(contextProvider, optionsProvider, reporterProvider, analyticsConfigProvider);
    }

    public static MetricaEventReporter createReporter(Context context, SessionParamsProvider sessionParamsProvider, IReporterYandex iReporterYandex, AnalyticsReporter analyticsReporter) {
        return new MetricaEventReporter(context, sessionParamsProvider, iReporterYandex, analyticsReporter);
    }

    @Override
    public MetricaEventReporter get() {
        // optionsProvider must yield a SessionParamsProvider and analyticsConfigProvider an
        // AnalyticsReporter. Any other type fails here with a ClassCastException.
        return createReporter((Context) this.contextProvider.get(), (SessionParamsProvider) this.optionsProvider.get(), (IReporterYandex) this.reporterProvider.get(), (AnalyticsReporter) this.analyticsConfigProvider.get());
    }
}
