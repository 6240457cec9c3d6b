package com.yandex.passport.internal.network;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.helper.LocaleHelper;

/**
 * Builds a new PassportUrlBuilder on every get(); this factory caches nothing.
 */
public final class AnalyticsBackedFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;

    private final Ai.a_2 analyticsProvider;

    private final Ai.a_2 helperProvider;

    private final Ai.a_2 commonProvider;

    public AnalyticsBackedFactory(
        final Ai.a_2 contextProvider,
        final Ai.a_2 analyticsProvider,
        final Ai.a_2 helperProvider,
        final Ai.a_2 commonProvider
    ) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.helperProvider = helperProvider;
        this.commonProvider = commonProvider;
    }

    @Override
    public PassportUrlBuilder get() {
        // Provider results are cast here, so a wrong type surfaces as ClassCastException at get(),
        // not when the factory is created.
        return createClient(
                (Context) contextProvider.get(), (AnalyticsReporter) analyticsProvider.get(),
                (LocaleHelper) helperProvider.get(), (ClientInfo) commonProvider.get()
        );
    }

    public static AnalyticsBackedFactory create(
        final Ai.a_2 contextProvider,
        final Ai.a_2 analyticsProvider,
        final Ai.a_2 helperProvider,
        final Ai.a_2 commonProvider
    ) {
        return new AnalyticsBackedFactory(contextProvider, analyticsProvider, helperProvider, commonProvider);
    }

    /**
     * Builds without providers, keeping the PassportUrlBuilder constructor's argument order.
     */
    public static PassportUrlBuilder createClient(
        final Context context,
        final AnalyticsReporter analyticsReporter,
        final LocaleHelper localeHelper,
        final ClientInfo clientInfo
    ) {
        return new PassportUrlBuilder(context, analyticsReporter, localeHelper, clientInfo);
    }

}
