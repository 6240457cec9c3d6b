/*
 * Supplies an AnalyticsReporter made by PassportAppModule.provideAnalyticsHelper from a Context,
 * an AnalyticalIdentifiersProvider and PassportProperties. The constructor stores the providers,
 * and get() resolves them and delegates to the static provide().
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.internal.properties.PassportProperties;

public final class AnalyticsReporterProvider implements dagger.internal.Factory {
    private final PassportAppModule module;
    private final javax.inject.Provider context;
    /**
     * Despite its name, the cast in get() shows this provider yields the
     * AnalyticalIdentifiersProvider, itself supplied elsewhere by a factory such as
     * AnalyticsProvider.
     */
    private final javax.inject.Provider analyticsConfig;
    private final javax.inject.Provider properties;

    public AnalyticsReporterProvider(
        final PassportAppModule module,
        final javax.inject.Provider context,
        final javax.inject.Provider analyticsConfig,
        final javax.inject.Provider properties
    ) {
        this.module = module;
        this.context = context;
        this.analyticsConfig = analyticsConfig;
        this.properties = properties;
    }

    public static AnalyticsReporterProvider create(
        PassportAppModule module,
        javax.inject.Provider context,
        javax.inject.Provider analyticsConfig,
        javax.inject.Provider properties
    ) {
        return new AnalyticsReporterProvider(module, context, analyticsConfig, properties);
    }

    public static AnalyticsReporter provide(
        PassportAppModule module,
        Context context,
        AnalyticalIdentifiersProvider analyticsConfig,
        PassportProperties properties
    ) {
        // A null from provideAnalyticsHelper becomes a NullPointerException here rather than a
        // null reporter in the graph.
        return (AnalyticsReporter) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsHelper(context, analyticsConfig, properties));
    }

    @Override
    public AnalyticsReporter get() {
        // The three providers are asked in argument order on every call, and a wrong element type
        // surfaces as ClassCastException.
        return provide(module, (Context) context.get(), (AnalyticalIdentifiersProvider) analyticsConfig.get(),
                (PassportProperties) properties.get());
    }
}
