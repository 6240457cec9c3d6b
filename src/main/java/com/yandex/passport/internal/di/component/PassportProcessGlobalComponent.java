package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.AuthAnalytics;
import com.yandex.passport.internal.analytics.BackendReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.analytics.TrackAnalytics;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.sync.SyncAdapter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.requester.ImageRequester;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.SessionParamsProvider;
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.PushReporter;
import com.yandex.passport.internal.report.reporters.UrlUidReporter;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sso.SsoAccountsProvider;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsStorage;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.announcing.AccountAnnouncer;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.report.diary.DiaryReportScheduler;
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase;
import com.yandex.passport.internal.usecase.ui.MailishSocialMasterAccountUseCase;
import com.yandex.passport.internal.util.DebugInfoUtil;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.internal.report.reporters.EventPlaceReporter;
import com.yandex.passport.internal.report.reporters.ExitReasonReporter;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.ScreenEventReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityParams;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountDependencies;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;
import com.yandex.passport.legacy.analytics.AccountTracker;
import io.appmetrica.analytics.IReporterYandex;

/**
 * The library's process-wide object graph: everything the library builds once per process, and the
 * factories of the components its screens create. DaggerPassportProcessGlobalComponent implements it.
 * <p>
 * A member is declared here once its types compile.
 */
public interface PassportProcessGlobalComponent {

    UrlUidReporter getAccountDeleteForeverReporter();

    String getAmVersion();

    AnalyticsReporter getAnalyticsHelper();

    AnalyticsTracker getAnalyticsTrackerWrapper();

    AccountManagerHelper getAndroidAccountManagerHelper();

    AccountsRetriever getAccountsRetriever();

    GetMasterTokenByCodeUseCase getAuthByCodeUseCase();

    /** The web cases' factory (a new one on each call). */
    WebCaseFactory getWebCaseFactory();

    AuthByCookieUseCase getAuthByCookieUseCase();

    AuthInWebViewViewModel getAuthInWebViewViewModel();

    AuthorizeByTrackIdUseCase getAuthorizeByForwardTrackUseCase();

    DiaryUploadUseCase getDiaryUploadUseCase();

    AnnouncementReporter getAnnouncementReporter();

    AnnouncingHelper getAnnouncingHelper();

    AuthAnalytics getAppBindReporter();

    BouncerReporter getBouncerReporter();

    /** The log-out challenge screen's graph (its web page, progress and slot parts). */
    LogoutActivityComponent createLogoutActivityComponent(LogoutActivityParams logoutParams);

    /** The log-out challenge's graph (its model drops the account's tokens as the behaviour says). */
    LogoutComponent.Builder createLogoutComponent();

    /** The log-out sheet's graph: it hands the sheet its flags and its reporter. */
    LogoutBottomSheetActivityComponent.Builder createLogoutBottomSheetActivityComponent();

    /** The sign-in form's stateful reporter (its screens' opens, closes, successes and errors). */
    com.yandex.passport.internal.analytics.DomikAnalyticsReporter getStatefulReporter();

    /** The social sign-in's reporter. */
    com.yandex.passport.internal.report.reporters.SocialReporter getSocialReporter();

    com.yandex.passport.internal.util.HashEncoder getHashEncoder();

    com.yandex.passport.internal.account.LoginController getLoginController();

    /** The graph of a standalone web sign-in page (sloth) screen. */
    com.yandex.passport.internal.ui.sloth.SlothHost createStandaloneSlothComponent(
            com.yandex.passport.internal.ui.sloth.SlothActivityParams slothActivityParams);

    /** The graph of the AuthSdk web sign-in page (sloth) screen. */
    com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkDependencies createAuthSdkSlothComponent(
            com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams authSdkSlothParams);

    /** The sign-in form's screen graph (its router, and the screens' view models as they come in). */
    com.yandex.passport.internal.ui.domik.di.DomikComponent createDomikComponent(
            com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies);

    /** The set-current-account challenge screen's graph. */
    SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(
            SetCurrentAccountDependencies setCurrentAccountDependencies);

    Context getApplicationContext();

    ClientInfo getApplicationDetailsProvider();

    TrackAnalytics getAuthByTrackReporter();

    /** The link screen's reporter (the links it handles, the browser it opens). */
    com.yandex.passport.internal.report.reporters.WebReporter getLinkHandlingReporter();

    com.yandex.passport.internal.storage.PreferenceStorage getPreferenceStorage();

    BackendReporter getBackendReporter();

    EnvironmentClientRegistry getClientChooser();

    TimeProviderImpl getClock();

    SessionParamsProvider getCommonParamsProvider();

    PassportAppInfo getContextUtils();

    CredentialManagerInterface getCredentialManagerInterface();

    CoroutineDispatchers getCoroutineDispatchers();

    CoroutineScopeProvider getCoroutineScopes();

    DatabaseHelper getDatabaseHelper();

    EventReporter getEventReporter();

    /** The reports' sink (PassportAppModule.provideReporter), as the library's crash handler takes it. */
    com.yandex.passport.internal.report.EventReporter getReporter();

    ExperimentsFetcher getExperimentsFetcher();

    ExperimentsHolder getExperimentsHolder();

    ExperimentFlagResolver getFlagRepository();

    ImageRequester getImageLoadingClient();

    LoadFilteredAccountsUseCase getLoadAccountsUseCase();

    MemberAccountRepository getMemberAccountRepository();

    PassportProperties getProperties();

    WebCardEventSender getWebCardEventSender();

    PushReporter getWebCardReporter();

    SyncAdapter getSyncAdapter();

    AccountFilterRepository getAccountFilterRepository();

    UpgradeStashUseCase getAccountUpgradeRefuseUseCase();

    MarkUpgradeNotNeededUseCase getAccountUpgradeSuccessUseCase();

    AccountsBackuper getAccountsBackuper();

    AccountAnnouncer getAccountsChangesAnnouncer();

    AccountsSaver getAccountsSaver();

    AccountsUpdater getAccountsUpdater();

    AccountsStorage getAccountSynchronizer();

    ResponseParser getBackendParser();

    CurrentAccountResolver getCurrentAccountManager();

    ChangeCurrentComponent.Builder createSetCurrentAccountComponent();

    DeleteChallengeComponent.Builder createDeleteForever();

    DiaryReportScheduler getDiaryRecorder();

    DebugInfoUtil getDebugInfoUtil();

    MethodPerformerDispatcher getMethodPerformDispatcher();

    /** The SSO side of the provider: another trusted application's getAccounts/insertAccounts calls. */
    SsoAccountsProvider getSsoContentProviderHelper();

    AccountTracker getAccountTracker();

    Authenticator getAuthenticator();

    LoginReporter getAuthSdkReporter();

    /**
     * The language the backend suggests for a consent screen (the AuthSdk screen asks it); the
     * Dagger graph holds it as suggestedLanguageUseCaseProvider.
     */
    SuggestedLanguageUseCase getSuggestedLanguageUseCase();

    AutoLoginUseCase getAutoLoginUseCase();

    MailishSocialMasterAccountUseCase getAuthorizeByMailOAuthTaskIdUseCase();

    CurrentAccountAnalyticsHelper getCurrentAccountAnalyticsHelper();

    ExitReasonReporter getExitReasonReporter();

    ScreenEventReporter getWarmUpWebViewReporter();

    EventPlaceReporter getWebAmReporter();

    WebAuthnBridge getWebAuthN();

    /** The app-side parts of every sloth (web sign-in) session. */
    com.yandex.passport.internal.sloth.SlothDependenciesFactory getSlothDependenciesFactory();

    /** The performers of the standalone sloth screen's JS commands. */
    com.yandex.passport.internal.ui.sloth.SlothDependenciesProvider getSlothStandalonePerformConfiguration();

    /** The Plus devices' limit check at the backend (the Plus devices pages ask it first). */
    com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase getTryAddPlusDeviceUseCase();

    /** The account's location id (the Plus devices pages' address names it). */
    com.yandex.passport.internal.usecase.GetMasterAccountUseCase getGetLocationIdUseCase();

    /** The Plus devices pages' reporter. */
    com.yandex.passport.internal.report.reporters.AuthReporter getManagingPlusDevicesReporter();

    /** The factory of the view models the process graph builds (the account upgrade screen's). */
    com.yandex.passport.internal.di.module.ViewModelFactory getViewModelsFactory();

    interface Builder {
        Builder networkModule(NetworkModule networkModule);

        Builder serviceModule(PassportAppModule serviceModule);

        Builder setApplicationContext(Context setApplicationContext);

        Builder setIReporterInternal(IReporterYandex setIReporterInternal);

        Builder setProperties(PassportProperties setProperties);

        PassportProcessGlobalComponent build();
    }

    /** The login screen's (bouncer's) activity graph: its renderer, content and wish source. */
    com.yandex.passport.internal.ui.bouncer.BouncerDependencies createLoginActivityComponent(
            com.yandex.passport.internal.ui.bouncer.BouncerDependencies2 bouncerParams);

    /** The login screen's model graph: the bouncer's store. */
    com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder createLoginModelComponent(
            com.yandex.passport.internal.ui.bouncer.BouncerLoginModel.Params loginModelParams);

    /** The performers of the user menu's JS commands. */
    com.yandex.passport.internal.ui.sloth.menu.UserMenuDependenciesFactory getSlothUserMenuPerformConfiguration();

    /** The user menu's events (the items chosen on its page). */
    com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender getUserMenuEventSender();

    /** The user menu screen's graph: its buttons, its host link and its properties. */
    com.yandex.passport.internal.ui.sloth.menu.MenuComponent createUserMenuActivityComponent(
            com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityModule userMenuActivityModule);

    /** The AuthSdk screen's graph (its error slab and login reporter). */
    com.yandex.passport.internal.ui.authsdk.AuthSdkDependencies createAuthSdkActivityComponent(
            com.yandex.passport.internal.ui.authsdk.AuthSdkHost authSdkHost);

    /** The delete-forever screen's graph: the challenge parts and its sloth page. */
    com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies createDeleteForeverActivityComponent(
            com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies dependencies);

    /** The web card screen's graph (its view, view model factory and reporters). */
    com.yandex.passport.internal.ui.sloth.webcard.WebCardExternalDeps createWebCardSlothComponent(
            com.yandex.passport.internal.ui.sloth.webcard.WebCardDependencies webCardDependencies);
}
