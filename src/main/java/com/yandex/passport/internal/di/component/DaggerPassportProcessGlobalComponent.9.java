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

import oi.h_2;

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
    private Ai.a_2 accountDeleteForeverReporterProvider;

    private Ai.a_2 accountSynchronizerProvider;

    private Ai.a_2 accountTrackerProvider;

    private Ai.a_2 accountUpgradeReporterProvider;

    private Ai.a_2 accountsBackuperProvider;

    private Ai.a_2 accountsChangesAnnouncerProvider;

    private Ai.a_2 accountsSaverProvider;

    private Ai.a_2 announcementReporterProvider;

    private Ai.a_2 announcingHelperProvider;

    private Ai.a_2 appBindReporterProvider;

    private Ai.a_2 authByCookieUseCaseProvider;

    private Ai.a_2 authByTrackReporterProvider;

    private Ai.a_2 authSdkReporterProvider;

    private Ai.a_2 authenticatorProvider;

    private Ai.a_2 authorizeByCodeUseCaseProvider;

    private Ai.a_2 authorizeByMailOAuthTaskIdUseCaseProvider;

    private Ai.a_2 autoLoginUseCaseProvider;

    private Ai.a_2 bindApplicationDetailsProvider;

    private Ai.a_2 bouncerReporterProvider;

    private Ai.a_2 checkLocationIdUseCaseProvider;

    private Ai.a_2 commonParamsProvider;

    private Ai.a_2 contextUtilsProvider;

    private Ai.a_2 currentAccountAnalyticsHelperProvider;

    private Ai.a_2 currentAccountManagerProvider;

    private Ai.a_2 diaryRecorderProvider;

    private Ai.a_2 diaryUploadUseCaseProvider;

    private Ai.a_2 environmentDataMapperProvider;

    private Ai.a_2 eventReporterProvider;

    private Ai.a_2 experimentsFetcherProvider;

    private Ai.a_2 filterRulesStorageProvider;

    private Ai.a_2 getMasterTokenForwardByTrackRequestProvider;

    private Ai.a_2 masterCredentialsProvider;

    private Ai.a_2 provideAccountsRetrieverProvider;

    private Ai.a_2 provideAccountsUpdaterProvider;

    private Ai.a_2 provideAnalyticsHelperProvider;

    private Ai.a_2 provideAnalyticsTrackerWrapperProvider;

    private Ai.a_2 provideAndroidAccountManagerHelperProvider;

    private Ai.a_2 provideBackendClientChooserProvider;

    private Ai.a_2 provideBackendParserProvider;

    private Ai.a_2 provideBackendReporterProvider;

    private Ai.a_2 provideClockProvider;

    private Ai.a_2 provideCoroutineDispatchersProvider;

    private Ai.a_2 provideCoroutineScopesProvider;

    private Ai.a_2 provideDatabaseHelperProvider;

    private Ai.a_2 provideDebugInfoUtilProvider;

    private Ai.a_2 provideEventReporterProvider;

    private Ai.a_2 provideExperimentsHolderProvider;

    private Ai.a_2 provideSmartLockInterfaceProvider;

    private Ai.a_2 reportingFeatureProvider;

    private Ai.a_2 tokenActionReporterProvider;

    private Ai.a_2 upgradeStatusStashUpdaterProvider;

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
      // The module is handed to h_2.b before the child is created, and the child keeps both the
      // module and this component.
      h_2.b(userMenuActivityModule);
      return new UserMenuActivityComponentImpl(passportProcessGlobalComponentImpl, userMenuActivityModule);
    }

    @Override
    public SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(
        SetCurrentAccountDependencies setCurrentAccountDependencies) {
      h_2.b(setCurrentAccountDependencies);
      return new SetCurrentAccountActivityComponentImpl(passportProcessGlobalComponentImpl, setCurrentAccountDependencies);
    }

    @Override
    public SetCurrentAccountComponent.Builder createSetCurrentAccountComponent() {
      return new SetCurrentAccountComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public SlothHost createStandaloneSlothComponent(SlothActivityParams slothActivityParams) {
      h_2.b(slothActivityParams);
      return new StandaloneSlothComponentImpl(passportProcessGlobalComponentImpl, slothActivityParams);
    }

    @Override
    public WebCardExternalDeps createWebCardSlothComponent(WebCardDependencies webCardDependencies) {
      h_2.b(webCardDependencies);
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
