package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.data.network.AuthApiProvider;
import com.yandex.passport.data.network.SessionApiFactory;
import com.yandex.passport.data.network.LoginApiFactory;
import com.yandex.passport.data.network.ErrorMapperProvider;
import com.yandex.passport.data.network.CookieProviderFactory;
import com.yandex.passport.data.network.PhoneApiClientFactory;
import com.yandex.passport.data.network.SmsCodeFactory;
import com.yandex.passport.data.network.PhoneRequestFactory;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.data.network.QrLinkRequestFactory;
import com.yandex.passport.data.network.AvatarRequestFactory;
import com.yandex.passport.data.network.TrackFromMagicClientFactory;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.properties.PassportProperties2;
import com.yandex.passport.internal.report.reporters.TrackReporterFactory;

import io.appmetrica.analytics.IReporterYandex;

public final class DaggerPassportProcessGlobalComponent {
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    private javax.inject.Provider accountFilterRepositoryProvider;
    private javax.inject.Provider accountSynchronizerProvider;
    private javax.inject.Provider accountUpgradeReporterProvider;
    private javax.inject.Provider accountsSaverProvider;
    private javax.inject.Provider appBindReporterProvider;
    private javax.inject.Provider authByCookieUseCaseProvider;
    private javax.inject.Provider authByTrackReporterProvider;
    private javax.inject.Provider authorizationInTrackHelperProvider;
    private javax.inject.Provider authorizationReporterProvider;
    private javax.inject.Provider authorizeByCodeUseCaseProvider;
    private javax.inject.Provider authorizeByMasterTokenUseCaseProvider;
    private javax.inject.Provider authorizeByXTokenRequestProvider;
    private javax.inject.Provider autoLoginReporterProvider;
    private javax.inject.Provider autoLoginUseCaseProvider;
    private javax.inject.Provider badgesReporterProvider;
    private javax.inject.Provider badgesStorageProvider;
    private javax.inject.Provider bindApplicationDetailsProvider;
    private javax.inject.Provider checkLocationIdUseCaseProvider;
    private javax.inject.Provider clientTokenDroppingInteractorProvider;
    private javax.inject.Provider clientTokenDroppingWrapperProvider;
    private javax.inject.Provider commonBackendQueryProvider;
    private javax.inject.Provider completeStatusRequestProvider;
    private javax.inject.Provider configReporterProvider;
    private javax.inject.Provider configStatusStorageProvider;
    private javax.inject.Provider configStorageProvider;
    private javax.inject.Provider contextUtilsProvider;
    private javax.inject.Provider currentAccountAnalyticsHelperProvider;
    private javax.inject.Provider currentAccountManagerProvider;
    private javax.inject.Provider currentAccountStorageProvider;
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
    private javax.inject.Provider domikStatefulReporterProvider;
    private javax.inject.Provider environmentDataMapperProvider;
    private javax.inject.Provider eventReporterProvider;
    private javax.inject.Provider experimentsOverridesProvider;
    private javax.inject.Provider experimentsUpdaterProvider;
    private javax.inject.Provider fetchAndSaveMasterAccountUseCaseProvider;
    private javax.inject.Provider fetchMasterAccountUseCaseProvider;
    private javax.inject.Provider findMasterAccountUseCaseProvider;
    private javax.inject.Provider flagRepositoryProvider;
    private javax.inject.Provider getAllowedBadgesUseCaseProvider;
    private javax.inject.Provider getAuthorizationUrlReporterProvider;
    private javax.inject.Provider getBadgesForAccountUseCaseProvider;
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
    private javax.inject.Provider getDeviceCodeRequestProvider;
    private javax.inject.Provider getMasterTokenByCodeRequestProvider;
    private javax.inject.Provider getMasterTokenByCookieRequestProvider;
    private javax.inject.Provider getMasterTokenByDeviceCodeRequestProvider;
    private javax.inject.Provider getMasterTokenByTrackIdRequestProvider;
    private javax.inject.Provider getQrLinkRequestProvider;
    private javax.inject.Provider getTrackFromMagicRequestProvider;
    private javax.inject.Provider getTrackPayloadRequestProvider;
    private javax.inject.Provider getUpgradeStatusUseCaseProvider;
    private javax.inject.Provider internalProviderHelperProvider;
    private javax.inject.Provider linkAuthReporterProvider;
    private javax.inject.Provider linkageCandidateFinderProvider;
    private javax.inject.Provider linkagePerformerProvider;
    private javax.inject.Provider logoutUseCaseProvider;
    private javax.inject.Provider masterCredentialsProvider;
    private javax.inject.Provider memberAccountRepositoryProvider;
    private javax.inject.Provider personProfileHelperProvider;

    // Wires providers for experiments, analytics, config, token requests, diary, upgrade status and badges.
    private void initialize3(com.yandex.passport.internal.di.module.AnalyticsModule analyticsModule,
        DatabaseModule databaseModule, NetworkModule networkModule, PassportAppModule passportAppModule,
        Context context, IReporterYandex reporter, PassportProperties2 properties) {
      // Each factory receives the current value of every field passed to it, at the moment it is
      // created. A field that is still null at that point is handed over as null, and assigning it
      // later does not reach the factory already built. So every field read in this method must be
      // assigned before it is read. That means either earlier in this method or before initialize3
      // is called.
      experimentsUpdaterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.flags.experiments.ExperimentsUpdater_Factory.create(provideExperimentsHolderProvider,
          provideClockProvider, providePermissionManagerProvider, updateEnqueuePerformerProvider));
      domikStatefulReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.DomikStatefulReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Assigned this early because internalProviderHelperProvider below reads this field; moving
      // it after that line would pass null.
      provideDebugInfoUtilProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.PassportAppModule_ProvideDebugInfoUtilFactory.create(passportAppModule,
          setApplicationContextProvider, provideAnalyticsHelperProvider,
          provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider,
          provideExperimentsHolderProvider));
      // The local and the field hold the same value. The analytics helper on the next line
      // therefore receives exactly the provider now stored in currentAccountManagerProvider.
      javax.inject.Provider currentAccountManager = currentAccountManagerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.account.CurrentAccountManager_Factory.create(provideAccountsRetrieverProvider,
          currentAccountStorageProvider));
      currentAccountAnalyticsHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper_Factory.create(setApplicationContextProvider,
          preferenceStorageProvider, currentAccountManager, provideDatabaseHelperProvider, provideEventReporterProvider,
          setPropertiesProvider, provideClockProvider));
      // The field and the local hold one object, cast to the concrete factory type expected on the
      // next line. If create returned another type, this cast would throw ClassCastException while
      // the component is being set up.
      com.yandex.passport.data.network.AuthorizeByXTokenRequestFactory_Factory authorizeByXTokenRequestFactory = (com.yandex.passport.data.network.AuthorizeByXTokenRequestFactory_Factory) (requestFactoryProvider11 = com.yandex.passport.data.network.AuthorizeByXTokenRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Unlike most providers here, this one is assigned without the oi.d_2.b wrap. It must be set
      // before personProfileHelperProvider, which reads this field.
      authorizeByXTokenRequestProvider = com.yandex.passport.data.network.AuthorizeByXTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, authorizeByXTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider);
      userInfoReporterProvider = dagger.internal.DoubleCheck.provider(TrackReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // Kept in a local so the person profile helper gets the same provider value as
      // getAuthorizationUrlReporterProvider.
      javax.inject.Provider getAuthorizationUrlReporter = getAuthorizationUrlReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Depends on authorizeByXTokenRequestProvider, userInfoReporterProvider and
      // getAuthorizationUrlReporter assigned just above; keep this line after all three.
      personProfileHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.PersonProfileHelper_Factory.create(provideAccountsRetrieverProvider,
          provideBackendClientChooserProvider, accountSynchronizerProvider, preferenceStorageProvider,
          provideClockProvider, contextUtilsProvider, authorizeByXTokenRequestProvider,
          userInfoReporterProvider, getAuthorizationUrlReporter, authorizationReporterProvider, environmentDataMapperProvider));
      ssoContentProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sso.SsoContentProviderHelper_Factory.create(ssoApplicationsResolverProvider,
          ssoAccountsSyncHelperProvider, tokenActionReporterProvider));
      appBindReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.AppBindReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      socialBrowserReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.SocialBrowserReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      authByTrackReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.AuthByTrackReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // requestFactoryProvider12 must be set here, before getConfigRequestProvider reads it on the
      // next statement.
      requestFactoryProvider12 = com.yandex.passport.data.network.GetConfigRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getConfigRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetConfigRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, SmsCodeFactory.create(),
          requestFactoryProvider12));
      configReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ConfigReporter_Factory.create(eventReporterProvider));
      // provideTimeProvider is assigned here and reused by name when the badges storage is built
      // further down; it must stay above that point.
      javax.inject.Provider time = provideTimeProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.PassportAppModule_ProvideTimeFactory.create(passportAppModule));
      // Must be assigned before getConfigUseCaseProvider, which reads configStatusStorageProvider.
      configStatusStorageProvider = com.yandex.passport.internal.config.ConfigStatusStorage_Factory.create(tractorPrefsProvider, time,
          bindApplicationDetailsProvider);
      // Must precede getConfigUseCaseProvider, which takes this field as its last argument.
      whiteListRegexConfigStorageProvider = com.yandex.passport.internal.config.WhiteListRegexConfigStorage_Factory.create(setApplicationContextProvider);
      // The local keeps the same value as getConfigUseCaseProvider for the location check built
      // next.
      javax.inject.Provider getConfigUseCase = getConfigUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.config.GetConfigUseCase_Factory.create(provideCoroutineDispatchersProvider,
          configStorageProvider, getConfigRequestProvider, configReporterProvider,
          configStatusStorageProvider, environmentDataMapperProvider,
          com.yandex.passport.internal.network.mappers.ConfigMapper_Factory.create(), accountFilterRepositoryProvider,
          urlTemplateRepositoryProvider, whiteListRegexConfigStorageProvider));
      // Must be assigned before authByCookieUseCaseProvider and authorizeByCodeUseCaseProvider,
      // which both read checkLocationIdUseCaseProvider.
      checkLocationIdUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.CheckLocationIdUseCase_Factory.create(provideCoroutineDispatchersProvider,
          getConfigUseCase, configStorageProvider));
      // Set before the request below reads requestFactoryProvider13.
      requestFactoryProvider13 = com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      javax.inject.Provider getMasterTokenByCookieRequest = getMasterTokenByCookieRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByCookieResponseTransformer_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByCookieResultTransformer_Factory.create(),
          requestFactoryProvider13, provideMasterTokenTombstoneManagerProvider));
      // Reads getMasterTokenByCookieRequest from the local above, so the use case and the field
      // share one provider value.
      authByCookieUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase_Factory.create(provideCoroutineDispatchersProvider,
          checkLocationIdUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCookieRequest,
          tokenActionReporterProvider, masterCredentialsProvider, environmentDataMapperProvider));
      socialReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SocialReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Both linkage providers must be assigned before internalProviderHelperProvider, which reads
      // them.
      linkageCandidateFinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkageCandidateFinder_Factory.create(provideAccountsRetrieverProvider,
          provideClockProvider));
      linkagePerformerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkagePerformer_Factory.create(provideAccountsRetrieverProvider,
          provideAccountsUpdaterProvider, provideBackendClientChooserProvider));
      javax.inject.Provider authorizationInTrackHelper = authorizationInTrackHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.AuthorizationInTrackHelper_Factory.create(setApplicationContextProvider,
          provideBackendClientChooserProvider, provideAccountsRetrieverProvider));
      // Reads provideDebugInfoUtilProvider, personProfileHelperProvider and both linkage
      // providers. All of them are assigned above, so this line must stay below them.
      internalProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.provider.InternalProviderHelper_Factory.create(preferenceStorageProvider,
          provideAccountsRetrieverProvider, provideAccountsUpdaterProvider,
          provideBackendClientChooserProvider, provideEventReporterProvider,
          clientTokenDroppingInteractorProvider, pushSubscriptionSchedulerProvider,
          linkageCandidateFinderProvider, linkagePerformerProvider, provideDebugInfoUtilProvider,
          personProfileHelperProvider, authorizationInTrackHelper, experimentsOverridesProvider));
      // providePassportDatabaseProvider is assigned inside the argument list, so it is set before
      // the DAO factory is created. The diary upload DAO and the auth cookie DAO further down read
      // this same field, so it must stay the first use.
      provideDiaryMethodDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvideDiaryMethodDaoFactory.create(databaseModule,
          providePassportDatabaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvidePassportDatabaseFactory.create(databaseModule,
          setApplicationContextProvider))));
      // The diary chain runs in dependency order: reporter, then entity recorder, then arguments
      // recorder, then recorder. Each step takes the provider assigned in the step before it.
      javax.inject.Provider diaryReporter = diaryReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryReporter_Factory.create(eventReporterProvider));
      javax.inject.Provider diaryEntityRecorder = diaryEntityRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryEntityRecorder_Factory.create(provideCoroutineDispatchersProvider,
          provideDiaryMethodDaoProvider, diaryReporter));
      javax.inject.Provider diaryArgumentsRecorder = diaryArgumentsRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder_Factory.create(provideClockProvider,
          diaryEntityRecorder));
      // diaryEntityRecorderProvider and the local diaryArgumentsRecorder are the values assigned
      // just above. Reordering these lines would pass null for either one.
      diaryRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryRecorder_Factory.create(flagRepositoryProvider,
          provideClockProvider, diaryEntityRecorderProvider, diaryArgumentsRecorder, provideCoroutineDispatchersProvider));
      // Set before completeStatusRequestProvider reads requestFactoryProvider14.
      requestFactoryProvider14 = com.yandex.passport.data.network.CompleteStatusRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      // This provider is built with its own create call and stored in
      // usingMasterTokenRequestUseCaseProvider2. The phone request below gets a separately built
      // usingMasterTokenRequestUseCaseProvider3, not this one.
      javax.inject.Provider usingMasterTokenRequestUseCase2 = usingMasterTokenRequestUseCaseProvider2 = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideMasterTokenTombstoneManagerProvider));
      completeStatusRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.CompleteStatusRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          requestFactoryProvider14, usingMasterTokenRequestUseCase2));
      // Both the stash updater and the reporter must be set before
      // getUpgradeStatusUseCaseProvider, which reads them.
      upgradeStatusStashUpdaterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.upgrader.UpgradeStatusStashUpdater_Factory.create(provideAccountsUpdaterProvider,
          provideClockProvider));
      javax.inject.Provider accountUpgradeReporter = accountUpgradeReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AccountUpgradeReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Reads completeStatusRequestProvider, so it must follow that assignment.
      getUpgradeStatusUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, completeStatusRequestProvider, contextUtilsProvider,
          upgradeStatusStashUpdaterProvider, accountUpgradeReporter, environmentDataMapperProvider));
      // Same pattern as the other request factories: the field and the cast local hold one object,
      // and a create result of another type would throw ClassCastException here.
      com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactory_Factory getCodeByMasterTokenRequestFactory = (com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactory_Factory) (requestFactoryProvider15 = com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCodeByMasterTokenRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetCodeByMasterTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCodeByMasterTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      com.yandex.passport.data.network.GetChallengeRequestFactory_Factory getChallengeRequestFactory = (com.yandex.passport.data.network.GetChallengeRequestFactory_Factory) (requestFactoryProvider16 = com.yandex.passport.data.network.GetChallengeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Assigned without the oi.d_2.b wrap; getChallengeUseCaseProvider reads it, so it must stay
      // above that use case.
      getChallengeRequestProvider = com.yandex.passport.data.network.GetChallengeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getChallengeRequestFactory);
      // Must precede getChallengeUseCaseProvider, which reads findMasterAccountUseCaseProvider.
      findMasterAccountUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.FindMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider));
      // This DAO is built from provideDatabaseHelperProvider, while the diary and auth cookie DAOs
      // are built from providePassportDatabaseProvider.
      javax.inject.Provider clientTokenDao = provideClientTokenDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvideClientTokenDaoFactory.create(databaseModule,
          provideDatabaseHelperProvider));
      // The local is passed to the challenge use case. getClientTokenUseCaseProvider is read again
      // by the auto-login use case, so this line must precede both.
      javax.inject.Provider getClientTokenUseCase = getClientTokenUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.GetClientTokenUseCase_Factory.create(provideCoroutineDispatchersProvider,
          setPropertiesProvider, clientTokenDao, provideAccountsUpdaterProvider,
          getClientOrMasterTokenByMasterTokenRequestProvider, provideDatabaseHelperProvider,
          pushSubscriptionSchedulerProvider, tokenActionReporterProvider, pushSubscriberProvider,
          environmentDataMapperProvider));
      getChallengeUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.GetChallengeUseCase_Factory.create(provideCoroutineDispatchersProvider,
          getChallengeRequestProvider, provideBaseUrlDispatcherProvider, findMasterAccountUseCaseProvider,
          getClientTokenUseCase, bindApplicationDetailsProvider, environmentDataMapperProvider));
      // Must be assigned before logoutUseCaseProvider, which receives it through the local.
      javax.inject.Provider disableAutoLoginUseCase = disableAutoLoginUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.DisableAutoLoginUseCase_Factory.create(provideCoroutineDispatchersProvider,
          preferenceStorageProvider));
      logoutUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.LogoutUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, clientTokenDroppingInteractorProvider,
          currentAccountStorageProvider, provideEventReporterProvider, disableAutoLoginUseCase, memberAccountRepositoryProvider,
          flagRepositoryProvider));
      clientTokenDroppingWrapperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.tokens.ClientTokenDroppingWrapper_Factory.create(provideDatabaseHelperProvider,
          provideAccountsRetrieverProvider, clientTokenDroppingInteractorProvider));
      setCurrentAccountUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.SetCurrentAccountUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, currentAccountStorageProvider, provideEventReporterProvider));
      // requestFactoryProvider17 and usingMasterTokenRequestUseCaseProvider3 must both be set
      // before sendAuthToTrackRequestProvider reads them.
      requestFactoryProvider17 = PhoneRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      javax.inject.Provider usingMasterTokenRequestUseCase3 = usingMasterTokenRequestUseCaseProvider3 = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideMasterTokenTombstoneManagerProvider));
      // Must precede deviceAuthorizationHelperProvider, which reads
      // sendAuthToTrackRequestProvider.
      sendAuthToTrackRequestProvider = dagger.internal.DoubleCheck.provider(PhoneApiClientFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          requestFactoryProvider17, usingMasterTokenRequestUseCase3));
      com.yandex.passport.data.network.GetDeviceCodeRequestFactory_Factory getDeviceCodeRequestFactory = (com.yandex.passport.data.network.GetDeviceCodeRequestFactory_Factory) (requestFactoryProvider18 = com.yandex.passport.data.network.GetDeviceCodeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Must precede deviceAuthorizationHelperProvider, which reads getDeviceCodeRequestProvider.
      getDeviceCodeRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetDeviceCodeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getDeviceCodeRequestFactory,
          com.yandex.passport.data.network.GetDeviceCodeResponseTransformer_Factory.create(), com.yandex.passport.data.network.GetDeviceCodeResultTransformer_Factory.create()));
      // The local carries the same provider value into the device authorization helper.
      javax.inject.Provider sendAuthToTrackReporter = sendAuthToTrackReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SendAuthToTrackReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      deviceAuthorizationHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.DeviceAuthorizationHelper_Factory.create(provideBackendClientChooserProvider,
          provideAccountsRetrieverProvider, sendAuthToTrackRequestProvider, getDeviceCodeRequestProvider,
          sendAuthToTrackReporter, environmentDataMapperProvider, provideAnalyticsTrackerWrapperProvider,
          masterCredentialsProvider));
      com.yandex.passport.data.network.GetCodeByCookieRequestFactory_Factory getCodeByCookieRequestFactory = (com.yandex.passport.data.network.GetCodeByCookieRequestFactory_Factory) (requestFactoryProvider19 = com.yandex.passport.data.network.GetCodeByCookieRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCodeByCookieRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetCodeByCookieRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCodeByCookieRequestFactory));
      requestFactoryProvider20 = com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getMasterTokenByDeviceCodeRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeResponseTransformer_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeResultTransformer_Factory.create(),
          requestFactoryProvider20, provideMasterTokenTombstoneManagerProvider));
      // Set before the request below reads requestFactoryProvider21.
      requestFactoryProvider21 = com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      // The local keeps the same value for authorizeByCodeUseCaseProvider on the following
      // statement.
      javax.inject.Provider getMasterTokenByCodeRequest = getMasterTokenByCodeRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByCodeResponseTransformer_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByCodeResultTransformer_Factory.create(),
          requestFactoryProvider21, provideMasterTokenTombstoneManagerProvider));
      authorizeByCodeUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase_Factory.create(provideCoroutineDispatchersProvider,
          checkLocationIdUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCodeRequest,
          masterCredentialsProvider, environmentDataMapperProvider));
      // The field and the cast local hold one object. A mismatched create result would throw
      // ClassCastException during setup.
      AvatarRequestFactory updateAvatarRequestFactory = (AvatarRequestFactory) (requestFactoryProvider22 = AvatarRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider));
      // Assigned without the oi.d_2.b wrap. The cast local is passed straight to the avatar use
      // case below.
      UpdateAvatarRequest updateAvatarRequest = (UpdateAvatarRequest) (updateAvatarRequestProvider = UpdateAvatarRequest.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, updateAvatarRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      updateAvatarUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.UpdateAvatarUseCase_Factory.create(setApplicationContextProvider,
          provideCoroutineDispatchersProvider, updateAvatarRequest, provideAccountsRetrieverProvider,
          accountSynchronizerProvider, environmentDataMapperProvider));
      // provideDiaryUploadDaoProvider is assigned inside the argument list from
      // providePassportDatabaseProvider. The database provider is set further up, so this line
      // must stay below it.
      javax.inject.Provider diaryUploadDaoWrapper = diaryUploadDaoWrapperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper_Factory.create(provideDiaryUploadDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvideDiaryUploadDaoFactory.create(databaseModule,
          providePassportDatabaseProvider)), provideCoroutineDispatchersProvider));
      // Reads the local diaryUploadDaoWrapper and diaryReporterProvider, both assigned above.
      diaryUploadUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryUploadUseCase_Factory.create(provideCoroutineDispatchersProvider,
          flagRepositoryProvider, diaryUploadDaoWrapper, provideClockProvider, diaryReporterProvider));
      // Submit and commit factories follow the same pattern: each field is stored, cast to its
      // concrete type, and passed to its request on the next statement.
      com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactory_Factory deviceAuthorizationSubmitRequestFactory = (com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactory_Factory) (requestFactoryProvider23 = com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      deviceAuthorizationSubmitRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, deviceAuthorizationSubmitRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactory_Factory deviceAuthorizationCommitRequestFactory = (com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactory_Factory) (requestFactoryProvider24 = com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      deviceAuthorizationCommitRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.DeviceAuthorizationCommitRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, deviceAuthorizationCommitRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      authorizeByMasterTokenUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase_Factory.create(provideCoroutineDispatchersProvider,
          fetchMasterAccountUseCaseProvider, accountsSaverProvider));
      com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactory_Factory getChildCodeByUidParentRequestFactory = (com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactory_Factory) (requestFactoryProvider25 = com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getChildCodeByUidParentRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetChildCodeByUidParentRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getChildCodeByUidParentRequestFactory));
      autoLoginReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AutoLoginReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The badge providers are built in order: reporter, storage, allowed-badges use case,
      // badges-for-account use case. The auto-login use case then reads the last two.
      javax.inject.Provider badgesReporter = badgesReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.BadgesReporter_Factory.create(eventReporterProvider));
      // Reads provideTimeProvider, assigned earlier in this method. The cast local is passed on to
      // getAllowedBadgesUseCaseProvider.
      com.yandex.passport.internal.badges.BadgesStorage_Factory badgesStorage = (com.yandex.passport.internal.badges.BadgesStorage_Factory) (badgesStorageProvider = com.yandex.passport.internal.badges.BadgesStorage_Factory.create(setApplicationContextProvider,
          provideCoroutineDispatchersProvider, provideTimeProvider, badgesReporter));
      // Assigned without the oi.d_2.b wrap; autoLoginUseCaseProvider reads this field, so it must
      // stay above that line.
      getAllowedBadgesUseCaseProvider = com.yandex.passport.internal.badges.GetAllowedBadgesUseCase_Factory.create(provideCoroutineDispatchersProvider,
          setApplicationContextProvider, badgesStorage);
      // Assigned without the oi.d_2.b wrap. The cast local is passed to the auto-login use case,
      // and a create result of another type would throw ClassCastException here.
      com.yandex.passport.internal.badges.GetBadgesForAccountUseCase_Factory getBadgesForAccountUseCase = (com.yandex.passport.internal.badges.GetBadgesForAccountUseCase_Factory) (getBadgesForAccountUseCaseProvider = com.yandex.passport.internal.badges.GetBadgesForAccountUseCase_Factory.create(provideCoroutineDispatchersProvider));
      // Reads getClientTokenUseCaseProvider, assigned earlier with the challenge wiring; keep this
      // line after it.
      autoLoginUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.autologin.AutoLoginUseCase_Factory.create(provideCoroutineDispatchersProvider,
          preferenceStorageProvider, setPropertiesProvider, autoLoginReporterProvider,
          provideAccountsRetrieverProvider, getAllowedBadgesUseCaseProvider, getBadgesForAccountUseCase,
          getClientTokenUseCaseProvider));
      // Set before getTrackPayloadRequestProvider reads requestFactoryProvider26.
      requestFactoryProvider26 = LoginApiFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      getTrackPayloadRequestProvider = dagger.internal.DoubleCheck.provider(SessionApiFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ErrorMapperProvider.create(), CookieProviderFactory.create(),
          requestFactoryProvider26, provideMasterTokenTombstoneManagerProvider));
      // The field and the cast local hold one object for the QR link request on the next line.
      QrLinkRequestFactory qrLinkRequestFactory = (QrLinkRequestFactory) (requestFactoryProvider27 = QrLinkRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider));
      getQrLinkRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetQrLinkRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, qrLinkRequestFactory));
      linkAuthReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.LinkAuthReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Set before the request below reads requestFactoryProvider28.
      requestFactoryProvider28 = com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getMasterTokenByTrackIdRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByTrackIdResponseTransformer_Factory.create(), requestFactoryProvider28,
          provideMasterTokenTombstoneManagerProvider));
      // Set before getTrackFromMagicRequestProvider reads requestFactoryProvider29.
      requestFactoryProvider29 = com.yandex.passport.data.network.GetTrackFromMagicRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getTrackFromMagicRequestProvider = dagger.internal.DoubleCheck.provider(TrackFromMagicClientFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, AuthApiProvider.create(),
          requestFactoryProvider29));
      com.yandex.passport.data.network.GetCookieByTokenRequestFactory_Factory getCookieByTokenRequestFactory = (com.yandex.passport.data.network.GetCookieByTokenRequestFactory_Factory) (requestFactoryProvider30 = com.yandex.passport.data.network.GetCookieByTokenRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCookieByTokenRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetCookieByTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCookieByTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      // provideAuthCookieDaoProvider is assigned inside the argument list from
      // providePassportDatabaseProvider. It therefore shares the same database provider as the
      // diary DAOs, and it must stay after the line that assigns it.
      provideAuthCookieDaoWrapperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvideAuthCookieDaoWrapperFactory.create(databaseModule,
          provideAuthCookieDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvideAuthCookieDaoFactory.create(databaseModule,
          providePassportDatabaseProvider)), provideCoroutineDispatchersProvider));
    }
  }
}
