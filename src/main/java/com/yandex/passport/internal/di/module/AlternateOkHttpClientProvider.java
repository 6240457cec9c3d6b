/*
 * Supplies a BackendClient built by NetworkModule.provideTeamTestingBackendClient from an
 * OkHttpClient, FrontendUrls, a ResponseParser, a BackendReporter, an AnalyticsReporter,
 * PassportAppInfo, ClientInfo and a MasterCredentialsProvider. The product is a BackendClient, and
 * the OkHttpClient is only its first input. The layout matches the other BackendClient factories
 * in this package, which differ only in the module method they call; this one calls the
 * team-testing variant. Providers are stored at construction and resolved on every get().
 */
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

public final class AlternateOkHttpClientProvider implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider okHttpClient;
    /**
     * Raw providers whose types are fixed by the casts in get(): networkConfig yields
     * FrontendUrls, networkAuth ResponseParser, analyticsConfig BackendReporter, analyticsEvents
     * AnalyticsReporter, clientParams PassportAppInfo, commonSettings ClientInfo and
     * credentialsStore MasterCredentialsProvider.
     */
    private final javax.inject.Provider networkConfig;
    private final javax.inject.Provider networkAuth;
    private final javax.inject.Provider analyticsConfig;
    private final javax.inject.Provider analyticsEvents;
    private final javax.inject.Provider clientParams;
    private final javax.inject.Provider commonSettings;
    private final javax.inject.Provider credentialsStore;

    public AlternateOkHttpClientProvider(
        final NetworkModule module,
        final javax.inject.Provider okHttpClient,
        final javax.inject.Provider networkConfig,
        final javax.inject.Provider networkAuth,
        final javax.inject.Provider analyticsConfig,
        final javax.inject.Provider analyticsEvents,
        final javax.inject.Provider clientParams,
        final javax.inject.Provider commonSettings,
        final javax.inject.Provider credentialsStore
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
        javax.inject.Provider okHttpClient,
        javax.inject.Provider networkConfig,
        javax.inject.Provider networkAuth,
        javax.inject.Provider analyticsConfig,
        javax.inject.Provider analyticsEvents,
        javax.inject.Provider clientParams,
        javax.inject.Provider commonSettings,
        javax.inject.Provider credentialsStore
    ) {
        // Arguments are passed positionally into identically typed raw parameters, so their order
        // must match the constructor exactly or get() will fail with a cast error.
        return new AlternateOkHttpClientProvider(module, okHttpClient, networkConfig, networkAuth, analyticsConfig, analyticsEvents,
                clientParams, commonSettings, credentialsStore
        );
    }

    /**
     * Directly callable with resolved instances; the parameter order mirrors the module method's,
     * with the module first.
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
        // The team-testing builder is the only thing that sets this factory apart from its
        // siblings, and a null result from it is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return (BackendClient) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideTeamTestingBackendClient(
                okHttpClient, networkConfig, networkAuth, analyticsConfig, analyticsEvents, clientParams,
                commonSettings, credentialsStore
        ));
    }

    @Override
    public BackendClient get() {
        // All eight providers are asked once per call, left to right, before the module method
        // runs; any exception from one aborts the rest, and a fresh BackendClient comes back each
        // time.
        return provide(
                module,
                (OkHttpClient) okHttpClient.get(), (FrontendUrls) networkConfig.get(),
                (ResponseParser) networkAuth.get(), (BackendReporter) analyticsConfig.get(),
                (AnalyticsReporter) analyticsEvents.get(), (PassportAppInfo) clientParams.get(),
                (ClientInfo) commonSettings.get(), (MasterCredentialsProvider) credentialsStore.get()
        );
    }
}
