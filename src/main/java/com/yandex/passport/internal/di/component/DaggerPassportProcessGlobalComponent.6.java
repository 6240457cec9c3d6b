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
    private Ai.a_2 accountFilterRepositoryProvider;
    private Ai.a_2 accountSynchronizerProvider;
    private Ai.a_2 accountUpgradeReporterProvider;
    private Ai.a_2 accountsSaverProvider;
    private Ai.a_2 appBindReporterProvider;
    private Ai.a_2 authByCookieUseCaseProvider;
    private Ai.a_2 authByTrackReporterProvider;
    private Ai.a_2 authorizationInTrackHelperProvider;
    private Ai.a_2 authorizationReporterProvider;
    private Ai.a_2 authorizeByCodeUseCaseProvider;
    private Ai.a_2 authorizeByMasterTokenUseCaseProvider;
    private Ai.a_2 authorizeByXTokenRequestProvider;
    private Ai.a_2 autoLoginReporterProvider;
    private Ai.a_2 autoLoginUseCaseProvider;
    private Ai.a_2 badgesReporterProvider;
    private Ai.a_2 badgesStorageProvider;
    private Ai.a_2 bindApplicationDetailsProvider;
    private Ai.a_2 checkLocationIdUseCaseProvider;
    private Ai.a_2 clientTokenDroppingInteractorProvider;
    private Ai.a_2 clientTokenDroppingWrapperProvider;
    private Ai.a_2 commonBackendQueryProvider;
    private Ai.a_2 completeStatusRequestProvider;
    private Ai.a_2 configReporterProvider;
    private Ai.a_2 configStatusStorageProvider;
    private Ai.a_2 configStorageProvider;
    private Ai.a_2 contextUtilsProvider;
    private Ai.a_2 currentAccountAnalyticsHelperProvider;
    private Ai.a_2 currentAccountManagerProvider;
    private Ai.a_2 currentAccountStorageProvider;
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
    private Ai.a_2 domikStatefulReporterProvider;
    private Ai.a_2 environmentDataMapperProvider;
    private Ai.a_2 eventReporterProvider;
    private Ai.a_2 experimentsOverridesProvider;
    private Ai.a_2 experimentsUpdaterProvider;
    private Ai.a_2 fetchAndSaveMasterAccountUseCaseProvider;
    private Ai.a_2 fetchMasterAccountUseCaseProvider;
    private Ai.a_2 findMasterAccountUseCaseProvider;
    private Ai.a_2 flagRepositoryProvider;
    private Ai.a_2 getAllowedBadgesUseCaseProvider;
    private Ai.a_2 getAuthorizationUrlReporterProvider;
    private Ai.a_2 getBadgesForAccountUseCaseProvider;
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
    private Ai.a_2 getDeviceCodeRequestProvider;
    private Ai.a_2 getMasterTokenByCodeRequestProvider;
    private Ai.a_2 getMasterTokenByCookieRequestProvider;
    private Ai.a_2 getMasterTokenByDeviceCodeRequestProvider;
    private Ai.a_2 getMasterTokenByTrackIdRequestProvider;
    private Ai.a_2 getQrLinkRequestProvider;
    private Ai.a_2 getTrackFromMagicRequestProvider;
    private Ai.a_2 getTrackPayloadRequestProvider;
    private Ai.a_2 getUpgradeStatusUseCaseProvider;
    private Ai.a_2 internalProviderHelperProvider;
    private Ai.a_2 linkAuthReporterProvider;
    private Ai.a_2 linkageCandidateFinderProvider;
    private Ai.a_2 linkagePerformerProvider;
    private Ai.a_2 logoutUseCaseProvider;
    private Ai.a_2 masterCredentialsProvider;
    private Ai.a_2 memberAccountRepositoryProvider;
    private Ai.a_2 personProfileHelperProvider;

    // Wires providers for experiments, analytics, config, token requests, diary, upgrade status and badges.
    private void initialize3(com.yandex.passport.internal.di.module.AnalyticsModule analyticsModule,
        DatabaseModule databaseModule, NetworkModule networkModule, PassportAppModule passportAppModule,
        Context context, IReporterYandex reporter, PassportProperties2 properties) {
      // Each factory receives the current value of every field passed to it, at the moment it is
      // created. A field that is still null at that point is handed over as null, and assigning it
      // later does not reach the factory already built. So every field read in this method must be
      // assigned before it is read. That means either earlier in this method or before initialize3
      // is called.
      experimentsUpdaterProvider = oi.d_2.b(com.yandex.passport.internal.flags.experiments.ExperimentsUpdater_Factory.create(provideExperimentsHolderProvider,
          provideClockProvider, providePermissionManagerProvider, updateEnqueuePerformerProvider));
      domikStatefulReporterProvider = oi.d_2.b(com.yandex.passport.internal.analytics.DomikStatefulReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Assigned this early because internalProviderHelperProvider below reads this field; moving
      // it after that line would pass null.
      provideDebugInfoUtilProvider = oi.d_2.b(com.yandex.passport.internal.di.module.PassportAppModule_ProvideDebugInfoUtilFactory.create(passportAppModule,
          setApplicationContextProvider, provideAnalyticsHelperProvider,
          provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider,
          provideExperimentsHolderProvider));
      // The local and the field hold the same value. The analytics helper on the next line
      // therefore receives exactly the provider now stored in currentAccountManagerProvider.
      Ai.a_2 currentAccountManager = currentAccountManagerProvider = oi.d_2.b(com.yandex.passport.internal.account.CurrentAccountManager_Factory.create(provideAccountsRetrieverProvider,
          currentAccountStorageProvider));
      currentAccountAnalyticsHelperProvider = oi.d_2.b(com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper_Factory.create(setApplicationContextProvider,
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
      userInfoReporterProvider = oi.d_2.b(TrackReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // Kept in a local so the person profile helper gets the same provider value as
      // getAuthorizationUrlReporterProvider.
      Ai.a_2 getAuthorizationUrlReporter = getAuthorizationUrlReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Depends on authorizeByXTokenRequestProvider, userInfoReporterProvider and
      // getAuthorizationUrlReporter assigned just above; keep this line after all three.
      personProfileHelperProvider = oi.d_2.b(com.yandex.passport.internal.helper.PersonProfileHelper_Factory.create(provideAccountsRetrieverProvider,
          provideBackendClientChooserProvider, accountSynchronizerProvider, preferenceStorageProvider,
          provideClockProvider, contextUtilsProvider, authorizeByXTokenRequestProvider,
          userInfoReporterProvider, getAuthorizationUrlReporter, authorizationReporterProvider, environmentDataMapperProvider));
      ssoContentProviderHelperProvider = oi.d_2.b(com.yandex.passport.internal.sso.SsoContentProviderHelper_Factory.create(ssoApplicationsResolverProvider,
          ssoAccountsSyncHelperProvider, tokenActionReporterProvider));
      appBindReporterProvider = oi.d_2.b(com.yandex.passport.internal.analytics.AppBindReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      socialBrowserReporterProvider = oi.d_2.b(com.yandex.passport.internal.analytics.SocialBrowserReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      authByTrackReporterProvider = oi.d_2.b(com.yandex.passport.internal.analytics.AuthByTrackReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // requestFactoryProvider12 must be set here, before getConfigRequestProvider reads it on the
      // next statement.
      requestFactoryProvider12 = com.yandex.passport.data.network.GetConfigRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getConfigRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetConfigRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, SmsCodeFactory.create(),
          requestFactoryProvider12));
      configReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.ConfigReporter_Factory.create(eventReporterProvider));
      // provideTimeProvider is assigned here and reused by name when the badges storage is built
      // further down; it must stay above that point.
      Ai.a_2 time = provideTimeProvider = oi.d_2.b(com.yandex.passport.internal.di.module.PassportAppModule_ProvideTimeFactory.create(passportAppModule));
      // Must be assigned before getConfigUseCaseProvider, which reads configStatusStorageProvider.
      configStatusStorageProvider = com.yandex.passport.internal.config.ConfigStatusStorage_Factory.create(tractorPrefsProvider, time,
          bindApplicationDetailsProvider);
      // Must precede getConfigUseCaseProvider, which takes this field as its last argument.
      whiteListRegexConfigStorageProvider = com.yandex.passport.internal.config.WhiteListRegexConfigStorage_Factory.create(setApplicationContextProvider);
      // The local keeps the same value as getConfigUseCaseProvider for the location check built
      // next.
      Ai.a_2 getConfigUseCase = getConfigUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.config.GetConfigUseCase_Factory.create(provideCoroutineDispatchersProvider,
          configStorageProvider, getConfigRequestProvider, configReporterProvider,
          configStatusStorageProvider, environmentDataMapperProvider,
          com.yandex.passport.internal.network.mappers.ConfigMapper_Factory.create(), accountFilterRepositoryProvider,
          urlTemplateRepositoryProvider, whiteListRegexConfigStorageProvider));
      // Must be assigned before authByCookieUseCaseProvider and authorizeByCodeUseCaseProvider,
      // which both read checkLocationIdUseCaseProvider.
      checkLocationIdUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.CheckLocationIdUseCase_Factory.create(provideCoroutineDispatchersProvider,
          getConfigUseCase, configStorageProvider));
      // Set before the request below reads requestFactoryProvider13.
      requestFactoryProvider13 = com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      Ai.a_2 getMasterTokenByCookieRequest = getMasterTokenByCookieRequestProvider = oi.d_2.b(com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByCookieResponseTransformer_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByCookieResultTransformer_Factory.create(),
          requestFactoryProvider13, provideMasterTokenTombstoneManagerProvider));
      // Reads getMasterTokenByCookieRequest from the local above, so the use case and the field
      // share one provider value.
      authByCookieUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase_Factory.create(provideCoroutineDispatchersProvider,
          checkLocationIdUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCookieRequest,
          tokenActionReporterProvider, masterCredentialsProvider, environmentDataMapperProvider));
      socialReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.SocialReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Both linkage providers must be assigned before internalProviderHelperProvider, which reads
      // them.
      linkageCandidateFinderProvider = oi.d_2.b(com.yandex.passport.internal.core.linkage.LinkageCandidateFinder_Factory.create(provideAccountsRetrieverProvider,
          provideClockProvider));
      linkagePerformerProvider = oi.d_2.b(com.yandex.passport.internal.core.linkage.LinkagePerformer_Factory.create(provideAccountsRetrieverProvider,
          provideAccountsUpdaterProvider, provideBackendClientChooserProvider));
      Ai.a_2 authorizationInTrackHelper = authorizationInTrackHelperProvider = oi.d_2.b(com.yandex.passport.internal.helper.AuthorizationInTrackHelper_Factory.create(setApplicationContextProvider,
          provideBackendClientChooserProvider, provideAccountsRetrieverProvider));
      // Reads provideDebugInfoUtilProvider, personProfileHelperProvider and both linkage
      // providers. All of them are assigned above, so this line must stay below them.
      internalProviderHelperProvider = oi.d_2.b(com.yandex.passport.internal.provider.InternalProviderHelper_Factory.create(preferenceStorageProvider,
          provideAccountsRetrieverProvider, provideAccountsUpdaterProvider,
          provideBackendClientChooserProvider, provideEventReporterProvider,
          clientTokenDroppingInteractorProvider, pushSubscriptionSchedulerProvider,
          linkageCandidateFinderProvider, linkagePerformerProvider, provideDebugInfoUtilProvider,
          personProfileHelperProvider, authorizationInTrackHelper, experimentsOverridesProvider));
      // providePassportDatabaseProvider is assigned inside the argument list, so it is set before
      // the DAO factory is created. The diary upload DAO and the auth cookie DAO further down read
      // this same field, so it must stay the first use.
      provideDiaryMethodDaoProvider = oi.d_2.b(com.yandex.passport.internal.di.module.DatabaseModule_ProvideDiaryMethodDaoFactory.create(databaseModule,
          providePassportDatabaseProvider = oi.d_2.b(com.yandex.passport.internal.di.module.DatabaseModule_ProvidePassportDatabaseFactory.create(databaseModule,
          setApplicationContextProvider))));
      // The diary chain runs in dependency order: reporter, then entity recorder, then arguments
      // recorder, then recorder. Each step takes the provider assigned in the step before it.
      Ai.a_2 diaryReporter = diaryReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.diary.DiaryReporter_Factory.create(eventReporterProvider));
      Ai.a_2 diaryEntityRecorder = diaryEntityRecorderProvider = oi.d_2.b(com.yandex.passport.internal.report.diary.DiaryEntityRecorder_Factory.create(provideCoroutineDispatchersProvider,
          provideDiaryMethodDaoProvider, diaryReporter));
      Ai.a_2 diaryArgumentsRecorder = diaryArgumentsRecorderProvider = oi.d_2.b(com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder_Factory.create(provideClockProvider,
          diaryEntityRecorder));
      // diaryEntityRecorderProvider and the local diaryArgumentsRecorder are the values assigned
      // just above. Reordering these lines would pass null for either one.
      diaryRecorderProvider = oi.d_2.b(com.yandex.passport.internal.report.diary.DiaryRecorder_Factory.create(flagRepositoryProvider,
          provideClockProvider, diaryEntityRecorderProvider, diaryArgumentsRecorder, provideCoroutineDispatchersProvider));
      // Set before completeStatusRequestProvider reads requestFactoryProvider14.
      requestFactoryProvider14 = com.yandex.passport.data.network.CompleteStatusRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      // This provider is built with its own create call and stored in
      // usingMasterTokenRequestUseCaseProvider2. The phone request below gets a separately built
      // usingMasterTokenRequestUseCaseProvider3, not this one.
      Ai.a_2 usingMasterTokenRequestUseCase2 = usingMasterTokenRequestUseCaseProvider2 = oi.d_2.b(com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideMasterTokenTombstoneManagerProvider));
      completeStatusRequestProvider = oi.d_2.b(com.yandex.passport.data.network.CompleteStatusRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          requestFactoryProvider14, usingMasterTokenRequestUseCase2));
      // Both the stash updater and the reporter must be set before
      // getUpgradeStatusUseCaseProvider, which reads them.
      upgradeStatusStashUpdaterProvider = oi.d_2.b(com.yandex.passport.internal.upgrader.UpgradeStatusStashUpdater_Factory.create(provideAccountsUpdaterProvider,
          provideClockProvider));
      Ai.a_2 accountUpgradeReporter = accountUpgradeReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.AccountUpgradeReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Reads completeStatusRequestProvider, so it must follow that assignment.
      getUpgradeStatusUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, completeStatusRequestProvider, contextUtilsProvider,
          upgradeStatusStashUpdaterProvider, accountUpgradeReporter, environmentDataMapperProvider));
      // Same pattern as the other request factories: the field and the cast local hold one object,
      // and a create result of another type would throw ClassCastException here.
      com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactory_Factory getCodeByMasterTokenRequestFactory = (com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactory_Factory) (requestFactoryProvider15 = com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCodeByMasterTokenRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetCodeByMasterTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCodeByMasterTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      com.yandex.passport.data.network.GetChallengeRequestFactory_Factory getChallengeRequestFactory = (com.yandex.passport.data.network.GetChallengeRequestFactory_Factory) (requestFactoryProvider16 = com.yandex.passport.data.network.GetChallengeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Assigned without the oi.d_2.b wrap; getChallengeUseCaseProvider reads it, so it must stay
      // above that use case.
      getChallengeRequestProvider = com.yandex.passport.data.network.GetChallengeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getChallengeRequestFactory);
      // Must precede getChallengeUseCaseProvider, which reads findMasterAccountUseCaseProvider.
      findMasterAccountUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.FindMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider));
      // This DAO is built from provideDatabaseHelperProvider, while the diary and auth cookie DAOs
      // are built from providePassportDatabaseProvider.
      Ai.a_2 clientTokenDao = provideClientTokenDaoProvider = oi.d_2.b(com.yandex.passport.internal.di.module.DatabaseModule_ProvideClientTokenDaoFactory.create(databaseModule,
          provideDatabaseHelperProvider));
      // The local is passed to the challenge use case. getClientTokenUseCaseProvider is read again
      // by the auto-login use case, so this line must precede both.
      Ai.a_2 getClientTokenUseCase = getClientTokenUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.GetClientTokenUseCase_Factory.create(provideCoroutineDispatchersProvider,
          setPropertiesProvider, clientTokenDao, provideAccountsUpdaterProvider,
          getClientOrMasterTokenByMasterTokenRequestProvider, provideDatabaseHelperProvider,
          pushSubscriptionSchedulerProvider, tokenActionReporterProvider, pushSubscriberProvider,
          environmentDataMapperProvider));
      getChallengeUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.GetChallengeUseCase_Factory.create(provideCoroutineDispatchersProvider,
          getChallengeRequestProvider, provideBaseUrlDispatcherProvider, findMasterAccountUseCaseProvider,
          getClientTokenUseCase, bindApplicationDetailsProvider, environmentDataMapperProvider));
      // Must be assigned before logoutUseCaseProvider, which receives it through the local.
      Ai.a_2 disableAutoLoginUseCase = disableAutoLoginUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.DisableAutoLoginUseCase_Factory.create(provideCoroutineDispatchersProvider,
          preferenceStorageProvider));
      logoutUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.LogoutUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, clientTokenDroppingInteractorProvider,
          currentAccountStorageProvider, provideEventReporterProvider, disableAutoLoginUseCase, memberAccountRepositoryProvider,
          flagRepositoryProvider));
      clientTokenDroppingWrapperProvider = oi.d_2.b(com.yandex.passport.internal.core.tokens.ClientTokenDroppingWrapper_Factory.create(provideDatabaseHelperProvider,
          provideAccountsRetrieverProvider, clientTokenDroppingInteractorProvider));
      setCurrentAccountUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.SetCurrentAccountUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, currentAccountStorageProvider, provideEventReporterProvider));
      // requestFactoryProvider17 and usingMasterTokenRequestUseCaseProvider3 must both be set
      // before sendAuthToTrackRequestProvider reads them.
      requestFactoryProvider17 = PhoneRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      Ai.a_2 usingMasterTokenRequestUseCase3 = usingMasterTokenRequestUseCaseProvider3 = oi.d_2.b(com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideMasterTokenTombstoneManagerProvider));
      // Must precede deviceAuthorizationHelperProvider, which reads
      // sendAuthToTrackRequestProvider.
      sendAuthToTrackRequestProvider = oi.d_2.b(PhoneApiClientFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          requestFactoryProvider17, usingMasterTokenRequestUseCase3));
      com.yandex.passport.data.network.GetDeviceCodeRequestFactory_Factory getDeviceCodeRequestFactory = (com.yandex.passport.data.network.GetDeviceCodeRequestFactory_Factory) (requestFactoryProvider18 = com.yandex.passport.data.network.GetDeviceCodeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Must precede deviceAuthorizationHelperProvider, which reads getDeviceCodeRequestProvider.
      getDeviceCodeRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetDeviceCodeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getDeviceCodeRequestFactory,
          com.yandex.passport.data.network.GetDeviceCodeResponseTransformer_Factory.create(), com.yandex.passport.data.network.GetDeviceCodeResultTransformer_Factory.create()));
      // The local carries the same provider value into the device authorization helper.
      Ai.a_2 sendAuthToTrackReporter = sendAuthToTrackReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.SendAuthToTrackReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      deviceAuthorizationHelperProvider = oi.d_2.b(com.yandex.passport.internal.helper.DeviceAuthorizationHelper_Factory.create(provideBackendClientChooserProvider,
          provideAccountsRetrieverProvider, sendAuthToTrackRequestProvider, getDeviceCodeRequestProvider,
          sendAuthToTrackReporter, environmentDataMapperProvider, provideAnalyticsTrackerWrapperProvider,
          masterCredentialsProvider));
      com.yandex.passport.data.network.GetCodeByCookieRequestFactory_Factory getCodeByCookieRequestFactory = (com.yandex.passport.data.network.GetCodeByCookieRequestFactory_Factory) (requestFactoryProvider19 = com.yandex.passport.data.network.GetCodeByCookieRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCodeByCookieRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetCodeByCookieRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCodeByCookieRequestFactory));
      requestFactoryProvider20 = com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getMasterTokenByDeviceCodeRequestProvider = oi.d_2.b(com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeResponseTransformer_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeResultTransformer_Factory.create(),
          requestFactoryProvider20, provideMasterTokenTombstoneManagerProvider));
      // Set before the request below reads requestFactoryProvider21.
      requestFactoryProvider21 = com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      // The local keeps the same value for authorizeByCodeUseCaseProvider on the following
      // statement.
      Ai.a_2 getMasterTokenByCodeRequest = getMasterTokenByCodeRequestProvider = oi.d_2.b(com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByCodeResponseTransformer_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByCodeResultTransformer_Factory.create(),
          requestFactoryProvider21, provideMasterTokenTombstoneManagerProvider));
      authorizeByCodeUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase_Factory.create(provideCoroutineDispatchersProvider,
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
      updateAvatarUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.UpdateAvatarUseCase_Factory.create(setApplicationContextProvider,
          provideCoroutineDispatchersProvider, updateAvatarRequest, provideAccountsRetrieverProvider,
          accountSynchronizerProvider, environmentDataMapperProvider));
      // provideDiaryUploadDaoProvider is assigned inside the argument list from
      // providePassportDatabaseProvider. The database provider is set further up, so this line
      // must stay below it.
      Ai.a_2 diaryUploadDaoWrapper = diaryUploadDaoWrapperProvider = oi.d_2.b(com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper_Factory.create(provideDiaryUploadDaoProvider = oi.d_2.b(com.yandex.passport.internal.di.module.DatabaseModule_ProvideDiaryUploadDaoFactory.create(databaseModule,
          providePassportDatabaseProvider)), provideCoroutineDispatchersProvider));
      // Reads the local diaryUploadDaoWrapper and diaryReporterProvider, both assigned above.
      diaryUploadUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.report.diary.DiaryUploadUseCase_Factory.create(provideCoroutineDispatchersProvider,
          flagRepositoryProvider, diaryUploadDaoWrapper, provideClockProvider, diaryReporterProvider));
      // Submit and commit factories follow the same pattern: each field is stored, cast to its
      // concrete type, and passed to its request on the next statement.
      com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactory_Factory deviceAuthorizationSubmitRequestFactory = (com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactory_Factory) (requestFactoryProvider23 = com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      deviceAuthorizationSubmitRequestProvider = oi.d_2.b(com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, deviceAuthorizationSubmitRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactory_Factory deviceAuthorizationCommitRequestFactory = (com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactory_Factory) (requestFactoryProvider24 = com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      deviceAuthorizationCommitRequestProvider = oi.d_2.b(com.yandex.passport.data.network.DeviceAuthorizationCommitRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, deviceAuthorizationCommitRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      authorizeByMasterTokenUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase_Factory.create(provideCoroutineDispatchersProvider,
          fetchMasterAccountUseCaseProvider, accountsSaverProvider));
      com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactory_Factory getChildCodeByUidParentRequestFactory = (com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactory_Factory) (requestFactoryProvider25 = com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getChildCodeByUidParentRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetChildCodeByUidParentRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getChildCodeByUidParentRequestFactory));
      autoLoginReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.AutoLoginReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The badge providers are built in order: reporter, storage, allowed-badges use case,
      // badges-for-account use case. The auto-login use case then reads the last two.
      Ai.a_2 badgesReporter = badgesReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.BadgesReporter_Factory.create(eventReporterProvider));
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
      autoLoginUseCaseProvider = oi.d_2.b(com.yandex.passport.internal.autologin.AutoLoginUseCase_Factory.create(provideCoroutineDispatchersProvider,
          preferenceStorageProvider, setPropertiesProvider, autoLoginReporterProvider,
          provideAccountsRetrieverProvider, getAllowedBadgesUseCaseProvider, getBadgesForAccountUseCase,
          getClientTokenUseCaseProvider));
      // Set before getTrackPayloadRequestProvider reads requestFactoryProvider26.
      requestFactoryProvider26 = LoginApiFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      getTrackPayloadRequestProvider = oi.d_2.b(SessionApiFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ErrorMapperProvider.create(), CookieProviderFactory.create(),
          requestFactoryProvider26, provideMasterTokenTombstoneManagerProvider));
      // The field and the cast local hold one object for the QR link request on the next line.
      QrLinkRequestFactory qrLinkRequestFactory = (QrLinkRequestFactory) (requestFactoryProvider27 = QrLinkRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider));
      getQrLinkRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetQrLinkRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, qrLinkRequestFactory));
      linkAuthReporterProvider = oi.d_2.b(com.yandex.passport.internal.report.reporters.LinkAuthReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Set before the request below reads requestFactoryProvider28.
      requestFactoryProvider28 = com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getMasterTokenByTrackIdRequestProvider = oi.d_2.b(com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.GetMasterTokenByTrackIdResponseTransformer_Factory.create(), requestFactoryProvider28,
          provideMasterTokenTombstoneManagerProvider));
      // Set before getTrackFromMagicRequestProvider reads requestFactoryProvider29.
      requestFactoryProvider29 = com.yandex.passport.data.network.GetTrackFromMagicRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getTrackFromMagicRequestProvider = oi.d_2.b(TrackFromMagicClientFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, AuthApiProvider.create(),
          requestFactoryProvider29));
      com.yandex.passport.data.network.GetCookieByTokenRequestFactory_Factory getCookieByTokenRequestFactory = (com.yandex.passport.data.network.GetCookieByTokenRequestFactory_Factory) (requestFactoryProvider30 = com.yandex.passport.data.network.GetCookieByTokenRequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCookieByTokenRequestProvider = oi.d_2.b(com.yandex.passport.data.network.GetCookieByTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCookieByTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      // provideAuthCookieDaoProvider is assigned inside the argument list from
      // providePassportDatabaseProvider. It therefore shares the same database provider as the
      // diary DAOs, and it must stay after the line that assigns it.
      provideAuthCookieDaoWrapperProvider = oi.d_2.b(com.yandex.passport.internal.di.module.DatabaseModule_ProvideAuthCookieDaoWrapperFactory.create(databaseModule,
          provideAuthCookieDaoProvider = oi.d_2.b(com.yandex.passport.internal.di.module.DatabaseModule_ProvideAuthCookieDaoFactory.create(databaseModule,
          providePassportDatabaseProvider)), provideCoroutineDispatchersProvider));
    }
  }
}
