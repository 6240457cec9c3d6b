package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.data.network.AuthAccountClientFactory;
import com.yandex.passport.data.network.AuthAccountParamsFactory;
import com.yandex.passport.data.network.AuthAccountRequestFactory;
import com.yandex.passport.data.network.PassportApiProvider;
import com.yandex.passport.data.network.PasswordApiClientFactory;
import com.yandex.passport.data.network.PasswordRequestFactory;
import com.yandex.passport.data.network.PasswordRequestProviderFactory;
import com.yandex.passport.data.network.PhoneRequestFactory;
import com.yandex.passport.data.network.PhoneValidationRequestFactory;
import com.yandex.passport.data.network.PlusDeviceHeaderFactory;
import com.yandex.passport.data.network.PlusDeviceRequestFactory;
import com.yandex.passport.data.network.PlusDeviceRetryFactory;
import com.yandex.passport.data.network.SessionAccountFactory;
import com.yandex.passport.data.network.SessionAccountParamsFactory;
import com.yandex.passport.data.network.SessionAccountRequestFactory;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestFactory;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.di.module.SmartLockInterfaceProvider;
import com.yandex.passport.internal.properties.PassportProperties;

import io.appmetrica.analytics.IReporterYandex;

/**
 * Holds the process-wide component implementation; the nested class does all the wiring, and this
 * outer class adds nothing shown here.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Every provider is kept in its own field. A factory call reads each field at the moment it
     * runs, so a field must be assigned before any later line passes it on. A field that is still
     * unassigned is null in Java, and that null is what the consumer would receive.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * All fields declared here share the type Ai.a_2. Passing two of them in the wrong order
         * to a create call can still compile, so argument order in each create call has to be
         * checked by hand.
         */
        private Ai.a_2 accountDeleteForeverReporterProvider;
        private Ai.a_2 accountUpgradeLaunchUseCaseProvider;
        private Ai.a_2 accountUpgradeReporterProvider;
        private Ai.a_2 accountUpgraderViewModelProvider;
        private Ai.a_2 authByCookieUseCaseProvider;
        private Ai.a_2 authQrUseCaseProvider;
        private Ai.a_2 authSdkReporterProvider;
        private Ai.a_2 authorizationReporterProvider;
        private Ai.a_2 authorizeByMailOAuthTaskIdUseCaseProvider;
        private Ai.a_2 authorizeByXTokenRequestProvider;
        private Ai.a_2 badgesReporterProvider;
        private Ai.a_2 badgesStorageProvider;
        private Ai.a_2 baseUrlDispatcherImplProvider;
        private Ai.a_2 beginChangePasswordFlowCommandPerformerProvider;
        private Ai.a_2 bindApplicationDetailsProvider;
        private Ai.a_2 bindUiLanguageProvider;
        private Ai.a_2 bouncerReporterProvider;
        private Ai.a_2 challengeHelperProvider;
        private Ai.a_2 challengeReporterProvider;
        private Ai.a_2 changePasswordUseCaseProvider;
        private Ai.a_2 clientTokenDroppingWrapperProvider;
        private Ai.a_2 commonBackendQueryProvider;
        private Ai.a_2 commonParamsProvider;
        private Ai.a_2 completeStatusRequestProvider;
        private Ai.a_2 configStorageProvider;
        private Ai.a_2 contextUtilsProvider;
        private Ai.a_2 countrySuggestionRequestProvider;
        private Ai.a_2 debugOnlyGetSmsVerificationHashPerformerProvider;
        private Ai.a_2 deleteAccountUseCaseProvider;
        private Ai.a_2 deletePhonishForeverUseCaseProvider;
        private Ai.a_2 disablePhonishRequestProvider;
        private Ai.a_2 domikLoginHelperProvider;
        private Ai.a_2 domikStatefulReporterProvider;
        private Ai.a_2 environmentDataMapperProvider;
        private Ai.a_2 eventReporterProvider;
        private Ai.a_2 experimentsOverridesProvider;
        private Ai.a_2 fetchAndSaveMasterAccountUseCaseProvider;
        private Ai.a_2 fetchAuthCookieUseCaseProvider;
        private Ai.a_2 finishWithItemCommandPerformerProvider;
        private Ai.a_2 flagRepositoryProvider;
        private Ai.a_2 getAuthorizationUrlUseCaseProvider;
        private Ai.a_2 getBadgesSpecificationRequestProvider;
        private Ai.a_2 getChallengeUseCaseProvider;
        private Ai.a_2 getCookieByTokenRequestProvider;
        private Ai.a_2 getCustomEulaStringsCommandPerformerProvider;
        private Ai.a_2 getLocationIdUseCaseProvider;
        private Ai.a_2 getMasterTokenByMailishSocialTaskIdRequestProvider;
        private Ai.a_2 getMasterTokenForwardByTrackRequestProvider;
        private Ai.a_2 getOtpCommandPerformerProvider;
        private Ai.a_2 getPhoneRegionCodeCommandPerformerProvider;
        private Ai.a_2 getSmsCommandPerformerProvider;
        private Ai.a_2 getUpgradeUrlUseCaseProvider;
        private Ai.a_2 getXTokenClientIdCommandPerformerProvider;
        private Ai.a_2 itemClickCommandPerformerProvider;
        private Ai.a_2 limitedPassportInitReportUseCaseProvider;
        private Ai.a_2 linkHandlingReporterProvider;
        private Ai.a_2 localeHelperProvider;
        private Ai.a_2 loginControllerProvider;
        private Ai.a_2 managingPlusDevicesReporterProvider;
        private Ai.a_2 masterCredentialsProvider;
        private Ai.a_2 passportInitReporterProvider;
        private Ai.a_2 personProfileHelperProvider;
        private Ai.a_2 picturePushUrlUseCaseProvider;
        private Ai.a_2 primarySlothPerformBinderProvider;
        private Ai.a_2 provideAccountsRetrieverProvider;
        private Ai.a_2 provideAnalyticsHelperProvider;
        private Ai.a_2 provideAndroidAccountManagerHelperProvider;
        private Ai.a_2 provideBackendClientChooserProvider;
        private Ai.a_2 provideBackendReporterWrapperProvider;
        private Ai.a_2 provideBaseUrlDispatcherProvider;
        private Ai.a_2 provideClockProvider;
        private Ai.a_2 provideCoroutineDispatchersProvider;
        private Ai.a_2 provideCoroutineScopesProvider;
        private Ai.a_2 provideDatabaseHelperProvider;
        private Ai.a_2 provideEventReporterProvider;
        private Ai.a_2 provideMasterTokenTombstoneManagerProvider;
        private Ai.a_2 provideReporterProvider;

        // Wires the sloth, web card, user menu, badges, account upgrade and phone registration providers.
        private void initialize4(final CommonModule commonModuleParam, final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam, final PassportAppModule passportAppModuleParam, final Context setApplicationContextParam, final IReporterYandex setIReporterInternalParam, final PassportProperties setPropertiesParam) {
            // Assumes that provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider,
            // requestCreatorProvider, commonBackendQueryProvider and the other fields read here
            // but not set here are already assigned. Otherwise the factories below capture null.
            // Of the parameters, only passportAppModuleParam and networkModuleParam are read
            // directly; the rest of the inputs come in through fields.
            this.getLocationIdUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.LocationIdUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider));
            this.requestFactoryProvider31 = PlusDeviceRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.usingMasterTokenRequestUseCaseProvider4 = oi.d_2.b(com.yandex.passport.data.network.core.DeviceAuthFactory.create(this.provideCoroutineDispatchersProvider, this.provideMasterTokenTombstoneManagerProvider));
            // The positional order is dispatchers, retrying HTTP, backend reporter, request
            // factory, header, retry policy, then token use case. The header and retry policy are
            // passed as getInstance() values rather than fields.
            this.tryAddPlusDeviceRequestProvider = TryAddPlusDeviceRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider31, PlusDeviceHeaderFactory.getInstance(), PlusDeviceRetryFactory.getInstance(), this.usingMasterTokenRequestUseCaseProvider4);
            this.managingPlusDevicesReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.ManagingPlusDevicesReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.tryAddPlusDeviceUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ReporterUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.tryAddPlusDeviceRequestProvider, this.provideAccountsRetrieverProvider, this.environmentDataMapperProvider, this.managingPlusDevicesReporterProvider));
            // Request factory numbering continues in this method from 31 to 40. Each one is built
            // from requestCreatorProvider and commonBackendQueryProvider and feeds exactly one
            // request provider a line or two later.
            this.requestFactoryProvider32 = com.yandex.passport.data.network.token.AccountTokenFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenForwardByTrackRequestProvider = oi.d_2.b(com.yandex.passport.data.network.token.ForwardTrackTokenFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.token.TokenStrategyFactory.getInstance(), this.requestFactoryProvider32, this.provideMasterTokenTombstoneManagerProvider));
            this.slothAuthDelegateImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.AuthorizeUseCaseFactory.create(this.authByCookieUseCaseProvider));
            // This use case is also read later by the scoped auth URL use case, the sloth URL
            // provider and the challenge helper. It must stay above all three.
            this.getAuthorizationUrlUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.NetworkAccountsUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.provideBaseUrlDispatcherProvider, this.authorizeByXTokenRequestProvider, this.authorizationReporterProvider, this.configStorageProvider, this.environmentDataMapperProvider));
            com.yandex.passport.internal.network.AnalyticsBackedFactory analyticsBackedFactoryCreate = com.yandex.passport.internal.network.AnalyticsBackedFactory.create(this.setApplicationContextProvider, this.provideAnalyticsHelperProvider, this.localeHelperProvider, this.bindApplicationDetailsProvider);
            this.urlRestorerProvider = analyticsBackedFactoryCreate;
            this.authQrUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.NetworkTokenFactory.create(this.provideCoroutineDispatchersProvider, analyticsBackedFactoryCreate, this.personProfileHelperProvider, this.clientTokenDroppingWrapperProvider));
            this.retryingProvider = com.yandex.passport.internal.usecase.ui.NetworkTokenStateFactory.create(this.provideCoroutineDispatchersProvider, this.authQrUseCaseProvider);
            this.showAuthCodeUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.PhoneNetworkFactory.create(this.provideCoroutineDispatchersProvider, this.urlRestorerProvider, this.personProfileHelperProvider));
            this.retryingProvider2 = com.yandex.passport.internal.usecase.ui.NestedStateFactory.create(this.provideCoroutineDispatchersProvider, this.showAuthCodeUseCaseProvider);
            this.scopeUrlUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.NetworkLanguageFactory.create(this.provideCoroutineDispatchersProvider, this.bindUiLanguageProvider, this.provideBaseUrlDispatcherProvider));
            this.scopeAuthUrlUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.LanguageTokenFactory.create(this.provideCoroutineDispatchersProvider, this.getAuthorizationUrlUseCaseProvider, this.bindUiLanguageProvider, this.clientTokenDroppingWrapperProvider, this.scopeUrlUseCaseProvider));
            this.picturePushUrlUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.PicturePushUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.urlRestorerProvider));
            this.slothUrlProviderImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.UseCaseFactory.create(this.getAuthorizationUrlUseCaseProvider, this.retryingProvider, this.retryingProvider2, this.scopeAuthUrlUseCaseProvider, this.scopeUrlUseCaseProvider, this.picturePushUrlUseCaseProvider, this.urlRestorerProvider));
            this.slothBaseUrlProviderImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.NetworkFactory.create(this.provideBaseUrlDispatcherProvider));
            this.slothReportDelegateImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.FeaturesFactory.create(this.provideReporterProvider, this.reportingFeatureProvider));
            this.slothWebParamsProviderImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.AnalyticsFactory.create(this.provideAnalyticsHelperProvider, this.bindApplicationDetailsProvider, this.commonParamsProvider, this.setPropertiesProvider));
            com.yandex.passport.internal.sloth.PropertiesFactory propertiesFactoryCreate = com.yandex.passport.internal.sloth.PropertiesFactory.create(this.setApplicationContextProvider, this.setPropertiesProvider);
            this.slothEulaSupportProvider = propertiesFactoryCreate;
            // whiteListRegexConfigStorageProvider is not set in this method and must be assigned
            // before it runs.
            com.yandex.passport.internal.ui.common.web.UrlCheckerFactory urlCheckerFactoryCreate = com.yandex.passport.internal.ui.common.web.UrlCheckerFactory.create(this.whiteListRegexConfigStorageProvider, propertiesFactoryCreate, this.provideBaseUrlDispatcherProvider);
            this.urlCheckerProvider = urlCheckerFactoryCreate;
            this.slothUrlCheckerImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.WebConfigFactory.create(this.configStorageProvider, urlCheckerFactoryCreate));
            this.webAmReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.WebAmReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // The same factory object is stored as fetchAuthCookieUseCaseProvider and handed to
            // the sloth cookie provider. That cookie provider is stored without the oi.d_2.b call
            // used by most neighbours.
            com.yandex.passport.internal.usecase.ui.AuthCookieUseCaseFactory authCookieUseCaseFactoryCreate = com.yandex.passport.internal.usecase.ui.AuthCookieUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.getCookieByTokenRequestProvider, this.environmentDataMapperProvider, this.webAmReporterProvider);
            this.fetchAuthCookieUseCaseProvider = authCookieUseCaseFactoryCreate;
            this.slothAuthCookieProviderImplProvider = com.yandex.passport.internal.sloth.UiUseCaseFactory.create(authCookieUseCaseFactoryCreate);
            this.slothConnectionTypeImplProvider = oi.d_2.b(com.yandex.passport.internal.sloth.ContextFactory.create(this.setApplicationContextProvider));
            this.slothDependenciesFactoryProvider = oi.d_2.b(com.yandex.passport.internal.sloth.ScreenFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.slothAuthDelegateImplProvider, this.slothUrlProviderImplProvider, this.slothBaseUrlProviderImplProvider, this.flagRepositoryProvider, this.slothReportDelegateImplProvider, this.bindUiLanguageProvider, this.slothWebParamsProviderImplProvider, this.slothUrlCheckerImplProvider, this.slothAuthCookieProviderImplProvider, this.slothConnectionTypeImplProvider));
            this.getCustomEulaStringsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.MethodPerformerFactory.create(this.slothEulaSupportProvider);
            // One of only two places where a module parameter is used directly rather than a
            // field.
            this.provideTwoFactorOtpProvider = oi.d_2.b(com.yandex.passport.internal.di.module.AttachPropertiesFactory.create(passportAppModuleParam, this.setPropertiesProvider));
            this.getOtpCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.LimitedPerformerFactory.create(this.provideTwoFactorOtpProvider);
            this.getPhoneRegionCodeCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.ServicePerformerFactory.create(this.setApplicationContextProvider);
            this.getSmsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.SmsRetrieverPerformerFactory.create(this.setApplicationContextProvider, this.smsRetrieverHelperProvider, this.domikStatefulReporterProvider, this.provideCoroutineScopesProvider);
            this.debugOnlyGetSmsVerificationHashPerformerProvider = com.yandex.passport.internal.sloth.performers.ContextPerformerFactory.create(this.setApplicationContextProvider);
            this.getXTokenClientIdCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.PropertiesPerformerFactory.create(this.setPropertiesProvider);
            this.provideSmartLockInterfaceProvider = oi.d_2.b(SmartLockInterfaceProvider.create(networkModuleParam, this.setIReporterInternalProvider, this.setApplicationContextProvider));
            this.requestLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.CredentialManagerPerformerFactory.create(this.provideSmartLockInterfaceProvider, this.setApplicationContextProvider);
            this.requestMagicLinkParamsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.PropertiesAnalyticsPerformerFactory.create(this.setPropertiesProvider, this.provideAnalyticsHelperProvider);
            com.yandex.passport.internal.flags.experiments.FlagsProviderFactory flagsProviderFactoryCreate = com.yandex.passport.internal.flags.experiments.FlagsProviderFactory.create(this.experimentsOverridesProvider, this.flagRepositoryProvider);
            this.savedExperimentsProvider = flagsProviderFactoryCreate;
            this.requestSavedExperimentsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.ExperimentsPerformerFactory.create(flagsProviderFactoryCreate);
            this.saveLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.CredentialManagerAuthPerformerFactory.create(this.provideSmartLockInterfaceProvider, this.setApplicationContextProvider);
            this.provideWebAuthNClientProvider = oi.d_2.b(com.yandex.passport.internal.di.module.WebAuthnClientProvider.create(networkModuleParam, this.setApplicationContextProvider, this.flagRepositoryProvider));
            this.webAuthNReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.WebAuthNReporterFactory.create(this.eventReporterProvider));
            this.webAuthNAuthPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthnPerformerFactory.create(this.provideWebAuthNClientProvider, this.webAuthNReporterProvider);
            this.webAuthNRegisterPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthnSessionFactory.create(this.provideWebAuthNClientProvider, this.webAuthNReporterProvider);
            com.yandex.passport.internal.sloth.performers.WebAuthnPropertiesPerformerFactory webAuthnPropertiesPerformerFactoryCreate = com.yandex.passport.internal.sloth.performers.WebAuthnPropertiesPerformerFactory.create(this.provideWebAuthNClientProvider, this.setPropertiesProvider, this.webAuthNReporterProvider);
            this.webAuthNAvailabilityPerformerProvider = webAuthnPropertiesPerformerFactoryCreate;
            this.primarySlothPerformBinderProvider = oi.d_2.b(com.yandex.passport.internal.sloth.performers.AllPerformersFactory.create(this.getCustomEulaStringsCommandPerformerProvider, this.getOtpCommandPerformerProvider, this.getPhoneRegionCodeCommandPerformerProvider, this.getSmsCommandPerformerProvider, this.debugOnlyGetSmsVerificationHashPerformerProvider, this.getXTokenClientIdCommandPerformerProvider, this.requestLoginCredentialsCommandPerformerProvider, this.requestMagicLinkParamsCommandPerformerProvider, this.requestSavedExperimentsCommandPerformerProvider, this.saveLoginCredentialsCommandPerformerProvider, this.webAuthNAuthPerformerProvider, this.webAuthNRegisterPerformerProvider, webAuthnPropertiesPerformerFactoryCreate));
            this.slothStandalonePerformConfigurationProvider = oi.d_2.b(com.yandex.passport.internal.ui.sloth.StandalonePerformConfigurationFactory.create(this.primarySlothPerformBinderProvider));
            // The same web card sender goes to both the change password performer and the web card
            // controller. That way both act on one sender object.
            this.webCardEventSenderProvider = oi.d_2.b(com.yandex.passport.internal.sloth.performers.webcard.WebCardStateFactory.getInstance());
            this.changePasswordUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.ChangePasswordUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.provideBackendClientChooserProvider, this.bindUiLanguageProvider, this.tldResolverProvider, this.personProfileHelperProvider));
            this.beginChangePasswordFlowCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.webcard.WebCardPerformerFactory.create(this.webCardEventSenderProvider, this.changePasswordUseCaseProvider);
            // Stored as setPopupSizeCommandPerformerProvider, and the same local is passed to the
            // web card binder on the next line.
            com.yandex.passport.internal.sloth.performers.webcard.WebCardControllerFactory webCardControllerFactoryCreate = com.yandex.passport.internal.sloth.performers.webcard.WebCardControllerFactory.create(this.webCardEventSenderProvider, this.flagRepositoryProvider);
            this.setPopupSizeCommandPerformerProvider = webCardControllerFactoryCreate;
            this.webCardSlothPerformBinderProvider = oi.d_2.b(com.yandex.passport.internal.sloth.performers.webcard.WebCardHandlerFactory.create(this.beginChangePasswordFlowCommandPerformerProvider, webCardControllerFactoryCreate, this.getPhoneRegionCodeCommandPerformerProvider, this.requestSavedExperimentsCommandPerformerProvider, this.getCustomEulaStringsCommandPerformerProvider, this.requestLoginCredentialsCommandPerformerProvider, this.webAuthNAvailabilityPerformerProvider));
            this.slothWebCardPerformConfigurationProvider = oi.d_2.b(com.yandex.passport.internal.ui.sloth.webcard.WebCardPerformerProvider.create(this.webCardSlothPerformBinderProvider));
            // As with the web card flow, one sender object is shared by the finish performer and
            // the item click controller below.
            this.userMenuEventSenderProvider = oi.d_2.b(com.yandex.passport.internal.sloth.performers.usermenu.UserMenuStateFactory.getInstance());
            this.finishWithItemCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformerFactory.create(this.userMenuEventSenderProvider);
            com.yandex.passport.internal.sloth.performers.usermenu.UserMenuControllerFactory userMenuControllerFactoryCreate = com.yandex.passport.internal.sloth.performers.usermenu.UserMenuControllerFactory.create(this.userMenuEventSenderProvider);
            this.itemClickCommandPerformerProvider = userMenuControllerFactoryCreate;
            // The local and itemClickCommandPerformerProvider are the same object, so the menu
            // binder and any reader of the field share it.
            this.userMenuSlothPerformBinderProvider = oi.d_2.b(com.yandex.passport.internal.ui.sloth.menu.UserMenuRequestsFactory.create(this.finishWithItemCommandPerformerProvider, userMenuControllerFactoryCreate));
            this.slothUserMenuPerformConfigurationProvider = oi.d_2.b(com.yandex.passport.internal.ui.sloth.menu.MenuStateFactory.create(this.userMenuSlothPerformBinderProvider));
            this.bouncerReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.RevocationReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider, this.provideAccountsRetrieverProvider));
            this.linkHandlingReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.LinkHandlingReporterFactory.create(this.eventReporterProvider));
            this.requestFactoryProvider33 = com.yandex.passport.data.network.TokenStorageFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getBadgesSpecificationRequestProvider = oi.d_2.b(com.yandex.passport.data.network.BadgesSpecificationRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.BadgesSpecificationResponseTransformerFactory.getInstance(), this.requestFactoryProvider33));
            // badgesStorageProvider and badgesReporterProvider are not set in this method and must
            // already hold their providers.
            this.updateBadgesConfigUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.badges.BadgeApiFactory.create(this.provideCoroutineDispatchersProvider, this.badgesStorageProvider, this.getBadgesSpecificationRequestProvider, this.badgesReporterProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider34 = com.yandex.passport.data.network.token.TokenRequestActionFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenByMailishSocialTaskIdRequestProvider = oi.d_2.b(com.yandex.passport.data.network.token.TokenRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.token.SocialTokenStrategyFactory.getInstance(), com.yandex.passport.data.network.token.TrackTokenStrategyFactory.getInstance(), this.requestFactoryProvider34, this.provideMasterTokenTombstoneManagerProvider));
            this.authorizeByMailOAuthTaskIdUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.TokenHelperFactory.create(this.provideCoroutineDispatchersProvider, this.fetchAndSaveMasterAccountUseCaseProvider, this.getMasterTokenByMailishSocialTaskIdRequestProvider, this.masterCredentialsProvider, this.environmentDataMapperProvider));
            this.getUpgradeUrlUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.upgrader.UpgradeUrlUseCaseFactory.create(this.provideAccountsRetrieverProvider, this.completeStatusRequestProvider, this.environmentDataMapperProvider, this.contextUtilsProvider));
            com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCaseFactory accountUpgradeLaunchUseCaseFactoryCreate = com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.getUpgradeUrlUseCaseProvider, this.provideAccountsRetrieverProvider, this.accountUpgradeReporterProvider);
            this.accountUpgradeLaunchUseCaseProvider = accountUpgradeLaunchUseCaseFactoryCreate;
            this.accountUpgraderViewModelProvider = com.yandex.passport.internal.ui.account_upgrade.UpgradeViewModelProvider.create(accountUpgradeLaunchUseCaseFactoryCreate);
            this.passportInitReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.ReporterHubProvider.create(this.setApplicationContextProvider, this.provideAndroidAccountManagerHelperProvider, this.provideAccountsRetrieverProvider, this.pushAvailabilityDetectorProvider, this.provideMasterTokenTombstoneManagerProvider, this.baseUrlDispatcherImplProvider, this.eventReporterProvider, this.reportingFeatureProvider));
            this.limitedPassportInitReportUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCaseFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.provideTimeProvider, this.passportInitReporterProvider));
            this.accountDeleteForeverReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.AccountDeleteForeverReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.authSdkReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.LoginReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.webCardReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.WebCardReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.standaloneReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.NotificationReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.warmUpWebViewReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.WarmUpWebViewReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.challengeReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.ChallengeReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.challengeHelperProvider = oi.d_2.b(com.yandex.passport.internal.ui.challenge.ChallengeHelperFactory.create(this.provideBaseUrlDispatcherProvider, this.getChallengeUseCaseProvider, this.getAuthorizationUrlUseCaseProvider, this.bindUiLanguageProvider, this.flagRepositoryProvider, this.challengeReporterProvider));
            this.deleteAccountUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.DeleteAccountUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.removeAccountUseCaseProvider, this.provideEventReporterProvider, this.provideDatabaseHelperProvider));
            // The same request factory object is stored as requestFactoryProvider35 and passed
            // through the local to the disable phonish request.
            com.yandex.passport.data.network.DeletePhonishRequestFactory deletePhonishRequestFactoryCreate = com.yandex.passport.data.network.DeletePhonishRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider35 = deletePhonishRequestFactoryCreate;
            this.disablePhonishRequestProvider = oi.d_2.b(com.yandex.passport.data.network.DisablePhonishRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, deletePhonishRequestFactoryCreate, this.provideMasterTokenTombstoneManagerProvider));
            this.deletePhonishForeverUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.DeletePhonishUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.disablePhonishRequestProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider36 = AuthAccountParamsFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.smsCodeSendingRequestProvider = oi.d_2.b(AuthAccountClientFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, AuthAccountRequestFactory.getInstance(), this.requestFactoryProvider36));
            this.smsCodeSendingUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.AccountFactory.create(this.provideCoroutineDispatchersProvider, this.smsCodeSendingRequestProvider, this.bindApplicationDetailsProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider37 = PhoneRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.validatePhoneNumberRequestProvider = oi.d_2.b(PhoneValidationRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, PassportApiProvider.getInstance(), this.requestFactoryProvider37));
            this.startRegistrationUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.AccountLoginFactory.create(this.loginControllerProvider, com.yandex.passport.internal.ui.RegistrationParamsFactory.create(), this.smsCodeSendingUseCaseProvider, this.provideCoroutineDispatchersProvider, this.suggestedLanguageUseCaseProvider, this.validatePhoneNumberRequestProvider, this.environmentDataMapperProvider));
            // The response transformer is built from the clock provider, so registration responses
            // depend on provideClockProvider being assigned first.
            this.responseTransformerProvider2 = PasswordRequestProviderFactory.create(this.provideClockProvider);
            PasswordRequestFactory passwordRequestFactoryCreate = PasswordRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider38 = passwordRequestFactoryCreate;
            this.registerPhonishRequestProvider = oi.d_2.b(PasswordApiClientFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.responseTransformerProvider2, passwordRequestFactoryCreate));
            this.registerPhonishUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.registerPhonishRequestProvider, this.environmentDataMapperProvider, this.userInfoDataMapperProvider));
            this.domikLoginHelperProvider = oi.d_2.b(com.yandex.passport.internal.helper.UsecaseHelperFactory.create(this.provideBackendClientChooserProvider, this.setPropertiesProvider, this.loginControllerProvider, this.registerPhonishUseCaseProvider));
            this.requestFactoryProvider39 = SessionAccountParamsFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.smsCodeVerificationRequestProvider = oi.d_2.b(SessionAccountFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, SessionAccountRequestFactory.getInstance(), this.requestFactoryProvider39));
            // The local and requestFactoryProvider40 are one object. Only the local is passed to
            // the country suggestion request.
            com.yandex.passport.data.network.SuggestionRequestFactory suggestionRequestFactoryCreate = com.yandex.passport.data.network.SuggestionRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider40 = suggestionRequestFactoryCreate;
            this.countrySuggestionRequestProvider = oi.d_2.b(com.yandex.passport.data.network.SuggestionDataFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, suggestionRequestFactoryCreate));
        }
    }
}
