/*
 * Builds PassportUrlBuilder objects for the dependency graph from four injected providers. Each
 * get() call pulls a value from every provider and casts it to the type at the same position in
 * createClient's parameter list. It then passes the values to createClient, which only calls the
 * PassportUrlBuilder constructor. The static create and createClient let callers get a factory, or
 * a built object, without handling the construction themselves.
 */
package com.yandex.passport.internal.network;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.helper.LocaleHelper;

public final class AnalyticsBackedFactory implements dagger.internal.Factory {

    /**
     * Raw, untyped provider. Its value is cast to Context in get(), so a provider of another type
     * fails there with ClassCastException, not when the factory is built.
     */
    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider analyticsProvider;

    private final javax.inject.Provider helperProvider;

    private final javax.inject.Provider commonProvider;

    public AnalyticsBackedFactory(
        final javax.inject.Provider contextProvider,
        final javax.inject.Provider analyticsProvider,
        final javax.inject.Provider helperProvider,
        final javax.inject.Provider commonProvider
    ) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.helperProvider = helperProvider;
        this.commonProvider = commonProvider;
    }

    @Override
    public PassportUrlBuilder get() {
        // Nothing is cached. Every call builds a new PassportUrlBuilder from whatever the
        // providers return at that moment.
        return createClient(
                (Context) contextProvider.get(), (AnalyticsReporter) analyticsProvider.get(),
                (LocaleHelper) helperProvider.get(), (ClientInfo) commonProvider.get()
        );
    }

    public static AnalyticsBackedFactory create(
        final javax.inject.Provider contextProvider,
        final javax.inject.Provider analyticsProvider,
        final javax.inject.Provider helperProvider,
        final javax.inject.Provider commonProvider
    ) {
        return new AnalyticsBackedFactory(contextProvider, analyticsProvider, helperProvider, commonProvider);
    }

    public static PassportUrlBuilder createClient(
        final Context context,
        final AnalyticsReporter analyticsReporter,
        final LocaleHelper localeHelper,
        final ClientInfo clientInfo
    ) {
        return new PassportUrlBuilder(context, analyticsReporter, localeHelper, clientInfo);
    }

}
