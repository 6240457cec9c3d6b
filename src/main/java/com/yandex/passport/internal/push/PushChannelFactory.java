/*
 * Dagger factory that assembles a PushIntentProvider from a Context, ClientInfo, analytical
 * identifiers and the experiment flag resolver, making a new one on each get(). PushHandlerFactory
 * and PushProcessorFactory in this package each take a PushIntentProvider, which is the type this
 * factory produces.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class PushChannelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    /**
     * commonProvider must supply a ClientInfo, and analyticsProvider on the next line an
     * AnalyticalIdentifiersProvider, as the casts in get() require.
     */
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider flagsProvider;

    public PushChannelFactory(javax.inject.Provider contextProvider, javax.inject.Provider commonProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider flagsProvider) {
        this.contextProvider = contextProvider;
        this.commonProvider = commonProvider;
        this.analyticsProvider = analyticsProvider;
        this.flagsProvider = flagsProvider;
    }

    public static PushChannelFactory create(javax.inject.Provider contextProvider, javax.inject.Provider commonProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider flagsProvider) {
        return new PushChannelFactory(contextProvider, commonProvider, analyticsProvider, flagsProvider);
    }

    public static PushIntentProvider newInstance(Context context, ClientInfo common, AnalyticalIdentifiersProvider analytics, ExperimentFlagResolver flags) {
        return new PushIntentProvider(context, common, analytics, flags);
    }

    @Override
    public PushIntentProvider get() {
        // Providers are queried left to right in parameter order, and a provider wired to the
        // wrong type fails here with ClassCastException before any PushIntentProvider is built.
        return newInstance((Context) contextProvider.get(), (ClientInfo) commonProvider.get(), (AnalyticalIdentifiersProvider) analyticsProvider.get(), (ExperimentFlagResolver) flagsProvider.get());
    }
}
