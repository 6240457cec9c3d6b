package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.data.network.token.MasterTokenForwardByTrackRequest;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.AuthAnalytics;
import com.yandex.passport.internal.analytics.BackendReporter;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.analytics.TrackAnalytics;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsStorage;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.announcing.AccountAnnouncer;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.ConfigStringFactory;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.filter.FilterRulesStorage;
import com.yandex.passport.internal.filter.VersionComparator;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.ReportingClient;
import com.yandex.passport.internal.report.SessionParamsProvider;
import com.yandex.passport.internal.report.diary.DiaryReportScheduler;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.ExitReasonReporter;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.UpgraderReporter;
import com.yandex.passport.internal.report.reporters.UrlUidReporter;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountDependencies;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.sloth.SlothActivityParams;
import com.yandex.passport.internal.ui.sloth.SlothHost;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityComponent;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityModule;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependencies;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardExternalDeps;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStatusWriter;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase;
import com.yandex.passport.internal.usecase.ui.MailishSocialMasterAccountUseCase;
import com.yandex.passport.internal.util.DebugInfoUtil;

import dagger.internal.Preconditions;

/**
 * Holds the process-wide component and the builders for its child components. Each child gets a
 * reference to the parent component, so it reads the same provider fields and does not build them
 * again.
 */
public final class DaggerPassportProcessGlobalComponent {
  /**
   * Keeps only the parent reference. Every build() call returns a new child, and all of those
   * children share the parent's providers.
   */
  private static final class LogoutBottomSheetActivityComponentBuilder implements LogoutBottomSheetActivityComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private LogoutBottomSheetActivityComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutBottomSheetActivityComponent build() {
      return new LogoutBottomSheetActivityComponentImpl(passportProcessGlobalComponentImpl);
    }
  }

  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * All getters below cast the result of get() to the type they return. If a field holds a
     * provider of another type, nothing fails when the component is built: a ClassCastException is
     * thrown at the first call of that getter.
     */
    private javax.inject.Provider accountDeleteForeverReporterProvider;

    private javax.inject.Provider accountSynchronizerProvider;

    private javax.inject.Provider accountTrackerProvider;

    private javax.inject.Provider accountUpgradeReporterProvider;

    private javax.inject.Provider accountsBackuperProvider;

    private javax.inject.Provider accountsChangesAnnouncerProvider;

    private javax.inject.Provider accountsSaverProvider;

    private javax.inject.Provider announcementReporterProvider;

    private javax.inject.Provider announcingHelperProvider;

    private javax.inject.Provider appBindReporterProvider;

    private javax.inject.Provider authByCookieUseCaseProvider;

    private javax.inject.Provider authByTrackReporterProvider;

    private javax.inject.Provider authSdkReporterProvider;

    private javax.inject.Provider authenticatorProvider;

    private javax.inject.Provider authorizeByCodeUseCaseProvider;

    private javax.inject.Provider authorizeByMailOAuthTaskIdUseCaseProvider;

    private javax.inject.Provider autoLoginUseCaseProvider;

    private javax.inject.Provider bindApplicationDetailsProvider;

    private javax.inject.Provider bouncerReporterProvider;

    private javax.inject.Provider checkLocationIdUseCaseProvider;

    private javax.inject.Provider commonParamsProvider;

    private javax.inject.Provider contextUtilsProvider;

    private javax.inject.Provider currentAccountAnalyticsHelperProvider;

    private javax.inject.Provider currentAccountManagerProvider;

    private javax.inject.Provider diaryRecorderProvider;

    private javax.inject.Provider diaryUploadUseCaseProvider;

    private javax.inject.Provider environmentDataMapperProvider;

    private javax.inject.Provider eventReporterProvider;

    private javax.inject.Provider experimentsFetcherProvider;

    private javax.inject.Provider filterRulesStorageProvider;

    private javax.inject.Provider getMasterTokenForwardByTrackRequestProvider;

    private javax.inject.Provider masterCredentialsProvider;

    private javax.inject.Provider provideAccountsRetrieverProvider;

    private javax.inject.Provider provideAccountsUpdaterProvider;

    private javax.inject.Provider provideAnalyticsHelperProvider;

    private javax.inject.Provider provideAnalyticsTrackerWrapperProvider;

    private javax.inject.Provider provideAndroidAccountManagerHelperProvider;

    private javax.inject.Provider provideBackendClientChooserProvider;

    private javax.inject.Provider provideBackendParserProvider;

    private javax.inject.Provider provideBackendReporterProvider;

    private javax.inject.Provider provideClockProvider;

    private javax.inject.Provider provideCoroutineDispatchersProvider;

    private javax.inject.Provider provideCoroutineScopesProvider;

    private javax.inject.Provider provideDatabaseHelperProvider;

    private javax.inject.Provider provideDebugInfoUtilProvider;

    private javax.inject.Provider provideEventReporterProvider;

    private javax.inject.Provider provideExperimentsHolderProvider;

    private javax.inject.Provider provideSmartLockInterfaceProvider;

    private javax.inject.Provider reportingFeatureProvider;

    private javax.inject.Provider tokenActionReporterProvider;

    private javax.inject.Provider upgradeStatusStashUpdaterProvider;

    /**
     * This self-reference is what gets passed to child builders and child components. Keeping it
     * final and equal to this ensures every child sees the same provider fields.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;

    /**
     * Returned as-is by getApplicationContext(); no provider sits in front of it.
     */
    private final Context setApplicationContext;

    /**
     * Read only through ConfigStringFactory.provideAmVersion in the code here. getAmVersion() and
     * getAccountFilterRepository() both go through it, so both see the same version string.
     */
    private final CommonModule commonModule;

    @Override
    public LogoutBottomSheetActivityComponent.Builder createLogoutBottomSheetActivityComponent() {
      return new LogoutBottomSheetActivityComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public LogoutComponent.Builder createLogoutComponent() {
      return new LogoutComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public UserMenuActivityComponent createUserMenuActivityComponent(
        UserMenuActivityModule userMenuActivityModule) {
      // The module is handed to Preconditions.b before the child is created, and the child keeps both the
      // module and this component.
      Preconditions.b(userMenuActivityModule);
      return new UserMenuActivityComponentImpl(passportProcessGlobalComponentImpl, userMenuActivityModule);
    }

    @Override
    public SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(
        SetCurrentAccountDependencies setCurrentAccountDependencies) {
      Preconditions.b(setCurrentAccountDependencies);
      return new SetCurrentAccountActivityComponentImpl(passportProcessGlobalComponentImpl, setCurrentAccountDependencies);
    }

    @Override
    public SetCurrentAccountComponent.Builder createSetCurrentAccountComponent() {
      return new SetCurrentAccountComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public SlothHost createStandaloneSlothComponent(SlothActivityParams slothActivityParams) {
      Preconditions.b(slothActivityParams);
      return new StandaloneSlothComponentImpl(passportProcessGlobalComponentImpl, slothActivityParams);
    }

    @Override
    public WebCardExternalDeps createWebCardSlothComponent(WebCardDependencies webCardDependencies) {
      Preconditions.b(webCardDependencies);
      return new WebCardSlothComponentImpl(passportProcessGlobalComponentImpl, webCardDependencies);
    }

    @Override
    public UrlUidReporter getAccountDeleteForeverReporter() {
      return (UrlUidReporter) accountDeleteForeverReporterProvider.get();
    }

    @Override
    public AccountFilterRepository getAccountFilterRepository() {
      // Builds a new repository on every call, with a new VersionComparator each time. Callers
      // must not rely on getting the same instance back. The version argument comes from the same
      // commonModule call that getAmVersion() uses.
      return new AccountFilterRepository((FilterRulesStorage) filterRulesStorageProvider.get(), (ClientInfo) bindApplicationDetailsProvider.get(), ConfigStringFactory.provideAmVersion(commonModule), new VersionComparator());
    }

    @Override
    public AccountTracker getAccountTracker() {
      return (AccountTracker) accountTrackerProvider.get();
    }

    /**
     * Although the getter says "Refuse", it returns an UpgradeStashUseCase, and a new one on each
     * call. Its constructor takes the retriever before the writer.
     */
    @Override
    public UpgradeStashUseCase getAccountUpgradeRefuseUseCase() {
      // The fully qualified CoroutineDispatchers is the same class as the imported one. Both casts
      // resolve to com.yandex.passport.common.coroutine.CoroutineDispatchers.
      return new UpgradeStashUseCase((com.yandex.passport.common.coroutine.CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (AccountsRetriever) provideAccountsRetrieverProvider.get(), (UpgradeStatusWriter) upgradeStatusStashUpdaterProvider.get(), (UpgraderReporter) accountUpgradeReporterProvider.get());
    }

    @Override
    public MarkUpgradeNotNeededUseCase getAccountUpgradeSuccessUseCase() {
      // Here the writer comes before the retriever, the reverse of UpgradeStashUseCase. Arguments
      // are positional, so keep each constructor's own order when editing either call.
      return new MarkUpgradeNotNeededUseCase((com.yandex.passport.common.coroutine.CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (UpgradeStatusWriter) upgradeStatusStashUpdaterProvider.get(), (AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    @Override
    public AccountsBackuper getAccountsBackuper() {
      return (AccountsBackuper) accountsBackuperProvider.get();
    }

    @Override
    public AccountAnnouncer getAccountsChangesAnnouncer() {
      return (AccountAnnouncer) accountsChangesAnnouncerProvider.get();
    }

    @Override
    public AccountsRetriever getAccountsRetriever() {
      return (AccountsRetriever) provideAccountsRetrieverProvider.get();
    }

    @Override
    public AccountsSaver getAccountsSaver() {
      return (AccountsSaver) accountsSaverProvider.get();
    }

    @Override
    public AccountsUpdater getAccountsUpdater() {
      return (AccountsUpdater) provideAccountsUpdaterProvider.get();
    }

    @Override
    public String getAmVersion() {
      return ConfigStringFactory.provideAmVersion(commonModule);
    }

    /**
     * Although the getter is called getAccountSynchronizer, what it returns is the AccountsStorage
     * held by accountSynchronizerProvider.
     */
    @Override
    public AccountsStorage getAccountSynchronizer() {
      return (AccountsStorage) accountSynchronizerProvider.get();
    }

    @Override
    public AnalyticsReporter getAnalyticsHelper() {
      return (AnalyticsReporter) provideAnalyticsHelperProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTrackerWrapper() {
      return (AnalyticsTracker) provideAnalyticsTrackerWrapperProvider.get();
    }

    @Override
    public AccountManagerHelper getAndroidAccountManagerHelper() {
      return (AccountManagerHelper) provideAndroidAccountManagerHelperProvider.get();
    }

    @Override
    public AnnouncementReporter getAnnouncementReporter() {
      return (AnnouncementReporter) announcementReporterProvider.get();
    }

    @Override
    public AnnouncingHelper getAnnouncingHelper() {
      return (AnnouncingHelper) announcingHelperProvider.get();
    }

    /**
     * The return type is AuthAnalytics, not a class named after the getter.
     */
    @Override
    public AuthAnalytics getAppBindReporter() {
      return (AuthAnalytics) appBindReporterProvider.get();
    }

    @Override
    public Context getApplicationContext() {
      return setApplicationContext;
    }

    @Override
    public ClientInfo getApplicationDetailsProvider() {
      return (ClientInfo) bindApplicationDetailsProvider.get();
    }

    @Override
    public GetMasterTokenByCodeUseCase getAuthByCodeUseCase() {
      return (GetMasterTokenByCodeUseCase) authorizeByCodeUseCaseProvider.get();
    }

    @Override
    public AuthByCookieUseCase getAuthByCookieUseCase() {
      return (AuthByCookieUseCase) authByCookieUseCaseProvider.get();
    }

    @Override
    public TrackAnalytics getAuthByTrackReporter() {
      return (TrackAnalytics) authByTrackReporterProvider.get();
    }

    @Override
    public AuthInWebViewViewModel getAuthInWebViewViewModel() {
      // Builds a new view model on every call. It shares the cookie use case and event reporter
      // held by this component with getAuthByCookieUseCase() and getEventReporter().
      return new AuthInWebViewViewModel((AuthByCookieUseCase) authByCookieUseCaseProvider.get(), (EventReporter) provideEventReporterProvider.get());
    }

    @Override
    public Authenticator getAuthenticator() {
      return (Authenticator) authenticatorProvider.get();
    }

    @Override
    public AuthorizeByTrackIdUseCase getAuthorizeByForwardTrackUseCase() {
      // Builds a new use case on every call. The seven arguments are positional, and each is cast
      // from a differently named provider. Two providers of the same type swapped here would
      // compile and fail only in behaviour.
      return new AuthorizeByTrackIdUseCase((com.yandex.passport.common.coroutine.CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (LocationConfigUseCase) checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), (MasterTokenForwardByTrackRequest) getMasterTokenForwardByTrackRequestProvider.get(), (AuthReporter) tokenActionReporterProvider.get(), (MasterCredentialsProvider) masterCredentialsProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    @Override
    public MailishSocialMasterAccountUseCase getAuthorizeByMailOAuthTaskIdUseCase() {
      return (MailishSocialMasterAccountUseCase) authorizeByMailOAuthTaskIdUseCaseProvider.get();
    }

    @Override
    public AutoLoginUseCase getAutoLoginUseCase() {
      return (AutoLoginUseCase) autoLoginUseCaseProvider.get();
    }

    @Override
    public ResponseParser getBackendParser() {
      return (ResponseParser) provideBackendParserProvider.get();
    }

    @Override
    public BackendReporter getBackendReporter() {
      return (BackendReporter) provideBackendReporterProvider.get();
    }

    @Override
    public BouncerReporter getBouncerReporter() {
      return (BouncerReporter) bouncerReporterProvider.get();
    }

    @Override
    public EnvironmentClientRegistry getClientChooser() {
      // The getter says "ClientChooser", but it returns the EnvironmentClientRegistry from
      // provideBackendClientChooserProvider.
      return (EnvironmentClientRegistry) provideBackendClientChooserProvider.get();
    }

    /**
     * Exposes the concrete TimeProviderImpl rather than an interface, so callers depend on that
     * class directly.
     */
    @Override
    public TimeProviderImpl getClock() {
      return (TimeProviderImpl) provideClockProvider.get();
    }

    @Override
    public SessionParamsProvider getCommonParamsProvider() {
      return (SessionParamsProvider) commonParamsProvider.get();
    }

    /**
     * The getter says "ContextUtils", but it returns the PassportAppInfo from
     * contextUtilsProvider.
     */
    @Override
    public PassportAppInfo getContextUtils() {
      return (PassportAppInfo) contextUtilsProvider.get();
    }

    @Override
    public CoroutineDispatchers getCoroutineDispatchers() {
      // This is the same provider that the use-case getters above read, so all of them receive the
      // dispatchers object that this provider supplies.
      return (CoroutineDispatchers) provideCoroutineDispatchersProvider.get();
    }

    @Override
    public CoroutineScopeProvider getCoroutineScopes() {
      return (CoroutineScopeProvider) provideCoroutineScopesProvider.get();
    }

    @Override
    public CurrentAccountAnalyticsHelper getCurrentAccountAnalyticsHelper() {
      return (CurrentAccountAnalyticsHelper) currentAccountAnalyticsHelperProvider.get();
    }

    @Override
    public CurrentAccountResolver getCurrentAccountManager() {
      return (CurrentAccountResolver) currentAccountManagerProvider.get();
    }

    @Override
    public CredentialManagerInterface getCredentialManagerInterface() {
      return (CredentialManagerInterface) provideSmartLockInterfaceProvider.get();
    }

    @Override
    public DatabaseHelper getDatabaseHelper() {
      return (DatabaseHelper) provideDatabaseHelperProvider.get();
    }

    @Override
    public DiaryReportScheduler getDiaryRecorder() {
      return (DiaryReportScheduler) diaryRecorderProvider.get();
    }

    @Override
    public DiaryUploadUseCase getDiaryUploadUseCase() {
      return (DiaryUploadUseCase) diaryUploadUseCaseProvider.get();
    }

    @Override
    public EventReporter getEventReporter() {
      return (EventReporter) provideEventReporterProvider.get();
    }

    @Override
    public ExitReasonReporter getExitReasonReporter() {
      // Reads eventReporterProvider (cast to ReportingClient), which is a different field from
      // provideEventReporterProvider used by getEventReporter(). Mixing the two up changes which
      // reporter the exit reasons go to. A new ExitReasonReporter is built on every call.
      return new ExitReasonReporter((ReportingClient) eventReporterProvider.get(), (FeatureFlags) reportingFeatureProvider.get());
    }

    @Override
    public ExperimentsFetcher getExperimentsFetcher() {
      return (ExperimentsFetcher) experimentsFetcherProvider.get();
    }

    @Override
    public ExperimentsHolder getExperimentsHolder() {
      return (ExperimentsHolder) provideExperimentsHolderProvider.get();
    }

    @Override
    public DebugInfoUtil getDebugInfoUtil() {
      return (DebugInfoUtil) provideDebugInfoUtilProvider.get();
    }

    @Override
    public LoginReporter getAuthSdkReporter() {
      // The getter says "AuthSdkReporter", but it returns the LoginReporter held by
      // authSdkReporterProvider.
      return (LoginReporter) authSdkReporterProvider.get();
    }
  }
}
