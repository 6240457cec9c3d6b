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
         * All fields declared here share the type javax.inject.Provider. Passing two of them in the wrong order
         * to a create call can still compile, so argument order in each create call has to be
         * checked by hand.
         */
        private javax.inject.Provider accountDeleteForeverReporterProvider;
        private javax.inject.Provider accountUpgradeLaunchUseCaseProvider;
        private javax.inject.Provider accountUpgradeReporterProvider;
        private javax.inject.Provider accountUpgraderViewModelProvider;
        private javax.inject.Provider authByCookieUseCaseProvider;
        private javax.inject.Provider authQrUseCaseProvider;
        private javax.inject.Provider authSdkReporterProvider;
        private javax.inject.Provider authorizationReporterProvider;
        private javax.inject.Provider authorizeByMailOAuthTaskIdUseCaseProvider;
        private javax.inject.Provider authorizeByXTokenRequestProvider;
        private javax.inject.Provider badgesReporterProvider;
        private javax.inject.Provider badgesStorageProvider;
        private javax.inject.Provider baseUrlDispatcherImplProvider;
        private javax.inject.Provider beginChangePasswordFlowCommandPerformerProvider;
        private javax.inject.Provider bindApplicationDetailsProvider;
        private javax.inject.Provider bindUiLanguageProvider;
        private javax.inject.Provider bouncerReporterProvider;
        private javax.inject.Provider challengeHelperProvider;
        private javax.inject.Provider challengeReporterProvider;
        private javax.inject.Provider changePasswordUseCaseProvider;
        private javax.inject.Provider clientTokenDroppingWrapperProvider;
        private javax.inject.Provider commonBackendQueryProvider;
        private javax.inject.Provider commonParamsProvider;
        private javax.inject.Provider completeStatusRequestProvider;
        private javax.inject.Provider configStorageProvider;
        private javax.inject.Provider contextUtilsProvider;
        private javax.inject.Provider countrySuggestionRequestProvider;
        private javax.inject.Provider debugOnlyGetSmsVerificationHashPerformerProvider;
        private javax.inject.Provider deleteAccountUseCaseProvider;
        private javax.inject.Provider deletePhonishForeverUseCaseProvider;
        private javax.inject.Provider disablePhonishRequestProvider;
        private javax.inject.Provider domikLoginHelperProvider;
        private javax.inject.Provider domikStatefulReporterProvider;
        private javax.inject.Provider environmentDataMapperProvider;
        private javax.inject.Provider eventReporterProvider;
        private javax.inject.Provider experimentsOverridesProvider;
        private javax.inject.Provider fetchAndSaveMasterAccountUseCaseProvider;
        private javax.inject.Provider fetchAuthCookieUseCaseProvider;
        private javax.inject.Provider finishWithItemCommandPerformerProvider;
        private javax.inject.Provider flagRepositoryProvider;
        private javax.inject.Provider getAuthorizationUrlUseCaseProvider;
        private javax.inject.Provider getBadgesSpecificationRequestProvider;
        private javax.inject.Provider getChallengeUseCaseProvider;
        private javax.inject.Provider getCookieByTokenRequestProvider;
        private javax.inject.Provider getCustomEulaStringsCommandPerformerProvider;
        private javax.inject.Provider getLocationIdUseCaseProvider;
        private javax.inject.Provider getMasterTokenByMailishSocialTaskIdRequestProvider;
        private javax.inject.Provider getMasterTokenForwardByTrackRequestProvider;
        private javax.inject.Provider getOtpCommandPerformerProvider;
        private javax.inject.Provider getPhoneRegionCodeCommandPerformerProvider;
        private javax.inject.Provider getSmsCommandPerformerProvider;
        private javax.inject.Provider getUpgradeUrlUseCaseProvider;
        private javax.inject.Provider getXTokenClientIdCommandPerformerProvider;
        private javax.inject.Provider itemClickCommandPerformerProvider;
        private javax.inject.Provider limitedPassportInitReportUseCaseProvider;
        private javax.inject.Provider linkHandlingReporterProvider;
        private javax.inject.Provider localeHelperProvider;
        private javax.inject.Provider loginControllerProvider;
        private javax.inject.Provider managingPlusDevicesReporterProvider;
        private javax.inject.Provider masterCredentialsProvider;
        private javax.inject.Provider passportInitReporterProvider;
        private javax.inject.Provider personProfileHelperProvider;
        private javax.inject.Provider picturePushUrlUseCaseProvider;
        private javax.inject.Provider primarySlothPerformBinderProvider;
        private javax.inject.Provider provideAccountsRetrieverProvider;
        private javax.inject.Provider provideAnalyticsHelperProvider;
        private javax.inject.Provider provideAndroidAccountManagerHelperProvider;
        private javax.inject.Provider provideBackendClientChooserProvider;
        private javax.inject.Provider provideBackendReporterWrapperProvider;
        private javax.inject.Provider provideBaseUrlDispatcherProvider;
        private javax.inject.Provider provideClockProvider;
        private javax.inject.Provider provideCoroutineDispatchersProvider;
        private javax.inject.Provider provideCoroutineScopesProvider;
        private javax.inject.Provider provideDatabaseHelperProvider;
        private javax.inject.Provider provideEventReporterProvider;
        private javax.inject.Provider provideMasterTokenTombstoneManagerProvider;
        private javax.inject.Provider provideReporterProvider;

        // Wires the sloth, web card, user menu, badges, account upgrade and phone registration providers.
        private void initialize4(final CommonModule commonModuleParam, final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam, final PassportAppModule passportAppModuleParam, final Context setApplicationContextParam, final IReporterYandex setIReporterInternalParam, final PassportProperties setPropertiesParam) {
            // Assumes that provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider,
            // requestCreatorProvider, commonBackendQueryProvider and the other fields read here
            // but not set here are already assigned. Otherwise the factories below capture null.
            // Of the parameters, only passportAppModuleParam and networkModuleParam are read
            // directly; the rest of the inputs come in through fields.
            this.getLocationIdUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.LocationIdUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider));
            this.requestFactoryProvider31 = PlusDeviceRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.usingMasterTokenRequestUseCaseProvider4 = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.core.DeviceAuthFactory.create(this.provideCoroutineDispatchersProvider, this.provideMasterTokenTombstoneManagerProvider));
            // The positional order is dispatchers, retrying HTTP, backend reporter, request
            // factory, header, retry policy, then token use case. The header and retry policy are
            // passed as getInstance() values rather than fields.
            this.tryAddPlusDeviceRequestProvider = TryAddPlusDeviceRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider31, PlusDeviceHeaderFactory.getInstance(), PlusDeviceRetryFactory.getInstance(), this.usingMasterTokenRequestUseCaseProvider4);
            this.managingPlusDevicesReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ManagingPlusDevicesReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.tryAddPlusDeviceUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ReporterUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.tryAddPlusDeviceRequestProvider, this.provideAccountsRetrieverProvider, this.environmentDataMapperProvider, this.managingPlusDevicesReporterProvider));
            // Request factory numbering continues in this method from 31 to 40. Each one is built
            // from requestCreatorProvider and commonBackendQueryProvider and feeds exactly one
            // request provider a line or two later.
            this.requestFactoryProvider32 = com.yandex.passport.data.network.token.AccountTokenFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenForwardByTrackRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.ForwardTrackTokenFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.token.TokenStrategyFactory.getInstance(), this.requestFactoryProvider32, this.provideMasterTokenTombstoneManagerProvider));
            this.slothAuthDelegateImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.AuthorizeUseCaseFactory.create(this.authByCookieUseCaseProvider));
            // This use case is also read later by the scoped auth URL use case, the sloth URL
            // provider and the challenge helper. It must stay above all three.
            this.getAuthorizationUrlUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.NetworkAccountsUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.provideBaseUrlDispatcherProvider, this.authorizeByXTokenRequestProvider, this.authorizationReporterProvider, this.configStorageProvider, this.environmentDataMapperProvider));
            com.yandex.passport.internal.network.AnalyticsBackedFactory analyticsBackedFactoryCreate = com.yandex.passport.internal.network.AnalyticsBackedFactory.create(this.setApplicationContextProvider, this.provideAnalyticsHelperProvider, this.localeHelperProvider, this.bindApplicationDetailsProvider);
            this.urlRestorerProvider = analyticsBackedFactoryCreate;
            this.authQrUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.NetworkTokenFactory.create(this.provideCoroutineDispatchersProvider, analyticsBackedFactoryCreate, this.personProfileHelperProvider, this.clientTokenDroppingWrapperProvider));
            this.retryingProvider = com.yandex.passport.internal.usecase.ui.NetworkTokenStateFactory.create(this.provideCoroutineDispatchersProvider, this.authQrUseCaseProvider);
            this.showAuthCodeUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.PhoneNetworkFactory.create(this.provideCoroutineDispatchersProvider, this.urlRestorerProvider, this.personProfileHelperProvider));
            this.retryingProvider2 = com.yandex.passport.internal.usecase.ui.NestedStateFactory.create(this.provideCoroutineDispatchersProvider, this.showAuthCodeUseCaseProvider);
            this.scopeUrlUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.NetworkLanguageFactory.create(this.provideCoroutineDispatchersProvider, this.bindUiLanguageProvider, this.provideBaseUrlDispatcherProvider));
            this.scopeAuthUrlUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.LanguageTokenFactory.create(this.provideCoroutineDispatchersProvider, this.getAuthorizationUrlUseCaseProvider, this.bindUiLanguageProvider, this.clientTokenDroppingWrapperProvider, this.scopeUrlUseCaseProvider));
            this.picturePushUrlUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.PicturePushUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.urlRestorerProvider));
            this.slothUrlProviderImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.UseCaseFactory.create(this.getAuthorizationUrlUseCaseProvider, this.retryingProvider, this.retryingProvider2, this.scopeAuthUrlUseCaseProvider, this.scopeUrlUseCaseProvider, this.picturePushUrlUseCaseProvider, this.urlRestorerProvider));
            this.slothBaseUrlProviderImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.NetworkFactory.create(this.provideBaseUrlDispatcherProvider));
            this.slothReportDelegateImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.FeaturesFactory.create(this.provideReporterProvider, this.reportingFeatureProvider));
            this.slothWebParamsProviderImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.AnalyticsFactory.create(this.provideAnalyticsHelperProvider, this.bindApplicationDetailsProvider, this.commonParamsProvider, this.setPropertiesProvider));
            com.yandex.passport.internal.sloth.PropertiesFactory propertiesFactoryCreate = com.yandex.passport.internal.sloth.PropertiesFactory.create(this.setApplicationContextProvider, this.setPropertiesProvider);
            this.slothEulaSupportProvider = propertiesFactoryCreate;
            // whiteListRegexConfigStorageProvider is not set in this method and must be assigned
            // before it runs.
            com.yandex.passport.internal.ui.common.web.UrlCheckerFactory urlCheckerFactoryCreate = com.yandex.passport.internal.ui.common.web.UrlCheckerFactory.create(this.whiteListRegexConfigStorageProvider, propertiesFactoryCreate, this.provideBaseUrlDispatcherProvider);
            this.urlCheckerProvider = urlCheckerFactoryCreate;
            this.slothUrlCheckerImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.WebConfigFactory.create(this.configStorageProvider, urlCheckerFactoryCreate));
            this.webAmReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.WebAmReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // The same factory object is stored as fetchAuthCookieUseCaseProvider and handed to
            // the sloth cookie provider. That cookie provider is stored without the oi.d_2.b call
            // used by most neighbours.
            com.yandex.passport.internal.usecase.ui.AuthCookieUseCaseFactory authCookieUseCaseFactoryCreate = com.yandex.passport.internal.usecase.ui.AuthCookieUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.getCookieByTokenRequestProvider, this.environmentDataMapperProvider, this.webAmReporterProvider);
            this.fetchAuthCookieUseCaseProvider = authCookieUseCaseFactoryCreate;
            this.slothAuthCookieProviderImplProvider = com.yandex.passport.internal.sloth.UiUseCaseFactory.create(authCookieUseCaseFactoryCreate);
            this.slothConnectionTypeImplProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.ContextFactory.create(this.setApplicationContextProvider));
            this.slothDependenciesFactoryProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.ScreenFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.slothAuthDelegateImplProvider, this.slothUrlProviderImplProvider, this.slothBaseUrlProviderImplProvider, this.flagRepositoryProvider, this.slothReportDelegateImplProvider, this.bindUiLanguageProvider, this.slothWebParamsProviderImplProvider, this.slothUrlCheckerImplProvider, this.slothAuthCookieProviderImplProvider, this.slothConnectionTypeImplProvider));
            this.getCustomEulaStringsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.MethodPerformerFactory.create(this.slothEulaSupportProvider);
            // One of only two places where a module parameter is used directly rather than a
            // field.
            this.provideTwoFactorOtpProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.AttachPropertiesFactory.create(passportAppModuleParam, this.setPropertiesProvider));
            this.getOtpCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.LimitedPerformerFactory.create(this.provideTwoFactorOtpProvider);
            this.getPhoneRegionCodeCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.ServicePerformerFactory.create(this.setApplicationContextProvider);
            this.getSmsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.SmsRetrieverPerformerFactory.create(this.setApplicationContextProvider, this.smsRetrieverHelperProvider, this.domikStatefulReporterProvider, this.provideCoroutineScopesProvider);
            this.debugOnlyGetSmsVerificationHashPerformerProvider = com.yandex.passport.internal.sloth.performers.ContextPerformerFactory.create(this.setApplicationContextProvider);
            this.getXTokenClientIdCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.PropertiesPerformerFactory.create(this.setPropertiesProvider);
            this.provideSmartLockInterfaceProvider = dagger.internal.DoubleCheck.provider(SmartLockInterfaceProvider.create(networkModuleParam, this.setIReporterInternalProvider, this.setApplicationContextProvider));
            this.requestLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.CredentialManagerPerformerFactory.create(this.provideSmartLockInterfaceProvider, this.setApplicationContextProvider);
            this.requestMagicLinkParamsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.PropertiesAnalyticsPerformerFactory.create(this.setPropertiesProvider, this.provideAnalyticsHelperProvider);
            com.yandex.passport.internal.flags.experiments.FlagsProviderFactory flagsProviderFactoryCreate = com.yandex.passport.internal.flags.experiments.FlagsProviderFactory.create(this.experimentsOverridesProvider, this.flagRepositoryProvider);
            this.savedExperimentsProvider = flagsProviderFactoryCreate;
            this.requestSavedExperimentsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.ExperimentsPerformerFactory.create(flagsProviderFactoryCreate);
            this.saveLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.CredentialManagerAuthPerformerFactory.create(this.provideSmartLockInterfaceProvider, this.setApplicationContextProvider);
            this.provideWebAuthNClientProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.WebAuthnClientProvider.create(networkModuleParam, this.setApplicationContextProvider, this.flagRepositoryProvider));
            this.webAuthNReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.WebAuthNReporterFactory.create(this.eventReporterProvider));
            this.webAuthNAuthPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthnPerformerFactory.create(this.provideWebAuthNClientProvider, this.webAuthNReporterProvider);
            this.webAuthNRegisterPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthnSessionFactory.create(this.provideWebAuthNClientProvider, this.webAuthNReporterProvider);
            com.yandex.passport.internal.sloth.performers.WebAuthnPropertiesPerformerFactory webAuthnPropertiesPerformerFactoryCreate = com.yandex.passport.internal.sloth.performers.WebAuthnPropertiesPerformerFactory.create(this.provideWebAuthNClientProvider, this.setPropertiesProvider, this.webAuthNReporterProvider);
            this.webAuthNAvailabilityPerformerProvider = webAuthnPropertiesPerformerFactoryCreate;
            this.primarySlothPerformBinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.performers.AllPerformersFactory.create(this.getCustomEulaStringsCommandPerformerProvider, this.getOtpCommandPerformerProvider, this.getPhoneRegionCodeCommandPerformerProvider, this.getSmsCommandPerformerProvider, this.debugOnlyGetSmsVerificationHashPerformerProvider, this.getXTokenClientIdCommandPerformerProvider, this.requestLoginCredentialsCommandPerformerProvider, this.requestMagicLinkParamsCommandPerformerProvider, this.requestSavedExperimentsCommandPerformerProvider, this.saveLoginCredentialsCommandPerformerProvider, this.webAuthNAuthPerformerProvider, this.webAuthNRegisterPerformerProvider, webAuthnPropertiesPerformerFactoryCreate));
            this.slothStandalonePerformConfigurationProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.StandalonePerformConfigurationFactory.create(this.primarySlothPerformBinderProvider));
            // The same web card sender goes to both the change password performer and the web card
            // controller. That way both act on one sender object.
            this.webCardEventSenderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.performers.webcard.WebCardStateFactory.getInstance());
            this.changePasswordUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.ChangePasswordUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.provideBackendClientChooserProvider, this.bindUiLanguageProvider, this.tldResolverProvider, this.personProfileHelperProvider));
            this.beginChangePasswordFlowCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.webcard.WebCardPerformerFactory.create(this.webCardEventSenderProvider, this.changePasswordUseCaseProvider);
            // Stored as setPopupSizeCommandPerformerProvider, and the same local is passed to the
            // web card binder on the next line.
            com.yandex.passport.internal.sloth.performers.webcard.WebCardControllerFactory webCardControllerFactoryCreate = com.yandex.passport.internal.sloth.performers.webcard.WebCardControllerFactory.create(this.webCardEventSenderProvider, this.flagRepositoryProvider);
            this.setPopupSizeCommandPerformerProvider = webCardControllerFactoryCreate;
            this.webCardSlothPerformBinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.performers.webcard.WebCardHandlerFactory.create(this.beginChangePasswordFlowCommandPerformerProvider, webCardControllerFactoryCreate, this.getPhoneRegionCodeCommandPerformerProvider, this.requestSavedExperimentsCommandPerformerProvider, this.getCustomEulaStringsCommandPerformerProvider, this.requestLoginCredentialsCommandPerformerProvider, this.webAuthNAvailabilityPerformerProvider));
            this.slothWebCardPerformConfigurationProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.webcard.WebCardPerformerProvider.create(this.webCardSlothPerformBinderProvider));
            // As with the web card flow, one sender object is shared by the finish performer and
            // the item click controller below.
            this.userMenuEventSenderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.performers.usermenu.UserMenuStateFactory.getInstance());
            this.finishWithItemCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformerFactory.create(this.userMenuEventSenderProvider);
            com.yandex.passport.internal.sloth.performers.usermenu.UserMenuControllerFactory userMenuControllerFactoryCreate = com.yandex.passport.internal.sloth.performers.usermenu.UserMenuControllerFactory.create(this.userMenuEventSenderProvider);
            this.itemClickCommandPerformerProvider = userMenuControllerFactoryCreate;
            // The local and itemClickCommandPerformerProvider are the same object, so the menu
            // binder and any reader of the field share it.
            this.userMenuSlothPerformBinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.menu.UserMenuRequestsFactory.create(this.finishWithItemCommandPerformerProvider, userMenuControllerFactoryCreate));
            this.slothUserMenuPerformConfigurationProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.menu.MenuStateFactory.create(this.userMenuSlothPerformBinderProvider));
            this.bouncerReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.RevocationReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider, this.provideAccountsRetrieverProvider));
            this.linkHandlingReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.LinkHandlingReporterFactory.create(this.eventReporterProvider));
            this.requestFactoryProvider33 = com.yandex.passport.data.network.TokenStorageFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getBadgesSpecificationRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.BadgesSpecificationRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.BadgesSpecificationResponseTransformerFactory.getInstance(), this.requestFactoryProvider33));
            // badgesStorageProvider and badgesReporterProvider are not set in this method and must
            // already hold their providers.
            this.updateBadgesConfigUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.badges.BadgeApiFactory.create(this.provideCoroutineDispatchersProvider, this.badgesStorageProvider, this.getBadgesSpecificationRequestProvider, this.badgesReporterProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider34 = com.yandex.passport.data.network.token.TokenRequestActionFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenByMailishSocialTaskIdRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.TokenRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.token.SocialTokenStrategyFactory.getInstance(), com.yandex.passport.data.network.token.TrackTokenStrategyFactory.getInstance(), this.requestFactoryProvider34, this.provideMasterTokenTombstoneManagerProvider));
            this.authorizeByMailOAuthTaskIdUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.TokenHelperFactory.create(this.provideCoroutineDispatchersProvider, this.fetchAndSaveMasterAccountUseCaseProvider, this.getMasterTokenByMailishSocialTaskIdRequestProvider, this.masterCredentialsProvider, this.environmentDataMapperProvider));
            this.getUpgradeUrlUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.upgrader.UpgradeUrlUseCaseFactory.create(this.provideAccountsRetrieverProvider, this.completeStatusRequestProvider, this.environmentDataMapperProvider, this.contextUtilsProvider));
            com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCaseFactory accountUpgradeLaunchUseCaseFactoryCreate = com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.getUpgradeUrlUseCaseProvider, this.provideAccountsRetrieverProvider, this.accountUpgradeReporterProvider);
            this.accountUpgradeLaunchUseCaseProvider = accountUpgradeLaunchUseCaseFactoryCreate;
            this.accountUpgraderViewModelProvider = com.yandex.passport.internal.ui.account_upgrade.UpgradeViewModelProvider.create(accountUpgradeLaunchUseCaseFactoryCreate);
            this.passportInitReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ReporterHubProvider.create(this.setApplicationContextProvider, this.provideAndroidAccountManagerHelperProvider, this.provideAccountsRetrieverProvider, this.pushAvailabilityDetectorProvider, this.provideMasterTokenTombstoneManagerProvider, this.baseUrlDispatcherImplProvider, this.eventReporterProvider, this.reportingFeatureProvider));
            this.limitedPassportInitReportUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCaseFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.provideTimeProvider, this.passportInitReporterProvider));
            this.accountDeleteForeverReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AccountDeleteForeverReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.authSdkReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.LoginReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.webCardReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.WebCardReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.standaloneReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.NotificationReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.warmUpWebViewReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.WarmUpWebViewReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.challengeReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ChallengeReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.challengeHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.challenge.ChallengeHelperFactory.create(this.provideBaseUrlDispatcherProvider, this.getChallengeUseCaseProvider, this.getAuthorizationUrlUseCaseProvider, this.bindUiLanguageProvider, this.flagRepositoryProvider, this.challengeReporterProvider));
            this.deleteAccountUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.DeleteAccountUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.removeAccountUseCaseProvider, this.provideEventReporterProvider, this.provideDatabaseHelperProvider));
            // The same request factory object is stored as requestFactoryProvider35 and passed
            // through the local to the disable phonish request.
            com.yandex.passport.data.network.DeletePhonishRequestFactory deletePhonishRequestFactoryCreate = com.yandex.passport.data.network.DeletePhonishRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider35 = deletePhonishRequestFactoryCreate;
            this.disablePhonishRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.DisablePhonishRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, deletePhonishRequestFactoryCreate, this.provideMasterTokenTombstoneManagerProvider));
            this.deletePhonishForeverUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.DeletePhonishUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.disablePhonishRequestProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider36 = AuthAccountParamsFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.smsCodeSendingRequestProvider = dagger.internal.DoubleCheck.provider(AuthAccountClientFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, AuthAccountRequestFactory.getInstance(), this.requestFactoryProvider36));
            this.smsCodeSendingUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.AccountFactory.create(this.provideCoroutineDispatchersProvider, this.smsCodeSendingRequestProvider, this.bindApplicationDetailsProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider37 = PhoneRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.validatePhoneNumberRequestProvider = dagger.internal.DoubleCheck.provider(PhoneValidationRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, PassportApiProvider.getInstance(), this.requestFactoryProvider37));
            this.startRegistrationUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.AccountLoginFactory.create(this.loginControllerProvider, com.yandex.passport.internal.ui.RegistrationParamsFactory.create(), this.smsCodeSendingUseCaseProvider, this.provideCoroutineDispatchersProvider, this.suggestedLanguageUseCaseProvider, this.validatePhoneNumberRequestProvider, this.environmentDataMapperProvider));
            // The response transformer is built from the clock provider, so registration responses
            // depend on provideClockProvider being assigned first.
            this.responseTransformerProvider2 = PasswordRequestProviderFactory.create(this.provideClockProvider);
            PasswordRequestFactory passwordRequestFactoryCreate = PasswordRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider38 = passwordRequestFactoryCreate;
            this.registerPhonishRequestProvider = dagger.internal.DoubleCheck.provider(PasswordApiClientFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.responseTransformerProvider2, passwordRequestFactoryCreate));
            this.registerPhonishUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.registerPhonishRequestProvider, this.environmentDataMapperProvider, this.userInfoDataMapperProvider));
            this.domikLoginHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.UsecaseHelperFactory.create(this.provideBackendClientChooserProvider, this.setPropertiesProvider, this.loginControllerProvider, this.registerPhonishUseCaseProvider));
            this.requestFactoryProvider39 = SessionAccountParamsFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.smsCodeVerificationRequestProvider = dagger.internal.DoubleCheck.provider(SessionAccountFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, SessionAccountRequestFactory.getInstance(), this.requestFactoryProvider39));
            // The local and requestFactoryProvider40 are one object. Only the local is passed to
            // the country suggestion request.
            com.yandex.passport.data.network.SuggestionRequestFactory suggestionRequestFactoryCreate = com.yandex.passport.data.network.SuggestionRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider40 = suggestionRequestFactoryCreate;
            this.countrySuggestionRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.SuggestionDataFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, suggestionRequestFactoryCreate));
        }
    }
}
