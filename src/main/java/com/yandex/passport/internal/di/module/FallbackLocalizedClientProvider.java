/*
 * Supplies a PassportUrlBuilder built by NetworkModule.provideTestingFrontendClient from a
 * UiLanguageProvider, an AnalyticsReporter, a LocaleDomainMapper, FrontendUrls, ClientInfo, a
 * MasterCredentialsProvider and a ConfigStorage. LocalizedClientProvider takes the same inputs and
 * calls the team-testing variant, while this one calls the plain testing builder. The constructor
 * stores seven raw providers; get() resolves them in order and delegates to the static provide().
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LocaleDomainMapper;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.client.PassportUrlBuilder;

public final class FallbackLocalizedClientProvider implements dagger.internal.Factory {
    private final NetworkModule module;
    /**
     * Raw providers typed only by the casts in get(): uiLanguage yields UiLanguageProvider,
     * analyticsEvents AnalyticsReporter, commonConfig LocaleDomainMapper, networkConfig
     * FrontendUrls, commonSettings ClientInfo, credentialsStore MasterCredentialsProvider and
     * appConfig ConfigStorage.
     */
    private final javax.inject.Provider uiLanguage;
    private final javax.inject.Provider analyticsEvents;
    private final javax.inject.Provider commonConfig;
    private final javax.inject.Provider networkConfig;
    private final javax.inject.Provider commonSettings;
    private final javax.inject.Provider credentialsStore;
    private final javax.inject.Provider appConfig;

    public FallbackLocalizedClientProvider(
        final NetworkModule module,
        final javax.inject.Provider uiLanguage,
        final javax.inject.Provider analyticsEvents,
        final javax.inject.Provider commonConfig,
        final javax.inject.Provider networkConfig,
        final javax.inject.Provider commonSettings,
        final javax.inject.Provider credentialsStore,
        final javax.inject.Provider appConfig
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

    public static FallbackLocalizedClientProvider create(
        NetworkModule module,
        javax.inject.Provider uiLanguage,
        javax.inject.Provider analyticsEvents,
        javax.inject.Provider commonConfig,
        javax.inject.Provider networkConfig,
        javax.inject.Provider commonSettings,
        javax.inject.Provider credentialsStore,
        javax.inject.Provider appConfig
    ) {
        // The seven providers share one raw type, so only this positional order ties each one to
        // its role; reordering compiles and then fails at the first get().
        return new FallbackLocalizedClientProvider(module, uiLanguage, analyticsEvents, commonConfig, networkConfig,
                commonSettings, credentialsStore, appConfig
        );
    }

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
        // The testing frontend builder is the only difference from LocalizedClientProvider; a null
        // result is rejected with NullPointerException.
        return (PassportUrlBuilder) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideTestingFrontendClient(
                uiLanguage, analyticsEvents, commonConfig, networkConfig, commonSettings, credentialsStore, appConfig
            )
        );
    }

    @Override
    public PassportUrlBuilder get() {
        // The providers are resolved left to right, and an exception from one stops the rest; each
        // call yields whatever the module method builds anew.
        return provide(
                module,
                (UiLanguageProvider) uiLanguage.get(), (AnalyticsReporter) analyticsEvents.get(),
                (LocaleDomainMapper) commonConfig.get(), (FrontendUrls) networkConfig.get(),
                (ClientInfo) commonSettings.get(), (MasterCredentialsProvider) credentialsStore.get(),
                (ConfigStorage) appConfig.get()
        );
    }
}
