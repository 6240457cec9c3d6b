package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl_Factory;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl_Factory;
import com.yandex.passport.data.network.PushSubscribeRequestFactory_Factory;
import com.yandex.passport.data.network.PushSubscribeRequest_Factory;
import com.yandex.passport.data.network.PushUnsubscribeRequestFactory_Factory;
import com.yandex.passport.data.network.PushUnsubscribeRequest_Factory;
import com.yandex.passport.data.network.RevokeMasterTokenRequestFactory_Factory;
import com.yandex.passport.data.network.RevokeMasterTokenRequest_Factory;
import com.yandex.passport.data.network.RevokeMasterTokenResponseTransformer_Factory;
import com.yandex.passport.data.network.RevokeMasterTokenResultTransformer_Factory;
import com.yandex.passport.data.network.core.CommonBackendQuery_Factory;
import com.yandex.passport.data.network.core.RequestCreator_Factory;
import com.yandex.passport.internal.ContextUtils_Factory;
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl_Factory;
import com.yandex.passport.internal.common.TldResolver_Factory;
import com.yandex.passport.internal.config.ConfigStorage_Factory;
import com.yandex.passport.internal.config.TractorPrefs_Factory;
import com.yandex.passport.internal.config.template.UrlTemplateRepository_Factory;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter_Factory;
import com.yandex.passport.internal.credentials.MasterCredentials_Factory;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.CommonModule_BindApplicationDetailsFactory;
import com.yandex.passport.internal.di.module.CommonModule_BindUiLanguageFactory;
import com.yandex.passport.internal.di.module.CommonModule_ProvideDeviceDensityFactory;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideDatabaseHelperFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideGcmSubscriptionsDaoFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClientChooserFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendParserFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendReporterFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendReporterWrapperFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendUrlDispatcherFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBaseOkHttpUseCaseFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBaseUrlDispatcherFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideCommonBackendParamsFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideMasterTokenTombstoneManagerFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideProductionBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideProductionFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideRcBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideRcFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideRetryingOkHttpUseCaseFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamProductionBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamTestingBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTeamTestingFrontendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTestingBackendClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideTestingFrontendClientFactory;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideAnalyticalIdentifiersFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideAnalyticsHelperFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideAnalyticsTrackerWrapperFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideAndroidAccountManagerHelperFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideClockFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideEventReporterFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideExperimentsCurrentSessionFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideExperimentsExcluderFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideExperimentsHolderFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvidePermissionManagerFactory;
import com.yandex.passport.internal.di.module.PassportAppModule_ProvideReporterFactory;
import com.yandex.passport.internal.di.module.ProvideCoroutineDispatchersFactory;
import com.yandex.passport.internal.di.module.ProvideCoroutineScopesFactory;
import com.yandex.passport.internal.di.module.ProvideDataStoreFactory;
import com.yandex.passport.internal.di.module.ProvideDataStoreManagerFactory;
import com.yandex.passport.internal.di.module.ProvideUrlTemplateDataStoreFactory;
import com.yandex.passport.internal.features.ReportingFeature_Factory;
import com.yandex.passport.internal.flags.FeatureFlagResolver_Factory;
import com.yandex.passport.internal.flags.FlagRepository_Factory;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter_Factory;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides_Factory;
import com.yandex.passport.internal.helper.LocaleHelper_Factory;
import com.yandex.passport.internal.network.BackendReporterWrapperImpl_Factory;
import com.yandex.passport.internal.network.BackendUrlDispatcherImpl_Factory;
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl_Factory;
import com.yandex.passport.internal.network.MasterTokenTombstoneManagerImpl_Factory;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper_Factory;
import com.yandex.passport.internal.properties.PassportProperties2;
import com.yandex.passport.internal.properties.PropertyUpdater_Factory;
import com.yandex.passport.internal.push.PushSubscriber_Factory;
import com.yandex.passport.internal.push.PushSubscriptionTimeDispatcher_Factory;
import com.yandex.passport.internal.report.CommonParams_Factory;
import com.yandex.passport.internal.report.EnvironmentReporter_Factory;
import com.yandex.passport.internal.report.EventReporter_Factory;
import com.yandex.passport.internal.report.MetricaReporter_Factory;
import com.yandex.passport.internal.report.reporters.BackendReporter_Factory;
import com.yandex.passport.internal.report.reporters.EncryptReporter_Factory;
import com.yandex.passport.internal.report.reporters.ExperimentHolderReporter_Factory;
import com.yandex.passport.internal.report.reporters.LocalUidReporter_Factory;
import com.yandex.passport.internal.report.reporters.PushReporter_Factory;
import com.yandex.passport.internal.report.reporters.StashReporter_Factory;
import com.yandex.passport.internal.report.reporters.StorageReporter_Factory;
import com.yandex.passport.internal.report.reporters.TokenActionReporter_Factory;
import com.yandex.passport.internal.report.reporters.TombstoneReporter_Factory;
import com.yandex.passport.internal.storage.PreferenceStorage_Factory;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl_Factory;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl_Factory;
import com.yandex.passport.internal.usecase.CommonDecryptUseCase_Factory;
import com.yandex.passport.internal.usecase.CommonEncryptUseCase_Factory;
import com.yandex.passport.internal.usecase.GetSecretsUseCase_Factory;
import com.yandex.passport.internal.usecase.TryGetMasterCredentialsByAccount_Factory;
import com.yandex.passport.internal.util.HashEncoder_Factory;

import io.appmetrica.analytics.IReporterYandex;

import factory.DoubleCheck;
import com.yandex.passport.internal.common.InstanceFactory;
import factory.MapFactory;
import javax.inject.Provider;

/**
 * Holder for the process-wide object graph; the nested class does all of the wiring.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Implementation of PassportProcessGlobalComponent. Each binding lives in a Provider field
     * that initialize sets once. Bindings wrapped in DoubleCheck give one shared instance for the
     * life of this component. The others build a new object on every get().
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * The fields use the raw Provider type, so the compiler cannot tell if a provider for the
         * wrong binding is assigned or passed. Only the names keep each binding in its right slot.
         */
        private Provider applicationDetailsProviderImplProvider;
        private Provider backendReporterProvider;
        private Provider backendReporterWrapperImplProvider;
        private Provider backendUrlDispatcherImplProvider;
        private Provider baseUrlDispatcherImplProvider;
        private Provider bindApplicationDetailsProvider;
        private Provider bindUiLanguageProvider;
        private Provider commonBackendQueryProvider;
        private Provider commonDecryptUseCaseProvider;
        private Provider commonEncryptUseCaseProvider;
        private Provider commonParamsProvider;
        private Provider configStorageProvider;
        private Provider contextUtilsProvider;
        private Provider coroutineDispatchersImplProvider;
        private Provider coroutineScopesImplProvider;
        private Provider dataStoreManagerImplProvider;
        private Provider encryptReporterProvider;
        private Provider environmentDataMapperProvider;
        private Provider environmentReporterProvider;
        private Provider eventReporterProvider;
        private Provider experimentHolderReporterProvider;
        private Provider experimentsFilterProvider;
        private Provider experimentsOverridesProvider;
        private Provider featureFlagResolverProvider;
        private Provider flagRepositoryProvider;
        private Provider getSecretsUseCaseProvider;
        private Provider hashEncoderProvider;
        private Provider localUidReporterProvider;
        private Provider localeHelperProvider;
        private Provider mapOfIntegerAndBackendClientProvider;
        private Provider mapOfIntegerAndFrontendClientProvider;
        private Provider masterCredentialsProvider;
        private Provider masterTokenEncrypterProvider;
        private Provider masterTokenTombstoneManagerImplProvider;
        private Provider metricaReporterProvider;
        private Provider preferenceStorageProvider;
        private Provider propertyUpdaterProvider;
        private Provider provideAnalyticalIdentifiersProvider;
        private Provider provideAnalyticsHelperProvider;
        private Provider provideAnalyticsTrackerWrapperProvider;
        private Provider provideAndroidAccountManagerHelperProvider;
        private Provider provideBackendClientChooserProvider;
        private Provider provideBackendParserProvider;
        private Provider provideBackendReporterProvider;
        private Provider provideBackendReporterWrapperProvider;
        private Provider provideBackendUrlDispatcherProvider;
        private Provider provideBaseOkHttpUseCaseProvider;
        private Provider provideBaseUrlDispatcherProvider;
        private Provider provideClockProvider;
        private Provider provideCommonBackendParamsProvider;
        private Provider provideCoroutineDispatchersProvider;
        private Provider provideCoroutineScopesProvider;
        private Provider provideDataStoreManagerProvider;
        private Provider provideDataStoreProvider;
        private Provider provideDatabaseHelperProvider;
        private Provider provideDeviceDensityProvider;
        private Provider provideEventReporterProvider;
        private Provider provideExperimentsCurrentSessionProvider;
        private Provider provideExperimentsExcluderProvider;
        private Provider provideExperimentsHolderProvider;
        private Provider provideGcmSubscriptionsDaoProvider;
        private Provider provideMasterTokenTombstoneManagerProvider;
        private Provider provideOkHttpClientProvider;
        private Provider providePermissionManagerProvider;
        private Provider provideProductionBackendClientProvider;
        private Provider provideProductionFrontendClientProvider;
        private Provider provideRcBackendClientProvider;
        private Provider provideRcFrontendClientProvider;
        private Provider provideReporterProvider;
        private Provider provideRetryingOkHttpUseCaseProvider;
        private Provider provideTeamFrontendClientProvider;
        private Provider provideTeamProductionBackendClientProvider;
        private Provider provideTeamTestingBackendClientProvider;
        private Provider provideTeamTestingFrontendClientProvider;
        private Provider provideTestingBackendClientProvider;
        private Provider provideTestingFrontendClientProvider;
        private Provider provideUrlTemplateDataStoreProvider;
        private Provider pushReporterProvider;
        private Provider pushSubscribeRequestProvider;
        private Provider pushSubscriberProvider;

        /**
         * Wires every binding in dependency order. Each factory keeps the Provider object it is
         * handed, not a value read later. So every provider must be assigned before any line that
         * passes it on; moving a line above its dependencies hands null into a factory. Nothing is
         * built here: DoubleCheck waits until the first get(), which then builds the whole chain
         * that binding needs.
         */
        private void initialize(CommonModule commonModule, DatabaseModule databaseModule, NetworkModule networkModule,
                PassportAppModule passportAppModule, Context context, IReporterYandex reporterInternal,
                PassportProperties2 properties) {
            // The application context and properties come from the caller. They are wrapped as
            // providers so factories can take them like any other binding.
            setApplicationContextProvider = InstanceFactory.create(context);
            setPropertiesProvider = InstanceFactory.create(properties);
            // ContextUtils here and UiLanguageProviderImpl further down share this one
            // LocaleHelper instance.
            localeHelperProvider = DoubleCheck.provider(LocaleHelper_Factory.create(setPropertiesProvider));
            contextUtilsProvider = DoubleCheck.provider(ContextUtils_Factory.create(setApplicationContextProvider,
                    localeHelperProvider));
            commonParamsProvider = DoubleCheck.provider(CommonParams_Factory.create(contextUtilsProvider,
                    setPropertiesProvider));
            // The metrica reporter, the environment reporter and the analytics tracker wrapper all
            // wrap this same reporterInternal instance.
            setIReporterInternalProvider = InstanceFactory.create(reporterInternal);
            // One dispatcher set backs both the scopes binding and the dispatchers binding. The
            // scopes are built from the same instance that the requests and use cases below
            // receive.
            coroutineDispatchersImplProvider = DoubleCheck.provider(CoroutineDispatchersImpl_Factory.create());
            coroutineScopesImplProvider = DoubleCheck.provider(CoroutineScopesImpl_Factory.create(coroutineDispatchersImplProvider));
            provideCoroutineScopesProvider = DoubleCheck.provider(ProvideCoroutineScopesFactory.create(coroutineScopesImplProvider));
            provideCoroutineDispatchersProvider = DoubleCheck.provider(ProvideCoroutineDispatchersFactory.create(coroutineDispatchersImplProvider));
            // Analytical identifiers need the coroutine scopes and dispatchers, so those two
            // bindings must stay above this line. CommonBackendQuery below reuses this cached
            // instance.
            provideAnalyticalIdentifiersProvider = DoubleCheck.provider(PassportAppModule_ProvideAnalyticalIdentifiersFactory.create(passportAppModule,
                    setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider));
            provideAnalyticsHelperProvider = DoubleCheck.provider(PassportAppModule_ProvideAnalyticsHelperFactory.create(passportAppModule,
                    setApplicationContextProvider, provideAnalyticalIdentifiersProvider, setPropertiesProvider));
            metricaReporterProvider = DoubleCheck.provider(MetricaReporter_Factory.create(setApplicationContextProvider,
                    commonParamsProvider, setIReporterInternalProvider, provideAnalyticsHelperProvider));
            provideReporterProvider = DoubleCheck.provider(PassportAppModule_ProvideReporterFactory.create(passportAppModule,
                    metricaReporterProvider));
            featureFlagResolverProvider = DoubleCheck.provider(FeatureFlagResolver_Factory.create());
            provideClockProvider = DoubleCheck.provider(PassportAppModule_ProvideClockFactory.create(passportAppModule));
            // This binding is not wrapped in DoubleCheck, and neither is ExperimentsFilter on the
            // next line, so each get() builds a new excluder and a new filter. Only the cached
            // experiments holder pulls them, so in practice it asks for them once.
            provideExperimentsExcluderProvider = PassportAppModule_ProvideExperimentsExcluderFactory.create(passportAppModule,
                    setApplicationContextProvider);
            experimentsFilterProvider = ExperimentsFilter_Factory.create(provideExperimentsExcluderProvider);
            environmentReporterProvider = DoubleCheck.provider(EnvironmentReporter_Factory.create(setIReporterInternalProvider));
            experimentHolderReporterProvider = DoubleCheck.provider(ExperimentHolderReporter_Factory.create(environmentReporterProvider));
            // The experiments holder and the flag repository must receive this same cached
            // current-session instance.
            provideExperimentsCurrentSessionProvider = DoubleCheck.provider(PassportAppModule_ProvideExperimentsCurrentSessionFactory.create(passportAppModule,
                    setApplicationContextProvider));
            provideExperimentsHolderProvider = DoubleCheck.provider(PassportAppModule_ProvideExperimentsHolderFactory.create(passportAppModule,
                    setApplicationContextProvider, provideClockProvider, experimentsFilterProvider,
                    experimentHolderReporterProvider, commonParamsProvider, provideExperimentsCurrentSessionProvider));
            experimentsOverridesProvider = DoubleCheck.provider(ExperimentsOverrides_Factory.create(setApplicationContextProvider));
            // Encryption, decryption, base URL dispatch, push timing and the push subscriber all
            // read FlagRepository. It must therefore be assigned before any of them.
            flagRepositoryProvider = DoubleCheck.provider(FlagRepository_Factory.create(featureFlagResolverProvider,
                    provideExperimentsHolderProvider, experimentsOverridesProvider, provideExperimentsCurrentSessionProvider));
            // Every domain reporter below (encrypt, token action, stash, tombstone, local uid,
            // backend, push) receives this ReportingFeature alongside eventReporterProvider.
            reportingFeatureProvider = DoubleCheck.provider(ReportingFeature_Factory.create(flagRepositoryProvider));
            // This binding and provideEventReporterProvider further down are different. This one
            // is built on the reporter binding and common params; the other is built on the
            // analytics tracker wrapper. Domain reporters take this one, and the account manager
            // helper takes the other. Swapping them still compiles.
            eventReporterProvider = DoubleCheck.provider(EventReporter_Factory.create(provideReporterProvider,
                    commonParamsProvider, reportingFeatureProvider));
            encryptReporterProvider = DoubleCheck.provider(EncryptReporter_Factory.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The encrypt and decrypt use cases share one GetSecretsUseCase and one
            // EncryptReporter.
            getSecretsUseCaseProvider = DoubleCheck.provider(GetSecretsUseCase_Factory.create(encryptReporterProvider));
            commonEncryptUseCaseProvider = DoubleCheck.provider(CommonEncryptUseCase_Factory.create(getSecretsUseCaseProvider,
                    flagRepositoryProvider, encryptReporterProvider));
            commonDecryptUseCaseProvider = DoubleCheck.provider(CommonDecryptUseCase_Factory.create(getSecretsUseCaseProvider,
                    encryptReporterProvider, flagRepositoryProvider));
            // The database helper receives both the encrypt and decrypt use cases, so it must come
            // after them. The GCM subscriptions DAO further down is built from this same cached
            // helper.
            provideDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseHelperFactory.create(databaseModule,
                    setApplicationContextProvider, commonEncryptUseCaseProvider, commonDecryptUseCaseProvider));
            // One OkHttpClient, built from the properties, is shared by all five backend clients
            // and by the base OkHttp use case.
            provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule,
                    setPropertiesProvider));
            propertyUpdaterProvider = DoubleCheck.provider(PropertyUpdater_Factory.create(setPropertiesProvider));
            // TractorPrefs and ConfigStorage are not cached, so each get() makes a new instance.
            // The base URL dispatcher impl and each of the five frontend clients therefore end up
            // holding their own ConfigStorage.
            tractorPrefsProvider = TractorPrefs_Factory.create(setApplicationContextProvider);
            applicationDetailsProviderImplProvider = DoubleCheck.provider(ApplicationDetailsProviderImpl_Factory.create(setApplicationContextProvider,
                    setPropertiesProvider));
            bindApplicationDetailsProvider = DoubleCheck.provider(CommonModule_BindApplicationDetailsFactory.create(commonModule,
                    applicationDetailsProviderImplProvider));
            configStorageProvider = ConfigStorage_Factory.create(tractorPrefsProvider, bindApplicationDetailsProvider);
            provideDeviceDensityProvider = DoubleCheck.provider(CommonModule_ProvideDeviceDensityFactory.create(commonModule,
                    setApplicationContextProvider));
            provideUrlTemplateDataStoreProvider = DoubleCheck.provider(ProvideUrlTemplateDataStoreFactory.create(setApplicationContextProvider));
            // UrlTemplateRepository is not cached, but its data store is. Every repository
            // instance works on the same store.
            urlTemplateRepositoryProvider = UrlTemplateRepository_Factory.create(provideUrlTemplateDataStoreProvider);
            // The impl itself is not cached. Only the module binding on the next statement is
            // shared. The clients and the backend URL dispatcher depend on that binding, not on
            // the impl directly.
            baseUrlDispatcherImplProvider = BaseUrlDispatcherImpl_Factory.create(propertyUpdaterProvider,
                    configStorageProvider, flagRepositoryProvider, provideDeviceDensityProvider,
                    (UrlTemplateRepository_Factory) urlTemplateRepositoryProvider);
            provideBaseUrlDispatcherProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlDispatcherFactory.create(networkModule,
                    baseUrlDispatcherImplProvider));
            provideAnalyticsTrackerWrapperProvider = DoubleCheck.provider(PassportAppModule_ProvideAnalyticsTrackerWrapperFactory.create(passportAppModule,
                    setIReporterInternalProvider));
            tokenActionReporterProvider = DoubleCheck.provider(TokenActionReporter_Factory.create(eventReporterProvider,
                    reportingFeatureProvider));
            provideBackendParserProvider = DoubleCheck.provider(NetworkModule_ProvideBackendParserFactory.create(networkModule,
                    provideAnalyticsTrackerWrapperProvider, provideClockProvider, tokenActionReporterProvider));
            provideBackendReporterProvider = DoubleCheck.provider(NetworkModule_ProvideBackendReporterFactory.create(networkModule,
                    provideAnalyticsTrackerWrapperProvider));
            masterCredentialsProvider = DoubleCheck.provider(MasterCredentials_Factory.create(setPropertiesProvider));
            // The five backend clients take the same dependency list and share each cached
            // instance in it: HTTP client, URL dispatcher, parser, backend reporter, analytics
            // helper, context utils, application details and credentials. They differ only in the
            // module method that builds them.
            provideProductionBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideProductionBackendClientFactory.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            provideTeamProductionBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamProductionBackendClientFactory.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            provideTestingBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTestingBackendClientFactory.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            provideTeamTestingBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamTestingBackendClientFactory.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            // The Rc client is the fifth and last entry of the map that follows.
            // MapFactory.builder is sized for 5 entries. Adding an environment means raising that
            // size and adding the entry to the backend and frontend maps under the same id.
            provideRcBackendClientProvider = DoubleCheck.provider(NetworkModule_ProvideRcBackendClientFactory.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            // Backend clients keyed by environment id
            mapOfIntegerAndBackendClientProvider = MapFactory.builder(5)
                    .put(1, provideProductionBackendClientProvider)
                    .put(2, provideTeamProductionBackendClientProvider)
                    .put(3, provideTestingBackendClientProvider)
                    .put(4, provideTeamTestingBackendClientProvider)
                    .put(5, provideRcBackendClientProvider)
                    .build();
            // This provider shares the LocaleHelper instance with ContextUtils.
            uiLanguageProviderImplProvider = DoubleCheck.provider(UiLanguageProviderImpl_Factory.create(setApplicationContextProvider,
                    localeHelperProvider));
            bindUiLanguageProvider = DoubleCheck.provider(CommonModule_BindUiLanguageFactory.create(commonModule,
                    uiLanguageProviderImplProvider));
            // All five frontend clients share this one TldResolver.
            tldResolverProvider = DoubleCheck.provider(TldResolver_Factory.create());
            // Frontend clients take the same dependency list as each other. Unlike the backend
            // clients, they get no HTTP client here. They share the cached URL dispatcher,
            // credentials and application details.
            provideProductionFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideProductionFrontendClientFactory.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider, provideBaseUrlDispatcherProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider, configStorageProvider));
            provideTestingFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTestingFrontendClientFactory.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
                    provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
                    configStorageProvider));
            provideTeamFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamFrontendClientFactory.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
                    provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
                    configStorageProvider));
            provideTeamTestingFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideTeamTestingFrontendClientFactory.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
                    provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
                    configStorageProvider));
            // Keys in the map that follows mirror the backend map entry for entry: 1 production, 2
            // team, 3 testing, 4 team testing, 5 rc. Both maps go to the chooser together, so an
            // id must name the same environment in each.
            provideRcFrontendClientProvider = DoubleCheck.provider(NetworkModule_ProvideRcFrontendClientFactory.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
                    provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
                    configStorageProvider));
            // Frontend clients keyed by environment id
            mapOfIntegerAndFrontendClientProvider = MapFactory.builder(5)
                    .put(1, provideProductionFrontendClientProvider)
                    .put(3, provideTestingFrontendClientProvider)
                    .put(2, provideTeamFrontendClientProvider)
                    .put(4, provideTeamTestingFrontendClientProvider)
                    .put(5, provideRcFrontendClientProvider)
                    .build();
            // The chooser is the only binding here that receives the two environment maps.
            provideBackendClientChooserProvider = DoubleCheck.provider(NetworkModule_ProvideBackendClientChooserFactory.create(networkModule,
                    mapOfIntegerAndBackendClientProvider, (MapFactory) mapOfIntegerAndFrontendClientProvider));
            // The master token encrypter, the account manager helper and the push subscriber all
            // share this PreferenceStorage.
            preferenceStorageProvider = DoubleCheck.provider(PreferenceStorage_Factory.create(setApplicationContextProvider));
            masterTokenEncrypterProvider = DoubleCheck.provider(MasterTokenEncrypter_Factory.create(setApplicationContextProvider,
                    preferenceStorageProvider));
            provideEventReporterProvider = DoubleCheck.provider(PassportAppModule_ProvideEventReporterFactory.create(passportAppModule,
                    provideAnalyticsTrackerWrapperProvider));
            stashReporterProvider = DoubleCheck.provider(StashReporter_Factory.create(eventReporterProvider,
                    reportingFeatureProvider));
            storageReporterProvider = DoubleCheck.provider(StorageReporter_Factory.create(eventReporterProvider));
            // The data store reports through StorageReporter and backs DataStoreManager, which the
            // tombstone manager uses.
            provideDataStoreProvider = DoubleCheck.provider(ProvideDataStoreFactory.create(setApplicationContextProvider,
                    storageReporterProvider));
            dataStoreManagerImplProvider = DoubleCheck.provider(DataStoreManagerImpl_Factory.create(provideDataStoreProvider));
            provideDataStoreManagerProvider = DoubleCheck.provider(ProvideDataStoreManagerFactory.create(dataStoreManagerImplProvider));
            tombstoneReporterProvider = DoubleCheck.provider(TombstoneReporter_Factory.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The account manager helper, the revoke request and the push-subscribe request all
            // reach this single tombstone manager through the module binding below.
            masterTokenTombstoneManagerImplProvider = DoubleCheck.provider(MasterTokenTombstoneManagerImpl_Factory.create(provideDataStoreManagerProvider,
                    bindApplicationDetailsProvider, tombstoneReporterProvider));
            provideMasterTokenTombstoneManagerProvider = DoubleCheck.provider(NetworkModule_ProvideMasterTokenTombstoneManagerFactory.create(networkModule,
                    masterTokenTombstoneManagerImplProvider));
            localUidReporterProvider = DoubleCheck.provider(LocalUidReporter_Factory.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The first get() here builds a long chain: the database helper with its encrypt and
            // decrypt use cases, the master token encrypter and the tombstone manager chain.
            provideAndroidAccountManagerHelperProvider = DoubleCheck.provider(PassportAppModule_ProvideAndroidAccountManagerHelperFactory.create(passportAppModule,
                    setApplicationContextProvider, masterTokenEncrypterProvider, provideEventReporterProvider,
                    stashReporterProvider, preferenceStorageProvider, provideClockProvider,
                    provideMasterTokenTombstoneManagerProvider, provideDatabaseHelperProvider, localUidReporterProvider));
            // The retrying use case wraps the cached base use case. Both take the shared
            // dispatchers.
            provideBaseOkHttpUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideBaseOkHttpUseCaseFactory.create(networkModule,
                    provideCoroutineDispatchersProvider, provideOkHttpClientProvider));
            provideRetryingOkHttpUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetryingOkHttpUseCaseFactory.create(networkModule,
                    provideCoroutineDispatchersProvider, provideBaseOkHttpUseCaseProvider));
            // This domain reporter is a different binding from provideBackendReporterProvider,
            // which the backend clients use and which is built on the analytics tracker wrapper.
            // Its wrapper is fed to the request classes below.
            backendReporterProvider = DoubleCheck.provider(BackendReporter_Factory.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The wrapper impl is not cached. Sharing comes from the module binding on the next
            // statement.
            backendReporterWrapperImplProvider = BackendReporterWrapperImpl_Factory.create(backendReporterProvider);
            provideBackendReporterWrapperProvider = DoubleCheck.provider(NetworkModule_ProvideBackendReporterWrapperFactory.create(networkModule,
                    backendReporterWrapperImplProvider));
            environmentDataMapperProvider = DoubleCheck.provider(EnvironmentDataMapper_Factory.create());
            // This impl is not cached and wraps the shared base URL dispatcher. RequestCreator
            // receives the cached module binding.
            backendUrlDispatcherImplProvider = BackendUrlDispatcherImpl_Factory.create(provideBaseUrlDispatcherProvider,
                    environmentDataMapperProvider);
            provideBackendUrlDispatcherProvider = DoubleCheck.provider(NetworkModule_ProvideBackendUrlDispatcherFactory.create(networkModule,
                    backendUrlDispatcherImplProvider));
            requestCreatorProvider = DoubleCheck.provider(RequestCreator_Factory.create(provideBackendUrlDispatcherProvider));
            provideCommonBackendParamsProvider = DoubleCheck.provider(NetworkModule_ProvideCommonBackendParamsFactory.create(networkModule,
                    commonParamsProvider));
            // The revoke, push-subscribe and push-unsubscribe request factories all share this one
            // CommonBackendQuery.
            commonBackendQueryProvider = DoubleCheck.provider(CommonBackendQuery_Factory.create(provideAnalyticalIdentifiersProvider,
                    bindApplicationDetailsProvider, provideClockProvider, provideCommonBackendParamsProvider));
            // Request factories are not cached, so each get() makes a new one. Each request that
            // uses one is cached, so it asks only once.
            requestFactoryProvider = RevokeMasterTokenRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            // Both transformers are created inline and not cached. Only this request receives
            // them.
            revokeMasterTokenRequestProvider = DoubleCheck.provider(RevokeMasterTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
                    provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
                    RevokeMasterTokenResponseTransformer_Factory.create(), RevokeMasterTokenResultTransformer_Factory.create(),
                    requestFactoryProvider, provideMasterTokenTombstoneManagerProvider));
            // This use case pulls in the account manager helper, so its first get() also builds
            // that helper's chain.
            tryGetMasterCredentialsByAccountProvider = DoubleCheck.provider(TryGetMasterCredentialsByAccount_Factory.create(provideCoroutineDispatchersProvider,
                    masterCredentialsProvider, provideAndroidAccountManagerHelperProvider));
            requestFactoryProvider2 = PushSubscribeRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            pushSubscribeRequestProvider = DoubleCheck.provider(PushSubscribeRequest_Factory.create(provideCoroutineDispatchersProvider,
                    provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
                    (PushSubscribeRequestFactory_Factory) requestFactoryProvider2,
                    provideMasterTokenTombstoneManagerProvider));
            // The unsubscribe request receives no tombstone manager, unlike the subscribe and
            // revoke requests.
            requestFactoryProvider3 = PushUnsubscribeRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            pushUnsubscribeRequestProvider = DoubleCheck.provider(PushUnsubscribeRequest_Factory.create(provideCoroutineDispatchersProvider,
                    provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
                    (PushUnsubscribeRequestFactory_Factory) requestFactoryProvider3));
            provideGcmSubscriptionsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideGcmSubscriptionsDaoFactory.create(databaseModule,
                    provideDatabaseHelperProvider));
            pushSubscriptionTimeDispatcherProvider = DoubleCheck.provider(PushSubscriptionTimeDispatcher_Factory.create(provideClockProvider,
                    flagRepositoryProvider));
            hashEncoderProvider = DoubleCheck.provider(HashEncoder_Factory.create());
            pushReporterProvider = DoubleCheck.provider(PushReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
            // The push subscriber is the widest consumer. Its first get() builds both push request
            // chains, the DAO and so the database helper, the time dispatcher, and the flag
            // repository if that is not built yet.
            pushSubscriberProvider = DoubleCheck.provider(PushSubscriber_Factory.create(pushSubscribeRequestProvider,
                    pushUnsubscribeRequestProvider, provideGcmSubscriptionsDaoProvider,
                    pushSubscriptionTimeDispatcherProvider, hashEncoderProvider, preferenceStorageProvider,
                    flagRepositoryProvider, pushReporterProvider, environmentDataMapperProvider));
            // No other binding in this method depends on the permission manager.
            providePermissionManagerProvider = DoubleCheck.provider(PassportAppModule_ProvidePermissionManagerFactory.create(passportAppModule,
                    setApplicationContextProvider));
        }
    }
}
