package com.yandex.passport.internal.filter;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.StorageReporter;

public final class ContextFilterFactory implements oi.e_2 {
    private final Ai.a_2 contextProvider;
    private final Ai.a_2 reporterProvider;

    /**
     * The first provider must yield a Context and the second a StorageReporter, or get() throws on
     * the cast.
     */
    public ContextFilterFactory(Ai.a_2 provider, Ai.a_2 provider2) {
        this.contextProvider = provider;
        this.reporterProvider = provider2;
    }

    public static ContextFilterFactory create(Ai.a_2 provider, Ai.a_2 provider2) {
        return new ContextFilterFactory(provider, provider2);
    }

    public static AnalyticsTrackerWrapper createFilter(Context context, StorageReporter reporter) {
        return new AnalyticsTrackerWrapper(context, reporter);
    }

    /**
     * Creates a new AnalyticsTrackerWrapper on every call, so callers do not share one.
     */
    @Override
    public AnalyticsTrackerWrapper get() {
        return createFilter((Context) this.contextProvider.get(), (StorageReporter) this.reporterProvider.get());
    }
}
