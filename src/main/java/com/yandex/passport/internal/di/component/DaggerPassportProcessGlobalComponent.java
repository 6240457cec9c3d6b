package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.properties.PassportProperties2;

import io.appmetrica.analytics.IReporterYandex;

import dagger.internal.Preconditions;

/**
 * Holds only the static builder() entry point. The class is final and its constructor is private,
 * so it is never instantiated or subclassed.
 */
public final class DaggerPassportProcessGlobalComponent {
    /**
     * Private so the only way in is builder().
     */
    private DaggerPassportProcessGlobalComponent() {
    }

    /**
     * Every call returns a new Builder, so separate callers never share half-filled state.
     */
    static public PassportProcessGlobalComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Needs three values before build(): the application context, the reporter and the properties.
     * The two module setters are optional, and build() fills in defaults for any that were never
     * set.
     */
    static private final class Builder
            implements PassportProcessGlobalComponent.Builder {
        /**
         * Stays null until networkModule() is called. build() then stores a default instance here.
         */
        private NetworkModule networkModule;

        /**
         * Typed PassportAppModule although the setter is named serviceModule. Like networkModule,
         * it is defaulted by build() when unset.
         */
        private PassportAppModule serviceModule;

        /**
         * Required. build() fails if this is still null. The same applies to the two fields below.
         */
        private Context setApplicationContext;

        private IReporterYandex setIReporterInternal;

        private PassportProperties2 setProperties;

        @Override
        public Builder networkModule(NetworkModule networkModule) {
            // checkNotNull throws NullPointerException here, at the call site, so a null is caught
            // before build(). Calling the setter again replaces the earlier module, and the last
            // call wins. Every setter in this Builder follows this rule.
            this.networkModule = Preconditions.checkNotNull(networkModule);

            return this;
        }

        @Override
        public Builder serviceModule(PassportAppModule serviceModule) {
            // Null is rejected here, so build() only creates a default when the setter was never
            // called, not when it was passed null.
            this.serviceModule = Preconditions.checkNotNull(serviceModule);

            return this;
        }

        @Override
        public Builder setApplicationContext(Context setApplicationContext) {
            // A null context fails at once, not later in build().
            this.setApplicationContext = Preconditions.checkNotNull(setApplicationContext);

            return this;
        }

        @Override
        public Builder setIReporterInternal(IReporterYandex setIReporterInternal) {
            this.setIReporterInternal = Preconditions.checkNotNull(setIReporterInternal);

            return this;
        }

        @Override
        public Builder setProperties(PassportProperties2 setProperties) {
            this.setProperties = Preconditions.checkNotNull(setProperties);

            return this;
        }

        @Override
        public PassportProcessGlobalComponent build() {
            // The requirements are checked before any default is created. A failing build()
            // therefore leaves the module fields untouched. The checks run in the order context,
            // reporter, properties, so when several are missing, only the context is reported.
            Preconditions.checkBuilderRequirement(this.setApplicationContext, Context.class);

            Preconditions.checkBuilderRequirement(this.setIReporterInternal, IReporterYandex.class);

            Preconditions.checkBuilderRequirement(this.setProperties, PassportProperties2.class);

            // The default is written back into the Builder. A second build() on the same Builder
            // therefore reuses this exact NetworkModule instance, not a new one.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }

            // This default is stored on the Builder as well, so repeated build() calls share one
            // PassportAppModule.
            if (this.serviceModule == null) {
                this.serviceModule = new PassportAppModule();
            }

            // CommonModule and DatabaseModule have no setters, so every build() creates new
            // instances of both. The seven arguments are positional: common, database, network,
            // service, context, reporter, properties. Reordering them must match the constructor
            // parameter order.
            return new PassportProcessGlobalComponentImpl(new CommonModule(), new DatabaseModule(), this.networkModule, this.serviceModule, this.setApplicationContext, this.setIReporterInternal, this.setProperties);
        }
    }

    /**
     * The component that build() returns. It receives the two fresh modules, the two Builder-held
     * modules and the three required values in the order shown in build().
     */
    static private final class PassportProcessGlobalComponentImpl
            implements PassportProcessGlobalComponent {
        /**
         * Each field below is typed Ai.a_2 and is not final. They are listed alphabetically by
         * name, and that order has no effect on behaviour. A new field can go in its alphabetical
         * place.
         */
        private Ai.a_2 accountDeleteForeverReporterProvider;

        private Ai.a_2 accountFilterRepositoryProvider;

        private Ai.a_2 accountLastActionHelperProvider;

        private Ai.a_2 accountSynchronizerProvider;

        private Ai.a_2 accountTrackerProvider;

        private Ai.a_2 accountUpgradeLaunchUseCaseProvider;

        private Ai.a_2 accountUpgradeReporterProvider;

        private Ai.a_2 accountUpgraderViewModelProvider;

        private Ai.a_2 accountsBackuperProvider;

        private Ai.a_2 accountsChangesAnnouncerProvider;

        private Ai.a_2 accountsChangesSelfAnnouncerProvider;

        private Ai.a_2 accountsSaverProvider;

        private Ai.a_2 announcementReporterProvider;

        private Ai.a_2 announcingHelperProvider;

        private Ai.a_2 appBindReporterProvider;

        private Ai.a_2 applicationDetailsProviderImplProvider;

        private Ai.a_2 authByCookieUseCaseProvider;

        private Ai.a_2 authByTrackReporterProvider;

        private Ai.a_2 authQrUseCaseProvider;

        private Ai.a_2 authSdkProviderHelperProvider;

        private Ai.a_2 authSdkReporterProvider;

        private Ai.a_2 authenticatorProvider;

        private Ai.a_2 authorizationInTrackHelperProvider;

        private Ai.a_2 authorizationReporterProvider;

        private Ai.a_2 authorizationResultDataMapperProvider;

        private Ai.a_2 authorizeByCodeUseCaseProvider;

        private Ai.a_2 authorizeByMailOAuthTaskIdUseCaseProvider;

        private Ai.a_2 authorizeByMasterTokenUseCaseProvider;

        private Ai.a_2 authorizeByPasswordRequestProvider;

        private Ai.a_2 authorizeByPasswordUseCaseProvider;

        private Ai.a_2 authorizeByXTokenRequestProvider;

        private Ai.a_2 autoLoginReporterProvider;

        private Ai.a_2 autoLoginUseCaseProvider;

        private Ai.a_2 backendReporterProvider;

        private Ai.a_2 backendReporterWrapperImplProvider;

        private Ai.a_2 backendUrlDispatcherImplProvider;

        private Ai.a_2 badgesReporterProvider;

        private Ai.a_2 badgesStorageProvider;

        private Ai.a_2 baseUrlDispatcherImplProvider;

        private Ai.a_2 beginChangePasswordFlowCommandPerformerProvider;

        private Ai.a_2 bindApplicationDetailsProvider;

        private Ai.a_2 bindPhoneNumberReporterProvider;

        private Ai.a_2 bindUiLanguageProvider;

        private Ai.a_2 bootstrapHelperProvider;

        private Ai.a_2 bouncerReporterProvider;

        private Ai.a_2 challengeHelperProvider;

        private Ai.a_2 challengeReporterProvider;

        private Ai.a_2 changePasswordUseCaseProvider;

        private Ai.a_2 checkLinkageRequestProvider;

        private Ai.a_2 checkLocationIdUseCaseProvider;

        private Ai.a_2 clientTokenDroppingInteractorProvider;

        private Ai.a_2 clientTokenDroppingWrapperProvider;

        private Ai.a_2 clipboardControllerImplProvider;

        private Ai.a_2 commonBackendQueryProvider;

        private Ai.a_2 commonDecryptUseCaseProvider;

        private Ai.a_2 commonEncryptUseCaseProvider;

        private Ai.a_2 commonParamsProvider;

        private Ai.a_2 completeStatusRequestProvider;

        private Ai.a_2 configReporterProvider;

        private Ai.a_2 configStatusStorageProvider;

        private Ai.a_2 configStorageProvider;

        private Ai.a_2 contextUtilsProvider;

        private Ai.a_2 coroutineDispatchersImplProvider;

        private Ai.a_2 coroutineScopesImplProvider;

        private Ai.a_2 corruptedAccountRepairerProvider;

        private Ai.a_2 countrySuggestionRequestProvider;

        private Ai.a_2 countrySuggestionUseCaseProvider;

        private Ai.a_2 currentAccountAnalyticsHelperProvider;

        private Ai.a_2 currentAccountManagerProvider;

        private Ai.a_2 currentAccountStorageProvider;

        private Ai.a_2 dataStoreManagerImplProvider;

        private Ai.a_2 debugOnlyGetSmsVerificationHashPerformerProvider;

        private Ai.a_2 deleteAccountUseCaseProvider;

        private Ai.a_2 deletePhonishForeverUseCaseProvider;

        private Ai.a_2 deviceAuthorizationCommitRequestProvider;

        private Ai.a_2 deviceAuthorizationHelperProvider;

        private Ai.a_2 deviceAuthorizationSubmitRequestProvider;

        private Ai.a_2 diaryArgumentsRecorderProvider;

        private Ai.a_2 diaryEntityRecorderProvider;

        private Ai.a_2 diaryRecorderProvider;

        private Ai.a_2 diaryReporterProvider;

        private Ai.a_2 diaryUploadDaoWrapperProvider;

        private Ai.a_2 diaryUploadUseCaseProvider;

        private Ai.a_2 disableAutoLoginUseCaseProvider;

        private Ai.a_2 disablePhonishRequestProvider;

        private Ai.a_2 domikLoginHelperProvider;

        private Ai.a_2 domikStatefulReporterProvider;

        private Ai.a_2 encryptReporterProvider;

        private Ai.a_2 environmentDataMapperProvider;

        private Ai.a_2 environmentReporterProvider;

        private Ai.a_2 eventReporterProvider;

        private Ai.a_2 experimentHolderReporterProvider;

        private Ai.a_2 experimentReporterProvider;

        private Ai.a_2 experimentsFetcherProvider;

        private Ai.a_2 experimentsFilterProvider;

        private Ai.a_2 experimentsOverridesProvider;

        private Ai.a_2 experimentsParserProvider;

        private Ai.a_2 experimentsRequestProvider;

        private Ai.a_2 experimentsUpdaterProvider;

        private Ai.a_2 featureFlagResolverProvider;

        private Ai.a_2 fetchAndSaveMasterAccountUseCaseProvider;

        private Ai.a_2 fetchAuthCookieUseCaseProvider;

        private Ai.a_2 fetchMasterAccountUseCaseProvider;

        private Ai.a_2 filterRulesStorageProvider;

        private Ai.a_2 findMasterAccountUseCaseProvider;

        private Ai.a_2 finishWithItemCommandPerformerProvider;

        private Ai.a_2 flagRepositoryProvider;

        private Ai.a_2 getAllUserInfoUseCaseProvider;

        private Ai.a_2 getAllowedBadgesUseCaseProvider;

        private Ai.a_2 getAuthorizationUrlReporterProvider;

        private Ai.a_2 getAuthorizationUrlUseCaseProvider;

        private Ai.a_2 getBadgesForAccountUseCaseProvider;

        private Ai.a_2 getBadgesSpecificationRequestProvider;

        private Ai.a_2 getChallengeRequestProvider;

        private Ai.a_2 getChallengeUseCaseProvider;

        private Ai.a_2 getChildCodeByUidParentRequestProvider;

        private Ai.a_2 getClientOrMasterTokenByMasterTokenRequestProvider;

        private Ai.a_2 getClientTokenUseCaseProvider;

        private Ai.a_2 getCodeByCookieRequestProvider;

        private Ai.a_2 getCodeByMasterTokenRequestProvider;

        private Ai.a_2 getConfigRequestProvider;

        private Ai.a_2 getConfigUseCaseProvider;

        private Ai.a_2 getCookieByTokenRequestProvider;

        private Ai.a_2 getCustomEulaStringsCommandPerformerProvider;

        private Ai.a_2 getDeviceCodeRequestProvider;

        private Ai.a_2 getLocationIdUseCaseProvider;

        private Ai.a_2 getMasterTokenByCodeRequestProvider;

        private Ai.a_2 getMasterTokenByCookieRequestProvider;

        private Ai.a_2 getMasterTokenByDeviceCodeRequestProvider;

        private Ai.a_2 getMasterTokenByMailishSocialTaskIdRequestProvider;

        private Ai.a_2 getMasterTokenByMasterTokenUseCaseProvider;

        private Ai.a_2 getMasterTokenByMemberTokenRequestProvider;

        private Ai.a_2 getMasterTokenByTrackIdRequestProvider;

        private Ai.a_2 getMasterTokenForwardByTrackRequestProvider;

        private Ai.a_2 getNotLoggedInMembersUseCaseProvider;

        private Ai.a_2 getOtpCommandPerformerProvider;

        private Ai.a_2 getPhoneRegionCodeCommandPerformerProvider;

        private Ai.a_2 getPush2faCodeRequestProvider;

        private Ai.a_2 getQrLinkRequestProvider;

        private Ai.a_2 getSecretsUseCaseProvider;

        private Ai.a_2 getSmsCommandPerformerProvider;

        private Ai.a_2 getTrackFromMagicRequestProvider;

        private Ai.a_2 getTrackPayloadRequestProvider;

        private Ai.a_2 getUpgradeStatusUseCaseProvider;

        private Ai.a_2 getUpgradeUrlUseCaseProvider;

        private Ai.a_2 getUserInfoRequestProvider;

        private Ai.a_2 getXTokenClientIdCommandPerformerProvider;

        private Ai.a_2 greatAgainPushSubscriptionManagerProvider;

        private Ai.a_2 hashEncoderProvider;

        private Ai.a_2 iPCImplProvider;

        private Ai.a_2 iPCPropertiesHolderProvider;

        private Ai.a_2 immediateAccountsRetrieverProvider;

        private Ai.a_2 internalProviderHelperProvider;

        private Ai.a_2 itemClickCommandPerformerProvider;

        private Ai.a_2 limitedPassportInitReportUseCaseProvider;

        private Ai.a_2 linkAuthReporterProvider;

        private Ai.a_2 linkHandlingReporterProvider;

        private Ai.a_2 linkageCandidateFinderProvider;

        private Ai.a_2 linkagePerformerProvider;

        private Ai.a_2 linkageRefresherProvider;

        private Ai.a_2 linkageUpdaterProvider;

        private Ai.a_2 loadAccountsUseCaseProvider;

        private Ai.a_2 localUidReporterProvider;

        private Ai.a_2 localeHelperProvider;

        private Ai.a_2 loginControllerProvider;

        private Ai.a_2 logoutUseCaseProvider;

        private Ai.a_2 managingPlusDevicesReporterProvider;

        /**
         * Together with the frontend map below, these are the only fields whose names say the
         * binding is keyed by Integer.
         */
        private Ai.a_2 mapOfIntegerAndBackendClientProvider;

        private Ai.a_2 mapOfIntegerAndFrontendClientProvider;

        private Ai.a_2 masterCredentialsProvider;

        private Ai.a_2 masterTokenEncrypterProvider;

        private Ai.a_2 masterTokenRotationReporterProvider;

        private Ai.a_2 masterTokenRotationUseCaseProvider;

        private Ai.a_2 masterTokenTombstoneManagerImplProvider;

        private Ai.a_2 memberAccountRepositoryProvider;

        private Ai.a_2 metricaReporterProvider;

        private Ai.a_2 notificationHelperProvider;

        private Ai.a_2 notificationPictureBuilderProvider;

        private Ai.a_2 passportInitReporterProvider;

        private Ai.a_2 passportPushRegistrationUseCaseProvider;

        private Ai.a_2 passportRequestsMapperProvider;

        private Ai.a_2 passportRequestsProcessorProvider;

        private Ai.a_2 personProfileHelperProvider;

        private Ai.a_2 pictureIdToBitmapMapperProvider;

        private Ai.a_2 picturePushUrlUseCaseProvider;

        private Ai.a_2 preferenceStorageProvider;

        private Ai.a_2 primarySlothPerformBinderProvider;

        private Ai.a_2 processAuthorizationResultUseCaseProvider;

        private Ai.a_2 propertyUpdaterProvider;

        private Ai.a_2 provideAccountsRetrieverProvider;

        private Ai.a_2 provideAccountsUpdaterProvider;

        private Ai.a_2 provideAmVersionProvider;

        private Ai.a_2 provideAnalyticalIdentifiersProvider;

        private Ai.a_2 provideAnalyticsHelperProvider;

        private Ai.a_2 provideAnalyticsTrackerWrapperProvider;

        private Ai.a_2 provideAndroidAccountManagerHelperProvider;

        private Ai.a_2 provideAuthCookieDaoProvider;

        private Ai.a_2 provideAuthCookieDaoWrapperProvider;

        private Ai.a_2 provideAuthorizationReporterWrapperProvider;

        private Ai.a_2 provideBackendClientChooserProvider;

        private Ai.a_2 provideBackendParserProvider;

        private Ai.a_2 provideBackendReporterProvider;

        private Ai.a_2 provideBackendReporterWrapperProvider;

        private Ai.a_2 provideBackendUrlDispatcherProvider;

        private Ai.a_2 provideBaseOkHttpUseCaseProvider;

        private Ai.a_2 provideBaseUrlDispatcherProvider;

        private Ai.a_2 provideClientTokenDaoProvider;

        private Ai.a_2 provideClipboardControllerProvider;

        private Ai.a_2 provideClipboardManagerProvider;

        private Ai.a_2 provideClockProvider;

        private Ai.a_2 provideCommonBackendParamsProvider;

        private Ai.a_2 provideCoroutineDispatchersProvider;

        private Ai.a_2 provideCoroutineScopesProvider;

        private Ai.a_2 provideDataStoreManagerProvider;

        private Ai.a_2 provideDataStoreProvider;

        private Ai.a_2 provideDatabaseHelperProvider;

        private Ai.a_2 provideDebugInfoUtilProvider;

        private Ai.a_2 provideDeviceDensityProvider;

        private Ai.a_2 provideDiaryMethodDaoProvider;

        private Ai.a_2 provideDiaryUploadDaoProvider;

        private Ai.a_2 provideEventReporterProvider;

        private Ai.a_2 provideExperimentsCurrentSessionProvider;

        private Ai.a_2 provideExperimentsExcluderProvider;

        private Ai.a_2 provideExperimentsHolderProvider;

        private Ai.a_2 provideGcmSubscriptionsDaoProvider;

        private Ai.a_2 provideIPCApiProvider;

        private Ai.a_2 provideImageLoadingClientProvider;

        private Ai.a_2 provideMasterTokenTombstoneManagerProvider;

        private Ai.a_2 provideModernAccountRefresherProvider;

        private Ai.a_2 provideNotificationDndManagerProvider;

        private Ai.a_2 provideOkHttpClientProvider;

        private Ai.a_2 providePassportDatabaseProvider;

        private Ai.a_2 providePermissionManagerProvider;

        /**
         * Production, rc, testing and team appear as separate backend and frontend client fields.
         * Adding an environment means adding both fields.
         */
        private Ai.a_2 provideProductionBackendClientProvider;

        private Ai.a_2 provideProductionFrontendClientProvider;

        private Ai.a_2 provideRcBackendClientProvider;

        private Ai.a_2 provideRcFrontendClientProvider;

        private Ai.a_2 provideReporterProvider;

        private Ai.a_2 provideRetryingOkHttpUseCaseProvider;

        private Ai.a_2 provideSmartLockInterfaceProvider;

        private Ai.a_2 provideSyncHelperProvider;

        private Ai.a_2 provideTeamFrontendClientProvider;

        private Ai.a_2 provideTeamProductionBackendClientProvider;

        private Ai.a_2 provideTeamTestingBackendClientProvider;

        private Ai.a_2 provideTeamTestingFrontendClientProvider;

        private Ai.a_2 provideTestingBackendClientProvider;

        private Ai.a_2 provideTestingFrontendClientProvider;

        private Ai.a_2 provideTimeProvider;

        private Ai.a_2 provideTwoFactorOtpProvider;

        private Ai.a_2 provideUrlTemplateDataStoreProvider;

        private Ai.a_2 provideWebAuthNClientProvider;

        private Ai.a_2 pushAvailabilityDetectorProvider;

        private Ai.a_2 pushIntentProvider;

        private Ai.a_2 pushPayloadFactoryProvider;

        private Ai.a_2 pushPayloadStorageProvider;

        private Ai.a_2 pushReporterProvider;

        private Ai.a_2 pushSubscribeRequestProvider;

        private Ai.a_2 pushSubscriberProvider;

        private Ai.a_2 pushSubscriptionSchedulerProvider;

        private Ai.a_2 pushSubscriptionTimeDispatcherProvider;

        private Ai.a_2 pushUnsubscribeRequestProvider;

        private Ai.a_2 quarantineMasterTokenStorageProvider;

        private Ai.a_2 registerPhonishRequestProvider;

        private Ai.a_2 registerPhonishUseCaseProvider;

        private Ai.a_2 removeAccountUseCaseProvider;

        private Ai.a_2 reportingFeatureProvider;

        private Ai.a_2 requestCreatorProvider;

    }
}
