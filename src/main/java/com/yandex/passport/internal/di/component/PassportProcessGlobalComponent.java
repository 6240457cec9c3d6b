package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.AuthAnalytics;
import com.yandex.passport.internal.analytics.BackendReporter;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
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
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.SessionParamsProvider;
import com.yandex.passport.internal.report.diary.DiaryReportScheduler;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.ExitReasonReporter;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.PushReporter;
import com.yandex.passport.internal.report.reporters.UrlUidReporter;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.webauthn.WebAuthN;
import com.yandex.passport.internal.ui.authsdk.AuthSdkHost;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.sloth.SlothActivityParams;
import com.yandex.passport.internal.ui.sloth.SlothHost;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityComponent;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityModule;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependencies;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardExternalDeps;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory;
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase;
import com.yandex.passport.internal.usecase.ui.MailishSocialMasterAccountUseCase;
import com.yandex.passport.internal.util.DebugInfoUtil;
import com.yandex.passport.internal.core.sync.SyncAdapter;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.properties.PassportProperties;
import io.appmetrica.analytics.IReporterYandex;

/**
 * The library's process-wide object graph: everything the library builds once per process, and the
 * factories of the components its screens create. DaggerPassportProcessGlobalComponent implements it.
 */
public interface PassportProcessGlobalComponent {

    com.yandex.passport.internal.ui.authsdk.AuthSdkDependencies createAuthSdkActivityComponent(com.yandex.passport.internal.ui.authsdk.AuthSdkHost authSdkHost);

    com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent createAuthSdkSlothComponent(com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams authSdkSlothParams);

    com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent.Builder createDeleteForever();

    com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies createDeleteForeverActivityComponent(com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies delete2Dependencies);

    com.yandex.passport.internal.ui.domik.di.DomikComponent createDomikComponent(com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies);

    com.yandex.passport.internal.ui.bouncer.BouncerDependencies createLoginActivityComponent(com.yandex.passport.internal.ui.bouncer.BouncerActivityParams bouncerParams);

    com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder createLoginModelComponent(com.yandex.passport.internal.ui.bouncer.BouncerLoginModel.Params loginModelParams);

    com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent createLogoutActivityComponent(com.yandex.passport.internal.ui.challenge.logout.LogoutActivityParams logoutParams);

    LogoutBottomSheetActivityComponent.Builder createLogoutBottomSheetActivityComponent();

    LogoutComponent.Builder createLogoutComponent();

    SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(SetCurrentAccountDependencies setCurrentAccountDependencies);

    SetCurrentAccountComponent.Builder createSetCurrentAccountComponent();

    SlothHost createStandaloneSlothComponent(SlothActivityParams slothActivityParams);

    UserMenuActivityComponent createUserMenuActivityComponent(UserMenuActivityModule userMenuActivityModule);

    WebCardExternalDeps createWebCardSlothComponent(WebCardDependencies webCardDependencies);

    UrlUidReporter getAccountDeleteForeverReporter();

    AccountFilterRepository getAccountFilterRepository();

    AccountsStorage getAccountSynchronizer();

    AccountTracker getAccountTracker();

    UpgradeStashUseCase getAccountUpgradeRefuseUseCase();

    MarkUpgradeNotNeededUseCase getAccountUpgradeSuccessUseCase();

    AccountsBackuper getAccountsBackuper();

    AccountAnnouncer getAccountsChangesAnnouncer();

    AccountsRetriever getAccountsRetriever();

    AccountsSaver getAccountsSaver();

    AccountsUpdater getAccountsUpdater();

    String getAmVersion();

    AnalyticsReporter getAnalyticsHelper();

    AnalyticsTracker getAnalyticsTrackerWrapper();

    AccountManagerHelper getAndroidAccountManagerHelper();

    AnnouncementReporter getAnnouncementReporter();

    AnnouncingHelper getAnnouncingHelper();

    AuthAnalytics getAppBindReporter();

    Context getApplicationContext();

    ClientInfo getApplicationDetailsProvider();

    GetMasterTokenByCodeUseCase getAuthByCodeUseCase();

    AuthByCookieUseCase getAuthByCookieUseCase();

    TrackAnalytics getAuthByTrackReporter();

    AuthInWebViewViewModel getAuthInWebViewViewModel();

    LoginReporter getAuthSdkReporter();

    Authenticator getAuthenticator();

    AuthorizeByTrackIdUseCase getAuthorizeByForwardTrackUseCase();

    MailishSocialMasterAccountUseCase getAuthorizeByMailOAuthTaskIdUseCase();

    AutoLoginUseCase getAutoLoginUseCase();

    ResponseParser getBackendParser();

    BackendReporter getBackendReporter();

    BouncerReporter getBouncerReporter();

    EnvironmentClientRegistry getClientChooser();

    TimeProviderImpl getClock();

    SessionParamsProvider getCommonParamsProvider();

    PassportAppInfo getContextUtils();

    CoroutineDispatchers getCoroutineDispatchers();

    CoroutineScopeProvider getCoroutineScopes();

    CredentialManagerInterface getCredentialManagerInterface();

    CurrentAccountAnalyticsHelper getCurrentAccountAnalyticsHelper();

    CurrentAccountResolver getCurrentAccountManager();

    DatabaseHelper getDatabaseHelper();

    DebugInfoUtil getDebugInfoUtil();

    DiaryReportScheduler getDiaryRecorder();

    DiaryUploadUseCase getDiaryUploadUseCase();

    EventReporter getEventReporter();

    ExitReasonReporter getExitReasonReporter();

    ExperimentsFetcher getExperimentsFetcher();

    ExperimentsHolder getExperimentsHolder();

    /** Runs the methods of the cross-process account API that InternalProvider receives. */
    com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher getMethodPerformDispatcher();

    PassportProperties getProperties();

    DomikStatefulReporter getStatefulReporter();

    SyncAdapter getSyncAdapter();

    WarmUpWebViewReporter getWarmUpWebViewReporter();

    WebAmReporter getWebAmReporter();

    WebAuthN getWebAuthN();

    WebCardEventSender getWebCardEventSender();

    PushReporter getWebCardReporter();

    WebCaseFactory getWebCaseFactory();
    interface Builder {
        Builder networkModule(NetworkModule networkModule);

        Builder serviceModule(PassportAppModule serviceModule);

        Builder setApplicationContext(Context setApplicationContext);

        Builder setIReporterInternal(IReporterYandex setIReporterInternal);

        Builder setProperties(PassportProperties setProperties);

        PassportProcessGlobalComponent build();
    }
}
