package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LocaleDomainMapper;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.client.PassportUrlBuilder;

/**
 * Yields a PassportUrlBuilder from NetworkModule.provideTeamTestingFrontendClient, not an HTTP
 * client. Seven holders plus the module are needed.
 */
public final class LocalizedClientProvider implements oi.e_2 {
    private final NetworkModule module;
    /**
     * Field names do not match their types: commonConfig supplies a LocaleDomainMapper,
     * commonSettings a ClientInfo, credentialsStore a MasterCredentialsProvider and appConfig a
     * ConfigStorage.
     */
    private final Ai.a_2 uiLanguage;
    private final Ai.a_2 analyticsEvents;
    private final Ai.a_2 commonConfig;
    private final Ai.a_2 networkConfig;
    private final Ai.a_2 commonSettings;
    private final Ai.a_2 credentialsStore;
    private final Ai.a_2 appConfig;

    public LocalizedClientProvider(
        final NetworkModule module,
        final Ai.a_2 uiLanguage,
        final Ai.a_2 analyticsEvents,
        final Ai.a_2 commonConfig,
        final Ai.a_2 networkConfig,
        final Ai.a_2 commonSettings,
        final Ai.a_2 credentialsStore,
        final Ai.a_2 appConfig
    ) {
        this.module = module;
        this.uiLanguage = uiLanguage;
        this.analyticsEvents = analyticsEvents;
        this.commonConfig = commonConfig;
        this.networkConfig = networkConfig;
        this.commonSettings = commonSettings;
        this.credentialsStore = credentialsStore;
        this.appConfig = appConfig;
    }

    public static LocalizedClientProvider create(
        NetworkModule module,
        Ai.a_2 uiLanguage,
        Ai.a_2 analyticsEvents,
        Ai.a_2 commonConfig,
        Ai.a_2 networkConfig,
        Ai.a_2 commonSettings,
        Ai.a_2 credentialsStore,
        Ai.a_2 appConfig
    ) {
        return new LocalizedClientProvider(module, uiLanguage, analyticsEvents, commonConfig, networkConfig, commonSettings,
                credentialsStore, appConfig
        );
    }

    /**
     * Values go to provideTeamTestingFrontendClient by position, so this order must track that
     * method's parameters.
     */
    public static PassportUrlBuilder provide(
        NetworkModule module,
        UiLanguageProvider uiLanguage,
        AnalyticsReporter analyticsEvents,
        LocaleDomainMapper commonConfig,
        FrontendUrls networkConfig,
        ClientInfo commonSettings,
        MasterCredentialsProvider credentialsStore,
        ConfigStorage appConfig
    ) {
        return (PassportUrlBuilder) oi.h_2.d(
                module.provideTeamTestingFrontendClient(
                uiLanguage, analyticsEvents, commonConfig, networkConfig, commonSettings, credentialsStore, appConfig
            )
        );
    }

    @Override
    public PassportUrlBuilder get() {
        // Every call resolves all seven holders again, left to right, and calls the module again.
        // A wrongly typed holder throws ClassCastException here.
        return provide(
                module,
                (UiLanguageProvider) uiLanguage.get(), (AnalyticsReporter) analyticsEvents.get(),
                (LocaleDomainMapper) commonConfig.get(), (FrontendUrls) networkConfig.get(),
                (ClientInfo) commonSettings.get(), (MasterCredentialsProvider) credentialsStore.get(),
                (ConfigStorage) appConfig.get()
        );
    }
}
