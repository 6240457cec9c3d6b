/*
 * Supplies a BackendClient from NetworkModule.provideTestingBackendClient, built from an
 * OkHttpClient, FrontendUrls, a ResponseParser, a BackendReporter, an AnalyticsReporter,
 * PassportAppInfo, ClientInfo and a MasterCredentialsProvider. The name mentions OkHttp, but the
 * result is a BackendClient, and the code contains no retry handling. Among the BackendClient
 * factories in this package, this one calls the plain testing builder. Providers are held raw and
 * resolved on every get().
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

public final class RetryOkHttpClientProvider implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider okHttpClient;
    /**
     * The element types come only from the casts in get(): networkConfig yields FrontendUrls,
     * networkAuth ResponseParser, analyticsConfig BackendReporter, analyticsEvents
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

    public RetryOkHttpClientProvider(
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

    public static RetryOkHttpClientProvider create(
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
        // Positional order must match the constructor, because identically typed raw providers
        // cannot be checked by the compiler.
        return new RetryOkHttpClientProvider(module, okHttpClient, networkConfig, networkAuth, analyticsConfig, analyticsEvents,
                clientParams, commonSettings, credentialsStore
        );
    }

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
        // The plain testing builder sets this factory apart, and its result must be non-null or
        // checkNotNullFromProvides throws NullPointerException.
        return (BackendClient) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideTestingBackendClient(
                okHttpClient, networkConfig, networkAuth, analyticsConfig, analyticsEvents, clientParams,
                commonSettings, credentialsStore
        ));
    }

    @Override
    public BackendClient get() {
        // All eight providers are resolved once per call in this order before the module runs; a
        // failing provider leaves the later ones unqueried.
        return provide(
                module,
                (OkHttpClient) okHttpClient.get(), (FrontendUrls) networkConfig.get(),
                (ResponseParser) networkAuth.get(), (BackendReporter) analyticsConfig.get(),
                (AnalyticsReporter) analyticsEvents.get(), (PassportAppInfo) clientParams.get(),
                (ClientInfo) commonSettings.get(), (MasterCredentialsProvider) credentialsStore.get()
        );
    }
}
