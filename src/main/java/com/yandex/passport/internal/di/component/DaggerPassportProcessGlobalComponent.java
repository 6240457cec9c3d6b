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
         * Each field below is typed javax.inject.Provider and is not final. They are listed alphabetically by
         * name, and that order has no effect on behaviour. A new field can go in its alphabetical
         * place.
         */
        private javax.inject.Provider accountDeleteForeverReporterProvider;

        private javax.inject.Provider accountFilterRepositoryProvider;

        private javax.inject.Provider accountLastActionHelperProvider;

        private javax.inject.Provider accountSynchronizerProvider;

        private javax.inject.Provider accountTrackerProvider;

        private javax.inject.Provider accountUpgradeLaunchUseCaseProvider;

        private javax.inject.Provider accountUpgradeReporterProvider;

        private javax.inject.Provider accountUpgraderViewModelProvider;

        private javax.inject.Provider accountsBackuperProvider;

        private javax.inject.Provider accountsChangesAnnouncerProvider;

        private javax.inject.Provider accountsChangesSelfAnnouncerProvider;

        private javax.inject.Provider accountsSaverProvider;

        private javax.inject.Provider announcementReporterProvider;

        private javax.inject.Provider announcingHelperProvider;

        private javax.inject.Provider appBindReporterProvider;

        private javax.inject.Provider applicationDetailsProviderImplProvider;

        private javax.inject.Provider authByCookieUseCaseProvider;

        private javax.inject.Provider authByTrackReporterProvider;

        private javax.inject.Provider authQrUseCaseProvider;

        private javax.inject.Provider authSdkProviderHelperProvider;

        private javax.inject.Provider authSdkReporterProvider;

        private javax.inject.Provider authenticatorProvider;

        private javax.inject.Provider authorizationInTrackHelperProvider;

        private javax.inject.Provider authorizationReporterProvider;

        private javax.inject.Provider authorizationResultDataMapperProvider;

        private javax.inject.Provider authorizeByCodeUseCaseProvider;

        private javax.inject.Provider authorizeByMailOAuthTaskIdUseCaseProvider;

        private javax.inject.Provider authorizeByMasterTokenUseCaseProvider;

        private javax.inject.Provider authorizeByPasswordRequestProvider;

        private javax.inject.Provider authorizeByPasswordUseCaseProvider;

        private javax.inject.Provider authorizeByXTokenRequestProvider;

        private javax.inject.Provider autoLoginReporterProvider;

        private javax.inject.Provider autoLoginUseCaseProvider;

        private javax.inject.Provider backendReporterProvider;

        private javax.inject.Provider backendReporterWrapperImplProvider;

        private javax.inject.Provider backendUrlDispatcherImplProvider;

        private javax.inject.Provider badgesReporterProvider;

        private javax.inject.Provider badgesStorageProvider;

        private javax.inject.Provider baseUrlDispatcherImplProvider;

        private javax.inject.Provider beginChangePasswordFlowCommandPerformerProvider;

        private javax.inject.Provider bindApplicationDetailsProvider;

        private javax.inject.Provider bindPhoneNumberReporterProvider;

        private javax.inject.Provider bindUiLanguageProvider;

        private javax.inject.Provider bootstrapHelperProvider;

        private javax.inject.Provider bouncerReporterProvider;

        private javax.inject.Provider challengeHelperProvider;

        private javax.inject.Provider challengeReporterProvider;

        private javax.inject.Provider changePasswordUseCaseProvider;

        private javax.inject.Provider checkLinkageRequestProvider;

        private javax.inject.Provider checkLocationIdUseCaseProvider;

        private javax.inject.Provider clientTokenDroppingInteractorProvider;

        private javax.inject.Provider clientTokenDroppingWrapperProvider;

        private javax.inject.Provider clipboardControllerImplProvider;

        private javax.inject.Provider commonBackendQueryProvider;

        private javax.inject.Provider commonDecryptUseCaseProvider;

        private javax.inject.Provider commonEncryptUseCaseProvider;

        private javax.inject.Provider commonParamsProvider;

        private javax.inject.Provider completeStatusRequestProvider;

        private javax.inject.Provider configReporterProvider;

        private javax.inject.Provider configStatusStorageProvider;

        private javax.inject.Provider configStorageProvider;

        private javax.inject.Provider contextUtilsProvider;

        private javax.inject.Provider coroutineDispatchersImplProvider;

        private javax.inject.Provider coroutineScopesImplProvider;

        private javax.inject.Provider corruptedAccountRepairerProvider;

        private javax.inject.Provider countrySuggestionRequestProvider;

        private javax.inject.Provider countrySuggestionUseCaseProvider;

        private javax.inject.Provider currentAccountAnalyticsHelperProvider;

        private javax.inject.Provider currentAccountManagerProvider;

        private javax.inject.Provider currentAccountStorageProvider;

        private javax.inject.Provider dataStoreManagerImplProvider;

        private javax.inject.Provider debugOnlyGetSmsVerificationHashPerformerProvider;

        private javax.inject.Provider deleteAccountUseCaseProvider;

        private javax.inject.Provider deletePhonishForeverUseCaseProvider;

        private javax.inject.Provider deviceAuthorizationCommitRequestProvider;

        private javax.inject.Provider deviceAuthorizationHelperProvider;

        private javax.inject.Provider deviceAuthorizationSubmitRequestProvider;

        private javax.inject.Provider diaryArgumentsRecorderProvider;

        private javax.inject.Provider diaryEntityRecorderProvider;

        private javax.inject.Provider diaryRecorderProvider;

        private javax.inject.Provider diaryReporterProvider;

        private javax.inject.Provider diaryUploadDaoWrapperProvider;

        private javax.inject.Provider diaryUploadUseCaseProvider;

        private javax.inject.Provider disableAutoLoginUseCaseProvider;

        private javax.inject.Provider disablePhonishRequestProvider;

        private javax.inject.Provider domikLoginHelperProvider;

        private javax.inject.Provider domikStatefulReporterProvider;

        private javax.inject.Provider encryptReporterProvider;

        private javax.inject.Provider environmentDataMapperProvider;

        private javax.inject.Provider environmentReporterProvider;

        private javax.inject.Provider eventReporterProvider;

        private javax.inject.Provider experimentHolderReporterProvider;

        private javax.inject.Provider experimentReporterProvider;

        private javax.inject.Provider experimentsFetcherProvider;

        private javax.inject.Provider experimentsFilterProvider;

        private javax.inject.Provider experimentsOverridesProvider;

        private javax.inject.Provider experimentsParserProvider;

        private javax.inject.Provider experimentsRequestProvider;

        private javax.inject.Provider experimentsUpdaterProvider;

        private javax.inject.Provider featureFlagResolverProvider;

        private javax.inject.Provider fetchAndSaveMasterAccountUseCaseProvider;

        private javax.inject.Provider fetchAuthCookieUseCaseProvider;

        private javax.inject.Provider fetchMasterAccountUseCaseProvider;

        private javax.inject.Provider filterRulesStorageProvider;

        private javax.inject.Provider findMasterAccountUseCaseProvider;

        private javax.inject.Provider finishWithItemCommandPerformerProvider;

        private javax.inject.Provider flagRepositoryProvider;

        private javax.inject.Provider getAllUserInfoUseCaseProvider;

        private javax.inject.Provider getAllowedBadgesUseCaseProvider;

        private javax.inject.Provider getAuthorizationUrlReporterProvider;

        private javax.inject.Provider getAuthorizationUrlUseCaseProvider;

        private javax.inject.Provider getBadgesForAccountUseCaseProvider;

        private javax.inject.Provider getBadgesSpecificationRequestProvider;

        private javax.inject.Provider getChallengeRequestProvider;

        private javax.inject.Provider getChallengeUseCaseProvider;

        private javax.inject.Provider getChildCodeByUidParentRequestProvider;

        private javax.inject.Provider getClientOrMasterTokenByMasterTokenRequestProvider;

        private javax.inject.Provider getClientTokenUseCaseProvider;

        private javax.inject.Provider getCodeByCookieRequestProvider;

        private javax.inject.Provider getCodeByMasterTokenRequestProvider;

        private javax.inject.Provider getConfigRequestProvider;

        private javax.inject.Provider getConfigUseCaseProvider;

        private javax.inject.Provider getCookieByTokenRequestProvider;

        private javax.inject.Provider getCustomEulaStringsCommandPerformerProvider;

        private javax.inject.Provider getDeviceCodeRequestProvider;

        private javax.inject.Provider getLocationIdUseCaseProvider;

        private javax.inject.Provider getMasterTokenByCodeRequestProvider;

        private javax.inject.Provider getMasterTokenByCookieRequestProvider;

        private javax.inject.Provider getMasterTokenByDeviceCodeRequestProvider;

        private javax.inject.Provider getMasterTokenByMailishSocialTaskIdRequestProvider;

        private javax.inject.Provider getMasterTokenByMasterTokenUseCaseProvider;

        private javax.inject.Provider getMasterTokenByMemberTokenRequestProvider;

        private javax.inject.Provider getMasterTokenByTrackIdRequestProvider;

        private javax.inject.Provider getMasterTokenForwardByTrackRequestProvider;

        private javax.inject.Provider getNotLoggedInMembersUseCaseProvider;

        private javax.inject.Provider getOtpCommandPerformerProvider;

        private javax.inject.Provider getPhoneRegionCodeCommandPerformerProvider;

        private javax.inject.Provider getPush2faCodeRequestProvider;

        private javax.inject.Provider getQrLinkRequestProvider;

        private javax.inject.Provider getSecretsUseCaseProvider;

        private javax.inject.Provider getSmsCommandPerformerProvider;

        private javax.inject.Provider getTrackFromMagicRequestProvider;

        private javax.inject.Provider getTrackPayloadRequestProvider;

        private javax.inject.Provider getUpgradeStatusUseCaseProvider;

        private javax.inject.Provider getUpgradeUrlUseCaseProvider;

        private javax.inject.Provider getUserInfoRequestProvider;

        private javax.inject.Provider getXTokenClientIdCommandPerformerProvider;

        private javax.inject.Provider greatAgainPushSubscriptionManagerProvider;

        private javax.inject.Provider hashEncoderProvider;

        private javax.inject.Provider iPCImplProvider;

        private javax.inject.Provider iPCPropertiesHolderProvider;

        private javax.inject.Provider immediateAccountsRetrieverProvider;

        private javax.inject.Provider internalProviderHelperProvider;

        private javax.inject.Provider itemClickCommandPerformerProvider;

        private javax.inject.Provider limitedPassportInitReportUseCaseProvider;

        private javax.inject.Provider linkAuthReporterProvider;

        private javax.inject.Provider linkHandlingReporterProvider;

        private javax.inject.Provider linkageCandidateFinderProvider;

        private javax.inject.Provider linkagePerformerProvider;

        private javax.inject.Provider linkageRefresherProvider;

        private javax.inject.Provider linkageUpdaterProvider;

        private javax.inject.Provider loadAccountsUseCaseProvider;

        private javax.inject.Provider localUidReporterProvider;

        private javax.inject.Provider localeHelperProvider;

        private javax.inject.Provider loginControllerProvider;

        private javax.inject.Provider logoutUseCaseProvider;

        private javax.inject.Provider managingPlusDevicesReporterProvider;

        /**
         * Together with the frontend map below, these are the only fields whose names say the
         * binding is keyed by Integer.
         */
        private javax.inject.Provider mapOfIntegerAndBackendClientProvider;

        private javax.inject.Provider mapOfIntegerAndFrontendClientProvider;

        private javax.inject.Provider masterCredentialsProvider;

        private javax.inject.Provider masterTokenEncrypterProvider;

        private javax.inject.Provider masterTokenRotationReporterProvider;

        private javax.inject.Provider masterTokenRotationUseCaseProvider;

        private javax.inject.Provider masterTokenTombstoneManagerImplProvider;

        private javax.inject.Provider memberAccountRepositoryProvider;

        private javax.inject.Provider metricaReporterProvider;

        private javax.inject.Provider notificationHelperProvider;

        private javax.inject.Provider notificationPictureBuilderProvider;

        private javax.inject.Provider passportInitReporterProvider;

        private javax.inject.Provider passportPushRegistrationUseCaseProvider;

        private javax.inject.Provider passportRequestsMapperProvider;

        private javax.inject.Provider passportRequestsProcessorProvider;

        private javax.inject.Provider personProfileHelperProvider;

        private javax.inject.Provider pictureIdToBitmapMapperProvider;

        private javax.inject.Provider picturePushUrlUseCaseProvider;

        private javax.inject.Provider preferenceStorageProvider;

        private javax.inject.Provider primarySlothPerformBinderProvider;

        private javax.inject.Provider processAuthorizationResultUseCaseProvider;

        private javax.inject.Provider propertyUpdaterProvider;

        private javax.inject.Provider provideAccountsRetrieverProvider;

        private javax.inject.Provider provideAccountsUpdaterProvider;

        private javax.inject.Provider provideAmVersionProvider;

        private javax.inject.Provider provideAnalyticalIdentifiersProvider;

        private javax.inject.Provider provideAnalyticsHelperProvider;

        private javax.inject.Provider provideAnalyticsTrackerWrapperProvider;

        private javax.inject.Provider provideAndroidAccountManagerHelperProvider;

        private javax.inject.Provider provideAuthCookieDaoProvider;

        private javax.inject.Provider provideAuthCookieDaoWrapperProvider;

        private javax.inject.Provider provideAuthorizationReporterWrapperProvider;

        private javax.inject.Provider provideBackendClientChooserProvider;

        private javax.inject.Provider provideBackendParserProvider;

        private javax.inject.Provider provideBackendReporterProvider;

        private javax.inject.Provider provideBackendReporterWrapperProvider;

        private javax.inject.Provider provideBackendUrlDispatcherProvider;

        private javax.inject.Provider provideBaseOkHttpUseCaseProvider;

        private javax.inject.Provider provideBaseUrlDispatcherProvider;

        private javax.inject.Provider provideClientTokenDaoProvider;

        private javax.inject.Provider provideClipboardControllerProvider;

        private javax.inject.Provider provideClipboardManagerProvider;

        private javax.inject.Provider provideClockProvider;

        private javax.inject.Provider provideCommonBackendParamsProvider;

        private javax.inject.Provider provideCoroutineDispatchersProvider;

        private javax.inject.Provider provideCoroutineScopesProvider;

        private javax.inject.Provider provideDataStoreManagerProvider;

        private javax.inject.Provider provideDataStoreProvider;

        private javax.inject.Provider provideDatabaseHelperProvider;

        private javax.inject.Provider provideDebugInfoUtilProvider;

        private javax.inject.Provider provideDeviceDensityProvider;

        private javax.inject.Provider provideDiaryMethodDaoProvider;

        private javax.inject.Provider provideDiaryUploadDaoProvider;

        private javax.inject.Provider provideEventReporterProvider;

        private javax.inject.Provider provideExperimentsCurrentSessionProvider;

        private javax.inject.Provider provideExperimentsExcluderProvider;

        private javax.inject.Provider provideExperimentsHolderProvider;

        private javax.inject.Provider provideGcmSubscriptionsDaoProvider;

        private javax.inject.Provider provideIPCApiProvider;

        private javax.inject.Provider provideImageLoadingClientProvider;

        private javax.inject.Provider provideMasterTokenTombstoneManagerProvider;

        private javax.inject.Provider provideModernAccountRefresherProvider;

        private javax.inject.Provider provideNotificationDndManagerProvider;

        private javax.inject.Provider provideOkHttpClientProvider;

        private javax.inject.Provider providePassportDatabaseProvider;

        private javax.inject.Provider providePermissionManagerProvider;

        /**
         * Production, rc, testing and team appear as separate backend and frontend client fields.
         * Adding an environment means adding both fields.
         */
        private javax.inject.Provider provideProductionBackendClientProvider;

        private javax.inject.Provider provideProductionFrontendClientProvider;

        private javax.inject.Provider provideRcBackendClientProvider;

        private javax.inject.Provider provideRcFrontendClientProvider;

        private javax.inject.Provider provideReporterProvider;

        private javax.inject.Provider provideRetryingOkHttpUseCaseProvider;

        private javax.inject.Provider provideSmartLockInterfaceProvider;

        private javax.inject.Provider provideSyncHelperProvider;

        private javax.inject.Provider provideTeamFrontendClientProvider;

        private javax.inject.Provider provideTeamProductionBackendClientProvider;

        private javax.inject.Provider provideTeamTestingBackendClientProvider;

        private javax.inject.Provider provideTeamTestingFrontendClientProvider;

        private javax.inject.Provider provideTestingBackendClientProvider;

        private javax.inject.Provider provideTestingFrontendClientProvider;

        private javax.inject.Provider provideTimeProvider;

        private javax.inject.Provider provideTwoFactorOtpProvider;

        private javax.inject.Provider provideUrlTemplateDataStoreProvider;

        private javax.inject.Provider provideWebAuthNClientProvider;

        private javax.inject.Provider pushAvailabilityDetectorProvider;

        private javax.inject.Provider pushIntentProvider;

        private javax.inject.Provider pushPayloadFactoryProvider;

        private javax.inject.Provider pushPayloadStorageProvider;

        private javax.inject.Provider pushReporterProvider;

        private javax.inject.Provider pushSubscribeRequestProvider;

        private javax.inject.Provider pushSubscriberProvider;

        private javax.inject.Provider pushSubscriptionSchedulerProvider;

        private javax.inject.Provider pushSubscriptionTimeDispatcherProvider;

        private javax.inject.Provider pushUnsubscribeRequestProvider;

        private javax.inject.Provider quarantineMasterTokenStorageProvider;

        private javax.inject.Provider registerPhonishRequestProvider;

        private javax.inject.Provider registerPhonishUseCaseProvider;

        private javax.inject.Provider removeAccountUseCaseProvider;

        private javax.inject.Provider reportingFeatureProvider;

        private javax.inject.Provider requestCreatorProvider;

    }
}
