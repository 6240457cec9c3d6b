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
        private inject.Provider accountsSaverProvider;
        private inject.Provider authByCookieUseCaseProvider;
        private inject.Provider authorizeByCodeUseCaseProvider;
        private inject.Provider authorizeByMasterTokenUseCaseProvider;
        private inject.Provider autoLoginReporterProvider;
        private inject.Provider autoLoginUseCaseProvider;
        private inject.Provider bindUiLanguageProvider;
        private inject.Provider checkLocationIdUseCaseProvider;
        private inject.Provider clientTokenDroppingWrapperProvider;
        private inject.Provider deviceAuthorizationCommitRequestProvider;
        private inject.Provider deviceAuthorizationSubmitRequestProvider;
        private inject.Provider environmentDataMapperProvider;
        private inject.Provider getAllUserInfoUseCaseProvider;
        private inject.Provider getMasterTokenByDeviceCodeRequestProvider;
        private inject.Provider getMasterTokenByTrackIdRequestProvider;
        private inject.Provider linkAuthReporterProvider;
        private inject.Provider loginControllerProvider;
        private inject.Provider masterCredentialsProvider;
        private inject.Provider provideAccountsRetrieverProvider;
        private inject.Provider provideAccountsUpdaterProvider;
        private inject.Provider provideCoroutineDispatchersProvider;
        private inject.Provider provideDatabaseHelperProvider;
        private inject.Provider pushPayloadStorageProvider;
        private inject.Provider requestFactoryProvider;
        /**
         * Numbered suffixes sort as text, so requestFactoryProvider10 comes before
         * requestFactoryProvider2. Search for the full name rather than relying on position.
         */
        private inject.Provider requestFactoryProvider10;
        private inject.Provider requestFactoryProvider11;
        private inject.Provider requestFactoryProvider12;
        private inject.Provider requestFactoryProvider13;
        private inject.Provider requestFactoryProvider14;
        private inject.Provider requestFactoryProvider15;
        private inject.Provider requestFactoryProvider16;
        private inject.Provider requestFactoryProvider17;
        private inject.Provider requestFactoryProvider18;
        private inject.Provider requestFactoryProvider19;
        private inject.Provider requestFactoryProvider2;
        private inject.Provider requestFactoryProvider20;
        private inject.Provider requestFactoryProvider21;
        private inject.Provider requestFactoryProvider22;
        private inject.Provider requestFactoryProvider23;
        private inject.Provider requestFactoryProvider24;
        private inject.Provider requestFactoryProvider25;
        private inject.Provider requestFactoryProvider26;
        private inject.Provider requestFactoryProvider27;
        private inject.Provider requestFactoryProvider28;
        private inject.Provider requestFactoryProvider29;
        private inject.Provider requestFactoryProvider3;
        private inject.Provider requestFactoryProvider30;
        private inject.Provider requestFactoryProvider31;
        private inject.Provider requestFactoryProvider32;
        private inject.Provider requestFactoryProvider33;
        private inject.Provider requestFactoryProvider34;
        private inject.Provider requestFactoryProvider35;
        private inject.Provider requestFactoryProvider36;
        private inject.Provider requestFactoryProvider37;
        private inject.Provider requestFactoryProvider38;
        private inject.Provider requestFactoryProvider39;
        private inject.Provider requestFactoryProvider4;
        private inject.Provider requestFactoryProvider40;
        private inject.Provider requestFactoryProvider41;
        private inject.Provider requestFactoryProvider5;
        private inject.Provider requestFactoryProvider6;
        private inject.Provider requestFactoryProvider7;
        private inject.Provider requestFactoryProvider8;
        private inject.Provider requestFactoryProvider9;
        private inject.Provider requestLoginCredentialsCommandPerformerProvider;
        private inject.Provider requestMagicLinkParamsCommandPerformerProvider;
        private inject.Provider requestSavedExperimentsCommandPerformerProvider;
        private inject.Provider requestSmsUseCaseProvider;
        private inject.Provider requestSmsUseCaseProvider2;
        private inject.Provider responseTransformerProvider;
        private inject.Provider responseTransformerProvider2;
        private inject.Provider resultTransformerProvider;
        private inject.Provider retryingProvider;
        private inject.Provider retryingProvider2;
        private inject.Provider revokeMasterTokenRequestProvider;
        private inject.Provider revokeMasterTokenUseCaseProvider;
        private inject.Provider revokeMasterTokenWrapperProvider;
        private inject.Provider saveLoginCredentialsCommandPerformerProvider;
        private inject.Provider savedExperimentsProvider;
        private inject.Provider scopeAuthUrlUseCaseProvider;
        private inject.Provider scopeUrlUseCaseProvider;
        private inject.Provider sendAuthToTrackReporterProvider;
        private inject.Provider sendAuthToTrackRequestProvider;
        private inject.Provider setApplicationContextProvider;
        private inject.Provider setCurrentAccountUseCaseProvider;
        private inject.Provider setIReporterInternalProvider;
        private inject.Provider setPopupSizeCommandPerformerProvider;
        private inject.Provider setPropertiesProvider;
        private inject.Provider showAuthCodeUseCaseProvider;
        private inject.Provider silentPushReporterProvider;
        private inject.Provider slothAuthCookieProviderImplProvider;
        private inject.Provider slothAuthDelegateImplProvider;
        private inject.Provider slothBaseUrlProviderImplProvider;
        private inject.Provider slothBouncerPerformConfigurationProvider;
        private inject.Provider slothConnectionTypeImplProvider;
        private inject.Provider slothDependenciesFactoryProvider;
        private inject.Provider slothEulaSupportProvider;
        private inject.Provider slothReportDelegateImplProvider;
        private inject.Provider slothStandalonePerformConfigurationProvider;
        private inject.Provider slothUrlCheckerImplProvider;
        private inject.Provider slothUrlProviderImplProvider;
        private inject.Provider slothUserMenuPerformConfigurationProvider;
        private inject.Provider slothWebCardPerformConfigurationProvider;
        private inject.Provider slothWebParamsProviderImplProvider;
        private inject.Provider smsCodeSendingRequestProvider;
        private inject.Provider smsCodeSendingUseCaseProvider;
        private inject.Provider smsCodeVerificationRequestProvider;
        private inject.Provider smsRetrieverHelperProvider;
        private inject.Provider socialBrowserReporterProvider;
        private inject.Provider socialReporterProvider;
        private inject.Provider ssoAccountsSyncHelperProvider;
        private inject.Provider ssoAnnouncerProvider;
        private inject.Provider ssoApplicationsResolverProvider;
        private inject.Provider ssoBootstrapHelperProvider;
        private inject.Provider ssoContentProviderClientProvider;
        private inject.Provider ssoContentProviderHelperProvider;
        private inject.Provider ssoDisablerProvider;
        private inject.Provider standaloneReporterProvider;
        private inject.Provider startAuthorizationUseCaseProvider;
        private inject.Provider startRegistrationUseCaseProvider;
        private inject.Provider stashReporterProvider;
        private inject.Provider storageReporterProvider;
        private inject.Provider subscriptionEnqueuePerformerProvider;
        private inject.Provider suggestedLanguageReporterProvider;
        private inject.Provider suggestedLanguageRequestProvider;
        private inject.Provider suggestedLanguageUseCaseProvider;
        private inject.Provider syncAdapterProvider;
        private inject.Provider syncReporterProvider;
        private inject.Provider tldResolverProvider;
        private inject.Provider tokenActionReporterProvider;
        private inject.Provider tombstoneReporterProvider;
        private inject.Provider tractorPrefsProvider;
        private inject.Provider tryAddPlusDeviceRequestProvider;
        private inject.Provider tryAddPlusDeviceUseCaseProvider;
        private inject.Provider tryGetMasterCredentialsByAccountProvider;
        private inject.Provider uiLanguageProviderImplProvider;
        private inject.Provider updateAvatarRequestProvider;
        private inject.Provider updateAvatarUseCaseProvider;
        private inject.Provider updateBadgesConfigUseCaseProvider;
        private inject.Provider updateEnqueuePerformerProvider;
        private inject.Provider upgradeStatusStashUpdaterProvider;
        private inject.Provider urlCheckerProvider;
        private inject.Provider urlRestorerProvider;
        private inject.Provider urlTemplateRepositoryProvider;
        private inject.Provider userInfoDataMapperProvider;
        private inject.Provider userInfoReporterProvider;
        private inject.Provider userMenuEventSenderProvider;
        private inject.Provider userMenuSlothPerformBinderProvider;
        private inject.Provider usingMasterTokenRequestUseCaseProvider;
        private inject.Provider usingMasterTokenRequestUseCaseProvider2;
        private inject.Provider usingMasterTokenRequestUseCaseProvider3;
        private inject.Provider usingMasterTokenRequestUseCaseProvider4;
        private inject.Provider validatePhoneNumberRequestProvider;
        private inject.Provider warmUpWebViewReporterProvider;
        private inject.Provider webAmReporterProvider;
        private inject.Provider webAuthNAuthPerformerProvider;
        private inject.Provider webAuthNAvailabilityPerformerProvider;
        private inject.Provider webAuthNRegisterPerformerProvider;
        private inject.Provider webAuthNReporterProvider;
        private inject.Provider webCardEventSenderProvider;
        private inject.Provider webCardReporterProvider;
        private inject.Provider webCardSlothPerformBinderProvider;
        private inject.Provider whiteListRegexConfigStorageProvider;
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
