package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

/**
 * Builds a PushIntentProvider. Each get() queries all four providers and returns a new instance.
 */
public final class PushChannelFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 commonProvider;
    private final Ai.a_2 analyticsProvider;
    private final Ai.a_2 flagsProvider;

    public PushChannelFactory(Ai.a_2 contextProvider, Ai.a_2 commonProvider, Ai.a_2 analyticsProvider, Ai.a_2 flagsProvider) {
        this.contextProvider = contextProvider;
        this.commonProvider = commonProvider;
        this.analyticsProvider = analyticsProvider;
        this.flagsProvider = flagsProvider;
    }

    public static PushChannelFactory create(Ai.a_2 contextProvider, Ai.a_2 commonProvider, Ai.a_2 analyticsProvider, Ai.a_2 flagsProvider) {
        return new PushChannelFactory(contextProvider, commonProvider, analyticsProvider, flagsProvider);
    }

    public static PushIntentProvider newInstance(Context context, ClientInfo common, AnalyticalIdentifiersProvider analytics, ExperimentFlagResolver flags) {
        return new PushIntentProvider(context, common, analytics, flags);
    }

    @Override
    public PushIntentProvider get() {
        // commonProvider must yield ClientInfo and analyticsProvider an
        // AnalyticalIdentifiersProvider. A mismatch throws ClassCastException.
        return newInstance((Context) contextProvider.get(), (ClientInfo) commonProvider.get(), (AnalyticalIdentifiersProvider) analyticsProvider.get(), (ExperimentFlagResolver) flagsProvider.get());
    }
}
