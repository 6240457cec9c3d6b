package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.analytics.BackendReporter;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.network.client.BackendClient;
import okhttp3.OkHttpClient;

/**
 * Same wiring as OkHttpClientProvider, but the BackendClient comes from
 * NetworkModule.provideTeamTestingBackendClient. Only that module call differs, so changes to the
 * shared inputs must be made in both classes.
 */
public final class AlternateOkHttpClientProvider implements oi.e_2 {
    private final NetworkModule module;
    /**
     * Names mislead: networkConfig supplies FrontendUrls, networkAuth a ResponseParser,
     * analyticsConfig a BackendReporter and credentialsStore a MasterCredentialsProvider. The
     * casts in get() are the only record of this.
     */
    private final Ai.a_2 okHttpClient;
    private final Ai.a_2 networkConfig;
    private final Ai.a_2 networkAuth;
    private final Ai.a_2 analyticsConfig;
    private final Ai.a_2 analyticsEvents;
    private final Ai.a_2 clientParams;
    private final Ai.a_2 commonSettings;
    private final Ai.a_2 credentialsStore;

    public AlternateOkHttpClientProvider(
        final NetworkModule module,
        final Ai.a_2 okHttpClient,
        final Ai.a_2 networkConfig,
        final Ai.a_2 networkAuth,
        final Ai.a_2 analyticsConfig,
        final Ai.a_2 analyticsEvents,
        final Ai.a_2 clientParams,
        final Ai.a_2 commonSettings,
        final Ai.a_2 credentialsStore
    ) {
        this.module = module;
        this.okHttpClient = okHttpClient;
        this.networkConfig = networkConfig;
        this.networkAuth = networkAuth;
        this.analyticsConfig = analyticsConfig;
        this.analyticsEvents = analyticsEvents;
        this.clientParams = clientParams;
        this.commonSettings = commonSettings;
        this.credentialsStore = credentialsStore;
    }

    public static AlternateOkHttpClientProvider create(
        NetworkModule module,
        Ai.a_2 okHttpClient,
        Ai.a_2 networkConfig,
        Ai.a_2 networkAuth,
        Ai.a_2 analyticsConfig,
        Ai.a_2 analyticsEvents,
        Ai.a_2 clientParams,
        Ai.a_2 commonSettings,
        Ai.a_2 credentialsStore
    ) {
        return new AlternateOkHttpClientProvider(module, okHttpClient, networkConfig, networkAuth, analyticsConfig, analyticsEvents,
                clientParams, commonSettings, credentialsStore
        );
    }

    /**
     * The parameter order must follow provideTeamTestingBackendClient, since values are passed
     * straight through by position.
     */
    public static BackendClient provide(
        NetworkModule module,
        OkHttpClient okHttpClient,
        FrontendUrls networkConfig,
        ResponseParser networkAuth,
        BackendReporter analyticsConfig,
        AnalyticsReporter analyticsEvents,
        PassportAppInfo clientParams,
        ClientInfo commonSettings,
        MasterCredentialsProvider credentialsStore
    ) {
        return (BackendClient) oi.h_2.d(
                module.provideTeamTestingBackendClient(
                okHttpClient, networkConfig, networkAuth, analyticsConfig, analyticsEvents, clientParams,
                commonSettings, credentialsStore
        ));
    }

    @Override
    public BackendClient get() {
        // Dependencies are fetched and the module is called anew on every get(), with no result
        // kept. A holder yielding the wrong type throws ClassCastException at its cast.
        return provide(
                module,
                (OkHttpClient) okHttpClient.get(), (FrontendUrls) networkConfig.get(),
                (ResponseParser) networkAuth.get(), (BackendReporter) analyticsConfig.get(),
                (AnalyticsReporter) analyticsEvents.get(), (PassportAppInfo) clientParams.get(),
                (ClientInfo) commonSettings.get(), (MasterCredentialsProvider) credentialsStore.get()
        );
    }
}
