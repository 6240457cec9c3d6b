package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.token.MasterTokenByDeviceCodeRequest;
import com.yandex.passport.data.network.token.MasterTokenByTrackIdRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.autologin.AutoLoginPerformer;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.methods.performer.AcceptDeviceAuthorizationPerformer;
import com.yandex.passport.internal.methods.performer.AuthByCookiePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByForwardTrackPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByTrackIdPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer;
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer;
import com.yandex.passport.internal.methods.performer.DropTokenPerformer;
import com.yandex.passport.internal.methods.performer.LoginPerformer;
import com.yandex.passport.internal.methods.performer.error.ErrorMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.push.PushPayloadStorage;
import com.yandex.passport.internal.report.reporters.ModeEventReporter;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.report.reporters.TokenActionReporter;
import com.yandex.passport.internal.report.reporters.TrackEventReporter;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase;
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByDeviceCodeUseCase;

import io.appmetrica.analytics.IReporterYandex;

/**
 * The nested implementation has a private constructor, so only code inside this class can create a
 * component.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * This class is static, so it holds no reference to an outer instance. It is final and cannot
     * be subclassed.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * The providers are raw types, so every get() result is cast where it is used. A wrong
         * binding shows up as a ClassCastException when a factory method below runs, not when the
         * component is built. A field that is still null when read throws a NullPointerException.
         */
        private javax.inject.Provider accountsSaverProvider;
        private javax.inject.Provider authByCookieUseCaseProvider;
        private javax.inject.Provider authorizeByCodeUseCaseProvider;
        private javax.inject.Provider authorizeByMasterTokenUseCaseProvider;
        private javax.inject.Provider autoLoginReporterProvider;
        private javax.inject.Provider autoLoginUseCaseProvider;
        private javax.inject.Provider bindUiLanguageProvider;
        private javax.inject.Provider checkLocationIdUseCaseProvider;
        private javax.inject.Provider clientTokenDroppingWrapperProvider;
        private javax.inject.Provider deviceAuthorizationCommitRequestProvider;
        private javax.inject.Provider deviceAuthorizationSubmitRequestProvider;
        private javax.inject.Provider environmentDataMapperProvider;
        private javax.inject.Provider getAllUserInfoUseCaseProvider;
        private javax.inject.Provider getMasterTokenByDeviceCodeRequestProvider;
        private javax.inject.Provider getMasterTokenByTrackIdRequestProvider;
        private javax.inject.Provider linkAuthReporterProvider;
        private javax.inject.Provider loginControllerProvider;
        private javax.inject.Provider masterCredentialsProvider;
        private javax.inject.Provider provideAccountsRetrieverProvider;
        private javax.inject.Provider provideAccountsUpdaterProvider;
        private javax.inject.Provider provideCoroutineDispatchersProvider;
        private javax.inject.Provider provideDatabaseHelperProvider;
        private javax.inject.Provider pushPayloadStorageProvider;
        private javax.inject.Provider requestFactoryProvider;
        /**
         * Numbered suffixes sort as text, so requestFactoryProvider10 comes before
         * requestFactoryProvider2. Search for the full name rather than relying on position.
         */
        private javax.inject.Provider requestFactoryProvider10;
        private javax.inject.Provider requestFactoryProvider11;
        private javax.inject.Provider requestFactoryProvider12;
        private javax.inject.Provider requestFactoryProvider13;
        private javax.inject.Provider requestFactoryProvider14;
        private javax.inject.Provider requestFactoryProvider15;
        private javax.inject.Provider requestFactoryProvider16;
        private javax.inject.Provider requestFactoryProvider17;
        private javax.inject.Provider requestFactoryProvider18;
        private javax.inject.Provider requestFactoryProvider19;
        private javax.inject.Provider requestFactoryProvider2;
        private javax.inject.Provider requestFactoryProvider20;
        private javax.inject.Provider requestFactoryProvider21;
        private javax.inject.Provider requestFactoryProvider22;
        private javax.inject.Provider requestFactoryProvider23;
        private javax.inject.Provider requestFactoryProvider24;
        private javax.inject.Provider requestFactoryProvider25;
        private javax.inject.Provider requestFactoryProvider26;
        private javax.inject.Provider requestFactoryProvider27;
        private javax.inject.Provider requestFactoryProvider28;
        private javax.inject.Provider requestFactoryProvider29;
        private javax.inject.Provider requestFactoryProvider3;
        private javax.inject.Provider requestFactoryProvider30;
        private javax.inject.Provider requestFactoryProvider31;
        private javax.inject.Provider requestFactoryProvider32;
        private javax.inject.Provider requestFactoryProvider33;
        private javax.inject.Provider requestFactoryProvider34;
        private javax.inject.Provider requestFactoryProvider35;
        private javax.inject.Provider requestFactoryProvider36;
        private javax.inject.Provider requestFactoryProvider37;
        private javax.inject.Provider requestFactoryProvider38;
        private javax.inject.Provider requestFactoryProvider39;
        private javax.inject.Provider requestFactoryProvider4;
        private javax.inject.Provider requestFactoryProvider40;
        private javax.inject.Provider requestFactoryProvider41;
        private javax.inject.Provider requestFactoryProvider5;
        private javax.inject.Provider requestFactoryProvider6;
        private javax.inject.Provider requestFactoryProvider7;
        private javax.inject.Provider requestFactoryProvider8;
        private javax.inject.Provider requestFactoryProvider9;
        private javax.inject.Provider requestLoginCredentialsCommandPerformerProvider;
        private javax.inject.Provider requestMagicLinkParamsCommandPerformerProvider;
        private javax.inject.Provider requestSavedExperimentsCommandPerformerProvider;
        private javax.inject.Provider requestSmsUseCaseProvider;
        private javax.inject.Provider requestSmsUseCaseProvider2;
        private javax.inject.Provider responseTransformerProvider;
        private javax.inject.Provider responseTransformerProvider2;
        private javax.inject.Provider resultTransformerProvider;
        private javax.inject.Provider retryingProvider;
        private javax.inject.Provider retryingProvider2;
        private javax.inject.Provider revokeMasterTokenRequestProvider;
        private javax.inject.Provider revokeMasterTokenUseCaseProvider;
        private javax.inject.Provider revokeMasterTokenWrapperProvider;
        private javax.inject.Provider saveLoginCredentialsCommandPerformerProvider;
        private javax.inject.Provider savedExperimentsProvider;
        private javax.inject.Provider scopeAuthUrlUseCaseProvider;
        private javax.inject.Provider scopeUrlUseCaseProvider;
        private javax.inject.Provider sendAuthToTrackReporterProvider;
        private javax.inject.Provider sendAuthToTrackRequestProvider;
        private javax.inject.Provider setApplicationContextProvider;
        private javax.inject.Provider setCurrentAccountUseCaseProvider;
        private javax.inject.Provider setIReporterInternalProvider;
        private javax.inject.Provider setPopupSizeCommandPerformerProvider;
        private javax.inject.Provider setPropertiesProvider;
        private javax.inject.Provider showAuthCodeUseCaseProvider;
        private javax.inject.Provider silentPushReporterProvider;
        private javax.inject.Provider slothAuthCookieProviderImplProvider;
        private javax.inject.Provider slothAuthDelegateImplProvider;
        private javax.inject.Provider slothBaseUrlProviderImplProvider;
        private javax.inject.Provider slothBouncerPerformConfigurationProvider;
        private javax.inject.Provider slothConnectionTypeImplProvider;
        private javax.inject.Provider slothDependenciesFactoryProvider;
        private javax.inject.Provider slothEulaSupportProvider;
        private javax.inject.Provider slothReportDelegateImplProvider;
        private javax.inject.Provider slothStandalonePerformConfigurationProvider;
        private javax.inject.Provider slothUrlCheckerImplProvider;
        private javax.inject.Provider slothUrlProviderImplProvider;
        private javax.inject.Provider slothUserMenuPerformConfigurationProvider;
        private javax.inject.Provider slothWebCardPerformConfigurationProvider;
        private javax.inject.Provider slothWebParamsProviderImplProvider;
        private javax.inject.Provider smsCodeSendingRequestProvider;
        private javax.inject.Provider smsCodeSendingUseCaseProvider;
        private javax.inject.Provider smsCodeVerificationRequestProvider;
        private javax.inject.Provider smsRetrieverHelperProvider;
        private javax.inject.Provider socialBrowserReporterProvider;
        private javax.inject.Provider socialReporterProvider;
        private javax.inject.Provider ssoAccountsSyncHelperProvider;
        private javax.inject.Provider ssoAnnouncerProvider;
        private javax.inject.Provider ssoApplicationsResolverProvider;
        private javax.inject.Provider ssoBootstrapHelperProvider;
        private javax.inject.Provider ssoContentProviderClientProvider;
        private javax.inject.Provider ssoContentProviderHelperProvider;
        private javax.inject.Provider ssoDisablerProvider;
        private javax.inject.Provider standaloneReporterProvider;
        private javax.inject.Provider startAuthorizationUseCaseProvider;
        private javax.inject.Provider startRegistrationUseCaseProvider;
        private javax.inject.Provider stashReporterProvider;
        private javax.inject.Provider storageReporterProvider;
        private javax.inject.Provider subscriptionEnqueuePerformerProvider;
        private javax.inject.Provider suggestedLanguageReporterProvider;
        private javax.inject.Provider suggestedLanguageRequestProvider;
        private javax.inject.Provider suggestedLanguageUseCaseProvider;
        private javax.inject.Provider syncAdapterProvider;
        private javax.inject.Provider syncReporterProvider;
        private javax.inject.Provider tldResolverProvider;
        private javax.inject.Provider tokenActionReporterProvider;
        private javax.inject.Provider tombstoneReporterProvider;
        private javax.inject.Provider tractorPrefsProvider;
        private javax.inject.Provider tryAddPlusDeviceRequestProvider;
        private javax.inject.Provider tryAddPlusDeviceUseCaseProvider;
        private javax.inject.Provider tryGetMasterCredentialsByAccountProvider;
        private javax.inject.Provider uiLanguageProviderImplProvider;
        private javax.inject.Provider updateAvatarRequestProvider;
        private javax.inject.Provider updateAvatarUseCaseProvider;
        private javax.inject.Provider updateBadgesConfigUseCaseProvider;
        private javax.inject.Provider updateEnqueuePerformerProvider;
        private javax.inject.Provider upgradeStatusStashUpdaterProvider;
        private javax.inject.Provider urlCheckerProvider;
        private javax.inject.Provider urlRestorerProvider;
        private javax.inject.Provider urlTemplateRepositoryProvider;
        private javax.inject.Provider userInfoDataMapperProvider;
        private javax.inject.Provider userInfoReporterProvider;
        private javax.inject.Provider userMenuEventSenderProvider;
        private javax.inject.Provider userMenuSlothPerformBinderProvider;
        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider;
        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider2;
        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider3;
        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider4;
        private javax.inject.Provider validatePhoneNumberRequestProvider;
        private javax.inject.Provider warmUpWebViewReporterProvider;
        private javax.inject.Provider webAmReporterProvider;
        private javax.inject.Provider webAuthNAuthPerformerProvider;
        private javax.inject.Provider webAuthNAvailabilityPerformerProvider;
        private javax.inject.Provider webAuthNRegisterPerformerProvider;
        private javax.inject.Provider webAuthNReporterProvider;
        private javax.inject.Provider webCardEventSenderProvider;
        private javax.inject.Provider webCardReporterProvider;
        private javax.inject.Provider webCardSlothPerformBinderProvider;
        private javax.inject.Provider whiteListRegexConfigStorageProvider;
        /**
         * This points at the component itself. It is final and set at construction, so it always
         * equals this.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;
        private final Properties setProperties;
        private final Context setApplicationContext;
        private final CommonModule commonModule;

        /**
         * The three kept fields are assigned before the initialize steps run, so anything built
         * during those steps can already read them. The other modules and the reporter are only
         * passed on and are not stored.
         */
        private PassportProcessGlobalComponentImpl(CommonModule commonModule, DatabaseModule databaseModule, NetworkModule networkModule, PassportAppModule passportAppModule, Context applicationContext, IReporterYandex iReporterYandex, Properties properties) {
            this.setProperties = properties;
            this.setApplicationContext = applicationContext;
            this.commonModule = commonModule;
            // The steps run one after another on the calling thread, and each sees every field the
            // earlier ones assigned. Moving a binding into an earlier step can expose it to a
            // provider field that is still null.
            initialize(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize2(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize3(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize4(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize5(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
        }

        /**
         * Each factory method below builds a new object on every call, and each performer gets its
         * own new ErrorMapper. Only objects taken from provider fields can be shared between
         * calls.
         */
        private AcceptDeviceAuthorizationPerformer acceptDeviceAuthorizationPerformer() {
            return new AcceptDeviceAuthorizationPerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (UiLanguageProvider) this.bindUiLanguageProvider.get(), (DeviceAuthorizationSubmitRequest) this.deviceAuthorizationSubmitRequestProvider.get(), (DeviceAuthorizationCommitRequest) this.deviceAuthorizationCommitRequestProvider.get(), (MasterCredentialsProvider) this.masterCredentialsProvider.get(), new ErrorMapper(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get());
        }

        /**
         * Callers receive an AuthorizeByMasterTokenPerformer that wraps the use case from
         * authorizeByMasterTokenUseCaseProvider.
         */
        private AuthorizeByMasterTokenPerformer addAccountPerformer() {
            return new AuthorizeByMasterTokenPerformer((AuthorizeByMasterTokenUseCase) this.authorizeByMasterTokenUseCaseProvider.get(), new ErrorMapper());
        }

        /**
         * Each call builds a new AuthorizeByTrackIdUseCase, and with it a new account
         * fetch-and-save chain. The link reporter is passed in as a NetworkResultReporter.
         */
        private AuthorizeByTrackIdPerformer authByQrLinkPerformer() {
            return new AuthorizeByTrackIdPerformer(authorizeByTrackIdUseCase(), new ErrorMapper(), (NetworkResultReporter) this.linkAuthReporterProvider.get());
        }

        private AuthorizeByCodePerformer authorizeByCodePerformer() {
            // authorizeByCodeUseCaseProvider is cast to GetMasterTokenByCodeUseCase, so its
            // binding must produce that type.
            return new AuthorizeByCodePerformer((GetMasterTokenByCodeUseCase) this.authorizeByCodeUseCaseProvider.get(), new ErrorMapper());
        }

        private AuthByCookiePerformer authorizeByCookiePerformer() {
            return new AuthByCookiePerformer((AuthByCookieUseCase) this.authByCookieUseCaseProvider.get(), new ErrorMapper());
        }

        private AuthorizeByDeviceCodePerformer authorizeByDeviceCodePerformer() {
            return new AuthorizeByDeviceCodePerformer(authorizeByDeviceCodeUseCase(), new ErrorMapper());
        }

        /**
         * Each call builds its own FetchAndSaveMasterAccountUseCase, so two device-code use cases
         * never share one. checkLocationIdUseCaseProvider is passed in as a LocationConfigUseCase.
         */
        private GetMasterTokenByDeviceCodeUseCase authorizeByDeviceCodeUseCase() {
            return new GetMasterTokenByDeviceCodeUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (LocationConfigUseCase) this.checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), (MasterTokenByDeviceCodeRequest) this.getMasterTokenByDeviceCodeRequestProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (MasterCredentialsProvider) this.masterCredentialsProvider.get());
        }

        private AuthorizeByForwardTrackPerformer authorizeByForwardTrackPerformer() {
            return new AuthorizeByForwardTrackPerformer(getAuthorizeByForwardTrackUseCase(), new ErrorMapper());
        }

        /**
         * This returns a LoginPerformer built on the login controller from its provider. Unlike
         * most performers here, it receives no ErrorMapper.
         */
        private LoginPerformer authorizeByRawJsonPerformer() {
            return new LoginPerformer((LoginController) this.loginControllerProvider.get());
        }

        private AuthorizeByTrackIdUseCase authorizeByTrackIdUseCase() {
            // Arguments follow the constructor order: dispatchers, location config,
            // fetch-and-save, request, reporter, mapper, then credentials. The casts decide what
            // each argument must be, not the field names.
            return new AuthorizeByTrackIdUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (LocationConfigUseCase) this.checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), (MasterTokenByTrackIdRequest) this.getMasterTokenByTrackIdRequestProvider.get(), (TokenActionReporter) this.tokenActionReporterProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (MasterCredentialsProvider) this.masterCredentialsProvider.get());
        }

        private AuthorizeByUserCredentialsPerformer authorizeByUserCredentialsPerformer() {
            return new AuthorizeByUserCredentialsPerformer((LoginController) this.loginControllerProvider.get(), new ErrorMapper());
        }

        private AutoLoginPerformer autoLoginPerformer() {
            // autoLoginReporterProvider is passed in as a ModeEventReporter. The account filter
            // repository is fetched again on every call.
            return new AutoLoginPerformer((AutoLoginUseCase) this.autoLoginUseCaseProvider.get(), (AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (ModeEventReporter) this.autoLoginReporterProvider.get(), new ErrorMapper(), getAccountFilterRepository());
        }

        /**
         * This takes no ErrorMapper. It reads accounts through the retriever and writes changes
         * through the updater.
         */
        private CorruptMasterTokenPerformer corruptMasterTokenPerformer() {
            return new CorruptMasterTokenPerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (AccountsUpdater) this.provideAccountsUpdaterProvider.get());
        }

        private DeleteSavedPushPayloadPerformer deleteSavedPushPayloadPerformer() {
            // silentPushReporterProvider is passed in as a TrackEventReporter.
            return new DeleteSavedPushPayloadPerformer(getPushPayloadFactory(), (PushPayloadStorage) this.pushPayloadStorageProvider.get(), (TrackEventReporter) this.silentPushReporterProvider.get());
        }

        private DropTokenPerformer dropTokenPerformer() {
            // clientTokenDroppingWrapperProvider is cast to MasterTokenDroppingInteractor, so its
            // binding must produce that type.
            return new DropTokenPerformer((MasterTokenDroppingInteractor) this.clientTokenDroppingWrapperProvider.get());
        }

        /**
         * Both the track-id and device-code use cases call this. Each call creates a new
         * LoginWithMasterTokenUseCase under it, while the dispatchers and the accounts saver come
         * from providers.
         */
        private FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase() {
            return new FetchAndSaveMasterAccountUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), fetchMasterAccountUseCase(), (AccountsSaver) this.accountsSaverProvider.get());
        }

        /**
         * This returns a LoginWithMasterTokenUseCase. getAllUserInfoUseCaseProvider is passed in
         * as a MegaUserInfoUseCase, and the database helper and UI language come from their
         * providers on every call.
         */
        private LoginWithMasterTokenUseCase fetchMasterAccountUseCase() {
            return new LoginWithMasterTokenUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (MegaUserInfoUseCase) this.getAllUserInfoUseCaseProvider.get(), (TokenActionReporter) this.tokenActionReporterProvider.get(), (DatabaseHelper) this.provideDatabaseHelperProvider.get(), (UiLanguageProvider) this.bindUiLanguageProvider.get());
        }

    }
}
