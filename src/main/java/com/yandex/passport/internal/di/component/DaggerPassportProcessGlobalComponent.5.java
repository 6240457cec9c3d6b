package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.data.network.AccountApiFactory;
import com.yandex.passport.data.network.AccountCoreFactory;
import com.yandex.passport.data.network.ApiClientFactory;
import com.yandex.passport.data.network.AuthApiClientFactory;
import com.yandex.passport.data.network.AuthRepositoryFactory;
import com.yandex.passport.data.network.AuthRequestFactory;
import com.yandex.passport.data.network.ClientCoreFactory;
import com.yandex.passport.data.network.ConfirmRequestFactory;
import com.yandex.passport.data.network.ConfirmResponseFactory;
import com.yandex.passport.data.network.ContextProviderFactory;
import com.yandex.passport.data.network.PhoneApiProvider;
import com.yandex.passport.data.network.Push2faCodeRequestFactory;
import com.yandex.passport.data.network.Push2faRequestFactory;
import com.yandex.passport.data.network.ResponseParserProvider;
import com.yandex.passport.data.network.SessionApiFactory2;
import com.yandex.passport.data.network.SessionApiParamsFactory;
import com.yandex.passport.data.network.TrackApiClientFactory;
import com.yandex.passport.data.network.TrackRequestFactory;
import com.yandex.passport.data.network.UserApiClientFactory;
import com.yandex.passport.data.network.UserApiParamsFactory;
import com.yandex.passport.data.network.core.DeviceAuthFactory;
import com.yandex.passport.internal.account.CurrentAccountStorageFactory;
import com.yandex.passport.internal.account.LoginControllerFactory;
import com.yandex.passport.internal.analytics.SyncReporterFactory;
import com.yandex.passport.internal.authsdk.AuthSdkProviderHelperFactory;
import com.yandex.passport.internal.core.accounts.AccountSynchronizerFactory;
import com.yandex.passport.internal.core.accounts.AccountsBackuperFactory;
import com.yandex.passport.internal.core.accounts.AccountsSaverFactory;
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairerFactory;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetrieverFactory;
import com.yandex.passport.internal.core.accounts.MemberAccountRepositoryFactory;
import com.yandex.passport.internal.core.accounts.RemoveAccountUseCaseFactory;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncerFactory;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncerFactory;
import com.yandex.passport.internal.core.announcing.AnnouncingHelperFactory;
import com.yandex.passport.internal.core.auth.AuthenticatorFactory;
import com.yandex.passport.internal.core.linkage.LinkageRepositoryFactory;
import com.yandex.passport.internal.core.linkage.LinkageServiceFactory;
import com.yandex.passport.internal.core.sync.SyncAdapterFactory;
import com.yandex.passport.internal.core.tokens.TokenManagerFactory;
import com.yandex.passport.internal.di.module.AccountsManagerProvider;
import com.yandex.passport.internal.di.module.AccountsRepositoryProvider;
import com.yandex.passport.internal.di.module.AccountsUseCaseFactory;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.CommunicationFactory;
import com.yandex.passport.internal.di.module.ConfigStringFactory;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.ImageLoadingClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.di.module.ProvideNetworkCoreFactory;
import com.yandex.passport.internal.di.module.ProvideSyncSchedulerFactory;
import com.yandex.passport.internal.di.module.PushServiceFactory;
import com.yandex.passport.internal.filter.ContextFilterFactory;
import com.yandex.passport.internal.filter.FilterConfigFactory;
import com.yandex.passport.internal.filter.FilterFactory;
import com.yandex.passport.internal.flags.experiments.ContextFlagsFactory;
import com.yandex.passport.internal.flags.experiments.ExperimentsProviderFactory;
import com.yandex.passport.internal.flags.experiments.ReporterFlagsFactory;
import com.yandex.passport.internal.helper.DatabaseHelperFactory;
import com.yandex.passport.internal.helper.StorageSsoHelperFactory;
import com.yandex.passport.internal.network.mappers.EnvironmentMapperFactory;
import com.yandex.passport.internal.network.mappers.ProfileMapperFactory;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.provider.communication.ClientFactory;
import com.yandex.passport.internal.provider.communication.ClientProvider;
import com.yandex.passport.internal.provider.communication.DataProvider;
import com.yandex.passport.internal.provider.communication.StateProvider;
import com.yandex.passport.internal.push.NotificationHelperFactory;
import com.yandex.passport.internal.push.NotificationPictureBuilderFactory;
import com.yandex.passport.internal.push.PictureIdToBitmapMapperFactory;
import com.yandex.passport.internal.push.PushCoordinatorFactory;
import com.yandex.passport.internal.push.PushIntentProviderFactory;
import com.yandex.passport.internal.push.PushNotifierFactory;
import com.yandex.passport.internal.push.PushPayloadFactoryFactory;
import com.yandex.passport.internal.push.PushSchedulerFactory;
import com.yandex.passport.internal.push.PushStateFactory;
import com.yandex.passport.internal.push.PushTrackerFactory;
import com.yandex.passport.internal.push.PushWorkerFactory;
import com.yandex.passport.internal.report.reporters.AuthorizationReporterFactory;
import com.yandex.passport.internal.report.reporters.BindingReporterFactory;
import com.yandex.passport.internal.report.reporters.ExperimentReporterFactory;
import com.yandex.passport.internal.report.reporters.LogoutReporterFactory;
import com.yandex.passport.internal.report.reporters.MasterTokenRotationReporterFactory;
import com.yandex.passport.internal.report.reporters.SessionReporterFactory;
import com.yandex.passport.internal.rotation.ContextReporterFactory;
import com.yandex.passport.internal.rotation.RotatorFactory;
import com.yandex.passport.internal.smsretriever.SmsRetrieverFactory;
import com.yandex.passport.internal.sso.SsoAnnouncingFactory;
import com.yandex.passport.internal.sso.SsoContextFactory;
import com.yandex.passport.internal.sso.SsoFlagsFactory;
import com.yandex.passport.internal.sso.SsoLoginFactory;
import com.yandex.passport.internal.sso.announcing.AnnouncingCoordinatorFactory;
import com.yandex.passport.internal.sso.announcing.AnnouncingFactory;
import com.yandex.passport.internal.usecase.DatabaseUseCaseFactory;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCaseFactory;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCaseFactory;
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.LoadAccountsUseCaseFactory;
import com.yandex.passport.internal.usecase.LocalizedReportUseCaseFactory;
import com.yandex.passport.internal.usecase.NetworkUseCaseFactory;
import com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCaseFactory;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.authorize.PropertiesAuthorizeFactory;
import com.yandex.passport.legacy.analytics.AccountTrackerFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import io.appmetrica.analytics.IReporterYandex;

import javax.inject.Provider;

public final class DaggerPassportProcessGlobalComponent {
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    private Provider accountFilterRepositoryProvider;
    private Provider accountLastActionHelperProvider;
    private Provider accountSynchronizerProvider;
    private Provider accountTrackerProvider;
    private Provider accountsBackuperProvider;
    private Provider accountsChangesAnnouncerProvider;
    private Provider accountsChangesSelfAnnouncerProvider;
    private Provider accountsSaverProvider;
    private Provider announcementReporterProvider;
    private Provider announcingHelperProvider;
    private Provider authSdkProviderHelperProvider;
    private Provider authenticatorProvider;
    private Provider authorizationReporterProvider;
    private Provider authorizationResultDataMapperProvider;
    private Provider authorizeByPasswordRequestProvider;
    private Provider authorizeByPasswordUseCaseProvider;
    private Provider bindApplicationDetailsProvider;
    private Provider bindUiLanguageProvider;
    private Provider bootstrapHelperProvider;
    private Provider checkLinkageRequestProvider;
    private Provider clientTokenDroppingInteractorProvider;
    private Provider commonBackendQueryProvider;
    private Provider corruptedAccountRepairerProvider;
    private Provider currentAccountStorageProvider;
    private Provider environmentDataMapperProvider;
    private Provider eventReporterProvider;
    private Provider experimentReporterProvider;
    private Provider experimentsFetcherProvider;
    private Provider experimentsParserProvider;
    private Provider experimentsRequestProvider;
    private Provider fetchAndSaveMasterAccountUseCaseProvider;
    private Provider fetchMasterAccountUseCaseProvider;
    private Provider filterRulesStorageProvider;
    private Provider flagRepositoryProvider;
    private Provider getAllUserInfoUseCaseProvider;
    private Provider getClientOrMasterTokenByMasterTokenRequestProvider;
    private Provider getMasterTokenByMasterTokenUseCaseProvider;
    private Provider getPush2faCodeRequestProvider;
    private Provider getUserInfoRequestProvider;
    private Provider greatAgainPushSubscriptionManagerProvider;
    private Provider hashEncoderProvider;
    private Provider iPCImplProvider;
    private Provider iPCPropertiesHolderProvider;
    private Provider immediateAccountsRetrieverProvider;
    private Provider linkageRefresherProvider;
    private Provider linkageUpdaterProvider;
    private Provider loadAccountsUseCaseProvider;
    private Provider localUidReporterProvider;
    private Provider loginControllerProvider;
    private Provider masterCredentialsProvider;
    private Provider masterTokenRotationReporterProvider;
    private Provider masterTokenRotationUseCaseProvider;
    private Provider memberAccountRepositoryProvider;
    private Provider notificationHelperProvider;
    private Provider notificationPictureBuilderProvider;
    private Provider passportPushRegistrationUseCaseProvider;
    private Provider passportRequestsMapperProvider;
    private Provider passportRequestsProcessorProvider;
    private Provider pictureIdToBitmapMapperProvider;
    private Provider preferenceStorageProvider;
    private Provider processAuthorizationResultUseCaseProvider;
    private Provider provideAccountsRetrieverProvider;
    private Provider provideAccountsUpdaterProvider;
    private Provider provideAmVersionProvider;
    private Provider provideAnalyticalIdentifiersProvider;
    private Provider provideAnalyticsTrackerWrapperProvider;
    private Provider provideAndroidAccountManagerHelperProvider;
    private Provider provideAuthorizationReporterWrapperProvider;
    private Provider provideBackendClientChooserProvider;
    private Provider provideBackendParserProvider;
    private Provider provideBackendReporterWrapperProvider;
    private Provider provideBaseUrlDispatcherProvider;
    private Provider provideClockProvider;
    private Provider provideCoroutineDispatchersProvider;
    private Provider provideCoroutineScopesProvider;
    private Provider provideDatabaseHelperProvider;
    private Provider provideEventReporterProvider;
    private Provider provideExperimentsHolderProvider;
    private Provider provideGcmSubscriptionsDaoProvider;

    /**
     * Only assigns provider fields. Java passes each field's current value, so a field that is
     * still null when handed to a factory stays null inside it. That is why every provider must be
     * assigned before the line that passes it. The cycles below are closed with DelegateFactory
     * placeholders.
     */
    private void initialize2(final CommonModule commonModuleParam,
        final DatabaseModule databaseModuleParam,
        final NetworkModule networkModuleParam,
        final PassportAppModule passportAppModuleParam,
        final Context applicationContextParam,
        final IReporterYandex appMetricaImplParam,
        final PassportProperties propertiesParam) {
      // DoubleCheck makes the binding lazy and single per component. The first get() builds the
      // object, and every later call returns the same instance, from any thread.
      this.provideSyncHelperProvider = DoubleCheck.provider(ProvideSyncSchedulerFactory.create(passportAppModuleParam, this.setApplicationContextProvider, this.provideClockProvider, this.flagRepositoryProvider));
      this.announcementReporterProvider = DoubleCheck.provider(SessionReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
      this.announcingHelperProvider = DoubleCheck.provider(AnnouncingHelperFactory.create(this.setApplicationContextProvider, this.provideClockProvider, this.announcementReporterProvider, this.provideAnalyticalIdentifiersProvider));
      // Delegates break dependency cycles; each one is bound below once its target exists.
      this.accountsBackuperProvider = new DelegateFactory<>();
      // Placeholder for the push subscription scheduler. The announcer, the notification DND
      // manager and the token dropping interactor capture it before it is bound to the
      // PushNotifierFactory result. A DelegateFactory whose delegate is unset throws
      // IllegalStateException on get(), so the graph must not be used until this method has run.
      this.pushSubscriptionSchedulerProvider = new DelegateFactory<>();
      // Depends only on the application context, so it needs no delegate and can be assigned ahead
      // of the announcer that takes it.
      this.accountsChangesSelfAnnouncerProvider = DoubleCheck.provider(AccountsChangesSelfAnnouncerFactory.create(setApplicationContextProvider));
      this.ssoApplicationsResolverProvider = DoubleCheck.provider(SsoContextFactory.create(setApplicationContextProvider, provideEventReporterProvider));
      this.ssoDisablerProvider = DoubleCheck.provider(SsoFlagsFactory.create(setPropertiesProvider, flagRepositoryProvider));
      this.ssoContentProviderClientProvider = DoubleCheck.provider(SsoLoginFactory.create(setApplicationContextProvider, provideEventReporterProvider, ssoApplicationsResolverProvider));
      // Placeholder for the accounts changes announcer, which sits on a cycle: announcer, sso
      // announcer, sso accounts sync helper, accounts saver, accounts updater, then back to the
      // announcer. The updater must capture this delegate, not null.
      this.accountsChangesAnnouncerProvider = new DelegateFactory<>();
      // Placeholder for the revoke master token use case. The accounts updater needs it, and the
      // use case reaches back to the updater through the token dropping interactor, the push
      // scheduler, the push coordinator, the accounts retriever and the corrupted account
      // repairer.
      this.revokeMasterTokenUseCaseProvider = new DelegateFactory<>();
      this.currentAccountStorageProvider = DoubleCheck.provider(CurrentAccountStorageFactory.create(preferenceStorageProvider));
      // Captures the announcer and revoke delegates while both are still unbound. Nothing here
      // calls get(), so the missing targets are not reached yet.
      this.provideAccountsUpdaterProvider = DoubleCheck.provider(AccountsRepositoryProvider.create(passportAppModuleParam, provideAndroidAccountManagerHelperProvider, accountsChangesAnnouncerProvider, provideEventReporterProvider, revokeMasterTokenUseCaseProvider, stashReporterProvider, tokenActionReporterProvider, setPropertiesProvider, provideDatabaseHelperProvider, localUidReporterProvider, currentAccountStorageProvider));
      // The local and the field refer to the same DelegateFactory. Binding the field later also
      // completes the provider already handed to the accounts saver and the remove account use
      // case.
      DelegateFactory immediateAccountsRetrieverDelegate = new DelegateFactory();
      this.immediateAccountsRetrieverProvider = immediateAccountsRetrieverDelegate;
      // Gets the retriever through the local delegate. The retriever cannot be built yet because
      // it needs the backuper and the repairer.
      this.accountsSaverProvider = DoubleCheck.provider(AccountsSaverFactory.create(provideAccountsUpdaterProvider, immediateAccountsRetrieverDelegate, provideEventReporterProvider, flagRepositoryProvider));
      // Has no inputs. Scoped, so the remove account use case and the modern account refresher
      // share one repository.
      this.memberAccountRepositoryProvider = DoubleCheck.provider(MemberAccountRepositoryFactory.create());
      // No DoubleCheck here: nothing caches the result, and each get() goes straight to the
      // factory. The sso accounts sync helper holds this provider.
      this.removeAccountUseCaseProvider = RemoveAccountUseCaseFactory.create(provideAccountsUpdaterProvider, memberAccountRepositoryProvider, immediateAccountsRetrieverProvider, flagRepositoryProvider);
      this.accountLastActionHelperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(provideDatabaseHelperProvider, provideClockProvider));
      this.ssoAccountsSyncHelperProvider = DoubleCheck.provider(AnnouncingCoordinatorFactory.create(accountsSaverProvider, removeAccountUseCaseProvider, immediateAccountsRetrieverProvider, accountLastActionHelperProvider, ssoContentProviderClientProvider, ssoDisablerProvider, provideEventReporterProvider));
      this.ssoAnnouncerProvider = DoubleCheck.provider(AnnouncingFactory.create(setApplicationContextProvider, ssoApplicationsResolverProvider, ssoDisablerProvider, provideEventReporterProvider, ssoContentProviderClientProvider, ssoAccountsSyncHelperProvider));
      // Each target is built only from fields assigned by now. The announcer needs the sso
      // announcer from above and still takes the unbound backuper and push scheduler delegates.
      // setDelegate may be called once per DelegateFactory; a second call throws
      // IllegalStateException.
      DelegateFactory.setDelegate(accountsChangesAnnouncerProvider, DoubleCheck.provider(AccountsChangesAnnouncerFactory.create(announcingHelperProvider, accountsBackuperProvider, pushSubscriptionSchedulerProvider, accountsChangesSelfAnnouncerProvider, ssoAnnouncerProvider, accountLastActionHelperProvider, provideDatabaseHelperProvider, flagRepositoryProvider)));
      // Closes the announcer and backuper cycle. The backuper receives the announcer delegate,
      // which now has its target.
      DelegateFactory.setDelegate(accountsBackuperProvider, DoubleCheck.provider(AccountsBackuperFactory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, provideSyncHelperProvider, accountsChangesAnnouncerProvider, preferenceStorageProvider, provideEventReporterProvider, setPropertiesProvider, flagRepositoryProvider)));
      this.corruptedAccountRepairerProvider = DoubleCheck.provider(CorruptedAccountRepairerFactory.create(provideAccountsUpdaterProvider, provideBackendClientChooserProvider, provideEventReporterProvider));
      // Bound only after the backuper and the corrupted account repairer are assigned, since it
      // takes both. The accounts saver, the remove account use case and the sso sync helper
      // already hold this delegate.
      DelegateFactory.setDelegate(immediateAccountsRetrieverProvider, DoubleCheck.provider(ImmediateAccountsRetrieverFactory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, accountsBackuperProvider, corruptedAccountRepairerProvider, provideEventReporterProvider, provideClockProvider)));
      this.ssoBootstrapHelperProvider = DoubleCheck.provider(SsoAnnouncingFactory.create(ssoApplicationsResolverProvider, ssoAnnouncerProvider, ssoAccountsSyncHelperProvider));
      this.bootstrapHelperProvider = DoubleCheck.provider(StorageSsoHelperFactory.create(setApplicationContextProvider, preferenceStorageProvider, ssoBootstrapHelperProvider, ssoDisablerProvider));
      // The public accounts retriever combines the immediate retriever with the bootstrap helper.
      // The push coordinator, user info, account loading, the auth sdk helper and the notification
      // helper all take this one.
      this.provideAccountsRetrieverProvider = DoubleCheck.provider(AccountsManagerProvider.create(passportAppModuleParam, immediateAccountsRetrieverProvider, bootstrapHelperProvider));
      this.pushAvailabilityDetectorProvider = DoubleCheck.provider(PushTrackerFactory.of(setApplicationContextProvider));
      // The factory has no inputs, but DoubleCheck still limits it to one mapper per component.
      // The requests processor receives that mapper.
      this.passportRequestsMapperProvider = DoubleCheck.provider(StateProvider.getInstance());
      this.passportRequestsProcessorProvider = DoubleCheck.provider(ClientProvider.of(setApplicationContextProvider, passportRequestsMapperProvider));
      // One properties holder per component, shared by the IPC client and the push coordinator.
      this.iPCPropertiesHolderProvider = DoubleCheck.provider(DataProvider.getInstance());
      this.iPCImplProvider = DoubleCheck.provider(ClientFactory.of(passportRequestsProcessorProvider, iPCPropertiesHolderProvider));
      this.provideIPCApiProvider = DoubleCheck.provider(CommunicationFactory.create(passportAppModuleParam, iPCImplProvider));
      // Captures the push scheduler delegate before it is bound.
      this.provideNotificationDndManagerProvider = DoubleCheck.provider(PushServiceFactory.create(passportAppModuleParam, pushSubscriptionSchedulerProvider, setApplicationContextProvider));
      this.greatAgainPushSubscriptionManagerProvider = DoubleCheck.provider(PushCoordinatorFactory.of(setPropertiesProvider, pushSubscriberProvider, provideAccountsRetrieverProvider, provideGcmSubscriptionsDaoProvider, hashEncoderProvider, pushAvailabilityDetectorProvider, pushReporterProvider, provideDatabaseHelperProvider, flagRepositoryProvider, provideIPCApiProvider, provideNotificationDndManagerProvider, iPCPropertiesHolderProvider));
      this.passportPushRegistrationUseCaseProvider = DoubleCheck.provider(PushSchedulerFactory.of(provideCoroutineDispatchersProvider, preferenceStorageProvider, greatAgainPushSubscriptionManagerProvider));
      this.subscriptionEnqueuePerformerProvider = DoubleCheck.provider(PushWorkerFactory.of(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider, passportPushRegistrationUseCaseProvider));
      // The scheduler depends on the enqueue performer, the registration use case and the push
      // coordinator. The coordinator needs the public accounts retriever, so this binding can only
      // come after all of them.
      DelegateFactory.setDelegate(pushSubscriptionSchedulerProvider, DoubleCheck.provider(PushNotifierFactory.of(setApplicationContextProvider, setPropertiesProvider, providePermissionManagerProvider, flagRepositoryProvider, subscriptionEnqueuePerformerProvider)));
      // Receives the push scheduler delegate, which is bound by now. It has to be assigned before
      // the revoke use case, which takes this provider.
      this.clientTokenDroppingInteractorProvider = DoubleCheck.provider(TokenManagerFactory.create(provideDatabaseHelperProvider, provideEventReporterProvider, pushSubscriberProvider, pushSubscriptionSchedulerProvider));
      // Closes the last cycle. After this, all five delegates created in this method have targets:
      // announcer, backuper, immediate retriever, push scheduler and revoke use case.
      DelegateFactory.setDelegate(revokeMasterTokenUseCaseProvider, DoubleCheck.provider(RevokeMasterTokenUseCaseFactory.create(provideCoroutineDispatchersProvider, revokeMasterTokenRequestProvider, tryGetMasterCredentialsByAccountProvider, masterCredentialsProvider, tokenActionReporterProvider, environmentDataMapperProvider, clientTokenDroppingInteractorProvider)));
      // Scoped wrapper around the revoke use case. The authenticator receives this wrapper, not
      // the use case.
      this.revokeMasterTokenWrapperProvider = DoubleCheck.provider(NetworkUseCaseFactory.create(revokeMasterTokenUseCaseProvider));
      this.authenticatorProvider = DoubleCheck.provider(AuthenticatorFactory.create(setApplicationContextProvider, revokeMasterTokenWrapperProvider, provideDatabaseHelperProvider));
      // Unscoped. Each get() asks the factory again, and the user info request is the only holder
      // here.
      this.responseTransformerProvider = ContextProviderFactory.create(provideClockProvider);
      // Each numbered request factory pairs the request creator with the common backend query for
      // one backend client. None of them is scoped.
      this.requestFactoryProvider4 = AccountCoreFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.usingMasterTokenRequestUseCaseProvider = DoubleCheck.provider(DeviceAuthFactory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      // PhoneApiProvider.getInstance() is passed in directly instead of through a field.
      this.getUserInfoRequestProvider = DoubleCheck.provider(AccountApiFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, responseTransformerProvider, PhoneApiProvider.getInstance(), requestFactoryProvider4, usingMasterTokenRequestUseCaseProvider));
      this.requestFactoryProvider5 = AuthRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      // The confirm request and response factories are passed in directly, next to the tombstone
      // manager provider.
      this.getClientOrMasterTokenByMasterTokenRequestProvider = DoubleCheck.provider(AuthApiClientFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ConfirmRequestFactory.getInstance(), ConfirmResponseFactory.getInstance(), requestFactoryProvider5, provideMasterTokenTombstoneManagerProvider));
      this.getMasterTokenByMasterTokenUseCaseProvider = DoubleCheck.provider(GetMasterTokenByMasterTokenUseCaseFactory.create(provideCoroutineDispatchersProvider, setPropertiesProvider, getClientOrMasterTokenByMasterTokenRequestProvider, environmentDataMapperProvider));
      this.masterTokenRotationReporterProvider = DoubleCheck.provider(MasterTokenRotationReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // Unscoped quarantine storage. The rotation use case holds the provider, so caching depends
      // on how often it calls get().
      this.quarantineMasterTokenStorageProvider = ContextReporterFactory.create(setApplicationContextProvider, masterTokenRotationReporterProvider);
      // Takes the revoke use case provider, now bound, along with the master token exchange and
      // the quarantine storage.
      this.masterTokenRotationUseCaseProvider = DoubleCheck.provider(RotatorFactory.create(provideCoroutineDispatchersProvider, getMasterTokenByMasterTokenUseCaseProvider, revokeMasterTokenUseCaseProvider, masterTokenRotationReporterProvider, quarantineMasterTokenStorageProvider, masterCredentialsProvider));
      this.userInfoDataMapperProvider = DoubleCheck.provider(ProfileMapperFactory.getInstance());
      // The rotation use case must be assigned first. This use case feeds both the modern account
      // refresher and the fetch master account use case.
      this.getAllUserInfoUseCaseProvider = DoubleCheck.provider(GetAllUserInfoUseCaseFactory.create(provideCoroutineDispatchersProvider, getUserInfoRequestProvider, provideAccountsRetrieverProvider, flagRepositoryProvider, masterTokenRotationUseCaseProvider, environmentDataMapperProvider, userInfoDataMapperProvider));
      this.provideModernAccountRefresherProvider = DoubleCheck.provider(AccountsUseCaseFactory.create(passportAppModuleParam, provideAccountsUpdaterProvider, provideClockProvider, getAllUserInfoUseCaseProvider, provideDatabaseHelperProvider, bindUiLanguageProvider, flagRepositoryProvider, memberAccountRepositoryProvider));
      this.linkageUpdaterProvider = DoubleCheck.provider(LinkageRepositoryFactory.create(provideAccountsUpdaterProvider));
      this.requestFactoryProvider6 = SessionApiParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.checkLinkageRequestProvider = DoubleCheck.provider(SessionApiFactory2.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider6));
      this.linkageRefresherProvider = DoubleCheck.provider(LinkageServiceFactory.create(linkageUpdaterProvider, checkLinkageRequestProvider, masterCredentialsProvider, environmentDataMapperProvider));
      this.syncReporterProvider = DoubleCheck.provider(SyncReporterFactory.create(provideAnalyticsTrackerWrapperProvider));
      this.accountSynchronizerProvider = DoubleCheck.provider(AccountSynchronizerFactory.create(setApplicationContextProvider, provideAndroidAccountManagerHelperProvider, provideModernAccountRefresherProvider, corruptedAccountRepairerProvider, linkageRefresherProvider, provideAccountsRetrieverProvider, syncReporterProvider));
      this.syncAdapterProvider = DoubleCheck.provider(SyncAdapterFactory.create(setApplicationContextProvider, accountSynchronizerProvider));
      // Unscoped. The authorize by password use case receives this provider itself, not a cached
      // processor.
      this.processAuthorizationResultUseCaseProvider = ProcessAuthorizationResultUseCaseFactory.create(provideCoroutineDispatchersProvider, accountsSaverProvider, provideDatabaseHelperProvider, tokenActionReporterProvider);
      this.authorizationReporterProvider = DoubleCheck.provider(AuthorizationReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      this.provideAuthorizationReporterWrapperProvider = DoubleCheck.provider(ProvideNetworkCoreFactory.create(networkModuleParam, authorizationReporterProvider));
      this.resultTransformerProvider = ApiClientFactory.create(provideAuthorizationReporterWrapperProvider);
      this.requestFactoryProvider7 = TrackRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.authorizeByPasswordRequestProvider = TrackApiClientFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, resultTransformerProvider, requestFactoryProvider7);
      this.authorizationResultDataMapperProvider = DoubleCheck.provider(EnvironmentMapperFactory.create(userInfoDataMapperProvider));
      // Unscoped, like its request provider and its result processor, so nothing in this chain is
      // cached at this level.
      this.authorizeByPasswordUseCaseProvider = PropertiesAuthorizeFactory.create(provideCoroutineDispatchersProvider, processAuthorizationResultUseCaseProvider, authorizeByPasswordRequestProvider, authorizationReporterProvider, setPropertiesProvider, environmentDataMapperProvider, authorizationResultDataMapperProvider);
      // Unscoped as well. The login controller and the fetch and save use case both hold this same
      // provider.
      this.fetchMasterAccountUseCaseProvider = DatabaseUseCaseFactory.create(provideCoroutineDispatchersProvider, getAllUserInfoUseCaseProvider, tokenActionReporterProvider, provideDatabaseHelperProvider, bindUiLanguageProvider);
      this.requestFactoryProvider8 = UserApiParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.suggestedLanguageRequestProvider = DoubleCheck.provider(UserApiClientFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider8));
      this.suggestedLanguageReporterProvider = DoubleCheck.provider(BindingReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      this.suggestedLanguageUseCaseProvider = DoubleCheck.provider(LocalizedReportUseCaseFactory.create(provideCoroutineDispatchersProvider, bindUiLanguageProvider, suggestedLanguageRequestProvider, suggestedLanguageReporterProvider, environmentDataMapperProvider));
      this.fetchAndSaveMasterAccountUseCaseProvider = FetchAndSaveMasterAccountUseCaseFactory.create(provideCoroutineDispatchersProvider, fetchMasterAccountUseCaseProvider, accountsSaverProvider);
      this.loginControllerProvider = DoubleCheck.provider(LoginControllerFactory.create(provideBackendClientChooserProvider, accountsSaverProvider, setPropertiesProvider, provideDatabaseHelperProvider, tokenActionReporterProvider, provideBackendParserProvider, authorizeByPasswordUseCaseProvider, fetchMasterAccountUseCaseProvider, suggestedLanguageUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider));
      this.filterRulesStorageProvider = DoubleCheck.provider(ContextFilterFactory.create(setApplicationContextProvider, storageReporterProvider));
      // The version string comes from the common module and is unscoped.
      this.provideAmVersionProvider = ConfigStringFactory.create(commonModuleParam);
      // Unscoped filter repository built from rules storage, application details, the version
      // string and a fresh FilterConfigFactory. Account loading and the auth sdk helper hold the
      // same provider.
      this.accountFilterRepositoryProvider = FilterFactory.create(filterRulesStorageProvider, bindApplicationDetailsProvider, provideAmVersionProvider, FilterConfigFactory.create());
      this.loadAccountsUseCaseProvider = DoubleCheck.provider(LoadAccountsUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, accountFilterRepositoryProvider));
      this.provideImageLoadingClientProvider = DoubleCheck.provider(ImageLoadingClientFactory.create(networkModuleParam, provideOkHttpClientProvider));
      this.accountTrackerProvider = DoubleCheck.provider(AccountTrackerFactory.create(provideAndroidAccountManagerHelperProvider, provideEventReporterProvider));
      this.authSdkProviderHelperProvider = DoubleCheck.provider(AuthSdkProviderHelperFactory.create(provideAccountsRetrieverProvider, accountFilterRepositoryProvider));
      this.smsRetrieverHelperProvider = DoubleCheck.provider(SmsRetrieverFactory.create(setApplicationContextProvider, preferenceStorageProvider));
      this.silentPushReporterProvider = DoubleCheck.provider(LogoutReporterFactory.create(eventReporterProvider));
      this.requestFactoryProvider9 = Push2faRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.getPush2faCodeRequestProvider = DoubleCheck.provider(Push2faCodeRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider9, provideMasterTokenTombstoneManagerProvider));
      // Payload factory and intent provider are unscoped. Both the picture builder and the
      // notification helper take them.
      this.pushPayloadFactoryProvider = PushPayloadFactoryFactory.of(pushReporterProvider);
      this.pushPayloadStorageProvider = DoubleCheck.provider(PushStateFactory.getInstance());
      this.pushIntentProvider = PushIntentProviderFactory.of(setApplicationContextProvider, bindApplicationDetailsProvider, provideAnalyticalIdentifiersProvider, flagRepositoryProvider);
      this.pictureIdToBitmapMapperProvider = PictureIdToBitmapMapperFactory.of(setApplicationContextProvider, provideBaseUrlDispatcherProvider);
      this.notificationPictureBuilderProvider = DoubleCheck.provider(NotificationPictureBuilderFactory.of(setApplicationContextProvider, pictureIdToBitmapMapperProvider, pushIntentProvider));
      // Takes seventeen providers. All must be assigned by this point, which is why the 2FA code
      // request, the payload storage and the picture builder come first.
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.of(setApplicationContextProvider, provideAccountsRetrieverProvider, provideEventReporterProvider, pushReporterProvider, silentPushReporterProvider, provideAnalyticalIdentifiersProvider, bindApplicationDetailsProvider, pushSubscriberProvider, getPush2faCodeRequestProvider, pushAvailabilityDetectorProvider, provideCoroutineDispatchersProvider, flagRepositoryProvider, environmentDataMapperProvider, pushPayloadFactoryProvider, pushPayloadStorageProvider, pushIntentProvider, notificationPictureBuilderProvider));
      this.requestFactoryProvider10 = ClientCoreFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      // ResponseParserProvider.getInstance() is passed in directly.
      this.experimentsRequestProvider = DoubleCheck.provider(AuthRepositoryFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ResponseParserProvider.getInstance(), requestFactoryProvider10));
      this.experimentReporterProvider = DoubleCheck.provider(ExperimentReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // The parser is unscoped and built around the scoped experiment reporter. The fetcher also
      // receives that reporter directly.
      this.experimentsParserProvider = ReporterFlagsFactory.create(experimentReporterProvider);
      this.experimentsFetcherProvider = DoubleCheck.provider(ExperimentsProviderFactory.create(experimentsRequestProvider, provideExperimentsHolderProvider, experimentsParserProvider, experimentReporterProvider, provideAnalyticalIdentifiersProvider, environmentDataMapperProvider));
      // Unscoped and the final assignment here; no later binding in this method depends on it.
      this.updateEnqueuePerformerProvider = ContextFlagsFactory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider);
    }
  }
}
