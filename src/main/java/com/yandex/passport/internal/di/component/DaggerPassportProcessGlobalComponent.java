package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineDispatchersProvider;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.common.coroutine.DispatchersProviderFactory;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.AccountApiFactory;
import com.yandex.passport.data.network.AccountCoreFactory;
import com.yandex.passport.data.network.ApiClientFactory;
import com.yandex.passport.data.network.AuthAccountClientFactory;
import com.yandex.passport.data.network.AuthAccountParamsFactory;
import com.yandex.passport.data.network.AuthAccountRequestFactory;
import com.yandex.passport.data.network.AuthApiClientFactory;
import com.yandex.passport.data.network.GetTrackFromMagicRequest;
import com.yandex.passport.data.network.AuthRepositoryFactory;
import com.yandex.passport.data.network.AuthRequestFactory;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.ClientCoreFactory;
import com.yandex.passport.data.network.ConfirmRequestFactory;
import com.yandex.passport.data.network.ConfirmResponseFactory;
import com.yandex.passport.data.network.ContextProviderFactory;
import com.yandex.passport.data.network.CookieProviderFactory;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.ErrorMapperProvider;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequest;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.GetQrLinkRequest;
import com.yandex.passport.data.network.LoginApiFactory;
import com.yandex.passport.data.network.PassportApiProvider;
import com.yandex.passport.data.network.PasswordApiClientFactory;
import com.yandex.passport.data.network.PasswordRequestFactory;
import com.yandex.passport.data.network.PasswordRequestProviderFactory;
import com.yandex.passport.data.network.PhoneApiClientFactory;
import com.yandex.passport.data.network.PhoneApiProvider;
import com.yandex.passport.data.network.PhoneRequestFactory;
import com.yandex.passport.data.network.PhonishToNeophonishRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest_Factory;
import com.yandex.passport.data.network.GetPush2faCodeRequest_RequestFactory_Factory;
import com.yandex.passport.data.network.ResponseParserProvider;
import com.yandex.passport.data.network.LoginApiClientFactory;
import com.yandex.passport.data.network.SessionAccountFactory;
import com.yandex.passport.data.network.SessionAccountParamsFactory;
import com.yandex.passport.data.network.SessionAccountRequestFactory;
import com.yandex.passport.data.network.SessionApiFactory2;
import com.yandex.passport.data.network.SessionApiFactory;
import com.yandex.passport.data.network.SessionApiParamsFactory;
import com.yandex.passport.data.network.GetConfigRequest;
import com.yandex.passport.data.network.SmsCodeVerificationRequest;
import com.yandex.passport.data.network.TrackApiClientFactory;
import com.yandex.passport.data.network.GetTrackPayloadRequest;
import com.yandex.passport.data.network.TrackRequestFactory;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest_Factory;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.data.network.UserApiClientFactory;
import com.yandex.passport.data.network.UserApiParamsFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequestClientFactory;
import com.yandex.passport.data.network.core.DeviceAuthFactory;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.token.MasterTokenByDeviceCodeRequest;
import com.yandex.passport.data.network.token.MasterTokenByTrackIdRequest;
import com.yandex.passport.data.network.token.MasterTokenForwardByTrackRequest;
import com.yandex.passport.internal.PassportAppInfo_Factory;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.account.CurrentAccountStorageFactory;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.AuthAnalytics;
import com.yandex.passport.internal.analytics.BackendReporter;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.analytics.UserEventReporter;
import com.yandex.passport.internal.analytics.TrackAnalytics;
import com.yandex.passport.internal.authsdk.AuthSdkProviderHelper;
import com.yandex.passport.internal.autologin.AutoLoginPerformer;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.common.CommonFactory;
import com.yandex.passport.internal.config.ConfigSourceFactory;
import com.yandex.passport.internal.config.ConfigStorageFactory;
import com.yandex.passport.internal.config.template.UrlTemplateRepository;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsBackuperFactory;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsSaverFactory;
import com.yandex.passport.internal.core.accounts.AccountsStorage;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetrieverFactory;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter_Factory;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;
import com.yandex.passport.internal.core.accounts.MemberAccountRepositoryFactory;
import com.yandex.passport.internal.core.accounts.RemoveAccountUseCaseFactory;
import com.yandex.passport.internal.core.announcing.AccountAnnouncer;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncerFactory;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncerFactory;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.announcing.AnnouncingHelperFactory;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.internal.core.linkage.LinkageRepositoryFactory;
import com.yandex.passport.internal.core.linkage.LinkageServiceFactory;
import com.yandex.passport.internal.core.sync.SyncAdapter;
import com.yandex.passport.internal.core.sync.SyncAdapterFactory;
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor;
import com.yandex.passport.internal.core.tokens.TokenManagerFactory;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.credentials.CredentialsProviderFactory;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage;
import com.yandex.passport.internal.di.module.AccountsManagerProvider;
import com.yandex.passport.internal.di.module.AccountsRepositoryProvider;
import com.yandex.passport.internal.di.module.AccountsUseCaseFactory;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.CommonComponentProvider;
import com.yandex.passport.internal.di.module.UiLanguageFactory;
import com.yandex.passport.internal.di.module.ResourcesFactory;
import com.yandex.passport.internal.di.module.CommunicationFactory;
import com.yandex.passport.internal.di.module.ConfigStringFactory;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.ProvideDatabaseFactory;
import com.yandex.passport.internal.di.module.ProvideSecondaryDaoFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.ProvideNetworkClientFactory;
import com.yandex.passport.internal.di.module.ProvideNetworkApiFactory;
import com.yandex.passport.internal.di.module.ProvideAnalyticsEventsFactory;
import com.yandex.passport.internal.di.module.OkHttpClientProvider;
import com.yandex.passport.internal.di.module.AlternateOkHttpClientProvider;
import com.yandex.passport.internal.di.module.LocalizedClientProvider;
import com.yandex.passport.internal.di.module.RetryOkHttpClientProvider;
import com.yandex.passport.internal.di.module.FallbackLocalizedClientProvider;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.di.module.AnalyticsProvider;
import com.yandex.passport.internal.di.module.AnalyticsReporterProvider;
import com.yandex.passport.internal.di.module.PassportReporterProvider;
import com.yandex.passport.internal.di.module.AccountsCoreFactory;
import com.yandex.passport.internal.di.module.CommonConfigFactory;
import com.yandex.passport.internal.di.module.AnalyticsReporterFactory;
import com.yandex.passport.internal.di.module.ExperimentsFactory;
import com.yandex.passport.internal.di.module.PermissionFactory;
import com.yandex.passport.internal.di.module.ProvideReporterFactory;
import com.yandex.passport.internal.di.module.CoroutineDispatchersFactory;
import com.yandex.passport.internal.di.module.CoroutineScopeFactory;
import com.yandex.passport.internal.di.module.DatastoreFactory;
import com.yandex.passport.internal.di.module.ProvideNetworkCoreFactory;
import com.yandex.passport.internal.di.module.ProvideSyncSchedulerFactory;
import com.yandex.passport.internal.di.module.ReporterProviderFactory;
import com.yandex.passport.internal.di.module.PushServiceFactory;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.features.ReportingFeature;
import com.yandex.passport.internal.features.ExperimentFeatureFactory;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.filter.ContextFilterFactory;
import com.yandex.passport.internal.filter.FilterRulesStorage;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.flags.ExperimentFlagsFactory;
import com.yandex.passport.internal.flags.experiments.ContextFlagsFactory;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ReporterExperimentsFactory;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ContextExperimentsFactory;
import com.yandex.passport.internal.flags.experiments.ExperimentsProviderFactory;
import com.yandex.passport.internal.flags.experiments.ReporterFlagsFactory;
import com.yandex.passport.internal.helper.DatabaseHelperFactory;
import com.yandex.passport.internal.helper.TrackAuthHelper;
import com.yandex.passport.internal.helper.TrackLoginHelper;
import com.yandex.passport.internal.helper.PropertiesHelperFactory;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.helper.StorageSsoHelperFactory;
import com.yandex.passport.internal.methods.performer.AcceptDeviceAuthorizationPerformer;
import com.yandex.passport.internal.methods.performer.AccountByMachineReadableLoginPerformer;
import com.yandex.passport.internal.methods.performer.AccountByNamePerformer;
import com.yandex.passport.internal.methods.performer.AccountByUidPerformer;
import com.yandex.passport.internal.methods.performer.AccountUpgradeStatusPerformer;
import com.yandex.passport.internal.methods.performer.AccountsListPerformer;
import com.yandex.passport.internal.methods.performer.AccountsPerformer;
import com.yandex.passport.internal.methods.performer.AuthByCookiePerformer;
import com.yandex.passport.internal.methods.performer.AuthCookiePerformer;
import com.yandex.passport.internal.methods.performer.AuthCookiePerformer2;
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByForwardTrackPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByTrackIdPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer;
import com.yandex.passport.internal.methods.performer.ChildCodePerformer;
import com.yandex.passport.internal.methods.performer.CodeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.CodeByUidPerformer;
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.CurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.CurrentAccountPerformer2;
import com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer;
import com.yandex.passport.internal.methods.performer.DeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.DropTokenPerformer;
import com.yandex.passport.internal.methods.performer.FlagCredentialManagerForAutoLoginPerformer;
import com.yandex.passport.internal.methods.performer.LinkageStatePerformer;
import com.yandex.passport.internal.methods.performer.LocationIdPerformer;
import com.yandex.passport.internal.methods.performer.LoginPerformer;
import com.yandex.passport.internal.methods.performer.PersonProfilePerformer;
import com.yandex.passport.internal.methods.performer.Push2FaPerformer;
import com.yandex.passport.internal.methods.performer.PushFlagPerformer;
import com.yandex.passport.internal.methods.performer.QrLinkPerformer;
import com.yandex.passport.internal.methods.performer.SilentPushPerformer;
import com.yandex.passport.internal.methods.performer.TokenPerformer;
import com.yandex.passport.internal.methods.performer.TrackPayloadPerformer;
import com.yandex.passport.internal.methods.performer.UidByNormalizedLoginPerformer;
import com.yandex.passport.internal.methods.performer.error.ErrorMapper;
import com.yandex.passport.internal.network.StorageBackedFactory;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.ResultMapperFactory;
import com.yandex.passport.internal.network.mappers.EnvironmentMapperFactory;
import com.yandex.passport.internal.network.mappers.ProfileMapperFactory;
import com.yandex.passport.internal.properties.ChallengeFeatureProperties;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.properties.PassportProvider;
import com.yandex.passport.internal.properties.UserMenuProperties;
import com.yandex.passport.internal.provider.communication.ClientFactory;
import com.yandex.passport.internal.provider.communication.ClientProvider;
import com.yandex.passport.internal.provider.communication.DataProvider;
import com.yandex.passport.internal.provider.communication.StateProvider;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.push.PushProcessorFactory;
import com.yandex.passport.internal.push.PushCoordinatorFactory;
import com.yandex.passport.internal.push.PushNotifierFactory;
import com.yandex.passport.internal.push.PushPayloadFactory;
import com.yandex.passport.internal.push.PushPayloadStorage;
import com.yandex.passport.internal.push.PushSchedulerFactory;
import com.yandex.passport.internal.push.PushStateFactory;
import com.yandex.passport.internal.push.PushTrackerFactory;
import com.yandex.passport.internal.push.PushWorkerFactory;
import com.yandex.passport.internal.report.PropertiesReporterFactory;
import com.yandex.passport.internal.report.AppMetricaReporterProvider;
import com.yandex.passport.internal.report.FeatureStateProvider;
import com.yandex.passport.internal.report.ReportingClient;
import com.yandex.passport.internal.report.SessionParamsProvider;
import com.yandex.passport.internal.report.diary.DiaryReportScheduler;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.report.reporters.UserReporterFactory;
import com.yandex.passport.internal.report.reporters.BindingReporterFactory;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.ThrowableEventReporterProvider;
import com.yandex.passport.internal.report.reporters.ExitReasonReporter;
import com.yandex.passport.internal.report.reporters.ReportParamsForwarderProvider;
import com.yandex.passport.internal.report.reporters.ExperimentReporterFactory;
import com.yandex.passport.internal.report.reporters.ServerDateReporterProvider;
import com.yandex.passport.internal.report.reporters.UidFeatureReporterProvider;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.LogoutReporter;
import com.yandex.passport.internal.report.reporters.LogoutReporterFactory;
import com.yandex.passport.internal.report.reporters.MasterTokenReporterProvider;
import com.yandex.passport.internal.report.reporters.ModeEventReporter;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.report.reporters.ProfileReporter;
import com.yandex.passport.internal.report.reporters.PushReporter;
import com.yandex.passport.internal.report.reporters.PushReporterProvider;
import com.yandex.passport.internal.report.reporters.SessionReporterFactory;
import com.yandex.passport.internal.report.reporters.PaymentReporterFactory;
import com.yandex.passport.internal.report.reporters.FlagReporterFactory;
import com.yandex.passport.internal.report.reporters.AuthReporterProvider;
import com.yandex.passport.internal.report.reporters.SmsReporterFactory;
import com.yandex.passport.internal.report.reporters.TrackEventReporter;
import com.yandex.passport.internal.report.reporters.TrackReporterFactory;
import com.yandex.passport.internal.report.reporters.UpgraderReporter;
import com.yandex.passport.internal.report.reporters.UrlUidReporter;
import com.yandex.passport.internal.report.reporters.ScreenEventReporter;
import com.yandex.passport.internal.report.reporters.EventPlaceReporter;
import com.yandex.passport.internal.rotation.ContextReporterFactory;
import com.yandex.passport.internal.rotation.RotatorFactory;
import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;
import com.yandex.passport.internal.smsretriever.SmsRetrieverFactory;
import com.yandex.passport.internal.sso.SsoAnnouncingFactory;
import com.yandex.passport.internal.sso.SsoContextFactory;
import com.yandex.passport.internal.sso.SsoFlagsFactory;
import com.yandex.passport.internal.sso.SsoLoginFactory;
import com.yandex.passport.internal.sso.announcing.AnnouncingCoordinatorFactory;
import com.yandex.passport.internal.sso.announcing.AnnouncingFactory;
import com.yandex.passport.internal.storage.AccountsDatabaseFactory;
import com.yandex.passport.internal.storage.datastore.DataStoreFactory;
import com.yandex.passport.internal.ui.GetActivityFactory;
import com.yandex.passport.internal.ui.SharedUiFactory;
import com.yandex.passport.internal.ui.authsdk.ActivityProvider;
import com.yandex.passport.internal.ui.authsdk.AuthSdkHost;
import com.yandex.passport.internal.ui.authsdk.ErrorReporter;
import com.yandex.passport.internal.ui.authsdk.AuthSdkUiProvider;
import com.yandex.passport.internal.ui.authsdk.PropertiesProvider;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerDependencies2;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityProvider;
import com.yandex.passport.internal.ui.bouncer.BouncerFactory;
import com.yandex.passport.internal.ui.bouncer.BouncerModule.BouncerModelModule;
import com.yandex.passport.internal.ui.bouncer.BouncerPresenter;
import com.yandex.passport.internal.ui.bouncer.BouncerUi;
import com.yandex.passport.internal.ui.bouncer.BouncerUiFactory;
import com.yandex.passport.internal.ui.bouncer.ExtraPropertiesProvider;
import com.yandex.passport.internal.ui.bouncer.RawWishSourceProvider;
import com.yandex.passport.internal.ui.bouncer.ReporterFromLoaderProvider;
import com.yandex.passport.internal.ui.bouncer.ReporterProvider;
import com.yandex.passport.internal.ui.bouncer.SlothDependenciesProvider;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.WishSourceFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorActionsFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorRouterFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorScreenFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingFallbackFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingModelFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingPresenterFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingRouterFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingScreenFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerDispatcherFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder;
import com.yandex.passport.internal.ui.bouncer.model.BouncerRepositoryFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore;
import com.yandex.passport.internal.ui.bouncer.model.BouncerViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.ModelSingletonFactory;
import com.yandex.passport.internal.ui.bouncer.model.StateSingletonFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsSyncMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsUiMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AuthFlowMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerStateMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DefaultMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProgressMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesAccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReporterMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SimpleMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SlothMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StubMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UiUseCaseMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UpgradeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UseCaseMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothSessionFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialogFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.CustomLogoSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapterFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFullscreenUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.WhiteLabelLogoSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.YandexLogoSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.MemberAccountSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettingsFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothWishConsumerFactory_Factory;
import com.yandex.passport.internal.ui.challenge.ChallengeActivityHelper;
import com.yandex.passport.internal.ui.challenge.ChallengeUiFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModelFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountDependencies;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteConfigFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteDependenciesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlabAdapter;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlothDependenciesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlothViewModelFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteUiFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteUseCaseFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteViewModelFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModelFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityParams;
import com.yandex.passport.internal.ui.challenge.logout.LogoutPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutViewModel;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityInjector;
import com.yandex.passport.internal.ui.common.LoadingUiFactory;
import com.yandex.passport.internal.ui.common.ProgressSlab;
import com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewControllerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewLoader;
import com.yandex.passport.internal.ui.common.web.WebViewSlabFactory;
import com.yandex.passport.internal.ui.common.web.WebViewUiFactory;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.DomikDialogNavigator;
import com.yandex.passport.internal.ui.domik.call.CallRegistrationPresenter;
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModel;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberRegistrationViewModel;
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModel;
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameViewModel;
import com.yandex.passport.internal.ui.lang.LocaleProvider;
import com.yandex.passport.internal.ui.sloth.ActivityFactory;
import com.yandex.passport.internal.ui.sloth.ActivityScopedFactory;
import com.yandex.passport.internal.ui.sloth.ContextDependencyFactory;
import com.yandex.passport.internal.ui.sloth.ParamsFactory;
import com.yandex.passport.internal.ui.sloth.SlothActivityParams;
import com.yandex.passport.internal.ui.sloth.SlothHost;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory;
import com.yandex.passport.internal.ui.sloth.SlothSlabAdapter;
import com.yandex.passport.internal.ui.sloth.SlothThemeFactory;
import com.yandex.passport.internal.ui.sloth.TemplateFactory;
import com.yandex.passport.internal.ui.sloth.UiDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.UiHelperFactory;
import com.yandex.passport.internal.ui.sloth.ViewFactory;
import com.yandex.passport.internal.ui.sloth.ViewModelFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkActivityFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkParamsFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlabAdapter;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkStateFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkUiFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuActivityFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuActivityViewFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuComponent;
import com.yandex.passport.internal.ui.sloth.menu.MenuControllerFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuModuleFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuPresenterFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuPropertiesFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuRequestsProcessorFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuRouterFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuStringFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuUiControllerFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserIdCommunicator;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityModule;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuButtons;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuPropertiesFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardFactory;
import com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardArgsProvider;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependencies;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependenciesProvider;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardExternalDeps;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardFactoryModule;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardUiProvider;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardView;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModel;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModelProvider;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory;
import com.yandex.passport.internal.upgrader.CompleteAccountUpgradeUseCase;
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStatusWriter;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.FlagsReportUseCaseFactory;
import com.yandex.passport.internal.usecase.FlagsUseCaseFactory;
import com.yandex.passport.internal.usecase.DatabaseUseCaseFactory;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FilterAccountsUseCase;
import com.yandex.passport.internal.usecase.RotationUseCaseFactory;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;
import com.yandex.passport.internal.usecase.GetChildCodeByUidUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.GetMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetMasterTokenUseCase;
import com.yandex.passport.internal.usecase.EncryptionKeyProvider_Factory;
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase;
import com.yandex.passport.internal.usecase.LocalizedReportUseCaseFactory;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase;
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase;
import com.yandex.passport.internal.usecase.NetworkUseCaseFactory;
import com.yandex.passport.internal.usecase.SaveAccountUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.SelectPictureChallengeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByDeviceCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.PropertiesAuthorizeFactory;
import com.yandex.passport.internal.usecase.ui.FindMasterUidAccountUseCaseFactory;
import com.yandex.passport.internal.usecase.ui.FlagsFactory;
import com.yandex.passport.internal.usecase.ui.GetChildrenInfoUseCase_Factory;
import com.yandex.passport.internal.usecase.ui.LoginFactory;
import com.yandex.passport.internal.usecase.ui.MailishSocialMasterAccountUseCase;
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.ui.StartRegistrationUseCase;
import com.yandex.passport.internal.util.DebugInfoUtil;
import com.yandex.passport.legacy.analytics.AccountTracker;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.requester.ImageRequester;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.PassportUrlBuilder;
import com.yandex.passport.internal.common.LocaleDomainMapper;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.TombstoneStore;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import com.yandex.passport.internal.network.NetworkReportingAdapter;
import com.yandex.passport.data.network.core.DeviceCodeFetcher;
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider;
import com.yandex.passport.data.network.core.RequestParamsProvider;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.MapFactory;
import io.appmetrica.analytics.IReporterYandex;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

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

        private PassportProperties setProperties;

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
        public Builder setProperties(PassportProperties setProperties) {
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

            Preconditions.checkBuilderRequirement(this.setProperties, PassportProperties.class);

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

        private javax.inject.Provider requestFactoryProvider;

        /**
         * Numbered suffixes sort as text, so requestFactoryProvider10 comes before
         * requestFactoryProvider2. Search for the full name rather than relying on position.
         */
        private javax.inject.Provider requestFactoryProvider10;

        private javax.inject.Provider requestFactoryProvider11;

        private javax.inject.Provider requestFactoryProvider12;

        private javax.inject.Provider requestFactoryProvider13;

        private javax.inject.Provider requestFactoryProvider14;

        private javax.inject.Provider requestFactoryProvider15;

        private javax.inject.Provider requestFactoryProvider16;

        private javax.inject.Provider requestFactoryProvider17;

        private javax.inject.Provider requestFactoryProvider18;

        private javax.inject.Provider requestFactoryProvider19;

        private javax.inject.Provider requestFactoryProvider2;

        private javax.inject.Provider requestFactoryProvider20;

        private javax.inject.Provider requestFactoryProvider21;

        private javax.inject.Provider requestFactoryProvider22;

        private javax.inject.Provider requestFactoryProvider23;

        private javax.inject.Provider requestFactoryProvider24;

        private javax.inject.Provider requestFactoryProvider25;

        private javax.inject.Provider requestFactoryProvider26;

        private javax.inject.Provider requestFactoryProvider27;

        private javax.inject.Provider requestFactoryProvider28;

        private javax.inject.Provider requestFactoryProvider29;

        private javax.inject.Provider requestFactoryProvider3;

        private javax.inject.Provider requestFactoryProvider30;

        private javax.inject.Provider requestFactoryProvider31;

        private javax.inject.Provider requestFactoryProvider32;

        private javax.inject.Provider requestFactoryProvider33;

        private javax.inject.Provider requestFactoryProvider34;

        private javax.inject.Provider requestFactoryProvider35;

        private javax.inject.Provider requestFactoryProvider36;

        private javax.inject.Provider requestFactoryProvider37;

        private javax.inject.Provider requestFactoryProvider38;

        private javax.inject.Provider requestFactoryProvider39;

        private javax.inject.Provider requestFactoryProvider4;

        private javax.inject.Provider requestFactoryProvider40;

        private javax.inject.Provider requestFactoryProvider41;

        private javax.inject.Provider requestFactoryProvider5;

        private javax.inject.Provider requestFactoryProvider6;

        private javax.inject.Provider requestFactoryProvider7;

        private javax.inject.Provider requestFactoryProvider8;

        private javax.inject.Provider requestFactoryProvider9;

        private javax.inject.Provider requestLoginCredentialsCommandPerformerProvider;

        private javax.inject.Provider requestMagicLinkParamsCommandPerformerProvider;

        private javax.inject.Provider requestSavedExperimentsCommandPerformerProvider;

        private javax.inject.Provider requestSmsUseCaseProvider;

        private javax.inject.Provider requestSmsUseCaseProvider2;

        private javax.inject.Provider responseTransformerProvider;

        private javax.inject.Provider responseTransformerProvider2;

        private javax.inject.Provider resultTransformerProvider;

        private javax.inject.Provider retryingProvider;

        private javax.inject.Provider retryingProvider2;

        private javax.inject.Provider revokeMasterTokenRequestProvider;

        private javax.inject.Provider revokeMasterTokenUseCaseProvider;

        private javax.inject.Provider revokeMasterTokenWrapperProvider;

        private javax.inject.Provider saveLoginCredentialsCommandPerformerProvider;

        private javax.inject.Provider savedExperimentsProvider;

        private javax.inject.Provider scopeAuthUrlUseCaseProvider;

        private javax.inject.Provider scopeUrlUseCaseProvider;

        private javax.inject.Provider sendAuthToTrackReporterProvider;

        private javax.inject.Provider sendAuthToTrackRequestProvider;

        private javax.inject.Provider setApplicationContextProvider;

        private javax.inject.Provider setCurrentAccountUseCaseProvider;

        private javax.inject.Provider setIReporterInternalProvider;

        private javax.inject.Provider setPopupSizeCommandPerformerProvider;

        private javax.inject.Provider setPropertiesProvider;

        private javax.inject.Provider showAuthCodeUseCaseProvider;

        private javax.inject.Provider silentPushReporterProvider;

        private javax.inject.Provider slothAuthCookieProviderImplProvider;

        private javax.inject.Provider slothAuthDelegateImplProvider;

        private javax.inject.Provider slothBaseUrlProviderImplProvider;

        private javax.inject.Provider slothBouncerPerformConfigurationProvider;

        private javax.inject.Provider slothConnectionTypeImplProvider;

        private javax.inject.Provider slothDependenciesFactoryProvider;

        private javax.inject.Provider slothEulaSupportProvider;

        private javax.inject.Provider slothReportDelegateImplProvider;

        private javax.inject.Provider slothStandalonePerformConfigurationProvider;

        private javax.inject.Provider slothUrlCheckerImplProvider;

        private javax.inject.Provider slothUrlProviderImplProvider;

        private javax.inject.Provider slothUserMenuPerformConfigurationProvider;

        private javax.inject.Provider slothWebCardPerformConfigurationProvider;

        private javax.inject.Provider slothWebParamsProviderImplProvider;

        private javax.inject.Provider smsCodeSendingRequestProvider;

        private javax.inject.Provider smsCodeSendingUseCaseProvider;

        private javax.inject.Provider smsCodeVerificationRequestProvider;

        private javax.inject.Provider smsRetrieverHelperProvider;

        private javax.inject.Provider socialBrowserReporterProvider;

        private javax.inject.Provider socialReporterProvider;

        private javax.inject.Provider ssoAccountsSyncHelperProvider;

        private javax.inject.Provider ssoAnnouncerProvider;

        private javax.inject.Provider ssoApplicationsResolverProvider;

        private javax.inject.Provider ssoBootstrapHelperProvider;

        private javax.inject.Provider ssoContentProviderClientProvider;

        private javax.inject.Provider ssoContentProviderHelperProvider;

        private javax.inject.Provider ssoDisablerProvider;

        private javax.inject.Provider standaloneReporterProvider;

        private javax.inject.Provider startAuthorizationUseCaseProvider;

        private javax.inject.Provider startRegistrationUseCaseProvider;

        private javax.inject.Provider stashReporterProvider;

        private javax.inject.Provider storageReporterProvider;

        private javax.inject.Provider subscriptionEnqueuePerformerProvider;

        private javax.inject.Provider suggestedLanguageReporterProvider;

        private javax.inject.Provider suggestedLanguageRequestProvider;

        private javax.inject.Provider suggestedLanguageUseCaseProvider;

        private javax.inject.Provider syncAdapterProvider;

        private javax.inject.Provider syncReporterProvider;

        private javax.inject.Provider tldResolverProvider;

        private javax.inject.Provider tokenActionReporterProvider;

        private javax.inject.Provider tombstoneReporterProvider;

        private javax.inject.Provider tractorPrefsProvider;

        private javax.inject.Provider tryAddPlusDeviceRequestProvider;

        private javax.inject.Provider tryAddPlusDeviceUseCaseProvider;

        private javax.inject.Provider tryGetMasterCredentialsByAccountProvider;

        private javax.inject.Provider uiLanguageProviderImplProvider;

        private javax.inject.Provider updateAvatarRequestProvider;

        private javax.inject.Provider updateAvatarUseCaseProvider;

        private javax.inject.Provider updateBadgesConfigUseCaseProvider;

        private javax.inject.Provider updateEnqueuePerformerProvider;

        private javax.inject.Provider upgradeStatusStashUpdaterProvider;

        private javax.inject.Provider urlCheckerProvider;

        private javax.inject.Provider urlRestorerProvider;

        private javax.inject.Provider urlTemplateRepositoryProvider;

        private javax.inject.Provider userInfoDataMapperProvider;

        private javax.inject.Provider userInfoReporterProvider;

        private javax.inject.Provider userMenuEventSenderProvider;

        private javax.inject.Provider userMenuSlothPerformBinderProvider;

        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider;

        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider2;

        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider3;

        private javax.inject.Provider usingMasterTokenRequestUseCaseProvider4;

        private javax.inject.Provider validatePhoneNumberRequestProvider;

        private javax.inject.Provider warmUpWebViewReporterProvider;

        private javax.inject.Provider webAmReporterProvider;

        private javax.inject.Provider webAuthNAuthPerformerProvider;

        private javax.inject.Provider webAuthNAvailabilityPerformerProvider;

        private javax.inject.Provider webAuthNRegisterPerformerProvider;

        private javax.inject.Provider webAuthNReporterProvider;

        private javax.inject.Provider webCardEventSenderProvider;

        private javax.inject.Provider webCardReporterProvider;

        private javax.inject.Provider webCardSlothPerformBinderProvider;

        private javax.inject.Provider whiteListRegexConfigStorageProvider;

        /**
         * This points at the component itself. It is final and set at construction, so it always
         * equals this.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;

        private final PassportProperties setProperties;

        private final Context setApplicationContext;

        private final CommonModule commonModule;

        /**
         * The three kept fields are assigned before the initialize steps run, so anything built
         * during those steps can already read them. The other modules and the reporter are only
         * passed on and are not stored.
         */
        private PassportProcessGlobalComponentImpl(CommonModule commonModule, DatabaseModule databaseModule, NetworkModule networkModule, PassportAppModule passportAppModule, Context applicationContext, IReporterYandex iReporterYandex, PassportProperties properties) {
            this.setProperties = properties;
            this.setApplicationContext = applicationContext;
            this.commonModule = commonModule;
            // The steps run one after another on the calling thread, and each sees every field the
            // earlier ones assigned. Moving a binding into an earlier step can expose it to a
            // provider field that is still null.
            initialize(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize2(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize3(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize4(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
            initialize5(commonModule, databaseModule, networkModule, passportAppModule, applicationContext, iReporterYandex, properties);
        }

        /**
         * Each factory method below builds a new object on every call, and each performer gets its
         * own new ErrorMapper. Only objects taken from provider fields can be shared between
         * calls.
         */
        private AcceptDeviceAuthorizationPerformer acceptDeviceAuthorizationPerformer() {
            return new AcceptDeviceAuthorizationPerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (UiLanguageProvider) this.bindUiLanguageProvider.get(), (DeviceAuthorizationSubmitRequest) this.deviceAuthorizationSubmitRequestProvider.get(), (DeviceAuthorizationCommitRequest) this.deviceAuthorizationCommitRequestProvider.get(), (MasterCredentialsProvider) this.masterCredentialsProvider.get(), new ErrorMapper(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get());
        }

        /**
         * Callers receive an AuthorizeByMasterTokenPerformer that wraps the use case from
         * authorizeByMasterTokenUseCaseProvider.
         */
        private AuthorizeByMasterTokenPerformer addAccountPerformer() {
            return new AuthorizeByMasterTokenPerformer((AuthorizeByMasterTokenUseCase) this.authorizeByMasterTokenUseCaseProvider.get(), new ErrorMapper());
        }

        /**
         * Each call builds a new AuthorizeByTrackIdUseCase, and with it a new account
         * fetch-and-save chain. The link reporter is passed in as a NetworkResultReporter.
         */
        private AuthorizeByTrackIdPerformer authByQrLinkPerformer() {
            return new AuthorizeByTrackIdPerformer(authorizeByTrackIdUseCase(), new ErrorMapper(), (NetworkResultReporter) this.linkAuthReporterProvider.get());
        }

        private AuthorizeByCodePerformer authorizeByCodePerformer() {
            // authorizeByCodeUseCaseProvider is cast to GetMasterTokenByCodeUseCase, so its
            // binding must produce that type.
            return new AuthorizeByCodePerformer((GetMasterTokenByCodeUseCase) this.authorizeByCodeUseCaseProvider.get(), new ErrorMapper());
        }

        private AuthByCookiePerformer authorizeByCookiePerformer() {
            return new AuthByCookiePerformer((AuthByCookieUseCase) this.authByCookieUseCaseProvider.get(), new ErrorMapper());
        }

        private AuthorizeByDeviceCodePerformer authorizeByDeviceCodePerformer() {
            return new AuthorizeByDeviceCodePerformer(authorizeByDeviceCodeUseCase(), new ErrorMapper());
        }

        /**
         * Each call builds its own FetchAndSaveMasterAccountUseCase, so two device-code use cases
         * never share one. checkLocationIdUseCaseProvider is passed in as a LocationConfigUseCase.
         */
        private GetMasterTokenByDeviceCodeUseCase authorizeByDeviceCodeUseCase() {
            return new GetMasterTokenByDeviceCodeUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (LocationConfigUseCase) this.checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), (MasterTokenByDeviceCodeRequest) this.getMasterTokenByDeviceCodeRequestProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (MasterCredentialsProvider) this.masterCredentialsProvider.get());
        }

        private AuthorizeByForwardTrackPerformer authorizeByForwardTrackPerformer() {
            return new AuthorizeByForwardTrackPerformer(getAuthorizeByForwardTrackUseCase(), new ErrorMapper());
        }

        /**
         * This returns a LoginPerformer built on the login controller from its provider. Unlike
         * most performers here, it receives no ErrorMapper.
         */
        private LoginPerformer authorizeByRawJsonPerformer() {
            return new LoginPerformer((LoginController) this.loginControllerProvider.get());
        }

        private com.yandex.passport.internal.usecase.authorize.AuthorizeByQrUseCase authorizeByTrackIdUseCase() {
            // Arguments follow the constructor order: dispatchers, location config,
            // fetch-and-save, request, reporter, mapper, then credentials. The casts decide what
            // each argument must be, not the field names.
            return new com.yandex.passport.internal.usecase.authorize.AuthorizeByQrUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (LocationConfigUseCase) this.checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), (MasterTokenByTrackIdRequest) this.getMasterTokenByTrackIdRequestProvider.get(), (com.yandex.passport.internal.report.reporters.AuthReporter2) this.tokenActionReporterProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (MasterCredentialsProvider) this.masterCredentialsProvider.get());
        }

        private AuthorizeByUserCredentialsPerformer authorizeByUserCredentialsPerformer() {
            return new AuthorizeByUserCredentialsPerformer((LoginController) this.loginControllerProvider.get(), new ErrorMapper());
        }

        private AutoLoginPerformer autoLoginPerformer() {
            // autoLoginReporterProvider is passed in as a ModeEventReporter. The account filter
            // repository is fetched again on every call.
            return new AutoLoginPerformer((AutoLoginUseCase) this.autoLoginUseCaseProvider.get(), (AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (ModeEventReporter) this.autoLoginReporterProvider.get(), new ErrorMapper(), getAccountFilterRepository());
        }

        /**
         * This takes no ErrorMapper. It reads accounts through the retriever and writes changes
         * through the updater.
         */
        private CorruptMasterTokenPerformer corruptMasterTokenPerformer() {
            return new CorruptMasterTokenPerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (AccountsUpdater) this.provideAccountsUpdaterProvider.get());
        }

        private DeleteSavedPushPayloadPerformer deleteSavedPushPayloadPerformer() {
            // silentPushReporterProvider is passed in as a TrackEventReporter.
            return new DeleteSavedPushPayloadPerformer((com.yandex.passport.internal.push.PushPayloadFactory) this.pushPayloadFactoryProvider.get(), (PushPayloadStorage) this.pushPayloadStorageProvider.get(), (TrackEventReporter) this.silentPushReporterProvider.get());
        }

        private DropTokenPerformer dropTokenPerformer() {
            // clientTokenDroppingWrapperProvider is cast to MasterTokenDroppingInteractor, so its
            // binding must produce that type.
            return new DropTokenPerformer((MasterTokenDroppingInteractor) this.clientTokenDroppingWrapperProvider.get());
        }

        /**
         * Both the track-id and device-code use cases call this. Each call creates a new
         * LoginWithMasterTokenUseCase under it, while the dispatchers and the accounts saver come
         * from providers.
         */
        private FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase() {
            return new FetchAndSaveMasterAccountUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), fetchMasterAccountUseCase(), (AccountsSaver) this.accountsSaverProvider.get());
        }

        /**
         * This returns a LoginWithMasterTokenUseCase. getAllUserInfoUseCaseProvider is passed in
         * as a MegaUserInfoUseCase, and the database helper and UI language come from their
         * providers on every call.
         */
        private LoginWithMasterTokenUseCase fetchMasterAccountUseCase() {
            return new LoginWithMasterTokenUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (MegaUserInfoUseCase) this.getAllUserInfoUseCaseProvider.get(), (com.yandex.passport.internal.report.reporters.AuthReporter2) this.tokenActionReporterProvider.get(), (DatabaseHelper) this.provideDatabaseHelperProvider.get(), (UiLanguageProvider) this.bindUiLanguageProvider.get());
        }

    private AccountByMachineReadableLoginPerformer getAccountByMachineReadableLoginPerformer(
        ) {
      return new AccountByMachineReadableLoginPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    private AccountByNamePerformer getAccountByNamePerformer() {
      return new AccountByNamePerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    private AccountByUidPerformer getAccountByUidPerformer() {
      return new AccountByUidPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    private AccountUpgradeStatusPerformer getAccountUpgradeStatusPerformer() {
      // Three separate lookups. Whether they return shared or new instances depends on each
      // Provider, not on this method.
      return new AccountUpgradeStatusPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (CompleteAccountUpgradeUseCase) getUpgradeStatusUseCaseProvider.get(), (UpgraderReporter) accountUpgradeReporterProvider.get());
    }

    private AccountsListPerformer getAccountsListPerformer() {
      // The filter repository comes from another builder method of this class, so it is built per
      // performer rather than taken from a Provider field.
      return new AccountsListPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), getAccountFilterRepository());
    }

    private AuthCookiePerformer2 getAuthCookiePerformer() {
      // Each performer gets its own ErrorMapper instance; no mapper is shared between performers
      // or between calls.
      return new AuthCookiePerformer2((AuthCookieStorage) provideAuthCookieDaoWrapperProvider.get(), new ErrorMapper());
    }

    private AccountsPerformer getAvailableAccountsPerformer() {
      // Combines four sources: the accounts retriever, the filter repository, a
      // FilterAccountsUseCase built just for this performer, and the flag repository.
      return new AccountsPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), getAccountFilterRepository(), getNotLoggedInMembersUseCase(), (ExperimentFlagResolver) flagRepositoryProvider.get());
    }

    private ChildCodePerformer getChildCodeByUidParentPerformer() {
      // The use case is built anew on each call, so two ChildCodePerformer instances never share
      // one GetChildCodeByUidUseCase.
      return new ChildCodePerformer(getChildCodeByUidParentUseCase(), new ErrorMapper());
    }

    private GetChildCodeByUidUseCase getChildCodeByUidParentUseCase() {
      // Needs the dispatchers, request, properties, retriever and mapper in this order. The
      // properties object is the same one the CodeByUidPerformer gets.
      return new GetChildCodeByUidUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (GetChildCodeByUidParentRequest) getChildCodeByUidParentRequestProvider.get(), setProperties, (AccountsRetriever) provideAccountsRetrieverProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private CodeByCookiePerformer getCodeByCookiePerformer() {
      return new CodeByCookiePerformer((GetCodeByCookieRequest) getCodeByCookieRequestProvider.get(), new ErrorMapper(), (MasterCredentialsProvider) masterCredentialsProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private CodeByUidPerformer getCodeByUidPerformer() {
      // Takes both the AccountsRetriever and the AccountsUpdater, unlike the other retriever-based
      // performers, which get only the retriever.
      return new CodeByUidPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (AccountsUpdater) provideAccountsUpdaterProvider.get(), (GetCodeByMasterTokenRequest) getCodeByMasterTokenRequestProvider.get(), setProperties, (EnvironmentDataMapper) environmentDataMapperProvider.get(), new ErrorMapper());
    }

    private CurrentAccountPerformer2 getCurrentAccountPerformer() {
      return new CurrentAccountPerformer2((CurrentAccountResolver) currentAccountManagerProvider.get());
    }

    private DeviceCodePerformer getDeviceCodePerformer() {
      return new DeviceCodePerformer((TrackAuthHelper) deviceAuthorizationHelperProvider.get(), new ErrorMapper());
    }

    private FlagCredentialManagerForAutoLoginPerformer getFlagCredentialManagerForAutoLoginPerformer(
        ) {
      return new FlagCredentialManagerForAutoLoginPerformer((ExperimentFlagResolver) flagRepositoryProvider.get());
    }

    private LinkageStatePerformer getLinkageStatePerformer() {
      return new LinkageStatePerformer((CheckLinkageRequest) checkLinkageRequestProvider.get(), new ErrorMapper(), (AccountsRetriever) provideAccountsRetrieverProvider.get(), (MasterCredentialsProvider) masterCredentialsProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private LocationIdPerformer getLocationIdPerformer() {
      return new LocationIdPerformer((com.yandex.passport.internal.usecase.GetMasterAccountUseCase) getLocationIdUseCaseProvider.get());
    }

    /**
     * Returns a FilterAccountsUseCase built on the member account repository. Only
     * getAvailableAccountsPerformer calls it here.
     */
    private FilterAccountsUseCase getNotLoggedInMembersUseCase() {
      return new FilterAccountsUseCase((MemberAccountRepository) memberAccountRepositoryProvider.get());
    }

    private PersonProfilePerformer getPersonProfilePerformer() {
      return new PersonProfilePerformer((AuthUrlHelper) personProfileHelperProvider.get(), new ErrorMapper());
    }

    private Push2FaPerformer getPushCodePerformer() {
      // Shares the TrackEventReporter Provider with getSavedPushPayloadPerformer.
      return new Push2FaPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (GetPush2faCodeRequest) getPush2faCodeRequestProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get(), (TrackEventReporter) silentPushReporterProvider.get());
    }

    private QrLinkPerformer getQrLinkPerformer() {
      return new QrLinkPerformer((GetQrLinkRequest) getQrLinkRequestProvider.get(), new ErrorMapper(), (NetworkResultReporter) linkAuthReporterProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private SilentPushPerformer getSavedPushPayloadPerformer() {
      // The push payload factory comes from a builder method, while the flag repository, storage
      // and reporter come from Provider fields.
      return new SilentPushPerformer((ExperimentFlagResolver) flagRepositoryProvider.get(), (com.yandex.passport.internal.push.PushPayloadFactory) pushPayloadFactoryProvider.get(), (PushPayloadStorage) pushPayloadStorageProvider.get(), (TrackEventReporter) silentPushReporterProvider.get());
    }

    private PushFlagPerformer getSilentPushConfigPerformer() {
      return new PushFlagPerformer((ExperimentFlagResolver) flagRepositoryProvider.get());
    }

    private TokenPerformer getTokenPerformer() {
      return new TokenPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (GetClientTokenUseCase) getClientTokenUseCaseProvider.get(), new ErrorMapper());
    }

    private TrackPayloadPerformer getTrackPayloadPerformer() {
      return new TrackPayloadPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (GetTrackPayloadRequest) getTrackPayloadRequestProvider.get(), new ErrorMapper(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private UidByNormalizedLoginPerformer getUidByNormalizedLoginPerformer() {
      return new UidByNormalizedLoginPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

        /**
         * Wires every binding in dependency order. Each factory keeps the Provider object it is
         * handed, not a value read later. So every provider must be assigned before any line that
         * passes it on; moving a line above its dependencies hands null into a factory. Nothing is
         * built here: DoubleCheck waits until the first get(), which then builds the whole chain
         * that binding needs.
         */
        private void initialize(CommonModule commonModule, DatabaseModule databaseModule, NetworkModule networkModule,
                PassportAppModule passportAppModule, Context context, IReporterYandex reporterInternal,
                PassportProperties properties) {
            // The application context and properties come from the caller. They are wrapped as
            // providers so factories can take them like any other binding.
            setApplicationContextProvider = InstanceFactory.create(context);
            setPropertiesProvider = InstanceFactory.create(properties);
            // ContextUtils here and UiLanguageProviderImpl further down share this one
            // LocaleHelper instance.
            localeHelperProvider = DoubleCheck.provider(com.yandex.passport.internal.helper.PropertiesHelperFactory.create(setPropertiesProvider));
            contextUtilsProvider = DoubleCheck.provider(com.yandex.passport.internal.PassportAppInfo_Factory.create(setApplicationContextProvider,
                    localeHelperProvider));
            commonParamsProvider = DoubleCheck.provider(com.yandex.passport.internal.report.PropertiesReporterFactory.create(contextUtilsProvider,
                    setPropertiesProvider));
            // The metrica reporter, the environment reporter and the analytics tracker wrapper all
            // wrap this same reporterInternal instance.
            setIReporterInternalProvider = InstanceFactory.create(reporterInternal);
            // One dispatcher set backs both the scopes binding and the dispatchers binding. The
            // scopes are built from the same instance that the requests and use cases below
            // receive.
            coroutineDispatchersImplProvider = DoubleCheck.provider(com.yandex.passport.common.coroutine.CoroutineDispatchersProvider.getInstance());
            coroutineScopesImplProvider = DoubleCheck.provider(com.yandex.passport.common.coroutine.DispatchersProviderFactory.of(coroutineDispatchersImplProvider));
            provideCoroutineScopesProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.CoroutineScopeFactory.create(coroutineScopesImplProvider));
            provideCoroutineDispatchersProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.CoroutineDispatchersFactory.create(coroutineDispatchersImplProvider));
            // Analytical identifiers need the coroutine scopes and dispatchers, so those two
            // bindings must stay above this line. CommonBackendQuery below reuses this cached
            // instance.
            provideAnalyticalIdentifiersProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.AnalyticsProvider.create(passportAppModule,
                    setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider));
            provideAnalyticsHelperProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.AnalyticsReporterProvider.create(passportAppModule,
                    setApplicationContextProvider, provideAnalyticalIdentifiersProvider, setPropertiesProvider));
            metricaReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.ReporterFactory.create(setApplicationContextProvider,
                    commonParamsProvider, setIReporterInternalProvider, provideAnalyticsHelperProvider));
            provideReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideReporterFactory.create(passportAppModule,
                    metricaReporterProvider));
            featureFlagResolverProvider = DoubleCheck.provider(com.yandex.passport.internal.flags.FlagsFactory.getInstance());
            provideClockProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.CommonConfigFactory.create(passportAppModule));
            // This binding is not wrapped in DoubleCheck, and neither is ExperimentsFilter on the
            // next line, so each get() builds a new excluder and a new filter. Only the cached
            // experiments holder pulls them, so in practice it asks for them once.
            provideExperimentsExcluderProvider = com.yandex.passport.internal.di.module.FlagsFactory.create(passportAppModule,
                    setApplicationContextProvider);
            experimentsFilterProvider = com.yandex.passport.internal.flags.experiments.ReporterExperimentsFactory.create(provideExperimentsExcluderProvider);
            environmentReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.AppMetricaReporterProvider.create(setIReporterInternalProvider));
            experimentHolderReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ReportParamsForwarderProvider.create(environmentReporterProvider));
            // The experiments holder and the flag repository must receive this same cached
            // current-session instance.
            provideExperimentsCurrentSessionProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ExperimentsFactory.create(passportAppModule,
                    setApplicationContextProvider));
            provideExperimentsHolderProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ExperimentsProviderFactory.create(passportAppModule,
                    setApplicationContextProvider, provideClockProvider, experimentsFilterProvider,
                    experimentHolderReporterProvider, commonParamsProvider, provideExperimentsCurrentSessionProvider));
            experimentsOverridesProvider = DoubleCheck.provider(com.yandex.passport.internal.flags.experiments.ContextExperimentsFactory.create(setApplicationContextProvider));
            // Encryption, decryption, base URL dispatch, push timing and the push subscriber all
            // read ExperimentFlagResolver. It must therefore be assigned before any of them.
            flagRepositoryProvider = DoubleCheck.provider(com.yandex.passport.internal.flags.ExperimentFlagsFactory.create(featureFlagResolverProvider,
                    provideExperimentsHolderProvider, experimentsOverridesProvider, provideExperimentsCurrentSessionProvider));
            // Every domain reporter below (encrypt, token action, stash, tombstone, local uid,
            // backend, push) receives this ReportingFeature alongside eventReporterProvider.
            reportingFeatureProvider = DoubleCheck.provider(com.yandex.passport.internal.features.ExperimentFeatureFactory.create(flagRepositoryProvider));
            // This binding and provideEventReporterProvider further down are different. This one
            // is built on the reporter binding and common params; the other is built on the
            // analytics tracker wrapper. Domain reporters take this one, and the account manager
            // helper takes the other. Swapping them still compiles.
            eventReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.FeatureStateProvider.create(provideReporterProvider,
                    commonParamsProvider, reportingFeatureProvider));
            encryptReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ThrowableEventReporterProvider.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The encrypt and decrypt use cases share one GetSecretsUseCase and one
            // EncryptReporter.
            getSecretsUseCaseProvider = DoubleCheck.provider(com.yandex.passport.internal.usecase.EncryptionKeyProvider_Factory.create(encryptReporterProvider));
            commonEncryptUseCaseProvider = DoubleCheck.provider(com.yandex.passport.internal.usecase.FlagsUseCaseFactory.create(getSecretsUseCaseProvider,
                    flagRepositoryProvider, encryptReporterProvider));
            commonDecryptUseCaseProvider = DoubleCheck.provider(com.yandex.passport.internal.usecase.FlagsReportUseCaseFactory.create(getSecretsUseCaseProvider,
                    encryptReporterProvider, flagRepositoryProvider));
            // The database helper receives both the encrypt and decrypt use cases, so it must come
            // after them. The GCM subscriptions DAO further down is built from this same cached
            // helper.
            provideDatabaseHelperProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideDatabaseFactory.create(databaseModule,
                    setApplicationContextProvider, commonEncryptUseCaseProvider, commonDecryptUseCaseProvider));
            // One OkHttpClient, built from the properties, is shared by all five backend clients
            // and by the base OkHttp use case.
            provideOkHttpClientProvider = DoubleCheck.provider((javax.inject.Provider<okhttp3.OkHttpClient>) () -> networkModule.provideOkHttpClient(
                    (PassportProperties) setPropertiesProvider.get()));
            propertyUpdaterProvider = DoubleCheck.provider(com.yandex.passport.internal.properties.PassportProvider.create(setPropertiesProvider));
            // TractorPrefs and ConfigStorage are not cached, so each get() makes a new instance.
            // The base URL dispatcher impl and each of the five frontend clients therefore end up
            // holding their own ConfigStorage.
            tractorPrefsProvider = com.yandex.passport.internal.config.ConfigStorageFactory.create(setApplicationContextProvider);
            applicationDetailsProviderImplProvider = DoubleCheck.provider(com.yandex.passport.internal.common.CommonFactory.create(setApplicationContextProvider,
                    setPropertiesProvider));
            bindApplicationDetailsProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.CommonComponentProvider.create(commonModule,
                    applicationDetailsProviderImplProvider));
            configStorageProvider = com.yandex.passport.internal.config.ConfigSourceFactory.create(tractorPrefsProvider, bindApplicationDetailsProvider);
            provideDeviceDensityProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ResourcesFactory.create(commonModule,
                    setApplicationContextProvider));
            provideUrlTemplateDataStoreProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ReporterProviderFactory.create(setApplicationContextProvider));
            // UrlTemplateRepository is not cached, but its data store is. Every repository
            // instance works on the same store.
            urlTemplateRepositoryProvider = (javax.inject.Provider<com.yandex.passport.internal.config.template.UrlTemplateRepository>) () -> new com.yandex.passport.internal.config.template.UrlTemplateRepository((androidx.datastore.core.DataStore) provideUrlTemplateDataStoreProvider.get());
            // The impl itself is not cached. Only the module binding on the next statement is
            // shared. The clients and the backend URL dispatcher depend on that binding, not on
            // the impl directly.
            baseUrlDispatcherImplProvider = (javax.inject.Provider<BaseUrlDispatcher>) () -> new BaseUrlDispatcher(
                    ((com.yandex.passport.internal.properties.PropertiesState) propertyUpdaterProvider.get()).getNetworkInfo().getValue());
            provideBaseUrlDispatcherProvider = DoubleCheck.provider((javax.inject.Provider<FrontendUrls>) () -> networkModule.bindBaseUrlDispatcher(
                    (BaseUrlDispatcher) baseUrlDispatcherImplProvider.get()));
            provideAnalyticsTrackerWrapperProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.PassportReporterProvider.create(passportAppModule,
                    setIReporterInternalProvider));
            tokenActionReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ExperimentReporterFactory.create(eventReporterProvider,
                    reportingFeatureProvider));
            provideBackendParserProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideNetworkApiFactory.create(networkModule,
                    provideAnalyticsTrackerWrapperProvider, provideClockProvider, tokenActionReporterProvider));
            provideBackendReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideAnalyticsEventsFactory.create(networkModule,
                    provideAnalyticsTrackerWrapperProvider));
            masterCredentialsProvider = DoubleCheck.provider(com.yandex.passport.internal.credentials.CredentialsProviderFactory.create(setPropertiesProvider));
            // The five backend clients take the same dependency list and share each cached
            // instance in it: HTTP client, URL dispatcher, parser, backend reporter, analytics
            // helper, context utils, application details and credentials. They differ only in the
            // module method that builds them.
            provideProductionBackendClientProvider = DoubleCheck.provider((javax.inject.Provider<BackendClient>) () -> networkModule.provideProductionBackendClient(
                    (okhttp3.OkHttpClient) provideOkHttpClientProvider.get(),
                    (FrontendUrls) provideBaseUrlDispatcherProvider.get(),
                    (ResponseParser) provideBackendParserProvider.get(),
                    (BackendReporter) provideBackendReporterProvider.get(),
                    (AnalyticsReporter) provideAnalyticsHelperProvider.get(),
                    (PassportAppInfo) contextUtilsProvider.get(), (ClientInfo) bindApplicationDetailsProvider.get(),
                    (MasterCredentialsProvider) masterCredentialsProvider.get()));
            provideTeamProductionBackendClientProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.OkHttpClientProvider.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            provideTestingBackendClientProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.RetryOkHttpClientProvider.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            provideTeamTestingBackendClientProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.AlternateOkHttpClientProvider.create(networkModule,
                    provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
                    provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
                    bindApplicationDetailsProvider, masterCredentialsProvider));
            // The Rc client is the fifth and last entry of the map that follows.
            // MapFactory.builder is sized for 5 entries. Adding an environment means raising that
            // size and adding the entry to the backend and frontend maps under the same id.
            provideRcBackendClientProvider = DoubleCheck.provider((javax.inject.Provider<BackendClient>) () -> networkModule.provideRcBackendClient(
                    (okhttp3.OkHttpClient) provideOkHttpClientProvider.get(),
                    (FrontendUrls) provideBaseUrlDispatcherProvider.get(),
                    (ResponseParser) provideBackendParserProvider.get(),
                    (BackendReporter) provideBackendReporterProvider.get(),
                    (AnalyticsReporter) provideAnalyticsHelperProvider.get(),
                    (PassportAppInfo) contextUtilsProvider.get(), (ClientInfo) bindApplicationDetailsProvider.get(),
                    (MasterCredentialsProvider) masterCredentialsProvider.get()));
            // Backend clients keyed by environment id
            mapOfIntegerAndBackendClientProvider = MapFactory.builder(5)
                    .put(1, provideProductionBackendClientProvider)
                    .put(2, provideTeamProductionBackendClientProvider)
                    .put(3, provideTestingBackendClientProvider)
                    .put(4, provideTeamTestingBackendClientProvider)
                    .put(5, provideRcBackendClientProvider)
                    .build();
            // This provider shares the LocaleHelper instance with ContextUtils.
            uiLanguageProviderImplProvider = DoubleCheck.provider(com.yandex.passport.internal.ui.lang.LocaleProvider.create(setApplicationContextProvider,
                    localeHelperProvider));
            bindUiLanguageProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.UiLanguageFactory.create(commonModule,
                    uiLanguageProviderImplProvider));
            // All five frontend clients share this one TldResolver.
            tldResolverProvider = DoubleCheck.provider(com.yandex.passport.internal.common.InstanceFactory.getInstance());
            // Frontend clients take the same dependency list as each other. Unlike the backend
            // clients, they get no HTTP client here. They share the cached URL dispatcher,
            // credentials and application details.
            provideProductionFrontendClientProvider = DoubleCheck.provider((javax.inject.Provider<PassportUrlBuilder>) () -> networkModule.provideProductionFrontendClient(
                    (UiLanguageProvider) bindUiLanguageProvider.get(),
                    (AnalyticsReporter) provideAnalyticsHelperProvider.get(),
                    (LocaleDomainMapper) tldResolverProvider.get(),
                    (FrontendUrls) provideBaseUrlDispatcherProvider.get(),
                    (ClientInfo) bindApplicationDetailsProvider.get(),
                    (MasterCredentialsProvider) masterCredentialsProvider.get(),
                    (ConfigStorage) configStorageProvider.get()));
            provideTestingFrontendClientProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.FallbackLocalizedClientProvider.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
                    provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
                    configStorageProvider));
            provideTeamFrontendClientProvider = DoubleCheck.provider((javax.inject.Provider<PassportUrlBuilder>) () -> networkModule.provideTeamProductionFrontendClient(
                    (UiLanguageProvider) bindUiLanguageProvider.get(),
                    (AnalyticsReporter) provideAnalyticsHelperProvider.get(),
                    (LocaleDomainMapper) tldResolverProvider.get(),
                    (FrontendUrls) provideBaseUrlDispatcherProvider.get(),
                    (ClientInfo) bindApplicationDetailsProvider.get(),
                    (MasterCredentialsProvider) masterCredentialsProvider.get(),
                    (ConfigStorage) configStorageProvider.get()));
            provideTeamTestingFrontendClientProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.LocalizedClientProvider.create(networkModule,
                    bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
                    provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
                    configStorageProvider));
            // Keys in the map that follows mirror the backend map entry for entry: 1 production, 2
            // team, 3 testing, 4 team testing, 5 rc. Both maps go to the chooser together, so an
            // id must name the same environment in each.
            provideRcFrontendClientProvider = DoubleCheck.provider((javax.inject.Provider<PassportUrlBuilder>) () -> networkModule.provideRcFrontendClient(
                    (UiLanguageProvider) bindUiLanguageProvider.get(),
                    (AnalyticsReporter) provideAnalyticsHelperProvider.get(),
                    (LocaleDomainMapper) tldResolverProvider.get(),
                    (FrontendUrls) provideBaseUrlDispatcherProvider.get(),
                    (ClientInfo) bindApplicationDetailsProvider.get(),
                    (MasterCredentialsProvider) masterCredentialsProvider.get(),
                    (ConfigStorage) configStorageProvider.get()));
            // Frontend clients keyed by environment id
            mapOfIntegerAndFrontendClientProvider = MapFactory.builder(5)
                    .put(1, provideProductionFrontendClientProvider)
                    .put(3, provideTestingFrontendClientProvider)
                    .put(2, provideTeamFrontendClientProvider)
                    .put(4, provideTeamTestingFrontendClientProvider)
                    .put(5, provideRcFrontendClientProvider)
                    .build();
            // The chooser is the only binding here that receives the two environment maps.
            provideBackendClientChooserProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideNetworkClientFactory.create(networkModule,
                    mapOfIntegerAndBackendClientProvider, (MapFactory) mapOfIntegerAndFrontendClientProvider));
            // The master token encrypter, the account manager helper and the push subscriber all
            // share this PreferenceStorage.
            preferenceStorageProvider = DoubleCheck.provider(com.yandex.passport.internal.storage.AccountsDatabaseFactory.create(setApplicationContextProvider));
            masterTokenEncrypterProvider = DoubleCheck.provider(MasterTokenEncrypter_Factory.create(setApplicationContextProvider,
                    preferenceStorageProvider));
            provideEventReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.AnalyticsReporterFactory.create(passportAppModule,
                    provideAnalyticsTrackerWrapperProvider));
            stashReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.PaymentReporterFactory.create(eventReporterProvider,
                    reportingFeatureProvider));
            storageReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.FlagReporterFactory.create(eventReporterProvider));
            // The data store reports through StorageReporter and backs DataStoreManager, which the
            // tombstone manager uses.
            provideDataStoreProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ReporterFactory.create(setApplicationContextProvider,
                    storageReporterProvider));
            dataStoreManagerImplProvider = DoubleCheck.provider(com.yandex.passport.internal.storage.datastore.DataStoreFactory.create(provideDataStoreProvider));
            provideDataStoreManagerProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.DatastoreFactory.create(dataStoreManagerImplProvider));
            tombstoneReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SmsReporterFactory.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The account manager helper, the revoke request and the push-subscribe request all
            // reach this single tombstone manager through the module binding below.
            masterTokenTombstoneManagerImplProvider = DoubleCheck.provider(com.yandex.passport.internal.network.StorageBackedFactory.create(provideDataStoreManagerProvider,
                    bindApplicationDetailsProvider, tombstoneReporterProvider));
            provideMasterTokenTombstoneManagerProvider = DoubleCheck.provider((javax.inject.Provider<DeviceAuthApi>) () -> networkModule.bindNetworkLoader(
                    (TombstoneStore) masterTokenTombstoneManagerImplProvider.get()));
            localUidReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.UidFeatureReporterProvider.create(eventReporterProvider,
                    reportingFeatureProvider));
            // The first get() here builds a long chain: the database helper with its encrypt and
            // decrypt use cases, the master token encrypter and the tombstone manager chain.
            provideAndroidAccountManagerHelperProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.AccountsCoreFactory.create(passportAppModule,
                    setApplicationContextProvider, masterTokenEncrypterProvider, provideEventReporterProvider,
                    stashReporterProvider, preferenceStorageProvider, provideClockProvider,
                    provideMasterTokenTombstoneManagerProvider, provideDatabaseHelperProvider, localUidReporterProvider));
            // The retrying use case wraps the cached base use case. Both take the shared
            // dispatchers.
            provideBaseOkHttpUseCaseProvider = DoubleCheck.provider((javax.inject.Provider<BaseOkHttpUseCase>) () -> networkModule.provideBaseOkHttpUseCase(
                    (CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
                    (okhttp3.OkHttpClient) provideOkHttpClientProvider.get()));
            provideRetryingOkHttpUseCaseProvider = DoubleCheck.provider((javax.inject.Provider<RetryingRequestUseCase>) () -> networkModule.provideNetworkUseCase(
                    (CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
                    (BaseOkHttpUseCase) provideBaseOkHttpUseCaseProvider.get()));
            // This domain reporter is a different binding from provideBackendReporterProvider,
            // which the backend clients use and which is built on the analytics tracker wrapper.
            // Its wrapper is fed to the request classes below.
            backendReporterProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.report.reporters.NetworkResultReporter2>) () -> new com.yandex.passport.internal.report.reporters.NetworkResultReporter2(
                    (ReportingClient) eventReporterProvider.get(), (FeatureFlags) reportingFeatureProvider.get()));
            // The wrapper impl is not cached. Sharing comes from the module binding on the next
            // statement.
            backendReporterWrapperImplProvider = (javax.inject.Provider<NetworkReportingAdapter>) () -> new NetworkReportingAdapter(
                    (com.yandex.passport.internal.report.reporters.NetworkResultReporter2) backendReporterProvider.get());
            provideBackendReporterWrapperProvider = DoubleCheck.provider((javax.inject.Provider<NetworkRequestHandler>) () -> networkModule.bindRequestReporter(
                    (NetworkReportingAdapter) backendReporterWrapperImplProvider.get()));
            environmentDataMapperProvider = DoubleCheck.provider(com.yandex.passport.internal.network.mappers.ResultMapperFactory.getInstance());
            // This impl is not cached and wraps the shared base URL dispatcher. RequestCreator
            // receives the cached module binding.
            backendUrlDispatcherImplProvider = (javax.inject.Provider<EnvironmentBaseUrlProvider>) () -> new EnvironmentBaseUrlProvider(
                    (FrontendUrls) provideBaseUrlDispatcherProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
            provideBackendUrlDispatcherProvider = DoubleCheck.provider((javax.inject.Provider<DeviceCodeFetcher>) () -> networkModule.bindCoreApi(
                    (EnvironmentBaseUrlProvider) backendUrlDispatcherImplProvider.get()));
            requestCreatorProvider = DoubleCheck.provider(com.yandex.passport.data.network.core.ApiClientFactory.create(provideBackendUrlDispatcherProvider));
            provideCommonBackendParamsProvider = DoubleCheck.provider((javax.inject.Provider<RequestParamsProvider>) () -> networkModule.bindAuthReporter(
                    (SessionParamsProvider) commonParamsProvider.get()));
            // The revoke, push-subscribe and push-unsubscribe request factories all share this one
            // CommonBackendQuery.
            commonBackendQueryProvider = DoubleCheck.provider(com.yandex.passport.data.network.core.RequestClientFactory.create(provideAnalyticalIdentifiersProvider,
                    bindApplicationDetailsProvider, provideClockProvider, provideCommonBackendParamsProvider));
            // Request factories are not cached, so each get() makes a new one. Each request that
            // uses one is cached, so it asks only once.
            requestFactoryProvider = com.yandex.passport.data.network.LoginRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
            // Both transformers are created inline and not cached. Only this request receives
            // them.
            revokeMasterTokenRequestProvider = DoubleCheck.provider(com.yandex.passport.data.network.LoginApiClientFactory.create(provideCoroutineDispatchersProvider,
                    provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
                    com.yandex.passport.data.network.LoginCheckFactory.getInstance(), com.yandex.passport.data.network.TokenResponseFactory.getInstance(),
                    requestFactoryProvider, provideMasterTokenTombstoneManagerProvider));
            // This use case pulls in the account manager helper, so its first get() also builds
            // that helper's chain.
            tryGetMasterCredentialsByAccountProvider = DoubleCheck.provider(com.yandex.passport.internal.usecase.CredentialsUseCaseFactory.create(provideCoroutineDispatchersProvider,
                    masterCredentialsProvider, provideAndroidAccountManagerHelperProvider));
            requestFactoryProvider2 = (javax.inject.Provider<com.yandex.passport.data.network.PushSubscribeRequest.RequestFactory>) () -> new com.yandex.passport.data.network.PushSubscribeRequest.RequestFactory((com.yandex.passport.data.network.core.BaseUrlRequestFactory) requestCreatorProvider.get(), (com.yandex.passport.data.network.core.CommonBackendQuery) commonBackendQueryProvider.get());
            pushSubscribeRequestProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.PushSubscribeRequest>) () -> new com.yandex.passport.data.network.PushSubscribeRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
                    (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (com.yandex.passport.data.network.core.NetworkRequestHandler) provideBackendReporterWrapperProvider.get(),
                    (com.yandex.passport.data.network.PushSubscribeRequest.RequestFactory) requestFactoryProvider2.get(),
                    (com.yandex.passport.data.network.core.DeviceAuthApi) provideMasterTokenTombstoneManagerProvider.get()));
            // The unsubscribe request receives no tombstone manager, unlike the subscribe and
            // revoke requests.
            requestFactoryProvider3 = com.yandex.passport.data.network.SessionRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
            pushUnsubscribeRequestProvider = DoubleCheck.provider(com.yandex.passport.data.network.SessionApiClientFactory.create(provideCoroutineDispatchersProvider,
                    provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
                    (com.yandex.passport.data.network.SessionRequestFactory) requestFactoryProvider3));
            provideGcmSubscriptionsDaoProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideSecondaryDaoFactory.create(databaseModule,
                    provideDatabaseHelperProvider));
            pushSubscriptionTimeDispatcherProvider = DoubleCheck.provider(com.yandex.passport.internal.push.PushConfigFactory.create(provideClockProvider,
                    flagRepositoryProvider));
            hashEncoderProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.util.HashEncoder>) com.yandex.passport.internal.util.HashEncoder::new);
            pushReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AuthReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
            // The push subscriber is the widest consumer. Its first get() builds both push request
            // chains, the DAO and so the database helper, the time dispatcher, and the flag
            // repository if that is not built yet.
            pushSubscriberProvider = DoubleCheck.provider(com.yandex.passport.internal.push.PushServiceFactory.create(pushSubscribeRequestProvider,
                    pushUnsubscribeRequestProvider, provideGcmSubscriptionsDaoProvider,
                    pushSubscriptionTimeDispatcherProvider, hashEncoderProvider, preferenceStorageProvider,
                    flagRepositoryProvider, pushReporterProvider, environmentDataMapperProvider));
            // No other binding in this method depends on the permission manager.
            providePermissionManagerProvider = DoubleCheck.provider(com.yandex.passport.internal.di.module.PermissionFactory.create(passportAppModule,
                    setApplicationContextProvider));
        }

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
      this.corruptedAccountRepairerProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer>) () -> new com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer((AccountsUpdater) provideAccountsUpdaterProvider.get(), (EventReporter) provideEventReporterProvider.get()));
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
      this.pushAvailabilityDetectorProvider = DoubleCheck.provider(PushTrackerFactory.create(setApplicationContextProvider));
      // The factory has no inputs, but DoubleCheck still limits it to one mapper per component.
      // The requests processor receives that mapper.
      this.passportRequestsMapperProvider = DoubleCheck.provider(StateProvider.getInstance());
      this.passportRequestsProcessorProvider = DoubleCheck.provider(ClientProvider.create(setApplicationContextProvider, passportRequestsMapperProvider));
      // One properties holder per component, shared by the IPC client and the push coordinator.
      this.iPCPropertiesHolderProvider = DoubleCheck.provider(DataProvider.getInstance());
      this.iPCImplProvider = DoubleCheck.provider(ClientFactory.create(passportRequestsProcessorProvider, iPCPropertiesHolderProvider));
      this.provideIPCApiProvider = DoubleCheck.provider(CommunicationFactory.create(passportAppModuleParam, iPCImplProvider));
      // Captures the push scheduler delegate before it is bound.
      this.provideNotificationDndManagerProvider = DoubleCheck.provider(PushServiceFactory.create(passportAppModuleParam, pushSubscriptionSchedulerProvider, setApplicationContextProvider));
      this.greatAgainPushSubscriptionManagerProvider = DoubleCheck.provider(PushCoordinatorFactory.create(setPropertiesProvider, pushSubscriberProvider, provideAccountsRetrieverProvider, provideGcmSubscriptionsDaoProvider, hashEncoderProvider, pushAvailabilityDetectorProvider, pushReporterProvider, provideDatabaseHelperProvider, flagRepositoryProvider, provideIPCApiProvider, provideNotificationDndManagerProvider, iPCPropertiesHolderProvider));
      this.passportPushRegistrationUseCaseProvider = DoubleCheck.provider(PushSchedulerFactory.create(provideCoroutineDispatchersProvider, preferenceStorageProvider, greatAgainPushSubscriptionManagerProvider));
      this.subscriptionEnqueuePerformerProvider = DoubleCheck.provider(PushWorkerFactory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider, passportPushRegistrationUseCaseProvider));
      // The scheduler depends on the enqueue performer, the registration use case and the push
      // coordinator. The coordinator needs the public accounts retriever, so this binding can only
      // come after all of them.
      DelegateFactory.setDelegate(pushSubscriptionSchedulerProvider, DoubleCheck.provider(PushNotifierFactory.create(setApplicationContextProvider, setPropertiesProvider, providePermissionManagerProvider, flagRepositoryProvider, subscriptionEnqueuePerformerProvider)));
      // Receives the push scheduler delegate, which is bound by now. It has to be assigned before
      // the revoke use case, which takes this provider.
      this.clientTokenDroppingInteractorProvider = DoubleCheck.provider(TokenManagerFactory.create(provideDatabaseHelperProvider, provideEventReporterProvider, pushSubscriberProvider, pushSubscriptionSchedulerProvider));
      // Closes the last cycle. After this, all five delegates created in this method have targets:
      // announcer, backuper, immediate retriever, push scheduler and revoke use case.
      DelegateFactory.setDelegate(revokeMasterTokenUseCaseProvider, DoubleCheck.provider(RevokeMasterTokenUseCaseFactory.create(provideCoroutineDispatchersProvider, revokeMasterTokenRequestProvider, tryGetMasterCredentialsByAccountProvider, masterCredentialsProvider, tokenActionReporterProvider, environmentDataMapperProvider, clientTokenDroppingInteractorProvider)));
      // Scoped wrapper around the revoke use case. The authenticator receives this wrapper, not
      // the use case.
      this.revokeMasterTokenWrapperProvider = DoubleCheck.provider(NetworkUseCaseFactory.create(revokeMasterTokenUseCaseProvider));
      this.authenticatorProvider = DoubleCheck.provider((javax.inject.Provider<Authenticator>) () -> new Authenticator((Context) setApplicationContextProvider.get(), (com.yandex.passport.internal.usecase.RevokeMasterTokenRunner) revokeMasterTokenWrapperProvider.get(), (DatabaseHelper) provideDatabaseHelperProvider.get()));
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
      this.getMasterTokenByMasterTokenUseCaseProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.GetMasterTokenUseCase>) () -> new com.yandex.passport.internal.usecase.GetMasterTokenUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (PassportProperties) setPropertiesProvider.get(), (com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest) getClientOrMasterTokenByMasterTokenRequestProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get()));
      this.masterTokenRotationReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.MasterTokenReporterProvider.create(eventReporterProvider, reportingFeatureProvider));
      // Unscoped quarantine storage. The rotation use case holds the provider, so caching depends
      // on how often it calls get().
      this.quarantineMasterTokenStorageProvider = ContextReporterFactory.create(setApplicationContextProvider, masterTokenRotationReporterProvider);
      // Takes the revoke use case provider, now bound, along with the master token exchange and
      // the quarantine storage.
      this.masterTokenRotationUseCaseProvider = DoubleCheck.provider(RotatorFactory.create(provideCoroutineDispatchersProvider, getMasterTokenByMasterTokenUseCaseProvider, revokeMasterTokenUseCaseProvider, masterTokenRotationReporterProvider, quarantineMasterTokenStorageProvider, masterCredentialsProvider));
      this.userInfoDataMapperProvider = DoubleCheck.provider(ProfileMapperFactory.getInstance());
      // The rotation use case must be assigned first. This use case feeds both the modern account
      // refresher and the fetch master account use case.
      this.getAllUserInfoUseCaseProvider = DoubleCheck.provider(com.yandex.passport.internal.usecase.RotationUseCaseFactory.create(provideCoroutineDispatchersProvider, getUserInfoRequestProvider, provideAccountsRetrieverProvider, flagRepositoryProvider, masterTokenRotationUseCaseProvider, environmentDataMapperProvider, userInfoDataMapperProvider));
      this.provideModernAccountRefresherProvider = DoubleCheck.provider(AccountsUseCaseFactory.create(passportAppModuleParam, provideAccountsUpdaterProvider, provideClockProvider, getAllUserInfoUseCaseProvider, provideDatabaseHelperProvider, bindUiLanguageProvider, flagRepositoryProvider, memberAccountRepositoryProvider));
      this.linkageUpdaterProvider = DoubleCheck.provider(LinkageRepositoryFactory.create(provideAccountsUpdaterProvider));
      this.requestFactoryProvider6 = SessionApiParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.checkLinkageRequestProvider = DoubleCheck.provider(SessionApiFactory2.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider6));
      this.linkageRefresherProvider = DoubleCheck.provider(LinkageServiceFactory.create(linkageUpdaterProvider, checkLinkageRequestProvider, masterCredentialsProvider, environmentDataMapperProvider));
      this.syncReporterProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.analytics.UserEventReporter>) () -> new com.yandex.passport.internal.analytics.UserEventReporter((AnalyticsTracker) provideAnalyticsTrackerWrapperProvider.get()));
      this.accountSynchronizerProvider = DoubleCheck.provider((javax.inject.Provider<AccountsStorage>) () -> new AccountsStorage((com.yandex.passport.internal.core.accounts.AccountsSynchronizer) provideModernAccountRefresherProvider.get(), (AccountsRetriever) provideAccountsRetrieverProvider.get(), (com.yandex.passport.internal.core.linkage.LinkageRefresher) linkageRefresherProvider.get()));
      this.syncAdapterProvider = DoubleCheck.provider(SyncAdapterFactory.create(setApplicationContextProvider, accountSynchronizerProvider));
      // Unscoped. The authorize by password use case receives this provider itself, not a cached
      // processor.
      this.processAuthorizationResultUseCaseProvider = (javax.inject.Provider<com.yandex.passport.internal.usecase.SaveAccountUseCase>) () -> new com.yandex.passport.internal.usecase.SaveAccountUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (AccountsSaver) accountsSaverProvider.get(), (DatabaseHelper) provideDatabaseHelperProvider.get(), (com.yandex.passport.internal.report.reporters.AuthReporter2) tokenActionReporterProvider.get());
      this.authorizationReporterProvider = DoubleCheck.provider(com.yandex.passport.internal.report.reporters.UserReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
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
      this.fetchAndSaveMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.AccountsUseCaseFactory.create(provideCoroutineDispatchersProvider, fetchMasterAccountUseCaseProvider, accountsSaverProvider);
      this.loginControllerProvider = DoubleCheck.provider((javax.inject.Provider<LoginController>) () -> new LoginController((EnvironmentClientRegistry) provideBackendClientChooserProvider.get(), (AccountsSaver) accountsSaverProvider.get(), (PassportProperties) setPropertiesProvider.get(), (DatabaseHelper) provideDatabaseHelperProvider.get(), (ResponseParser) provideBackendParserProvider.get()));
      this.filterRulesStorageProvider = DoubleCheck.provider(ContextFilterFactory.create(setApplicationContextProvider, storageReporterProvider));
      // The version string comes from the common module and is unscoped.
      this.provideAmVersionProvider = ConfigStringFactory.create(commonModuleParam);
      // Unscoped filter repository. Account loading and the auth sdk helper hold the same
      // provider.
      this.accountFilterRepositoryProvider = (javax.inject.Provider<AccountFilterRepository>) AccountFilterRepository::new;
      this.loadAccountsUseCaseProvider = DoubleCheck.provider((javax.inject.Provider<LoadFilteredAccountsUseCase>) () -> new LoadFilteredAccountsUseCase(
          (CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (AccountsRetriever) provideAccountsRetrieverProvider.get(),
          (AccountFilterRepository) accountFilterRepositoryProvider.get()));
      this.provideImageLoadingClientProvider = DoubleCheck.provider((javax.inject.Provider<ImageRequester>) () -> networkModuleParam.provideHttpRequester(
          (okhttp3.OkHttpClient) provideOkHttpClientProvider.get()));
      this.accountTrackerProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.legacy.analytics.AccountTracker>) () -> new com.yandex.passport.legacy.analytics.AccountTracker((AccountManagerHelper) provideAndroidAccountManagerHelperProvider.get(), (EventReporter) provideEventReporterProvider.get()));
      this.authSdkProviderHelperProvider = DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.authsdk.AuthSdkProviderHelper>) () -> new com.yandex.passport.internal.authsdk.AuthSdkProviderHelper((AccountsRetriever) provideAccountsRetrieverProvider.get(), (AccountFilterRepository) accountFilterRepositoryProvider.get()));
      this.smsRetrieverHelperProvider = DoubleCheck.provider(SmsRetrieverFactory.create(setApplicationContextProvider, preferenceStorageProvider));
      this.silentPushReporterProvider = DoubleCheck.provider(LogoutReporterFactory.create(eventReporterProvider));
      this.requestFactoryProvider9 = GetPush2faCodeRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.getPush2faCodeRequestProvider = DoubleCheck.provider(com.yandex.passport.data.network.GetPush2faCodeRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider9, provideMasterTokenTombstoneManagerProvider));
      // Payload factory and intent provider are unscoped. Both the picture builder and the
      // notification helper take them.
      this.pushPayloadFactoryProvider = (javax.inject.Provider<com.yandex.passport.internal.push.PushPayloadFactory>) () -> new com.yandex.passport.internal.push.PushPayloadFactory((com.yandex.passport.internal.report.reporters.PushReporter2) pushReporterProvider.get());
      this.pushPayloadStorageProvider = DoubleCheck.provider(PushStateFactory.getInstance());
      this.pushIntentProvider = com.yandex.passport.internal.push.PushChannelFactory.create(setApplicationContextProvider, bindApplicationDetailsProvider, provideAnalyticalIdentifiersProvider, flagRepositoryProvider);
      this.pictureIdToBitmapMapperProvider = com.yandex.passport.internal.push.PushClientFactory.create(setApplicationContextProvider, provideBaseUrlDispatcherProvider);
      this.notificationPictureBuilderProvider = DoubleCheck.provider(com.yandex.passport.internal.push.PushHandlerFactory.create(setApplicationContextProvider, pictureIdToBitmapMapperProvider, pushIntentProvider));
      // Takes seventeen providers. All must be assigned by this point, which is why the 2FA code
      // request, the payload storage and the picture builder come first.
      this.notificationHelperProvider = DoubleCheck.provider(PushProcessorFactory.create(setApplicationContextProvider, provideAccountsRetrieverProvider, provideEventReporterProvider, pushReporterProvider, silentPushReporterProvider, provideAnalyticalIdentifiersProvider, bindApplicationDetailsProvider, pushSubscriberProvider, getPush2faCodeRequestProvider, pushAvailabilityDetectorProvider, provideCoroutineDispatchersProvider, flagRepositoryProvider, environmentDataMapperProvider, pushPayloadFactoryProvider, pushPayloadStorageProvider, pushIntentProvider, notificationPictureBuilderProvider));
      this.requestFactoryProvider10 = ClientCoreFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      // ResponseParserProvider.getInstance() is passed in directly.
      this.experimentsRequestProvider = DoubleCheck.provider(AuthRepositoryFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ResponseParserProvider.getInstance(), requestFactoryProvider10));
      this.experimentReporterProvider = DoubleCheck.provider(ServerDateReporterProvider.create(eventReporterProvider, reportingFeatureProvider));
      // The parser is unscoped and built around the scoped experiment reporter. The fetcher also
      // receives that reporter directly.
      this.experimentsParserProvider = ReporterFlagsFactory.create(experimentReporterProvider);
      this.experimentsFetcherProvider = DoubleCheck.provider(ExperimentsProviderFactory.create(experimentsRequestProvider, provideExperimentsHolderProvider, experimentsParserProvider, experimentReporterProvider, provideAnalyticalIdentifiersProvider, environmentDataMapperProvider));
      // Unscoped and the final assignment here; no later binding in this method depends on it.
      this.updateEnqueuePerformerProvider = ContextFlagsFactory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider);
    }

    // Wires providers for experiments, analytics, config, token requests, diary, upgrade status and badges.
    private void initialize3(CommonModule analyticsModule,
        DatabaseModule databaseModule, NetworkModule networkModule, PassportAppModule passportAppModule,
        Context context, IReporterYandex reporter, PassportProperties properties) {
      // Each factory receives the current value of every field passed to it, at the moment it is
      // created. A field that is still null at that point is handed over as null, and assigning it
      // later does not reach the factory already built. So every field read in this method must be
      // assigned before it is read. That means either earlier in this method or before initialize3
      // is called.
      experimentsUpdaterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.flags.experiments.FlagsFactory.create(provideExperimentsHolderProvider,
          provideClockProvider, providePermissionManagerProvider, updateEnqueuePerformerProvider));
      domikStatefulReporterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<DomikAnalyticsReporter>) () -> new DomikAnalyticsReporter((AnalyticsTracker) provideAnalyticsTrackerWrapperProvider.get()));
      // Assigned this early because internalProviderHelperProvider below reads this field; moving
      // it after that line would pass null.
      provideDebugInfoUtilProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.UtilFactory.create(passportAppModule,
          setApplicationContextProvider, provideAnalyticsHelperProvider,
          provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider,
          provideExperimentsHolderProvider));
      // The local and the field hold the same value. The analytics helper on the next line
      // therefore receives exactly the provider now stored in currentAccountManagerProvider.
      javax.inject.Provider currentAccountManager = currentAccountManagerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<CurrentAccountResolver>) () -> new CurrentAccountResolver((AccountsRetriever) provideAccountsRetrieverProvider.get(),
          (com.yandex.passport.internal.account.CurrentAccountStorage) currentAccountStorageProvider.get()));
      currentAccountAnalyticsHelperProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<CurrentAccountAnalyticsHelper>) () -> new CurrentAccountAnalyticsHelper((Context) setApplicationContextProvider.get(),
          (com.yandex.passport.internal.storage.PreferenceStorage) preferenceStorageProvider.get(), (CurrentAccountResolver) currentAccountManager.get(), (DatabaseHelper) provideDatabaseHelperProvider.get(), (EventReporter) provideEventReporterProvider.get(),
          (PassportProperties) setPropertiesProvider.get(), (TimeProviderImpl) provideClockProvider.get()));
      // The field and the local hold one object, cast to the concrete factory type expected on the
      // next line. If create returned another type, this cast would throw ClassCastException while
      // the component is being set up.
      com.yandex.passport.data.network.DeviceAuthTokenRequest_RequestFactory_Factory authorizeByXTokenRequestFactory = (com.yandex.passport.data.network.DeviceAuthTokenRequest_RequestFactory_Factory) (requestFactoryProvider11 = com.yandex.passport.data.network.DeviceAuthTokenRequest_RequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Unlike most providers here, this one is assigned without the DoubleCheck.provider wrap. It must be set
      // before personProfileHelperProvider, which reads this field.
      authorizeByXTokenRequestProvider = com.yandex.passport.data.network.DeviceAuthTokenRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, authorizeByXTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider);
      userInfoReporterProvider = dagger.internal.DoubleCheck.provider(TrackReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // Kept in a local so the person profile helper gets the same provider value as
      // getAuthorizationUrlReporterProvider.
      javax.inject.Provider getAuthorizationUrlReporter = getAuthorizationUrlReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporterProvider.create(eventReporterProvider,
          reportingFeatureProvider));
      // Depends on authorizeByXTokenRequestProvider, userInfoReporterProvider and
      // getAuthorizationUrlReporter assigned just above; keep this line after all three.
      personProfileHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.AccountsHelperFactory.create(provideAccountsRetrieverProvider,
          provideBackendClientChooserProvider, accountSynchronizerProvider, preferenceStorageProvider,
          provideClockProvider, contextUtilsProvider, authorizeByXTokenRequestProvider,
          userInfoReporterProvider, getAuthorizationUrlReporter, authorizationReporterProvider, environmentDataMapperProvider));
      ssoContentProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sso.SsoReporterFactory.create(ssoApplicationsResolverProvider,
          ssoAccountsSyncHelperProvider, tokenActionReporterProvider));
      appBindReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.AuthAnalytics_Factory.create(provideAnalyticsTrackerWrapperProvider));
      socialBrowserReporterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.analytics.ActivityReporter>) () -> new com.yandex.passport.internal.analytics.ActivityReporter((AnalyticsTracker) provideAnalyticsTrackerWrapperProvider.get()));
      authByTrackReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.TrackAnalytics_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // requestFactoryProvider12 must be set here, before getConfigRequestProvider reads it on the
      // next statement.
      requestFactoryProvider12 = (javax.inject.Provider<com.yandex.passport.data.network.GetConfigRequest.RequestFactory>) () -> new com.yandex.passport.data.network.GetConfigRequest.RequestFactory((com.yandex.passport.data.network.core.BaseUrlRequestFactory) requestCreatorProvider.get(),
          (CommonBackendQuery) commonBackendQueryProvider.get());
      getConfigRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.GetConfigRequest>) () -> new com.yandex.passport.data.network.GetConfigRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) provideBackendReporterWrapperProvider.get(),
          (com.yandex.passport.data.network.GetConfigRequest.RequestFactory) requestFactoryProvider12.get()));
      configReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ContactReporterFactory.create(eventReporterProvider));
      // provideTimeProvider is assigned here and reused by name when the badges storage is built
      // further down; it must stay above that point.
      javax.inject.Provider time = provideTimeProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideCommonConfigFactory.create(passportAppModule));
      // Must be assigned before getConfigUseCaseProvider, which reads configStatusStorageProvider.
      configStatusStorageProvider = com.yandex.passport.internal.config.ConfigFactory.create(tractorPrefsProvider, time,
          bindApplicationDetailsProvider);
      // Must precede getConfigUseCaseProvider, which takes this field as its last argument.
      whiteListRegexConfigStorageProvider = com.yandex.passport.internal.config.ConfigLoaderFactory.create(setApplicationContextProvider);
      // The local keeps the same value as getConfigUseCaseProvider for the location check built
      // next.
      javax.inject.Provider getConfigUseCase = getConfigUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.config.ConfigurationFactory.create(provideCoroutineDispatchersProvider,
          configStorageProvider, getConfigRequestProvider, configReporterProvider,
          configStatusStorageProvider, environmentDataMapperProvider,
          (javax.inject.Provider<com.yandex.passport.internal.network.mappers.FilterConfigMapper>) com.yandex.passport.internal.network.mappers.FilterConfigMapper::new, accountFilterRepositoryProvider,
          urlTemplateRepositoryProvider, whiteListRegexConfigStorageProvider));
      // Must be assigned before authByCookieUseCaseProvider and authorizeByCodeUseCaseProvider,
      // which both read checkLocationIdUseCaseProvider.
      checkLocationIdUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ConfigUseCaseFactory.create(provideCoroutineDispatchersProvider,
          getConfigUseCase, configStorageProvider));
      // Set before the request below reads requestFactoryProvider13.
      requestFactoryProvider13 = (javax.inject.Provider<com.yandex.passport.data.network.token.MasterTokenRequest.RequestFactory>) () -> new com.yandex.passport.data.network.token.MasterTokenRequest.RequestFactory((com.yandex.passport.data.network.core.BaseUrlRequestFactory) requestCreatorProvider.get(),
          (CommonBackendQuery) commonBackendQueryProvider.get());
      javax.inject.Provider getMasterTokenByCookieRequest = getMasterTokenByCookieRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.token.MasterTokenRequest>) () -> new com.yandex.passport.data.network.token.MasterTokenRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) provideBackendReporterWrapperProvider.get(),
          new com.yandex.passport.data.network.token.MasterTokenRequest.ResponseTransformer(), new com.yandex.passport.data.network.token.MasterTokenRequest.ResultTransformer(),
          (com.yandex.passport.data.network.token.MasterTokenRequest.RequestFactory) requestFactoryProvider13.get(), (DeviceAuthApi) provideMasterTokenTombstoneManagerProvider.get()));
      // Reads getMasterTokenByCookieRequest from the local above, so the use case and the field
      // share one provider value.
      authByCookieUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.authorize.ProcessAuthorizeFactory.create(provideCoroutineDispatchersProvider,
          checkLocationIdUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCookieRequest,
          tokenActionReporterProvider, masterCredentialsProvider, environmentDataMapperProvider));
      socialReporterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.report.reporters.SocialReporter>) () -> new com.yandex.passport.internal.report.reporters.SocialReporter((ReportingClient) eventReporterProvider.get(),
          (FeatureFlags) reportingFeatureProvider.get()));
      // Both linkage providers must be assigned before internalProviderHelperProvider, which reads
      // them.
      linkageCandidateFinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkedAccountFinderFactory.create(provideAccountsRetrieverProvider,
          provideClockProvider));
      linkagePerformerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.AccountLinkerFactory.create(provideAccountsRetrieverProvider,
          provideAccountsUpdaterProvider, provideBackendClientChooserProvider));
      javax.inject.Provider authorizationInTrackHelper = authorizationInTrackHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.ContextHelperFactory.create(setApplicationContextProvider,
          provideBackendClientChooserProvider, provideAccountsRetrieverProvider));
      // Reads provideDebugInfoUtilProvider, personProfileHelperProvider and both linkage
      // providers. All of them are assigned above, so this line must stay below them.
      internalProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.provider.AccountsProviderFactory.create(preferenceStorageProvider,
          provideAccountsRetrieverProvider, provideAccountsUpdaterProvider,
          provideBackendClientChooserProvider, provideEventReporterProvider,
          clientTokenDroppingInteractorProvider, pushSubscriptionSchedulerProvider,
          linkageCandidateFinderProvider, linkagePerformerProvider, provideDebugInfoUtilProvider,
          personProfileHelperProvider, authorizationInTrackHelper, experimentsOverridesProvider));
      // providePassportDatabaseProvider is assigned inside the argument list, so it is set before
      // the DAO factory is created. The diary upload DAO and the auth cookie DAO further down read
      // this same field, so it must stay the first use.
      provideDiaryMethodDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideDiaryDaoFactory.create(databaseModule,
          providePassportDatabaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvidePassportDatabaseFactory.create(databaseModule,
          setApplicationContextProvider))));
      // The diary chain runs in dependency order: reporter, then entity recorder, then arguments
      // recorder, then recorder. Each step takes the provider assigned in the step before it.
      javax.inject.Provider diaryReporter = diaryReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryStoreProvider.create(eventReporterProvider));
      javax.inject.Provider diaryEntityRecorder = diaryEntityRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryCursorProvider.create(provideCoroutineDispatchersProvider,
          provideDiaryMethodDaoProvider, diaryReporter));
      javax.inject.Provider diaryArgumentsRecorder = diaryArgumentsRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryEntryProvider.create(provideClockProvider,
          diaryEntityRecorder));
      // diaryEntityRecorderProvider and the local diaryArgumentsRecorder are the values assigned
      // just above. Reordering these lines would pass null for either one.
      diaryRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryReporterProvider.create(flagRepositoryProvider,
          provideClockProvider, diaryEntityRecorderProvider, diaryArgumentsRecorder, provideCoroutineDispatchersProvider));
      // Set before completeStatusRequestProvider reads requestFactoryProvider14.
      requestFactoryProvider14 = com.yandex.passport.data.network.AccountCoreFactory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      // This provider is built with its own create call and stored in
      // usingMasterTokenRequestUseCaseProvider2. The phone request below gets a separately built
      // usingMasterTokenRequestUseCaseProvider3, not this one.
      javax.inject.Provider usingMasterTokenRequestUseCase2 = usingMasterTokenRequestUseCaseProvider2 = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.core.DeviceAuthFactory.create(provideCoroutineDispatchersProvider,
          provideMasterTokenTombstoneManagerProvider));
      completeStatusRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.AccountApiFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          responseTransformerProvider, PhoneApiProvider.getInstance(), requestFactoryProvider14, usingMasterTokenRequestUseCase2));
      // Both the stash updater and the reporter must be set before
      // getUpgradeStatusUseCaseProvider, which reads them.
      upgradeStatusStashUpdaterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.upgrader.UpgradeStatusWriter>) () -> new com.yandex.passport.internal.upgrader.UpgradeStatusWriter((AccountsUpdater) provideAccountsUpdaterProvider.get(),
          (TimeProviderImpl) provideClockProvider.get()));
      javax.inject.Provider accountUpgradeReporter = accountUpgradeReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AccountReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Reads completeStatusRequestProvider, so it must follow that assignment.
      getUpgradeStatusUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<CompleteAccountUpgradeUseCase>) () -> new CompleteAccountUpgradeUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (AccountsRetriever) provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.GetUserInfoRequest) completeStatusRequestProvider.get(), (PassportAppInfo) contextUtilsProvider.get(),
          (com.yandex.passport.internal.upgrader.UpgradeStatusWriter) upgradeStatusStashUpdaterProvider.get(), (UpgraderReporter) accountUpgradeReporter.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get()));
      // Same pattern as the other request factories: the field and the cast local hold one object,
      // and a create result of another type would throw ClassCastException here.
      com.yandex.passport.data.network.LoginRequestBuilderFactory getCodeByMasterTokenRequestFactory = (com.yandex.passport.data.network.LoginRequestBuilderFactory) (requestFactoryProvider15 = com.yandex.passport.data.network.LoginRequestBuilderFactory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCodeByMasterTokenRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.LoginResponseFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCodeByMasterTokenRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      com.yandex.passport.data.network.ProfileCoreFactory getChallengeRequestFactory = (com.yandex.passport.data.network.ProfileCoreFactory) (requestFactoryProvider16 = com.yandex.passport.data.network.ProfileCoreFactory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      // Assigned without the DoubleCheck.provider wrap; getChallengeUseCaseProvider reads it, so it must stay
      // above that use case.
      getChallengeRequestProvider = com.yandex.passport.data.network.AccountRepositoryFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getChallengeRequestFactory);
      // Must precede getChallengeUseCaseProvider, which reads findMasterAccountUseCaseProvider.
      findMasterAccountUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.AccountUseCaseFactory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider));
      // This DAO is built from provideDatabaseHelperProvider, while the diary and auth cookie DAOs
      // are built from providePassportDatabaseProvider.
      javax.inject.Provider clientTokenDao = provideClientTokenDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideDaoFactory.create(databaseModule,
          provideDatabaseHelperProvider));
      // The local is passed to the challenge use case. getClientTokenUseCaseProvider is read again
      // by the auto-login use case, so this line must precede both.
      javax.inject.Provider getClientTokenUseCase = getClientTokenUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.GetClientTokenUseCase>) () -> new com.yandex.passport.internal.usecase.GetClientTokenUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (PassportProperties) setPropertiesProvider.get(), (com.yandex.passport.internal.dao.AccountDao) clientTokenDao.get(), (AccountsUpdater) provideAccountsUpdaterProvider.get(),
          (com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest) getClientOrMasterTokenByMasterTokenRequestProvider.get(), (DatabaseHelper) provideDatabaseHelperProvider.get(),
          (com.yandex.passport.internal.push.PushSubscriptionManager) pushSubscriptionSchedulerProvider.get(), (com.yandex.passport.internal.report.reporters.AuthReporter2) tokenActionReporterProvider.get(), (com.yandex.passport.internal.push.PushSubscriber) pushSubscriberProvider.get(),
          (EnvironmentDataMapper) environmentDataMapperProvider.get()));
      getChallengeUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.NetworkDataUseCaseFactory.create(provideCoroutineDispatchersProvider,
          getChallengeRequestProvider, provideBaseUrlDispatcherProvider, findMasterAccountUseCaseProvider,
          getClientTokenUseCase, bindApplicationDetailsProvider, environmentDataMapperProvider));
      // Must be assigned before logoutUseCaseProvider, which receives it through the local.
      javax.inject.Provider disableAutoLoginUseCase = disableAutoLoginUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.StorageUseCaseFactory.create(provideCoroutineDispatchersProvider,
          preferenceStorageProvider));
      logoutUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.RemoveAccountUseCase>) () -> new com.yandex.passport.internal.usecase.RemoveAccountUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (AccountsRetriever) provideAccountsRetrieverProvider.get(), (com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor) clientTokenDroppingInteractorProvider.get(),
          (com.yandex.passport.internal.account.CurrentAccountStorage) currentAccountStorageProvider.get(), (EventReporter) provideEventReporterProvider.get(), (com.yandex.passport.internal.usecase.ResetAccountFlagsUseCase) disableAutoLoginUseCase.get(), (MemberAccountRepository) memberAccountRepositoryProvider.get(),
          (ExperimentFlagResolver) flagRepositoryProvider.get()));
      clientTokenDroppingWrapperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.tokens.TokenStorageFactory.create(provideDatabaseHelperProvider,
          provideAccountsRetrieverProvider, clientTokenDroppingInteractorProvider));
      setCurrentAccountUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.AnalyticsUseCaseFactory.create(provideCoroutineDispatchersProvider,
          provideAccountsRetrieverProvider, currentAccountStorageProvider, provideEventReporterProvider));
      // requestFactoryProvider17 and usingMasterTokenRequestUseCaseProvider3 must both be set
      // before sendAuthToTrackRequestProvider reads them.
      requestFactoryProvider17 = PhoneRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      javax.inject.Provider usingMasterTokenRequestUseCase3 = usingMasterTokenRequestUseCaseProvider3 = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.core.DeviceAuthFactory.create(provideCoroutineDispatchersProvider,
          provideMasterTokenTombstoneManagerProvider));
      // Must precede deviceAuthorizationHelperProvider, which reads
      // sendAuthToTrackRequestProvider.
      sendAuthToTrackRequestProvider = dagger.internal.DoubleCheck.provider(PhoneApiClientFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          requestFactoryProvider17, usingMasterTokenRequestUseCase3));
      javax.inject.Provider getDeviceCodeRequestFactory = requestFactoryProvider18 = (javax.inject.Provider<com.yandex.passport.data.network.GetDeviceCodeRequest.RequestFactory>) () -> new com.yandex.passport.data.network.GetDeviceCodeRequest.RequestFactory(
          (com.yandex.passport.data.network.core.BaseUrlRequestFactory) requestCreatorProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
      // Must precede deviceAuthorizationHelperProvider, which reads getDeviceCodeRequestProvider.
      getDeviceCodeRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.GetDeviceCodeRequest>) () -> new com.yandex.passport.data.network.GetDeviceCodeRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) provideBackendReporterWrapperProvider.get(), (com.yandex.passport.data.network.GetDeviceCodeRequest.RequestFactory) getDeviceCodeRequestFactory.get(),
          new com.yandex.passport.data.network.GetDeviceCodeRequest.ResponseTransformer(), new com.yandex.passport.data.network.GetDeviceCodeRequest.ResultTransformer()));
      // The local carries the same provider value into the device authorization helper.
      javax.inject.Provider sendAuthToTrackReporter = sendAuthToTrackReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.TokenReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      deviceAuthorizationHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.ReporterHelperFactory.create(provideBackendClientChooserProvider,
          provideAccountsRetrieverProvider, sendAuthToTrackRequestProvider, getDeviceCodeRequestProvider,
          sendAuthToTrackReporter, environmentDataMapperProvider, provideAnalyticsTrackerWrapperProvider,
          masterCredentialsProvider));
      com.yandex.passport.data.network.AccountRequestFactory getCodeByCookieRequestFactory = (com.yandex.passport.data.network.AccountRequestFactory) (requestFactoryProvider19 = com.yandex.passport.data.network.AccountRequestFactory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getCodeByCookieRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.AccountApiClientFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getCodeByCookieRequestFactory));
      requestFactoryProvider20 = com.yandex.passport.data.network.token.AuthTokenActionFactory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getMasterTokenByDeviceCodeRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.AuthTokenFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.AuthTokenStrategyFactory.getInstance(), com.yandex.passport.data.network.token.OAuthTokenStrategyFactory.getInstance(),
          requestFactoryProvider20, provideMasterTokenTombstoneManagerProvider));
      // Set before the request below reads requestFactoryProvider21.
      requestFactoryProvider21 = com.yandex.passport.data.network.token.TokenActionFactory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      // The local keeps the same value for authorizeByCodeUseCaseProvider on the following
      // statement.
      javax.inject.Provider getMasterTokenByCodeRequest = getMasterTokenByCodeRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.SubmitTokenFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.PasswordTokenStrategyFactory.getInstance(), com.yandex.passport.data.network.token.CookieTokenStrategyFactory.getInstance(),
          requestFactoryProvider21, provideMasterTokenTombstoneManagerProvider));
      authorizeByCodeUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.authorize.AuthorizeFactory.create(provideCoroutineDispatchersProvider,
          checkLocationIdUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCodeRequest,
          masterCredentialsProvider, environmentDataMapperProvider));
      // The field and the cast local hold one object. A mismatched create result would throw
      // ClassCastException during setup.
      javax.inject.Provider updateAvatarRequestFactory = requestFactoryProvider22 = (javax.inject.Provider<UpdateAvatarRequest.RequestFactory>) () -> new UpdateAvatarRequest.RequestFactory(
          (com.yandex.passport.data.network.core.BaseUrlRequestFactory) requestCreatorProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
      // Assigned without the DoubleCheck.provider wrap. The cast local is passed straight to the avatar use
      // case below.
      javax.inject.Provider updateAvatarRequest = updateAvatarRequestProvider = (javax.inject.Provider<UpdateAvatarRequest>) () -> new UpdateAvatarRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) provideBackendReporterWrapperProvider.get(), (UpdateAvatarRequest.RequestFactory) updateAvatarRequestFactory.get(),
          (DeviceAuthApi) provideMasterTokenTombstoneManagerProvider.get());
      updateAvatarUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ContextUseCaseFactory.create(setApplicationContextProvider,
          provideCoroutineDispatchersProvider, updateAvatarRequest, provideAccountsRetrieverProvider,
          accountSynchronizerProvider, environmentDataMapperProvider));
      // provideDiaryUploadDaoProvider is assigned inside the argument list from
      // providePassportDatabaseProvider. The database provider is set further up, so this line
      // must stay below it.
      javax.inject.Provider diaryUploadDaoWrapper = diaryUploadDaoWrapperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryDatabaseProvider.create(provideDiaryUploadDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ProvideDiaryEntryDaoFactory.create(databaseModule,
          providePassportDatabaseProvider)), provideCoroutineDispatchersProvider));
      // Reads the local diaryUploadDaoWrapper and diaryReporterProvider, both assigned above.
      diaryUploadUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryWorkerProvider.create(provideCoroutineDispatchersProvider,
          flagRepositoryProvider, diaryUploadDaoWrapper, provideClockProvider, diaryReporterProvider));
      // Submit and commit factories follow the same pattern: each field is stored, cast to its
      // concrete type, and passed to its request on the next statement.
      com.yandex.passport.data.network.DeviceAuthRequest_RequestFactory_Factory deviceAuthorizationSubmitRequestFactory = (com.yandex.passport.data.network.DeviceAuthRequest_RequestFactory_Factory) (requestFactoryProvider23 = com.yandex.passport.data.network.DeviceAuthRequest_RequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      deviceAuthorizationSubmitRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.DeviceAuthRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, deviceAuthorizationSubmitRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      com.yandex.passport.data.network.DeviceAuthorizationCommitRequest_RequestFactory_Factory deviceAuthorizationCommitRequestFactory = (com.yandex.passport.data.network.DeviceAuthorizationCommitRequest_RequestFactory_Factory) (requestFactoryProvider24 = com.yandex.passport.data.network.DeviceAuthorizationCommitRequest_RequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      deviceAuthorizationCommitRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.DeviceAuthorizationCommitRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, deviceAuthorizationCommitRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      authorizeByMasterTokenUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.CoroutineAccountsUseCaseFactory.create(provideCoroutineDispatchersProvider,
          fetchMasterAccountUseCaseProvider, accountsSaverProvider));
      com.yandex.passport.data.network.PhoneCoreFactory getChildCodeByUidParentRequestFactory = (com.yandex.passport.data.network.PhoneCoreFactory) (requestFactoryProvider25 = com.yandex.passport.data.network.PhoneCoreFactory.create(requestCreatorProvider,
          commonBackendQueryProvider));
      getChildCodeByUidParentRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.PhoneRepositoryFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, getChildCodeByUidParentRequestFactory));
      autoLoginReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.PushReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The badge providers are built in order: reporter, storage, allowed-badges use case,
      // badges-for-account use case. The auto-login use case then reads the last two.
      javax.inject.Provider badgesReporter = badgesReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.DeviceReporterFactory.create(eventReporterProvider));
      // Reads provideTimeProvider, assigned earlier in this method. The cast local is passed on to
      // getAllowedBadgesUseCaseProvider.
      com.yandex.passport.internal.badges.BadgeManagerFactory badgesStorage = (com.yandex.passport.internal.badges.BadgeManagerFactory) (badgesStorageProvider = com.yandex.passport.internal.badges.BadgeManagerFactory.create(setApplicationContextProvider,
          provideCoroutineDispatchersProvider, provideTimeProvider, badgesReporter));
      // Assigned without the DoubleCheck.provider wrap; autoLoginUseCaseProvider reads this field, so it must
      // stay above that line.
      getAllowedBadgesUseCaseProvider = com.yandex.passport.internal.badges.BadgeSyncFactory.create(provideCoroutineDispatchersProvider,
          setApplicationContextProvider, badgesStorage);
      // Assigned without the DoubleCheck.provider wrap. The cast local is passed to the auto-login use case,
      // and a create result of another type would throw ClassCastException here.
      com.yandex.passport.internal.badges.BadgeRepositoryFactory getBadgesForAccountUseCase = (com.yandex.passport.internal.badges.BadgeRepositoryFactory) (getBadgesForAccountUseCaseProvider = com.yandex.passport.internal.badges.BadgeRepositoryFactory.create(provideCoroutineDispatchersProvider));
      // Reads getClientTokenUseCaseProvider, assigned earlier with the challenge wiring; keep this
      // line after it.
      autoLoginUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.autologin.AutoLoginFactory.create(provideCoroutineDispatchersProvider,
          preferenceStorageProvider, setPropertiesProvider, autoLoginReporterProvider,
          provideAccountsRetrieverProvider, getAllowedBadgesUseCaseProvider, getBadgesForAccountUseCase,
          getClientTokenUseCaseProvider));
      // Set before getTrackPayloadRequestProvider reads requestFactoryProvider26.
      requestFactoryProvider26 = LoginApiFactory.create(requestCreatorProvider, commonBackendQueryProvider);
      getTrackPayloadRequestProvider = dagger.internal.DoubleCheck.provider(SessionApiFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ErrorMapperProvider.getInstance(), CookieProviderFactory.getInstance(),
          requestFactoryProvider26, provideMasterTokenTombstoneManagerProvider));
      // The field and the cast local hold one object for the QR link request on the next line.
      com.yandex.passport.data.network.GetQrLinkRequest_RequestFactory_Factory qrLinkRequestFactory = (com.yandex.passport.data.network.GetQrLinkRequest_RequestFactory_Factory) (requestFactoryProvider27 = com.yandex.passport.data.network.GetQrLinkRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider));
      getQrLinkRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.GetQrLinkRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, qrLinkRequestFactory));
      linkAuthReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.NetworkResultReporterProvider.create(eventReporterProvider,
          reportingFeatureProvider));
      // Set before the request below reads requestFactoryProvider28.
      requestFactoryProvider28 = com.yandex.passport.data.network.token.TokenHandlerActionFactory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getMasterTokenByTrackIdRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.TokenHandlerFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider,
          com.yandex.passport.data.network.token.TokenHandlerStrategyFactory.getInstance(), requestFactoryProvider28,
          provideMasterTokenTombstoneManagerProvider));
      // Set before getTrackFromMagicRequestProvider reads requestFactoryProvider29.
      requestFactoryProvider29 = com.yandex.passport.data.network.GetTrackFromMagicRequest_RequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      getTrackFromMagicRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.GetTrackFromMagicRequest>) () -> new com.yandex.passport.data.network.GetTrackFromMagicRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) provideBackendReporterWrapperProvider.get(),
          (com.yandex.passport.data.network.GetTrackFromMagicRequest.RequestFactory) requestFactoryProvider29.get()));
      javax.inject.Provider getCookieByTokenRequestFactory = requestFactoryProvider30 = (javax.inject.Provider<com.yandex.passport.data.network.GetCookieByTokenRequest.PrepareRequestFactory>) () -> new com.yandex.passport.data.network.GetCookieByTokenRequest.PrepareRequestFactory(
          (com.yandex.passport.data.network.core.BaseUrlRequestFactory) requestCreatorProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
      getCookieByTokenRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.GetCookieByTokenRequest>) () -> new com.yandex.passport.data.network.GetCookieByTokenRequest((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(),
          (com.yandex.passport.common.network.RetryingRequestUseCase) provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) provideBackendReporterWrapperProvider.get(), (com.yandex.passport.data.network.GetCookieByTokenRequest.PrepareRequestFactory) getCookieByTokenRequestFactory.get(),
          (DeviceAuthApi) provideMasterTokenTombstoneManagerProvider.get()));
      // provideAuthCookieDaoProvider is assigned inside the argument list from
      // providePassportDatabaseProvider. It therefore shares the same database provider as the
      // diary DAOs, and it must stay after the line that assigns it.
      provideAuthCookieDaoWrapperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.AuthCookieRepositoryFactory.create(databaseModule,
          provideAuthCookieDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.AuthCookieDaoFactory.create(databaseModule,
          providePassportDatabaseProvider)), provideCoroutineDispatchersProvider));
    }

        // Wires the sloth, web card, user menu, badges, account upgrade and phone registration providers.
        private void initialize4(final CommonModule commonModuleParam, final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam, final PassportAppModule passportAppModuleParam, final Context setApplicationContextParam, final IReporterYandex setIReporterInternalParam, final PassportProperties setPropertiesParam) {
            // Assumes that provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider,
            // requestCreatorProvider, commonBackendQueryProvider and the other fields read here
            // but not set here are already assigned. Otherwise the factories below capture null.
            // Of the parameters, only passportAppModuleParam and networkModuleParam are read
            // directly; the rest of the inputs come in through fields.
            this.getLocationIdUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.GetMasterAccountUseCase>) () -> new com.yandex.passport.internal.usecase.GetMasterAccountUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (AccountsRetriever) this.provideAccountsRetrieverProvider.get()));
            this.requestFactoryProvider31 = com.yandex.passport.data.network.TryAddPlusDeviceRequest_RequestFactory_Factory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.usingMasterTokenRequestUseCaseProvider4 = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.core.DeviceAuthFactory.create(this.provideCoroutineDispatchersProvider, this.provideMasterTokenTombstoneManagerProvider));
            // The positional order is dispatchers, retrying HTTP, backend reporter, request
            // factory, header, retry policy, then token use case. The header and retry policy are
            // passed as getInstance() values rather than fields.
            this.tryAddPlusDeviceRequestProvider = com.yandex.passport.data.network.TryAddPlusDeviceRequest_Factory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider31, com.yandex.passport.data.network.TryAddPlusDeviceRequest_ResponseTransformer_Factory.create(), com.yandex.passport.data.network.TryAddPlusDeviceRequest_ResultTransformer_Factory.create(), this.usingMasterTokenRequestUseCaseProvider4);
            this.managingPlusDevicesReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AuthReporterProvider.create(this.eventReporterProvider, this.reportingFeatureProvider));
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
            this.picturePushUrlUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.PicturePushUrlUseCase>) () -> new com.yandex.passport.internal.usecase.PicturePushUrlUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.internal.network.PassportUrlBuilder) this.urlRestorerProvider.get()));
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
            this.webAmReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.EventPlaceReporterProvider.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // The same factory object is stored as fetchAuthCookieUseCaseProvider and handed to
            // the sloth cookie provider. That cookie provider is stored without the DoubleCheck.provider call
            // used by most neighbours.
            javax.inject.Provider<com.yandex.passport.internal.usecase.ui.GetCookieUseCase> authCookieUseCaseFactoryCreate = () -> new com.yandex.passport.internal.usecase.ui.GetCookieUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.GetCookieByTokenRequest) this.getCookieByTokenRequestProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (com.yandex.passport.internal.report.reporters.EventPlaceReporter) this.webAmReporterProvider.get());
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
            this.provideSmartLockInterfaceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<CredentialManagerInterface>) () -> networkModuleParam.provideCredentialManagerHelper(
                    (IReporterYandex) this.setIReporterInternalProvider.get(), (Context) this.setApplicationContextProvider.get()));
            this.requestLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.CredentialManagerPerformerFactory.create(this.provideSmartLockInterfaceProvider, this.setApplicationContextProvider);
            this.requestMagicLinkParamsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.PropertiesAnalyticsPerformerFactory.create(this.setPropertiesProvider, this.provideAnalyticsHelperProvider);
            com.yandex.passport.internal.flags.experiments.FlagsProviderFactory flagsProviderFactoryCreate = com.yandex.passport.internal.flags.experiments.FlagsProviderFactory.create(this.experimentsOverridesProvider, this.flagRepositoryProvider);
            this.savedExperimentsProvider = flagsProviderFactoryCreate;
            this.requestSavedExperimentsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.ExperimentsPerformerFactory.create(flagsProviderFactoryCreate);
            this.saveLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.CredentialManagerAuthPerformerFactory.create(this.provideSmartLockInterfaceProvider, this.setApplicationContextProvider);
            this.provideWebAuthNClientProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.WebAuthnClientProvider.create(networkModuleParam, this.setApplicationContextProvider, this.flagRepositoryProvider));
            this.webAuthNReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ErrorEventReporterProvider.create(this.eventReporterProvider));
            this.webAuthNAuthPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthnPerformerFactory.create(this.provideWebAuthNClientProvider, this.webAuthNReporterProvider);
            this.webAuthNRegisterPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthnSessionFactory.create(this.provideWebAuthNClientProvider, this.webAuthNReporterProvider);
            com.yandex.passport.internal.sloth.performers.WebAuthnPropertiesPerformerFactory webAuthnPropertiesPerformerFactoryCreate = com.yandex.passport.internal.sloth.performers.WebAuthnPropertiesPerformerFactory.create(this.provideWebAuthNClientProvider, this.setPropertiesProvider, this.webAuthNReporterProvider);
            this.webAuthNAvailabilityPerformerProvider = webAuthnPropertiesPerformerFactoryCreate;
            this.primarySlothPerformBinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sloth.performers.AllPerformersFactory.create(this.getCustomEulaStringsCommandPerformerProvider, this.getOtpCommandPerformerProvider, this.getPhoneRegionCodeCommandPerformerProvider, this.getSmsCommandPerformerProvider, this.debugOnlyGetSmsVerificationHashPerformerProvider, this.getXTokenClientIdCommandPerformerProvider, this.requestLoginCredentialsCommandPerformerProvider, this.requestMagicLinkParamsCommandPerformerProvider, this.requestSavedExperimentsCommandPerformerProvider, this.saveLoginCredentialsCommandPerformerProvider, this.webAuthNAuthPerformerProvider, this.webAuthNRegisterPerformerProvider, webAuthnPropertiesPerformerFactoryCreate));
            this.slothStandalonePerformConfigurationProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.PerformerFactory.create(this.primarySlothPerformBinderProvider));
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
            this.linkHandlingReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.WebReporterProvider.create(this.eventReporterProvider));
            this.requestFactoryProvider33 = com.yandex.passport.data.network.TokenStorageFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getBadgesSpecificationRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.TokenApiFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.UserApiProvider.getInstance(), this.requestFactoryProvider33));
            // badgesStorageProvider and badgesReporterProvider are not set in this method and must
            // already hold their providers.
            this.updateBadgesConfigUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.badges.BadgeApiFactory.create(this.provideCoroutineDispatchersProvider, this.badgesStorageProvider, this.getBadgesSpecificationRequestProvider, this.badgesReporterProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider34 = com.yandex.passport.data.network.token.TokenRequestActionFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenByMailishSocialTaskIdRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.token.TokenRequestFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, com.yandex.passport.data.network.token.SocialTokenStrategyFactory.getInstance(), com.yandex.passport.data.network.token.TrackTokenStrategyFactory.getInstance(), this.requestFactoryProvider34, this.provideMasterTokenTombstoneManagerProvider));
            this.authorizeByMailOAuthTaskIdUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.TokenHelperFactory.create(this.provideCoroutineDispatchersProvider, this.fetchAndSaveMasterAccountUseCaseProvider, this.getMasterTokenByMailishSocialTaskIdRequestProvider, this.masterCredentialsProvider, this.environmentDataMapperProvider));
            this.getUpgradeUrlUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase>) () -> new com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.GetUserInfoRequest) this.completeStatusRequestProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (PassportAppInfo) this.contextUtilsProvider.get()));
            javax.inject.Provider<com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase> accountUpgradeLaunchUseCaseFactoryCreate = () -> new com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase) this.getUpgradeUrlUseCaseProvider.get(), (AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (UpgraderReporter) this.accountUpgradeReporterProvider.get());
            this.accountUpgradeLaunchUseCaseProvider = accountUpgradeLaunchUseCaseFactoryCreate;
            this.accountUpgraderViewModelProvider = com.yandex.passport.internal.ui.account_upgrade.UpgradeViewModelProvider.create(accountUpgradeLaunchUseCaseFactoryCreate);
            this.passportInitReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ReporterHubProvider.create(this.setApplicationContextProvider, this.provideAndroidAccountManagerHelperProvider, this.provideAccountsRetrieverProvider, this.pushAvailabilityDetectorProvider, this.provideMasterTokenTombstoneManagerProvider, this.baseUrlDispatcherImplProvider, this.eventReporterProvider, this.reportingFeatureProvider));
            this.limitedPassportInitReportUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCaseFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.provideTimeProvider, this.passportInitReporterProvider));
            this.accountDeleteForeverReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.UrlUidReporterProvider.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.authSdkReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.LoginReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.webCardReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.PushReporterProvider.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.standaloneReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.NotificationReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.warmUpWebViewReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ScreenEventReporterProvider.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.challengeReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ChallengeReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.challengeHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.challenge.ChallengeHelperFactory.create(this.provideBaseUrlDispatcherProvider, this.getChallengeUseCaseProvider, this.getAuthorizationUrlUseCaseProvider, this.bindUiLanguageProvider, this.flagRepositoryProvider, this.challengeReporterProvider));
            this.deleteAccountUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase>) () -> new com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.internal.core.accounts.AccountRevoker) this.removeAccountUseCaseProvider.get(), (EventReporter) this.provideEventReporterProvider.get(), (DatabaseHelper) this.provideDatabaseHelperProvider.get()));
            // The same request factory object is stored as requestFactoryProvider35 and passed
            // through the local to the disable phonish request.
            javax.inject.Provider<com.yandex.passport.data.network.DisablePhonishRequest.RequestFactory> deletePhonishRequestFactoryCreate = () -> new com.yandex.passport.data.network.DisablePhonishRequest.RequestFactory((com.yandex.passport.data.network.core.BaseUrlRequestFactory) this.requestCreatorProvider.get(), (com.yandex.passport.data.network.core.CommonBackendQuery) this.commonBackendQueryProvider.get());
            this.requestFactoryProvider35 = deletePhonishRequestFactoryCreate;
            this.disablePhonishRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.DisablePhonishRequest>) () -> new com.yandex.passport.data.network.DisablePhonishRequest((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.common.network.RetryingRequestUseCase) this.provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) this.provideBackendReporterWrapperProvider.get(), deletePhonishRequestFactoryCreate.get(), (com.yandex.passport.data.network.core.DeviceAuthApi) this.provideMasterTokenTombstoneManagerProvider.get()));
            this.deletePhonishForeverUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase>) () -> new com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.data.network.DisablePhonishRequest) this.disablePhonishRequestProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get()));
            this.requestFactoryProvider36 = AuthAccountParamsFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.smsCodeSendingRequestProvider = dagger.internal.DoubleCheck.provider(AuthAccountClientFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, AuthAccountRequestFactory.getInstance(), this.requestFactoryProvider36));
            this.smsCodeSendingUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.AccountFactory.create(this.provideCoroutineDispatchersProvider, this.smsCodeSendingRequestProvider, this.bindApplicationDetailsProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider37 = PhoneRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.validatePhoneNumberRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.ValidatePhoneNumberRequest_Factory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, PassportApiProvider.getInstance(), this.requestFactoryProvider37));
            this.startRegistrationUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.AccountLoginFactory.create(this.loginControllerProvider, com.yandex.passport.internal.ui.SharedUiFactory.create(), this.smsCodeSendingUseCaseProvider, this.provideCoroutineDispatchersProvider, this.suggestedLanguageUseCaseProvider, this.validatePhoneNumberRequestProvider, this.environmentDataMapperProvider));
            // The response transformer is built from the clock provider, so registration responses
            // depend on provideClockProvider being assigned first.
            this.responseTransformerProvider2 = PasswordRequestProviderFactory.create(this.provideClockProvider);
            PasswordRequestFactory passwordRequestFactoryCreate = PasswordRequestFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider38 = passwordRequestFactoryCreate;
            this.registerPhonishRequestProvider = dagger.internal.DoubleCheck.provider(PasswordApiClientFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.responseTransformerProvider2, passwordRequestFactoryCreate));
            this.registerPhonishUseCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase>) () -> new com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.data.network.RegisterPhonishRequest) this.registerPhonishRequestProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get(), (com.yandex.passport.internal.network.mappers.UserInfoDataMapper) this.userInfoDataMapperProvider.get()));
            this.domikLoginHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.UsecaseHelperFactory.create(this.provideBackendClientChooserProvider, this.setPropertiesProvider, this.loginControllerProvider, this.registerPhonishUseCaseProvider));
            this.requestFactoryProvider39 = SessionAccountParamsFactory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.smsCodeVerificationRequestProvider = dagger.internal.DoubleCheck.provider(SessionAccountFactory.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, SessionAccountRequestFactory.getInstance(), this.requestFactoryProvider39));
            // The local and requestFactoryProvider40 are one object. Only the local is passed to
            // the country suggestion request.
            com.yandex.passport.data.network.CountrySuggestionRequest_RequestFactory_Factory suggestionRequestFactoryCreate = com.yandex.passport.data.network.CountrySuggestionRequest_RequestFactory_Factory.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.requestFactoryProvider40 = suggestionRequestFactoryCreate;
            this.countrySuggestionRequestProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.data.network.CountrySuggestionRequest>) () -> new com.yandex.passport.data.network.CountrySuggestionRequest((CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.common.network.RetryingRequestUseCase) this.provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) this.provideBackendReporterWrapperProvider.get(), (com.yandex.passport.data.network.CountrySuggestionRequest.RequestFactory) suggestionRequestFactoryCreate.get()));
        }

        /**
         * Order matters here. The dispatchers, request, mapper, reporter and binder provider
         * fields read in this step must already hold values when it runs. Within the step, a field
         * assigned earlier is read by a later statement, so statements cannot be reordered freely.
         */
        private void initialize5(
                final com.yandex.passport.internal.di.module.CommonModule commonModuleParam,
                final DatabaseModule databaseModuleParam,
                final NetworkModule networkModuleParam,
                final PassportAppModule passportAppModuleParam,
                final Context setApplicationContextParam,
                final IReporterYandex provideReporterProvider,
                final PassportProperties providePropertiesProvider) {
            // This must be assigned before both SMS providers below, because each of them passes
            // it as an argument. Moving it later would pass null.
            this.countrySuggestionUseCaseProvider = 
                    dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.yandex.passport.internal.usecase.ui.CountrySuggestionUseCase>) () -> new com.yandex.passport.internal.usecase.ui.CountrySuggestionUseCase(
                        (CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(),
                        (com.yandex.passport.data.network.CountrySuggestionRequest) this.countrySuggestionRequestProvider.get(),
                        (EnvironmentDataMapper) this.environmentDataMapperProvider.get()));

            // Built from the same six arguments as requestSmsUseCaseProvider2, in the same order.
            // The two are separate calls stored in separate fields, so they are two distinct
            // provider objects.
            this.requestSmsUseCaseProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.UiActionFactory.create(
                        this.smsCodeSendingUseCaseProvider, 
                        this.contextUtilsProvider, 
                        com.yandex.passport.internal.ui.SharedUiFactory.create(), 
                        this.suggestedLanguageUseCaseProvider, 
                        this.countrySuggestionUseCaseProvider, 
                        this.provideCoroutineDispatchersProvider));

            // Same arguments as requestSmsUseCaseProvider, but a separate call. Code that reads
            // this field gets a different provider object from code that reads the other one.
            this.requestSmsUseCaseProvider2 = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.UiActionFactory.create(
                        this.smsCodeSendingUseCaseProvider, 
                        this.contextUtilsProvider, 
                        com.yandex.passport.internal.ui.SharedUiFactory.create(), 
                        this.suggestedLanguageUseCaseProvider, 
                        this.countrySuggestionUseCaseProvider, 
                        this.provideCoroutineDispatchersProvider));

            // Passes a fresh SharedUiFactory.create() result, as the SMS providers do. No single
            // shared instance is passed between these calls.
            this.startAuthorizationUseCaseProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.AccountUiFactory.create(
                        this.loginControllerProvider, 
                        com.yandex.passport.internal.ui.SharedUiFactory.create(), 
                        this.suggestedLanguageUseCaseProvider, 
                        this.provideCoroutineDispatchersProvider));

            // Java evaluates the nested assignments innermost first. So
            // provideClipboardManagerProvider is set, then clipboardControllerImplProvider, then
            // this field. Splitting the expression apart must keep that order, because each level
            // takes the one inside it.
            this.provideClipboardControllerProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ClipboardHelperFactory.create(
                        passportAppModuleParam, 
                        this.clipboardControllerImplProvider = 
                            com.yandex.passport.internal.clipboard.ClipboardWriterFactory.create(
                                this.provideClipboardManagerProvider = 
                                        dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ClipboardManagerFactory.create(
                                        passportAppModuleParam, 
                                        this.setApplicationContextProvider)))));

            // This must precede getMasterTokenByMemberTokenRequestProvider, which takes it as its
            // last argument. Unlike most neighbouring providers, it is stored without going
            // through DoubleCheck.provider.
            this.requestFactoryProvider41 = 
                    com.yandex.passport.data.network.UserParamsFactory.create(
                        this.requestCreatorProvider, 
                        this.commonBackendQueryProvider);

            // The two transformer factories are created inline for this call and are not stored in
            // fields.
            this.getMasterTokenByMemberTokenRequestProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.UserClientFactory.create(
                        this.provideCoroutineDispatchersProvider, 
                        this.provideRetryingOkHttpUseCaseProvider, 
                        this.provideBackendReporterWrapperProvider, 
                        com.yandex.passport.data.network.GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory.create(), 
                        com.yandex.passport.data.network.GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory.create(), 
                        this.requestFactoryProvider41));

            this.bindPhoneNumberReporterProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SocialReporterFactory.create(
                        this.eventReporterProvider, 
                        this.reportingFeatureProvider));

            // Stored without going through DoubleCheck.provider, unlike most providers in this step.
            this.getNotLoggedInMembersUseCaseProvider = 
                    (javax.inject.Provider<FilterAccountsUseCase>) () -> new FilterAccountsUseCase(
                        (MemberAccountRepository) this.memberAccountRepositoryProvider.get());

            this.slothBouncerPerformConfigurationProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.bouncer.model.sloth.SlothBouncerPerformConfigurationFactory.create(
                        this.primarySlothPerformBinderProvider));
        }

        /**
         * Every helper below builds a new performer on each call. Each get() result is cast to the
         * parameter type; a provider returning another type fails with ClassCastException here,
         * not at initialization.
         */
        private com.yandex.passport.internal.methods.performer.MasterTokenTombstonePerformer isMasterTokenValidPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.MasterTokenTombstonePerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.core.DeviceAuthApi) this.provideMasterTokenTombstoneManagerProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.LogoutPerformer logoutPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.LogoutPerformer((com.yandex.passport.internal.usecase.ChallengeUseCase) this.getChallengeUseCaseProvider.get(), (com.yandex.passport.internal.usecase.RemoveAccountUseCase) this.logoutUseCaseProvider.get());
        }

        /**
         * Immutable single-entry map. Only AccountUpgradeViewModel is registered, so a lookup for
         * any other ViewModel class returns null, and put throws UnsupportedOperationException.
         */
        private Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider> mapOfClassOfAndProviderOfViewModel(
                ) {
            return Collections.singletonMap(com.yandex.passport.internal.ui.account_upgrade.AccountUpgradeViewModel.class, this.accountUpgraderViewModelProvider);
        }

        /**
         * Goes through getAccountUpgradeRefuseUseCase() instead of a provider field, so the use
         * case comes from that method on each call.
         */
        private com.yandex.passport.internal.methods.performer.AccountUpgradeRefusePerformer onAccountUpgradeDeclinedPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.AccountUpgradeRefusePerformer(getAccountUpgradeRefuseUseCase());
        }

        private com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer onNewPushTokenPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer((com.yandex.passport.internal.push.PushSubscriptionManager) this.pushSubscriptionSchedulerProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.PushNotificationPerformer onPushMessageReceivedPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PushNotificationPerformer((com.yandex.passport.internal.push.NotificationHelper) this.notificationHelperProvider.get());
        }

        /**
         * A new ErrorMapper is created per performer. The same is done in the other helpers that
         * take one, so no mapper is shared between performers.
         */
        private com.yandex.passport.internal.methods.performer.PersonProfilePerformer2 performSyncPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PersonProfilePerformer2((com.yandex.passport.internal.helper.AuthUrlHelper) this.personProfileHelperProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        /**
         * A new PollingStorage is built on each call. trackFromMagicPerformer therefore gets a
         * separate storage object every time it is invoked.
         */
        private com.yandex.passport.internal.link_auth.PollingStorage pollingStorage(
                ) {
            return new com.yandex.passport.internal.link_auth.PollingStorage(this.setApplicationContext, (com.yandex.passport.common.coroutine.CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) this.flagRepositoryProvider.get(), (com.yandex.passport.common.TimeProviderImpl) this.provideClockProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer pushProviderSupportedPlatformsPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer((com.yandex.passport.internal.provider.communication.IPCPropertiesHolder) this.iPCPropertiesHolderProvider.get());
        }

        private com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage quarantineMasterTokenStorage(
                ) {
            return new com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage(this.setApplicationContext, (com.yandex.passport.internal.report.reporters.MasterTokenReporter) this.masterTokenRotationReporterProvider.get());
        }

        /**
         * Builds its AccountRevoker through removeAccountUseCase(), so each RemoveAccountPerformer
         * gets its own revoker.
         */
        private com.yandex.passport.internal.methods.performer.RemoveAccountPerformer removeAccountPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.RemoveAccountPerformer(this.setApplicationContext, (com.yandex.passport.internal.analytics.EventReporter) this.provideEventReporterProvider.get(), removeAccountUseCase());
        }

        /**
         * The immediate accounts retriever provider is cast to AccountsStore here. Whatever it
         * provides must be usable as that type.
         */
        private com.yandex.passport.internal.core.accounts.AccountRevoker removeAccountUseCase(
                ) {
            return new com.yandex.passport.internal.core.accounts.AccountRevoker((com.yandex.passport.internal.core.accounts.AccountsUpdater) this.provideAccountsUpdaterProvider.get(), (com.yandex.passport.internal.core.accounts.MemberAccountRepository) this.memberAccountRepositoryProvider.get(), (com.yandex.passport.internal.core.accounts.AccountsStore) this.immediateAccountsRetrieverProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) this.flagRepositoryProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.DeviceAuthorizationPerformer sendAuthToTrackPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.DeviceAuthorizationPerformer((com.yandex.passport.internal.helper.TrackAuthHelper) this.deviceAuthorizationHelperProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        /**
         * Reads getChallengeUseCaseProvider, as logoutPerformer does. Whether both receive the
         * same object depends on that provider, not on this method.
         */
        private com.yandex.passport.internal.methods.performer.CurrentAccountPerformer setCurrentAccountPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.CurrentAccountPerformer((com.yandex.passport.internal.usecase.ChallengeUseCase) this.getChallengeUseCaseProvider.get(), (com.yandex.passport.internal.account.CurrentAccountResolver) this.currentAccountManagerProvider.get(), (com.yandex.passport.internal.usecase.LogoutAccountUseCase) this.setCurrentAccountUseCaseProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer trackFromMagicPerformer(
                ) {
            // Argument order follows the TrackFromMagicPerformer constructor: request, error
            // mapper, polling storage, reporter, environment mapper.
            return new com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer((com.yandex.passport.data.network.GetTrackFromMagicRequest) this.getTrackFromMagicRequestProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper(), pollingStorage(), (NetworkResultReporter) this.linkAuthReporterProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.TryAddPlusDevicePerformer tryAddPlusDevicePerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.TryAddPlusDevicePerformer((com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase) this.tryAddPlusDeviceUseCaseProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        private com.yandex.passport.internal.methods.performer.AuthCookiePerformer updateAuthCookiePerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.AuthCookiePerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.GetCookieByTokenRequest) this.getCookieByTokenRequestProvider.get(), (com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage) this.provideAuthCookieDaoWrapperProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer updateAvatarPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer((com.yandex.passport.internal.usecase.UpdateAvatarUseCase) this.updateAvatarUseCaseProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        private com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer updatePropertiesPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer((com.yandex.passport.internal.properties.PropertiesState) this.propertyUpdaterProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.DiaryUploadPerformer uploadDiaryPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.DiaryUploadPerformer((com.yandex.passport.internal.report.diary.DiaryUploadUseCase) this.diaryUploadUseCaseProvider.get());
        }

        /**
         * Each create method below passes its argument to Preconditions.b before constructing, then returns
         * a new sub-component bound to this component. Repeated calls yield separate
         * sub-components.
         */
        @Override
        public com.yandex.passport.internal.ui.authsdk.AuthSdkDependencies createAuthSdkActivityComponent(
                final com.yandex.passport.internal.ui.authsdk.AuthSdkHost authSdkHost) {
            Preconditions.checkNotNull(authSdkHost);
            return new AuthSdkActivityComponentImpl(passportProcessGlobalComponentImpl, authSdkHost);
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkDependencies createAuthSdkSlothComponent(
                final com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams authSdkSlothParams) {
            Preconditions.checkNotNull(authSdkSlothParams);
            return new AuthSdkSlothComponentImpl(passportProcessGlobalComponentImpl, authSdkSlothParams);
        }

        /**
         * Unlike the other factories, this takes no argument and returns a builder. The builder,
         * not this method, receives the sub-component's inputs.
         */
        @Override
        public com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent.Builder createDeleteForever() {
            return new DeleteForeverComponentBuilder(passportProcessGlobalComponentImpl);
        }

        @Override
        public com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies createDeleteForeverActivityComponent(
                final com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies delete2Dependencies) {
            Preconditions.checkNotNull(delete2Dependencies);
            return new DeleteForeverActivityComponentImpl(passportProcessGlobalComponentImpl, delete2Dependencies);
        }

        @Override
        public com.yandex.passport.internal.ui.domik.di.DomikComponent createDomikComponent(
                final com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies) {
            Preconditions.checkNotNull(domikDependencies);
            return new DomikComponentImpl(passportProcessGlobalComponentImpl, domikDependencies);
        }

        /**
         * The name says login activity, but the returned object is a BouncerActivityComponentImpl
         * built from BouncerDependencies2.
         */
        @Override
        public com.yandex.passport.internal.ui.bouncer.BouncerDependencies createLoginActivityComponent(
                final com.yandex.passport.internal.ui.bouncer.BouncerDependencies2 bouncerParams) {
            Preconditions.checkNotNull(bouncerParams);
            return new BouncerActivityComponentImpl(passportProcessGlobalComponentImpl, bouncerParams);
        }

        /**
         * Returns a BouncerModelComponentImpl built from BouncerLoginModel.Params, separate from
         * the activity component above.
         */
        @Override
        public com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder createLoginModelComponent(
                final com.yandex.passport.internal.ui.bouncer.BouncerLoginModel.Params loginModelParams) {
            Preconditions.checkNotNull(loginModelParams);
            return new BouncerModelComponentImpl(passportProcessGlobalComponentImpl, loginModelParams);
        }

        @Override
        public com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent createLogoutActivityComponent(
                final com.yandex.passport.internal.ui.challenge.logout.LogoutActivityParams logoutParams) {
            Preconditions.checkNotNull(logoutParams);
            return new LogoutActivityComponentImpl(passportProcessGlobalComponentImpl, logoutParams);
        }

    @Override
    public LogoutBottomSheetActivityComponent.Builder createLogoutBottomSheetActivityComponent() {
      return new LogoutBottomSheetActivityComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public LogoutComponent.Builder createLogoutComponent() {
      return new LogoutComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public MenuComponent createUserMenuActivityComponent(
        UserMenuActivityModule userMenuActivityModule) {
      // The module is handed to Preconditions.b before the child is created, and the child keeps both the
      // module and this component.
      Preconditions.checkNotNull(userMenuActivityModule);
      return new UserMenuActivityComponentImpl(passportProcessGlobalComponentImpl, userMenuActivityModule);
    }

    @Override
    public SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(
        SetCurrentAccountDependencies setCurrentAccountDependencies) {
      Preconditions.checkNotNull(setCurrentAccountDependencies);
      return new SetCurrentAccountActivityComponentImpl(passportProcessGlobalComponentImpl, setCurrentAccountDependencies);
    }

    @Override
    public ChangeCurrentComponent.Builder createSetCurrentAccountComponent() {
      return new SetCurrentAccountComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public SlothHost createStandaloneSlothComponent(SlothActivityParams slothActivityParams) {
      Preconditions.checkNotNull(slothActivityParams);
      return new StandaloneSlothComponentImpl(passportProcessGlobalComponentImpl, slothActivityParams);
    }

    @Override
    public WebCardExternalDeps createWebCardSlothComponent(WebCardDependencies webCardDependencies) {
      Preconditions.checkNotNull(webCardDependencies);
      return new WebCardSlothComponentImpl(passportProcessGlobalComponentImpl, webCardDependencies);
    }

    @Override
    public UrlUidReporter getAccountDeleteForeverReporter() {
      return (UrlUidReporter) accountDeleteForeverReporterProvider.get();
    }

    @Override
    public AccountFilterRepository getAccountFilterRepository() {
      // Builds a new repository on every call. Callers must not rely on getting the same instance
      // back.
      return new AccountFilterRepository();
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
    public ExperimentFlagResolver getFlagRepository() {
      return (ExperimentFlagResolver) flagRepositoryProvider.get();
    }

    @Override
    public MemberAccountRepository getMemberAccountRepository() {
      return (MemberAccountRepository) memberAccountRepositoryProvider.get();
    }

    @Override
    public com.yandex.passport.internal.network.requester.ImageRequester getImageLoadingClient() {
      return (com.yandex.passport.internal.network.requester.ImageRequester) provideImageLoadingClientProvider.get();
    }

    @Override
    public AccountsSaver getAccountsSaver() {
      return (AccountsSaver) accountsSaverProvider.get();
    }

    @Override
    public com.yandex.passport.internal.sso.SsoAccountsProvider getSsoContentProviderHelper() {
      return (com.yandex.passport.internal.sso.SsoAccountsProvider) ssoContentProviderHelperProvider.get();
    }

    @Override
    public AccountsUpdater getAccountsUpdater() {
      return (AccountsUpdater) provideAccountsUpdaterProvider.get();
    }

    @Override
    public String getAmVersion() {
      return ConfigStringFactory.provideConfigString(commonModule);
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

    @Override
    public LoadFilteredAccountsUseCase getLoadAccountsUseCase() {
      return (LoadFilteredAccountsUseCase) loadAccountsUseCaseProvider.get();
    }

    @Override
    public com.yandex.passport.internal.usecase.SuggestedLanguageUseCase getSuggestedLanguageUseCase() {
      return (com.yandex.passport.internal.usecase.SuggestedLanguageUseCase) suggestedLanguageUseCaseProvider.get();
    }

    /**
     * The return type is AuthAnalytics, not a class named after the getter.
     */
    @Override
    public AuthAnalytics getAppBindReporter() {
      return (AuthAnalytics) appBindReporterProvider.get();
    }

        @Override
        public PassportProperties getProperties() {
            return setProperties;
        }

        @Override
        public DomikAnalyticsReporter getStatefulReporter() {
            return (DomikAnalyticsReporter) domikStatefulReporterProvider.get();
        }

        @Override
        public SyncAdapter getSyncAdapter() {
            return (SyncAdapter) syncAdapterProvider.get();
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
    public com.yandex.passport.internal.report.reporters.WebReporter getLinkHandlingReporter() {
      return (com.yandex.passport.internal.report.reporters.WebReporter) linkHandlingReporterProvider.get();
    }

    @Override
    public com.yandex.passport.internal.storage.PreferenceStorage getPreferenceStorage() {
      return (com.yandex.passport.internal.storage.PreferenceStorage) preferenceStorageProvider.get();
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
      return new AuthorizeByTrackIdUseCase((com.yandex.passport.common.coroutine.CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (LocationConfigUseCase) checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), (MasterTokenForwardByTrackRequest) getMasterTokenForwardByTrackRequestProvider.get(), (com.yandex.passport.internal.report.reporters.AuthReporter2) tokenActionReporterProvider.get(), (MasterCredentialsProvider) masterCredentialsProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    @Override
    public com.yandex.passport.internal.report.reporters.SocialReporter getSocialReporter() {
      return (com.yandex.passport.internal.report.reporters.SocialReporter) socialReporterProvider.get();
    }

    @Override
    public com.yandex.passport.internal.util.HashEncoder getHashEncoder() {
      return (com.yandex.passport.internal.util.HashEncoder) hashEncoderProvider.get();
    }

    @Override
    public LoginController getLoginController() {
      return (LoginController) loginControllerProvider.get();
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
    public com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher getMethodPerformDispatcher() {
      return new com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher((com.yandex.passport.internal.provider.AccountsProvider) internalProviderHelperProvider.get(), getDiaryRecorder(), getAccountUpgradeStatusPerformer(), getCodeByUidPerformer(), onAccountUpgradeDeclinedPerformer(), logoutPerformer(), performSyncPerformer(), corruptMasterTokenPerformer(), dropTokenPerformer(), removeAccountPerformer(), getPersonProfilePerformer(), setCurrentAccountPerformer(), getUidByNormalizedLoginPerformer(), authorizeByRawJsonPerformer(), authorizeByUserCredentialsPerformer(), sendAuthToTrackPerformer(), getCodeByCookiePerformer(), authorizeByForwardTrackPerformer(), getDeviceCodePerformer(), authorizeByDeviceCodePerformer(), authorizeByCookiePerformer(), authorizeByCodePerformer(), updateAvatarPerformer(), uploadDiaryPerformer(), getAccountsListPerformer(), getAccountByUidPerformer(), getAccountByNamePerformer(), getCurrentAccountPerformer(), getAccountByMachineReadableLoginPerformer(), isMasterTokenValidPerformer(), acceptDeviceAuthorizationPerformer(), getTokenPerformer(), addAccountPerformer(), getChildCodeByUidParentPerformer(), autoLoginPerformer(), getLinkageStatePerformer(), getTrackPayloadPerformer(), getQrLinkPerformer(), authByQrLinkPerformer(), trackFromMagicPerformer(), updateAuthCookiePerformer(), getAuthCookiePerformer(), getLocationIdPerformer(), getFlagCredentialManagerForAutoLoginPerformer(), updatePropertiesPerformer(), onPushMessageReceivedPerformer(), onNewPushTokenPerformer(), getPushCodePerformer(), getSilentPushConfigPerformer(), getSavedPushPayloadPerformer(), deleteSavedPushPayloadPerformer(), tryAddPlusDevicePerformer(), getAvailableAccountsPerformer(), pushProviderSupportedPlatformsPerformer());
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
    public com.yandex.passport.internal.report.EventReporter getReporter() {
      return (com.yandex.passport.internal.report.EventReporter) provideReporterProvider.get();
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

    @Override
    public ScreenEventReporter getWarmUpWebViewReporter() {
      return (ScreenEventReporter) warmUpWebViewReporterProvider.get();
    }

    @Override
    public EventPlaceReporter getWebAmReporter() {
      return (EventPlaceReporter) webAmReporterProvider.get();
    }

    @Override
    public WebAuthnBridge getWebAuthN() {
      return (WebAuthnBridge) provideWebAuthNClientProvider.get();
    }

    @Override
    public WebCardEventSender getWebCardEventSender() {
      return (WebCardEventSender) webCardEventSenderProvider.get();
    }

    @Override
    public PushReporter getWebCardReporter() {
      return (PushReporter) webCardReporterProvider.get();
    }

    @Override
    public com.yandex.passport.internal.sloth.SlothDependenciesFactory getSlothDependenciesFactory() {
      return (com.yandex.passport.internal.sloth.SlothDependenciesFactory) slothDependenciesFactoryProvider.get();
    }

    @Override
    public com.yandex.passport.internal.ui.sloth.SlothDependenciesProvider getSlothStandalonePerformConfiguration() {
      return (com.yandex.passport.internal.ui.sloth.SlothDependenciesProvider) slothStandalonePerformConfigurationProvider.get();
    }

    @Override
    public com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase getTryAddPlusDeviceUseCase() {
      return (com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase) tryAddPlusDeviceUseCaseProvider.get();
    }

    @Override
    public GetMasterAccountUseCase getGetLocationIdUseCase() {
      return (GetMasterAccountUseCase) getLocationIdUseCaseProvider.get();
    }

    @Override
    public com.yandex.passport.internal.report.reporters.AuthReporter getManagingPlusDevicesReporter() {
      return (com.yandex.passport.internal.report.reporters.AuthReporter) managingPlusDevicesReporterProvider.get();
    }

    @Override
    public com.yandex.passport.internal.ui.sloth.menu.UserMenuDependenciesFactory getSlothUserMenuPerformConfiguration() {
      return (com.yandex.passport.internal.ui.sloth.menu.UserMenuDependenciesFactory) slothUserMenuPerformConfigurationProvider.get();
    }

    @Override
    public com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender getUserMenuEventSender() {
      return (com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender) userMenuEventSenderProvider.get();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public com.yandex.passport.internal.di.module.ViewModelFactory getViewModelsFactory() {
      return new com.yandex.passport.internal.di.module.ViewModelFactory((Map) mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Unlike the other getters, this builds a new WebCaseFactory on every call. Only the chooser
     * comes from a field, so callers should not expect the same factory instance twice.
     */
    @Override
    public WebCaseFactory getWebCaseFactory() {
      return new WebCaseFactory((EnvironmentClientRegistry) provideBackendClientChooserProvider.get());
    }
    }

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

  /**
   * Menu graph for the user menu activity. Everything is wired once in the constructor from the
   * UserMenuActivityModule, and the three getters only read the result.
   */
  private static final class UserMenuActivityComponentImpl implements MenuComponent {

    private javax.inject.Provider getPropertiesProvider;

    private final UserMenuActivityComponentImpl userMenuActivityComponentImpl = this;

    private javax.inject.Provider slothStringRepositoryImplProvider;

    private javax.inject.Provider slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider slothNetworkStatusProvider;

    private javax.inject.Provider userMenuWishConsumerProvider;

    private javax.inject.Provider getStringRepositoryProvider;

    private javax.inject.Provider userMenuActivityUiProvider;

    private javax.inject.Provider userMenuSlothSlabProvider;

    private javax.inject.Provider userMenuUiControllerProvider;

    private javax.inject.Provider slothSslErrorHandlerProvider;

    private javax.inject.Provider userMenuSlothDependenciesFactoryProvider;

    private javax.inject.Provider getProgressPropertiesProvider;

    private javax.inject.Provider baseSlothUiSettingsProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider userMenuMessageMapperProvider;

    private javax.inject.Provider provideUserMenuRequestsProcessorProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The global component must be stored before initialize runs, because initialize reads its
     * fields. Swapping these two lines throws NullPointerException.
     */
    private UserMenuActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        UserMenuActivityModule userMenuActivityModuleParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(userMenuActivityModuleParam);

    }

    /**
     * Each factory receives field values at the moment it is called, so every field must be
     * assigned above its first use. Moving a line below a dependent line passes null into that
     * factory.
     */
    private void initialize(final UserMenuActivityModule userMenuActivityModuleParam) {
      // Assigned first because most of the later factories take the activity field.
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(MenuActivityFactory.create(userMenuActivityModuleParam));
      this.slothStringRepositoryImplProvider = ViewModelFactory.create(SharedUiFactory.create());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // All seven arguments must already be set. Four come from the lines just above, and three
      // come from the global component.
      this.userMenuSlothDependenciesFactoryProvider = MenuControllerFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.getProgressPropertiesProvider = dagger.internal.DoubleCheck.provider(MenuPropertiesFactory.create(userMenuActivityModuleParam));
      // Depends on getProgressPropertiesProvider from the line above.
      this.baseSlothUiSettingsProvider = dagger.internal.DoubleCheck.provider(BaseSlothUiSettingsFactory_Factory.create(getProgressPropertiesProvider, SlothThemeFactory.getInstance(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.userMenuWishConsumerProvider = dagger.internal.DoubleCheck.provider(MenuActivityViewFactory.create(getActivityProvider));
      this.userMenuSlothSlabProvider = dagger.internal.DoubleCheck.provider(MenuRouterFactory.create(userMenuSlothDependenciesFactoryProvider, baseSlothUiSettingsProvider, userMenuWishConsumerProvider));
      // Reuses the string repository from 152 together with the module, so 152 must come first.
      this.getStringRepositoryProvider = dagger.internal.DoubleCheck.provider(MenuStringFactory.create(userMenuActivityModuleParam, slothStringRepositoryImplProvider));
      // Chain order is slab (160), then UI (162), then UI controller (163). Each step takes the
      // one before it.
      this.userMenuActivityUiProvider = dagger.internal.DoubleCheck.provider(MenuPresenterFactory.create(userMenuSlothSlabProvider, getActivityProvider, getStringRepositoryProvider));
      this.userMenuUiControllerProvider = dagger.internal.DoubleCheck.provider(MenuUiControllerFactory.create(userMenuActivityUiProvider, getStringRepositoryProvider));
      this.userMenuMessageMapperProvider = dagger.internal.DoubleCheck.provider(MenuModuleFactory.getInstance());
      // Needs the message mapper assigned on 164.
      this.provideUserMenuRequestsProcessorProvider = dagger.internal.DoubleCheck.provider(MenuRequestsProcessorFactory.create(userMenuActivityModuleParam, userMenuMessageMapperProvider));
      // Nothing in initialize reads this field; only getUserMenuProperties does. Its position
      // therefore only has to stay inside initialize.
      this.getPropertiesProvider = dagger.internal.DoubleCheck.provider(UserMenuPropertiesFactory.create(userMenuActivityModuleParam));
    }

    @Override
    public UserIdCommunicator getUserMenuRequestsProcessor() {
      return (UserIdCommunicator) provideUserMenuRequestsProcessorProvider.get();
    }

    @Override
    public UserMenuButtons getUiController() {
      return (UserMenuButtons) userMenuUiControllerProvider.get();
    }

    @Override
    public UserMenuProperties getUserMenuProperties() {
      return (UserMenuProperties) getPropertiesProvider.get();
    }
    }

  /**
   * Graph for the set-current-account activity. It exposes a web slab, a loader and the challenge
   * UI, all built from SetCurrentAccountDependencies.
   */
  private static final class SetCurrentAccountActivityComponentImpl implements SetCurrentAccountActivityComponent {

    private javax.inject.Provider getProgressPropertiesProvider;

    private final SetCurrentAccountActivityComponentImpl setCurrentAccountActivityComponentImpl = this;

    private javax.inject.Provider webViewUiProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider webViewControllerProvider;

    private javax.inject.Provider webUrlCheckerProvider;

    private javax.inject.Provider webViewSlabProvider;

    private javax.inject.Provider challengeUiProvider;

    private javax.inject.Provider loadingUiProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private SetCurrentAccountActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        SetCurrentAccountDependencies setCurrentAccountDependenciesParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(setCurrentAccountDependenciesParam);

    }

    /**
     * Same rule as the menu graph: a field must be assigned before any later factory takes it.
     */
    private void initialize(final SetCurrentAccountDependencies setCurrentAccountDependenciesParam) {
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(GetActivityFactory.create(setCurrentAccountDependenciesParam));
      this.getProgressPropertiesProvider = dagger.internal.DoubleCheck.provider(ChangeCurrentPropertiesFactory.create(setCurrentAccountDependenciesParam));
      // The web view UI feeds both the controller (217) and the slab (219), so it must come before
      // both of them.
      this.webViewUiProvider = dagger.internal.DoubleCheck.provider(WebViewUiFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = dagger.internal.DoubleCheck.provider(WebViewControllerFactory.create(webViewUiProvider));
      // The URL checker is built on the global component's checker rather than on anything
      // activity-specific.
      this.webUrlCheckerProvider = WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      // The slab takes five arguments: three from this graph, the event reporter from the global
      // component, and the checker from 218.
      this.webViewSlabProvider = dagger.internal.DoubleCheck.provider(WebViewSlabFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = dagger.internal.DoubleCheck.provider(ChallengeUiFactory.create(getActivityProvider));
      // The loader shares getProgressPropertiesProvider with the web view UI, so both see the same
      // progress properties.
      this.loadingUiProvider = dagger.internal.DoubleCheck.provider(LoadingUiFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
    }

    @Override
    public WebViewLoader getWebSlab() {
      return (WebViewLoader) webViewSlabProvider.get();
    }

    @Override
    public ProgressSlab getLoader() {
      return (ProgressSlab) loadingUiProvider.get();
    }

    @Override
    public ChallengeActivityHelper getUi() {
      return (ChallengeActivityHelper) challengeUiProvider.get();
    }
    }

  /**
   * Graph for the delete-forever activity. Its web view and loader wiring mirrors the
   * set-current-account graph. It adds a separate sloth chain (299–309) built from
   * DeleteForeverDependencies.
   */
  private static final class DeleteForeverActivityComponentImpl implements DeleteChallengeDependencies {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final DeleteForeverActivityComponentImpl deleteForeverActivityComponentImpl = this;

    private javax.inject.Provider webViewUiProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider webViewControllerProvider;

    private javax.inject.Provider webUrlCheckerProvider;

    private javax.inject.Provider webViewSlabProvider;

    private javax.inject.Provider challengeUiProvider;

    private javax.inject.Provider loadingUiProvider;

    private javax.inject.Provider slothStringRepositoryImplProvider;

    private javax.inject.Provider slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider slothNetworkStatusProvider;

    private javax.inject.Provider slothSslErrorHandlerProvider;

    private javax.inject.Provider slothUiDependenciesFactoryProvider;

    private javax.inject.Provider getProgressPropertiesProvider;

    private javax.inject.Provider baseSlothUiSettingsProvider;

    private javax.inject.Provider standaloneWishConsumerProvider;

    private javax.inject.Provider provideSlothWebViewSettingsProvider;

    private javax.inject.Provider getPropertiesProvider;

    private javax.inject.Provider deleteForeverSlothSlabProvider;

    private javax.inject.Provider deleteForeverSlothUiProvider;

    private DeleteForeverActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        DeleteForeverDependencies deleteForeverDependenciesParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(deleteForeverDependenciesParam);

    }

    private void initialize(final DeleteForeverDependencies deleteForeverDependenciesParam) {
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(GetActivityFactory.create(deleteForeverDependenciesParam));
      this.getProgressPropertiesProvider = dagger.internal.DoubleCheck.provider(DeleteDependenciesFactory.create(deleteForeverDependenciesParam));
      this.webViewUiProvider = dagger.internal.DoubleCheck.provider(WebViewUiFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = dagger.internal.DoubleCheck.provider(WebViewControllerFactory.create(webViewUiProvider));
      this.webUrlCheckerProvider = WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.webViewSlabProvider = dagger.internal.DoubleCheck.provider(WebViewSlabFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = dagger.internal.DoubleCheck.provider(ChallengeUiFactory.create(getActivityProvider));
      this.loadingUiProvider = dagger.internal.DoubleCheck.provider(LoadingUiFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
      this.slothStringRepositoryImplProvider = ViewModelFactory.create(SharedUiFactory.create());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // This takes the same seven inputs as the menu graph's dependencies factory, but goes
      // through SlothPresenterFactory. All seven must be assigned above.
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.baseSlothUiSettingsProvider = dagger.internal.DoubleCheck.provider(BaseSlothUiSettingsFactory_Factory.create(getProgressPropertiesProvider, SlothThemeFactory.getInstance(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.standaloneWishConsumerProvider = dagger.internal.DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));
      // Must come before 307, because the web view settings factory takes this field as well as
      // the dependencies.
      this.getPropertiesProvider = dagger.internal.DoubleCheck.provider(DeleteConfigFactory.create(deleteForeverDependenciesParam));
      this.provideSlothWebViewSettingsProvider = dagger.internal.DoubleCheck.provider(DeleteSlothDependenciesFactory.create(deleteForeverDependenciesParam, getPropertiesProvider));
      // The slab needs the fields from 303, 304, 305 and 307. The UI on 309 then wraps this slab,
      // so the order is fixed.
      this.deleteForeverSlothSlabProvider = dagger.internal.DoubleCheck.provider(DeleteSlothViewModelFactory.create(slothUiDependenciesFactoryProvider, baseSlothUiSettingsProvider, standaloneWishConsumerProvider, provideSlothWebViewSettingsProvider));
      this.deleteForeverSlothUiProvider = dagger.internal.DoubleCheck.provider(DeleteUiFactory.create(deleteForeverSlothSlabProvider));
    }

    @Override
    public DeleteSlabAdapter getDeleteForeverSlothUi() {
      return (DeleteSlabAdapter) deleteForeverSlothUiProvider.get();
    }

    @Override
    public WebViewLoader getWebSlab() {
      return (WebViewLoader) webViewSlabProvider.get();
    }

    @Override
    public ChallengeFeatureProperties getProperties() {
      return (ChallengeFeatureProperties) getPropertiesProvider.get();
    }

    /**
     * The use case is read directly from the global component, so every delete activity gets it
     * from the same process-wide field rather than from this graph.
     */
    @Override
    public GetMasterAccountUseCase getGetLocationIdUseCase() {
      return (GetMasterAccountUseCase) passportProcessGlobalComponentImpl.getLocationIdUseCaseProvider.get();
    }

    @Override
    public ProgressSlab getLoader() {
      return (ProgressSlab) loadingUiProvider.get();
    }

    @Override
    public ChallengeActivityHelper getUi() {
      return (ChallengeActivityHelper) challengeUiProvider.get();
    }
    }

  private static final class LogoutActivityComponentImpl implements LogoutActivityComponent {

    private Provider challengeUiProvider;

    private Provider getActivityProvider;

    private Provider getProgressPropertiesProvider;

    private Provider loadingUiProvider;

    private Provider webUrlCheckerProvider;

    private Provider webViewControllerProvider;

    private Provider webViewSlabProvider;

    private Provider webViewUiProvider;

    private final LogoutActivityComponentImpl logoutActivityComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The parent must be stored before initialize runs, because initialize reads its provider
     * fields; swapping the two lines would throw a NullPointerException.
     */
    private LogoutActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        LogoutActivityParams logoutModule) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(logoutModule);
    }

    /**
     * Each create call takes the current value of a provider field, so a provider has to be
     * assigned before any line that passes it on. Moving a line above its inputs would give that
     * factory a null provider. DoubleCheck.provider makes the first get() build the object and
     * later calls return that same instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LogoutActivityParams logoutModule) {
      // Activity and progress properties are memoized so the web view UI, slab, challenge UI and
      // loading UI all share one instance.
      this.getActivityProvider = DoubleCheck.provider(GetActivityFactory.create(logoutModule));
      this.getProgressPropertiesProvider = DoubleCheck.provider(LogoutPropertiesFactory.create(logoutModule));
      this.webViewUiProvider = DoubleCheck.provider(WebViewUiFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = DoubleCheck.provider(WebViewControllerFactory.create(webViewUiProvider));
      // This one is not wrapped in DoubleCheck, so every get() on it builds a new checker.
      this.webUrlCheckerProvider = WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      // The slab takes the memoized web view UI and controller, so its controller drives the same
      // UI object that the slab uses.
      this.webViewSlabProvider = DoubleCheck.provider(WebViewSlabFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = DoubleCheck.provider(ChallengeUiFactory.create(getActivityProvider));
      this.loadingUiProvider = DoubleCheck.provider(LoadingUiFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
    }

    @Override
    public ProgressSlab getLoader() {
      // The raw Provider needs a cast. Repeated calls return the same object for the life of this
      // component.
      return (ProgressSlab) loadingUiProvider.get();
    }

    @Override
    public ChallengeActivityHelper getUi() {
      return (ChallengeActivityHelper) challengeUiProvider.get();
    }

    @Override
    public WebViewLoader getWebSlab() {
      return (WebViewLoader) webViewSlabProvider.get();
    }
    }

  private static final class AuthSdkActivityComponentImpl implements com.yandex.passport.internal.ui.authsdk.AuthSdkDependencies {

    private Provider getActivityProvider;

    private Provider errorSlabDetailsUiProvider;

    private Provider errorSlabMessageUiProvider;

    private Provider errorSlabUiProvider;

    private Provider authSdkUiProvider;

    private Provider getProgressPropertiesProvider;

    private final AuthSdkActivityComponentImpl authSdkActivityComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The parent is assigned first because initialize reads its providers.
     */
    private AuthSdkActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        AuthSdkHost authSdkHost) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(authSdkHost);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthSdkHost authSdkHost) {
      this.getActivityProvider = DoubleCheck.provider(ActivityProvider.create(authSdkHost));
      // The details and message providers are not memoized, but the router that uses them is, so
      // it keeps whatever instances it got when it was built.
      this.errorSlabDetailsUiProvider = ErrorScreenFactory.create(getActivityProvider);
      this.getProgressPropertiesProvider = DoubleCheck.provider(PropertiesProvider.create(authSdkHost));
      this.errorSlabMessageUiProvider = ErrorPresenterFactory.create(getActivityProvider, getProgressPropertiesProvider);
      this.errorSlabUiProvider = DoubleCheck.provider(ErrorRouterFactory.create(getActivityProvider, errorSlabDetailsUiProvider, errorSlabMessageUiProvider));
      // Application details, analytical identifiers and the clipboard controller come from the
      // process-wide component. Only the activity and error routing are tied to this host.
      this.authSdkUiProvider = DoubleCheck.provider(AuthSdkUiProvider.create(getActivityProvider, errorSlabUiProvider, passportProcessGlobalComponentImpl.bindApplicationDetailsProvider, passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider, passportProcessGlobalComponentImpl.provideClipboardControllerProvider));
    }

    @Override
    public ErrorReporter getUi() {
      return (ErrorReporter) authSdkUiProvider.get();
    }

    @Override
    public LoginReporter getReporter() {
      // The reporter is read straight from the parent provider. Whether it is shared between calls
      // depends on how the parent scopes it.
      return (LoginReporter) passportProcessGlobalComponentImpl.authSdkReporterProvider.get();
    }

    /**
     * This returns the same memoized properties that the error message presenter got.
     */
    public ProgressProperties getProgressProperties() {
      return (ProgressProperties) getProgressPropertiesProvider.get();
    }
    }

  private static final class AuthSdkSlothComponentImpl implements com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkDependencies {

    private Provider getActivityProvider;

    private Provider slothStringRepositoryImplProvider;

    private Provider slothDebugInformationDelegateImplProvider;

    private Provider slothNetworkStatusProvider;

    private Provider slothSslErrorHandlerProvider;

    private Provider slothUiDependenciesFactoryProvider;

    private Provider standaloneWishConsumerProvider;

    private Provider authSdkSlothSlabProvider;

    private Provider authSdkSlothUiProvider;

    private Provider getParametersProvider;

    private final AuthSdkSlothComponentImpl authSdkSlothComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The parent is assigned first because initialize reads its providers.
     */
    private AuthSdkSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        AuthSdkSlothParams authSdkSlothParams) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(authSdkSlothParams);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthSdkSlothParams authSdkSlothParams) {
      this.getActivityProvider = DoubleCheck.provider(AuthSdkActivityFactory.create(authSdkSlothParams));
      // The string repository, debug delegate, network status, SSL handler and the provider built
      // from them are not memoized. Only the objects that consume them below keep a single
      // instance.
      this.slothStringRepositoryImplProvider = ViewModelFactory.create(SharedUiFactory.create());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.standaloneWishConsumerProvider = DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));
      // Memoized, so getUi() and every other consumer see one state object per component.
      this.authSdkSlothSlabProvider = DoubleCheck.provider(AuthSdkStateFactory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider));
      this.authSdkSlothUiProvider = DoubleCheck.provider(AuthSdkUiFactory.create(authSdkSlothSlabProvider));
      // Memoized, so getParams() returns the same object on every call for this component.
      this.getParametersProvider = DoubleCheck.provider(AuthSdkParamsFactory.create(authSdkSlothParams));
    }

    @Override
    public AuthSdkSlabAdapter getUi() {
      return (AuthSdkSlabAdapter) authSdkSlothUiProvider.get();
    }

    @Override
    public SlothParams getParams() {
      return (SlothParams) getParametersProvider.get();
    }
    }

  private static final class WebCardSlothComponentImpl implements WebCardExternalDeps {

    private Provider getActivityProvider;

    private Provider provideInputParamsProvider;

    private Provider slothStringRepositoryImplProvider;

    private Provider slothDebugInformationDelegateImplProvider;

    private Provider slothNetworkStatusProvider;

    private Provider slothSslErrorHandlerProvider;

    private Provider slothUiDependenciesFactoryProvider;

    private Provider standaloneWishConsumerProvider;

    private Provider provideSlothUiSettingsProvider;

    private Provider webCardSlothSlabProvider;

    private Provider webCardSlothUiProvider;

    private final WebCardSlothComponentImpl webCardSlothComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * Kept as a field because slothSessionFactory() and getViewModelFactory() read it directly
     * after initialize has returned.
     */
    private final WebCardDependencies webCardSlothModule;

    /**
     * Both fields are set before initialize runs, because initialize reads the parent's providers.
     */
    private WebCardSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        WebCardDependencies webCardSlothModule) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      this.webCardSlothModule = webCardSlothModule;
      initialize(webCardSlothModule);
    }

    /**
     * A new use case is built on each call from the parent's dispatchers and device authorization
     * helper.
     */
    private SelectPictureChallengeUseCase selectPushPictureUseCase() {
      return new SelectPictureChallengeUseCase((CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (TrackAuthHelper) passportProcessGlobalComponentImpl.deviceAuthorizationHelperProvider.get());
    }

    /**
     * Not cached, so each call builds a new factory from the stored dependencies and the parent's
     * configuration.
     */
    private WebCardFactory slothSessionFactory() {
      return WebCardFactoryModule.provideFactory(webCardSlothModule, (SlothWebCardPerformConfiguration) passportProcessGlobalComponentImpl.slothWebCardPerformConfigurationProvider.get(), (SlothDependenciesFactory) passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebCardDependencies webCardSlothModule) {
      this.getActivityProvider = DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.webcard.ActivityProvider.create(webCardSlothModule));
      this.slothStringRepositoryImplProvider = ViewModelFactory.create(SharedUiFactory.create());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.standaloneWishConsumerProvider = DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));
      // Not memoized, so the UI settings provider reads the arguments again on each get().
      this.provideInputParamsProvider = WebCardArgsProvider.create(webCardSlothModule);
      this.provideSlothUiSettingsProvider = WebCardDependenciesProvider.create(webCardSlothModule, provideInputParamsProvider);
      // The view model provider is memoized, so the unscoped dependencies and settings it takes
      // are resolved once for this component.
      this.webCardSlothSlabProvider = DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModelProvider.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider, provideSlothUiSettingsProvider));
      // The UI and its slab share the memoized activity.
      this.webCardSlothUiProvider = DoubleCheck.provider(com.yandex.passport.internal.ui.sloth.webcard.WebCardUiProvider.create(getActivityProvider, webCardSlothSlabProvider));
    }

    @Override
    public WebCardView getUi() {
      return (WebCardView) webCardSlothUiProvider.get();
    }

    @Override
    public WebCardViewModel.Factory getViewModelFactory() {
      // Each call returns a new Factory with a new session factory and a new picture use case. The
      // slot arguments are read straight from the stored module, not through
      // provideInputParamsProvider.
      return new WebCardViewModel.Factory(WebCardArgsProvider.provideArgs(webCardSlothModule), slothSessionFactory(), (NotificationHelper) passportProcessGlobalComponentImpl.notificationHelperProvider.get(), (AuthSessionUseCase) passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider.get(), (UiLanguageProvider) passportProcessGlobalComponentImpl.bindUiLanguageProvider.get(), (WebCardEventSender) passportProcessGlobalComponentImpl.webCardEventSenderProvider.get(), (PushReporter) passportProcessGlobalComponentImpl.webCardReporterProvider.get(), selectPushPictureUseCase());
    }

    @Override
    public EventPlaceReporter getWebAmReporter() {
      return (EventPlaceReporter) passportProcessGlobalComponentImpl.webAmReporterProvider.get();
    }

    @Override
    public PushReporter getWebCardReporter() {
      // This is the same parent provider that getViewModelFactory() passes to the Factory as its
      // PushReporter.
      return (PushReporter) passportProcessGlobalComponentImpl.webCardReporterProvider.get();
    }
    }

  /**
   * Sloth host for one SlothActivityParams. Every DoubleCheck provider below caches per instance
   * of this class, so two instances built from equal params still get separate activity, slab and
   * UI objects.
   */
  private static final class StandaloneSlothComponentImpl implements SlothHost {

    private Provider getActivityProvider;

    private Provider slothStringRepositoryImplProvider;

    private Provider slothDebugInformationDelegateImplProvider;

    private Provider slothNetworkStatusProvider;

    private Provider slothSslErrorHandlerProvider;

    private Provider slothUiDependenciesFactoryProvider;

    private Provider standaloneWishConsumerProvider;

    private Provider provideSlothUiSettingsProvider;

    private Provider standaloneSlothSlabProvider;

    private Provider standaloneSlothUiProvider;

    private Provider getParametersProvider;

    private final StandaloneSlothComponentImpl standaloneSlothComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private StandaloneSlothComponentImpl(final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        final SlothActivityParams paramsParam) {
      // The parent must be stored before initialize runs, because initialize reads its provider
      // fields; swapping these two lines would throw NullPointerException.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(paramsParam);
    }

    /**
     * Providers are wired in dependency order. Each factory receives the Provider objects as they
     * are at that moment, so one passed in before its field is assigned would be captured as null.
     * Only the order here matters, not the field declaration order above.
     */
    private void initialize(final SlothActivityParams paramsParam) {
      // Cached, so the network status provider, the UI dependencies provider and the wish consumer
      // all receive one shared activity-derived object.
      this.getActivityProvider =
          DoubleCheck.provider(ActivityFactory.create(paramsParam));

      // Not wrapped in DoubleCheck, so no caching is added here and each get() goes straight to
      // the factory. The same holds for the next three providers and for
      // slothUiDependenciesFactoryProvider.
      this.slothStringRepositoryImplProvider =
          ViewModelFactory.create(SharedUiFactory.create());

      this.slothDebugInformationDelegateImplProvider =
          UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);

      this.slothNetworkStatusProvider =
          BouncerDispatcherFactory.create(
              getActivityProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);

      this.slothSslErrorHandlerProvider =
          ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);

      // Must come after all six local providers it takes. It is reached only through
      // standaloneSlothSlabProvider, which caches what it builds.
      this.slothUiDependenciesFactoryProvider =
          SlothPresenterFactory.create(
              getActivityProvider,
              slothStringRepositoryImplProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
              slothDebugInformationDelegateImplProvider,
              slothNetworkStatusProvider,
              passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
              slothSslErrorHandlerProvider);

      this.standaloneWishConsumerProvider =
          DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));

      // Built from the same paramsParam that feeds getActivityProvider and getParametersProvider.
      this.provideSlothUiSettingsProvider =
          DoubleCheck.provider(
              UiDependenciesFactory.create(
                  paramsParam, passportProcessGlobalComponentImpl.setPropertiesProvider));

      // Caching the slab means every getUi() caller works against one slab for the life of this
      // component.
      this.standaloneSlothSlabProvider =
          DoubleCheck.provider(
              TemplateFactory.create(
                  slothUiDependenciesFactoryProvider,
                  standaloneWishConsumerProvider,
                  provideSlothUiSettingsProvider));

      // getUi() returns this cached object, so repeated calls yield the same adapter.
      this.standaloneSlothUiProvider =
          DoubleCheck.provider(ViewFactory.create(standaloneSlothSlabProvider));

      this.getParametersProvider =
          DoubleCheck.provider(ParamsFactory.create(paramsParam));
    }

    @Override
    public SlothSlabAdapter getUi() {
      // The providers are raw, so get() returns Object; this cast throws ClassCastException if the
      // bound factory produces something other than a SlothSlabAdapter.
      return (SlothSlabAdapter) standaloneSlothUiProvider.get();
    }

    @Override
    public SlothParams getParams() {
      // Returns the same cached object on every call; the cast fails at runtime if the factory's
      // product is not a SlothParams.
      return (SlothParams) getParametersProvider.get();
    }
    }

  /**
   * Bouncer model graph for one BouncerModelModule. Cached singletons are per instance of this
   * class.
   */
  private static final class BouncerModelComponentImpl implements BouncerModelHolder {

    private Provider bouncerReducerProvider;

    private Provider deleteAccountActorProvider;

    private Provider findMasterUidAccountUseCaseProvider;

    private Provider authByMuidTokenUseCaseProvider;

    private Provider getClientTokenActorProvider;

    private Provider verifyResultActorProvider;

    private Provider finishRegistrationActorProvider;

    private Provider processEventActorProvider;

    private Provider routeActorProvider;

    private Provider restartActorProvider;

    private Provider reloginActorProvider;

    private Provider selectAccountByUidActorProvider;

    private Provider bouncerActorsProvider;

    private Provider getChildrenInfoUseCaseProvider;

    private Provider loadAccountsMiddlewareProvider;

    private Provider accountSortUseCaseProvider;

    private Provider sortAccountsMiddlewareProvider;

    private Provider selectAccountMiddlewareProvider;

    private Provider showMansionMiddlewareProvider;

    private Provider slothSessionFactoryProvider;

    private Provider startSlothMiddlewareProvider;

    private Provider processFallbackResultMiddlewareProvider;

    private Provider challengeStartMiddlewareProvider;

    private Provider challengeFinishMiddlewareProvider;

    private Provider setCurrentAccountMiddlewareProvider;

    private Provider deleteBlockedMiddlewareProvider;

    private Provider checkConnectionMiddlewareProvider;

    private Provider bouncerMiddlewaresProvider;

    private Provider bouncerWishMapperProvider;

    private Provider bouncerModelProvider;

    private final BouncerModelComponentImpl bouncerModelComponentImpl = this;

    private Provider bouncerEventsProvider;

    private Provider getTimeTrackerProvider;

    private Provider additionalInfoSaverProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private BouncerModelComponentImpl(final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        final BouncerModelModule bouncerModelModuleParamParam) {
      // The parent must be stored before initialize runs, because initialize reads its provider
      // fields.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(bouncerModelModuleParamParam);
    }

    /**
     * Initialization order is what counts here. bouncerEventsProvider is declared after
     * bouncerModelProvider but must be assigned before startSlothMiddlewareProvider,
     * processFallbackResultMiddlewareProvider and bouncerModelProvider, which all capture it.
     */
    private void initialize(final BouncerModelModule bouncerModelModuleParamParam) {
      this.bouncerReducerProvider =
          DoubleCheck.provider(StateSingletonFactory.getInstance());

      this.deleteAccountActorProvider =
          DoubleCheck.provider(
              ProgressMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

      // Left uncached. It and authByMuidTokenUseCaseProvider must exist before
      // getClientTokenActorProvider, their only consumer here.
      this.findMasterUidAccountUseCaseProvider =
          FindMasterUidAccountUseCaseFactory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.memberAccountRepositoryProvider,
              passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider);

      this.authByMuidTokenUseCaseProvider =
          LoginFactory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.checkLocationIdUseCaseProvider,
              passportProcessGlobalComponentImpl.fetchAndSaveMasterAccountUseCaseProvider,
              passportProcessGlobalComponentImpl.getMasterTokenByMemberTokenRequestProvider,
              passportProcessGlobalComponentImpl.environmentDataMapperProvider,
              passportProcessGlobalComponentImpl.masterCredentialsProvider,
              passportProcessGlobalComponentImpl.tokenActionReporterProvider);

      this.getClientTokenActorProvider =
          DoubleCheck.provider(
              AuthFlowMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider,
                  findMasterUidAccountUseCaseProvider,
                  authByMuidTokenUseCaseProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));

      this.verifyResultActorProvider =
          DoubleCheck.provider(
              NetworkMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.flagRepositoryProvider,
                  passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider,
                  passportProcessGlobalComponentImpl.currentAccountManagerProvider,
                  passportProcessGlobalComponentImpl.accountFilterRepositoryProvider));

      this.finishRegistrationActorProvider =
          DoubleCheck.provider(
              UpgradeMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.getUpgradeUrlUseCaseProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider,
                  passportProcessGlobalComponentImpl.accountUpgradeReporterProvider));

      this.processEventActorProvider =
          DoubleCheck.provider(
              ReportMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

      this.routeActorProvider =
          DoubleCheck.provider(
              AccountMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.currentAccountManagerProvider));

      this.restartActorProvider =
          DoubleCheck.provider(SimpleMiddlewareFactory.getInstance());

      this.reloginActorProvider =
          DoubleCheck.provider(
              PropertiesAccountMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));

      this.selectAccountByUidActorProvider =
          DoubleCheck.provider(
              AccountsSyncMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider,
                  passportProcessGlobalComponentImpl.memberAccountRepositoryProvider));

      // All nine actor providers must already be assigned. They are raw Providers of one static
      // type, so passing them in a different order still compiles and only fails at runtime when a
      // mismatched object is used.
      this.bouncerActorsProvider =
          DoubleCheck.provider(
              BouncerMiddlewareFactory.create(
                  deleteAccountActorProvider,
                  getClientTokenActorProvider,
                  verifyResultActorProvider,
                  finishRegistrationActorProvider,
                  processEventActorProvider,
                  routeActorProvider,
                  restartActorProvider,
                  reloginActorProvider,
                  selectAccountByUidActorProvider));

      // Left uncached; must be assigned before loadAccountsMiddlewareProvider, which captures it.
      this.getChildrenInfoUseCaseProvider =
          GetChildrenInfoUseCase_Factory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.provideDatabaseHelperProvider);

      this.loadAccountsMiddlewareProvider =
          DoubleCheck.provider(
              BadgeMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.loadAccountsUseCaseProvider,
                  getChildrenInfoUseCaseProvider,
                  passportProcessGlobalComponentImpl.getAllowedBadgesUseCaseProvider,
                  passportProcessGlobalComponentImpl.getBadgesForAccountUseCaseProvider,
                  passportProcessGlobalComponentImpl.getNotLoggedInMembersUseCaseProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));

      // Left uncached; must be assigned before sortAccountsMiddlewareProvider, which captures it.
      this.accountSortUseCaseProvider =
          FlagsFactory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.flagRepositoryProvider);

      this.sortAccountsMiddlewareProvider =
          DoubleCheck.provider(
              UiUseCaseMiddlewareFactory.create(accountSortUseCaseProvider));

      this.selectAccountMiddlewareProvider =
          DoubleCheck.provider(
              ReporterMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.badgesReporterProvider));

      this.showMansionMiddlewareProvider =
          DoubleCheck.provider(
              PropertiesMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider,
                  passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

      this.slothSessionFactoryProvider =
          DoubleCheck.provider(
              SlothSessionFactory.create(
                  passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider,
                  passportProcessGlobalComponentImpl.slothBouncerPerformConfigurationProvider));

      // Set up here, ahead of its declared position, together with the time tracker, because
      // bouncerEventsProvider below needs both.
      this.additionalInfoSaverProvider =
          DoubleCheck.provider(ModelSingletonFactory.getInstance());

      // The only place bouncerModelModuleParamParam is used.
      this.getTimeTrackerProvider =
          DoubleCheck.provider(ReporterFromLoaderProvider.create(bouncerModelModuleParamParam));

      // One cached events object is shared by the sloth start middleware, the fallback result
      // middleware and the model itself.
      this.bouncerEventsProvider =
          DoubleCheck.provider(
              BouncerEventModelFactory.create(
                  additionalInfoSaverProvider,
                  getTimeTrackerProvider,
                  passportProcessGlobalComponentImpl.setApplicationContextProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));

      this.startSlothMiddlewareProvider =
          DoubleCheck.provider(
              SlothMiddlewareFactory.create(slothSessionFactoryProvider, bouncerEventsProvider));

      this.processFallbackResultMiddlewareProvider =
          DoubleCheck.provider(
              ErrorMiddlewareFactory.create(
                  bouncerEventsProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));

      this.challengeStartMiddlewareProvider =
          DoubleCheck.provider(
              ChallengeMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.challengeHelperProvider));

      this.challengeFinishMiddlewareProvider =
          DoubleCheck.provider(StubMiddlewareFactory.getInstance());

      this.setCurrentAccountMiddlewareProvider =
          DoubleCheck.provider(
              UseCaseMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider));

      // deleteAccountUseCaseProvider is also given to deleteAccountActorProvider. Whether both get
      // the same use case object depends on how the parent provides it.
      this.deleteBlockedMiddlewareProvider =
          DoubleCheck.provider(
              AccountsUiMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider,
                  passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

      this.checkConnectionMiddlewareProvider =
          DoubleCheck.provider(DefaultMiddlewareFactory.getInstance());

      // Takes eleven middleware providers, all of which must be assigned by now. As with the
      // actors, they are raw Providers, so a reordered argument compiles and fails only at
      // runtime.
      this.bouncerMiddlewaresProvider =
          DoubleCheck.provider(
              BouncerStateMiddlewareFactory.create(
                  loadAccountsMiddlewareProvider,
                  sortAccountsMiddlewareProvider,
                  selectAccountMiddlewareProvider,
                  showMansionMiddlewareProvider,
                  startSlothMiddlewareProvider,
                  processFallbackResultMiddlewareProvider,
                  challengeStartMiddlewareProvider,
                  challengeFinishMiddlewareProvider,
                  setCurrentAccountMiddlewareProvider,
                  deleteBlockedMiddlewareProvider,
                  checkConnectionMiddlewareProvider));

      this.bouncerWishMapperProvider =
          DoubleCheck.provider(
              BouncerRepositoryFactory.create(
                  passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

      // Assigned last because it depends on the reducer, actors, middlewares, wish mapper and
      // events; getModel() returns this cached store.
      this.bouncerModelProvider =
          DoubleCheck.provider(
              BouncerViewModelFactory.create(
                  bouncerReducerProvider,
                  bouncerActorsProvider,
                  bouncerMiddlewaresProvider,
                  bouncerWishMapperProvider,
                  bouncerEventsProvider));
    }

    @Override
    public BouncerStore getModel() {
      // The cast throws ClassCastException at runtime if the factory's product is not a
      // BouncerStore.
      return (BouncerStore) bouncerModelProvider.get();
    }
    }

  // Builds the bouncer activity's provider graph from the outer component's providers and
  // exposes its login properties, renderer, UI and wish source.
  private static final class BouncerActivityComponentImpl implements BouncerActivityComponent {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * Holds the same reference as this; the rest of the class never reads it.
     */
    private final BouncerActivityComponentImpl bouncerActivityComponentImpl =
        this;

    /**
     * All providers are held as the untyped javax.inject.Provider, so the types are enforced only by the casts in
     * the getters and in the two factory arguments below. A wrong wiring compiles and fails at
     * runtime with ClassCastException.
     */
    private javax.inject.Provider getComponentActivityProvider;

    private javax.inject.Provider bouncerWishSourceProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider slothStringRepositoryImplProvider;

    private javax.inject.Provider slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider slothNetworkStatusProvider;

    private javax.inject.Provider slothSslErrorHandlerProvider;

    private javax.inject.Provider slothUiDependenciesFactoryProvider;

    private javax.inject.Provider getProgressPropertiesProvider;

    private javax.inject.Provider baseSlothUiSettingsProvider;

    private javax.inject.Provider bouncerSlothWishConsumerProvider;

    private javax.inject.Provider getLoginPropertiesProvider;

    private javax.inject.Provider provideSlothWebViewSettingsProvider;

    private javax.inject.Provider bouncerSlothSlabProvider;

    private javax.inject.Provider getBouncerActivityProvider;

    private javax.inject.Provider bouncerActivityUiProvider;

    private javax.inject.Provider addNewSlabProvider;

    private javax.inject.Provider accountDeleteDialogProvider;

    private javax.inject.Provider phonishSlabProvider;

    private javax.inject.Provider accountSlabProvider;

    private javax.inject.Provider memberAccountSlabProvider;

    private javax.inject.Provider roundaboutAdapterProvider;

    private javax.inject.Provider roundaboutInnerUiProvider;

    private javax.inject.Provider whiteLabelLogoSlabProvider;

    private javax.inject.Provider yandexLogoSlabProvider;

    private javax.inject.Provider customLogoSlabProvider;

    private javax.inject.Provider roundaboutInnerSlabProvider;

    private javax.inject.Provider roundaboutFullscreenUiProvider;

    private javax.inject.Provider roundaboutBottomsheetUiProvider;

    private javax.inject.Provider roundaboutAccountProcessingProvider;

    private javax.inject.Provider roundaboutSlabProvider;

    private javax.inject.Provider loadingUiProvider;

    private javax.inject.Provider loadingSlabProvider;

    private javax.inject.Provider loadingWithBackgroundUiProvider;

    private javax.inject.Provider loadingWithBackgroundSlabProvider;

    private javax.inject.Provider errorSlabDetailsUiProvider;

    private javax.inject.Provider errorSlabMessageUiProvider;

    private javax.inject.Provider errorSlabUiProvider;

    private javax.inject.Provider errorSlabProvider;

    private javax.inject.Provider fallbackSlabProvider;

    private javax.inject.Provider webViewUiProvider;

    private javax.inject.Provider webViewControllerProvider;

    private javax.inject.Provider webUrlCheckerProvider;

    private javax.inject.Provider webViewSlabProvider;

    private javax.inject.Provider wrongAccountSlabProvider;

    private javax.inject.Provider waitConnectionUiProvider;

    private javax.inject.Provider waitConnectionSlabProvider;

    private javax.inject.Provider getTimeTrackerProvider;

    private javax.inject.Provider bouncerActivityRendererProvider;

    private BouncerActivityComponentImpl(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        BouncerDependencies2 bouncerActivityModule) {
      // This must be assigned before initialize runs, because initialize reads many providers from
      // the outer component; swapping the two lines would throw NullPointerException on the first
      // of those reads.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(bouncerActivityModule);
    }

    /**
     * Each provider is read from its field at the moment it is passed to a later create call, so
     * the assignment order below is a dependency order. Moving an assignment after its first use
     * passes a null field, and nothing in this method checks for that.
     */
    private void initialize(final BouncerDependencies2 bouncerActivityModule) {
      this.getComponentActivityProvider =
          dagger.internal.DoubleCheck.provider(
              RawWishSourceProvider.create(bouncerActivityModule));
      // The wish source is built from getComponentActivityProvider, so that field must be set
      // first. Most slabs and getWishSource read this one provider field.
      this.bouncerWishSourceProvider =
          dagger.internal.DoubleCheck.provider(
              WishSourceFactory.create(getComponentActivityProvider));
      this.getActivityProvider =
          dagger.internal.DoubleCheck.provider(
              com.yandex.passport.internal.ui.bouncer.ActivityProvider.create(bouncerActivityModule));
      // Like the next three providers, this one is stored without DoubleCheck.provider and is handed directly
      // to SlothPresenterFactory.
      this.slothStringRepositoryImplProvider =
          ViewModelFactory.create(SharedUiFactory.create());
      this.slothDebugInformationDelegateImplProvider =
          UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      // This provider is passed both to the sloth UI dependencies and to the wait-connection slab,
      // so both receive the same provider object.
      this.slothNetworkStatusProvider =
          BouncerDispatcherFactory.create(
              getActivityProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider =
          ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider =
          SlothPresenterFactory.create(
              getActivityProvider,
              slothStringRepositoryImplProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
              slothDebugInformationDelegateImplProvider,
              slothNetworkStatusProvider,
              passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
              slothSslErrorHandlerProvider);
      this.getProgressPropertiesProvider =
          dagger.internal.DoubleCheck.provider(
              com.yandex.passport.internal.ui.bouncer.ExtraPropertiesProvider.create(bouncerActivityModule));
      // This uses the progress properties from the module, a theme factory built on the spot and
      // the outer component's properties. getProgressPropertiesProvider must be set first.
      this.baseSlothUiSettingsProvider =
          dagger.internal.DoubleCheck.provider(
              BaseSlothUiSettingsFactory_Factory.create(
                  getProgressPropertiesProvider,
                  SlothThemeFactory.getInstance(),
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.bouncerSlothWishConsumerProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerSlothWishConsumerFactory_Factory.create(
                  getActivityProvider, bouncerWishSourceProvider));
      // Login properties must be set before the sloth web view settings, which take both the
      // module and this provider.
      this.getLoginPropertiesProvider =
          dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.bouncer.PropertiesProvider.create(bouncerActivityModule));
      this.provideSlothWebViewSettingsProvider =
          dagger.internal.DoubleCheck.provider(
              SlothDependenciesProvider.create(
                  bouncerActivityModule, getLoginPropertiesProvider));
      // This needs the four sloth providers above plus the outer properties, so it must come after
      // all of them.
      this.bouncerSlothSlabProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerSlothSlabFactory_Factory.create(
                  slothUiDependenciesFactoryProvider,
                  baseSlothUiSettingsProvider,
                  bouncerSlothWishConsumerProvider,
                  provideSlothWebViewSettingsProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.getBouncerActivityProvider =
          dagger.internal.DoubleCheck.provider(
              com.yandex.passport.internal.ui.bouncer.BouncerActivityProvider.create(bouncerActivityModule));
      this.bouncerActivityUiProvider =
          dagger.internal.DoubleCheck.provider(
              com.yandex.passport.internal.ui.bouncer.BouncerUiFactory.create(getBouncerActivityProvider));
      this.addNewSlabProvider =
          AddNewSlabFactory_Factory.create(getActivityProvider, bouncerWishSourceProvider);
      // The delete dialog is wired before the phonish and account slabs because both take it as an
      // argument; the add-new and member slabs do not.
      this.accountDeleteDialogProvider =
          dagger.internal.DoubleCheck.provider(
              AccountDeleteDialogFactory_Factory.create(
                  getActivityProvider, bouncerWishSourceProvider));
      this.phonishSlabProvider =
          PhonishSlabFactory_Factory.create(
              getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.accountSlabProvider =
          AccountSlabFactory_Factory.create(
              getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.memberAccountSlabProvider =
          MemberAccountSlabFactory_Factory.create(
              getActivityProvider, bouncerWishSourceProvider);
      // The cast relies on memberAccountSlabProvider still holding the object returned by
      // MemberAccountSlabFactory_Factory.create. Storing a value of any other type in that field
      // makes this line throw ClassCastException.
      this.roundaboutAdapterProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutAdapterFactory_Factory.create(
                  addNewSlabProvider,
                  phonishSlabProvider,
                  accountSlabProvider,
                  (MemberAccountSlabFactory_Factory) memberAccountSlabProvider));
      // The inner UI and roundaboutAccountProcessingProvider both take the same adapter provider.
      this.roundaboutInnerUiProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutInnerUiFactory_Factory.create(
                  getActivityProvider, roundaboutAdapterProvider));
      this.whiteLabelLogoSlabProvider =
          dagger.internal.DoubleCheck.provider(WhiteLabelLogoSlabFactory_Factory.create(getActivityProvider));
      this.yandexLogoSlabProvider =
          dagger.internal.DoubleCheck.provider(
              YandexLogoSlabFactory_Factory.create(
                  getActivityProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider));
      this.customLogoSlabProvider =
          dagger.internal.DoubleCheck.provider(CustomLogoSlabFactory_Factory.create(getActivityProvider));
      // Three logo slabs are passed in, white-label, Yandex and custom, so all three fields must
      // be set before this call.
      this.roundaboutInnerSlabProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutInnerSlabFactory_Factory.create(
                  roundaboutInnerUiProvider,
                  bouncerWishSourceProvider,
                  whiteLabelLogoSlabProvider,
                  yandexLogoSlabProvider,
                  customLogoSlabProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.roundaboutFullscreenUiProvider =
          dagger.internal.DoubleCheck.provider(RoundaboutFullscreenUiFactory_Factory.create(getActivityProvider));
      this.roundaboutBottomsheetUiProvider =
          dagger.internal.DoubleCheck.provider(RoundaboutBottomsheetUiFactory_Factory.create(getActivityProvider));
      this.roundaboutAccountProcessingProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutAccountProcessingFactory_Factory.create(
                  passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
                  roundaboutAdapterProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));
      // The roundabout slab combines the inner slab, both UI variants and account processing, so
      // it has to follow all of them.
      this.roundaboutSlabProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutSlabFactory_Factory.create(
                  getBouncerActivityProvider,
                  roundaboutInnerSlabProvider,
                  roundaboutFullscreenUiProvider,
                  roundaboutBottomsheetUiProvider,
                  roundaboutAccountProcessingProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  passportProcessGlobalComponentImpl.badgesReporterProvider));
      // Loading, loading-with-background and wait-connection UIs take the same three inputs:
      // activity, progress properties and outer properties.
      this.loadingUiProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingPresenterFactory.create(
                  getActivityProvider,
                  getProgressPropertiesProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.loadingSlabProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingFallbackFactory.create(
                  loadingUiProvider, bouncerWishSourceProvider));
      this.loadingWithBackgroundUiProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingRouterFactory.create(
                  getActivityProvider,
                  getProgressPropertiesProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.loadingWithBackgroundSlabProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingViewModelFactory.create(
                  loadingWithBackgroundUiProvider, bouncerWishSourceProvider));
      this.errorSlabDetailsUiProvider =
          com.yandex.passport.internal.ui.bouncer.error.ErrorScreenFactory.create(getActivityProvider);
      this.errorSlabMessageUiProvider =
          com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory.create(
              getActivityProvider, getProgressPropertiesProvider);
      // The cast relies on errorSlabMessageUiProvider holding the object returned by
      // ErrorPresenterFactory.create. Any other value in that field throws
      // ClassCastException here.
      this.errorSlabUiProvider =
          dagger.internal.DoubleCheck.provider(
              com.yandex.passport.internal.ui.bouncer.error.ErrorRouterFactory.create(
                  getActivityProvider, errorSlabDetailsUiProvider,
                  (com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory) errorSlabMessageUiProvider));
      // The error slab and wrongAccountSlabProvider both take errorSlabUiProvider as their UI.
      this.errorSlabProvider =
          dagger.internal.DoubleCheck.provider(
              ErrorActionsFactory.create(
                  errorSlabUiProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bindApplicationDetailsProvider,
                  passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider,
                  passportProcessGlobalComponentImpl.provideClipboardControllerProvider));
      this.fallbackSlabProvider =
          dagger.internal.DoubleCheck.provider(
              FallbackViewModelFactory.create(
                  getBouncerActivityProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));
      // The web view controller and web view slab both take this UI provider, so it is assigned
      // before either of them.
      this.webViewUiProvider =
          dagger.internal.DoubleCheck.provider(
              WebViewUiFactory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  getActivityProvider,
                  getProgressPropertiesProvider));
      this.webViewControllerProvider =
          dagger.internal.DoubleCheck.provider(WebViewControllerFactory.create(webViewUiProvider));
      // This provider is not wrapped in DoubleCheck.provider. It takes the outer component's URL checker
      // provider.
      this.webUrlCheckerProvider =
          WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.webViewSlabProvider =
          dagger.internal.DoubleCheck.provider(
              WebViewSlabFactory.create(
                  webViewUiProvider,
                  getActivityProvider,
                  webViewControllerProvider,
                  passportProcessGlobalComponentImpl.provideEventReporterProvider,
                  webUrlCheckerProvider));
      this.wrongAccountSlabProvider =
          dagger.internal.DoubleCheck.provider(
              ErrorViewModelFactory.create(
                  errorSlabUiProvider, bouncerWishSourceProvider));
      this.waitConnectionUiProvider =
          LoadingScreenFactory.create(
              getActivityProvider,
              getProgressPropertiesProvider,
              passportProcessGlobalComponentImpl.setPropertiesProvider);
      // This reuses slothNetworkStatusProvider from the sloth wiring above, so that field must
      // already be set.
      this.waitConnectionSlabProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingModelFactory.create(
                  waitConnectionUiProvider,
                  bouncerWishSourceProvider,
                  slothNetworkStatusProvider));
      this.getTimeTrackerProvider =
          dagger.internal.DoubleCheck.provider(ReporterProvider.create(bouncerActivityModule));
      // The renderer takes every slab, the UI, the wish source and the time tracker, so this call
      // must remain the last assignment. Moving it earlier would pass null for any slab assigned
      // after it.
      this.bouncerActivityRendererProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerFactory.create(
                  getActivityProvider,
                  bouncerSlothSlabProvider,
                  bouncerActivityUiProvider,
                  bouncerWishSourceProvider,
                  roundaboutSlabProvider,
                  loadingSlabProvider,
                  loadingWithBackgroundSlabProvider,
                  errorSlabProvider,
                  fallbackSlabProvider,
                  webViewSlabProvider,
                  wrongAccountSlabProvider,
                  waitConnectionSlabProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  getTimeTrackerProvider));
    }

    /**
     * The provider is untyped, so the cast throws ClassCastException if the module's properties
     * provider yields something other than LoginProperties.
     */
    public LoginProperties getLoginProperties() {
      return (LoginProperties) getLoginPropertiesProvider.get();
    }

    @Override
    public BouncerPresenter getRenderer() {
      // Every call reads the renderer provider that was assigned last in initialize.
      return (BouncerPresenter) bouncerActivityRendererProvider.get();
    }

    @Override
    public BouncerUi getUi() {
      // This returns from the same provider field the renderer and sloth slab were given, so all
      // three share one provider object.
      return (BouncerUi) bouncerActivityUiProvider.get();
    }

    @Override
    public BouncerWishSource getWishSource() {
      // Callers get the wish source through the same provider field that every slab and the
      // renderer received during initialize.
      return (BouncerWishSource) bouncerWishSourceProvider.get();
    }
    }

    /**
     * Per-flow component: its own fields cover the values taken from DomikDependencies and the
     * routers built on them. Everything else is read from the parent
     * PassportProcessGlobalComponentImpl passed to the constructor.
     */
    private static final class DomikComponentImpl implements com.yandex.passport.internal.ui.domik.di.DomikComponent {

        private javax.inject.Provider authRouterProvider;

        private javax.inject.Provider domikDesignProvider;

        private javax.inject.Provider domikRouterProvider;

        private javax.inject.Provider getCommonViewModelProvider;

        private javax.inject.Provider getLoginPropertiesProvider;

        private javax.inject.Provider phonishReporterProvider;

        private javax.inject.Provider regRouterProvider;

        private final DomikComponentImpl domikComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private DomikComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies) {
            // The parent reference is stored before initialize runs because initialize reads the
            // parent's provider fields. Swapping these two lines makes initialize throw
            // NullPointerException.
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(domikDependencies);
        }

        /**
         * Fields are assigned in a fixed order because later factories read earlier fields.
         * getCommonViewModelProvider and getLoginPropertiesProvider must be set before
         * domikRouterProvider, regRouterProvider and authRouterProvider are built, or those
         * factories receive null.
         */
        private void initialize(final com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies) {
            this.getCommonViewModelProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.di.GetCommonViewModelFactory.create(domikDependencies));
            this.getLoginPropertiesProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.di.GetLoginPropertiesFactory.create(domikDependencies));
            // Only the router receives this provider. View models get their reporter from
            // getPhonishReporter() instead, which builds a separate instance on every call.
            this.phonishReporterProvider = com.yandex.passport.internal.report.reporters.ProfileReporterProvider.create(passportProcessGlobalComponentImpl.eventReporterProvider, passportProcessGlobalComponentImpl.reportingFeatureProvider);
            this.domikRouterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.MainDomikRouterFactory.create(getCommonViewModelProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, getLoginPropertiesProvider, passportProcessGlobalComponentImpl.domikStatefulReporterProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, phonishReporterProvider));
            this.domikDesignProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.DomikModule_GetDomikDesignProviderFactory.create());
            this.regRouterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.DomikRouterFactory.create(this.getCommonViewModelProvider));
            this.authRouterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.DomikLoginFactory.create(this.getCommonViewModelProvider));
        }

        /**
         * Returns a new request on each call, and the RequestFactory passed in is new as well.
         */
        private PhonishToNeophonishRequest phonishToNeophonishRequest() {
            return new PhonishToNeophonishRequest((CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.common.network.RetryingRequestUseCase) passportProcessGlobalComponentImpl.provideRetryingOkHttpUseCaseProvider.get(), (NetworkRequestHandler) passportProcessGlobalComponentImpl.provideBackendReporterWrapperProvider.get(), requestFactory(), (DeviceAuthApi) passportProcessGlobalComponentImpl.provideMasterTokenTombstoneManagerProvider.get());
        }

        private PhonishToNeophonishRequest.RequestFactory requestFactory() {
            return new PhonishToNeophonishRequest.RequestFactory((BaseUrlRequestFactory) passportProcessGlobalComponentImpl.requestCreatorProvider.get(), (CommonBackendQuery) passportProcessGlobalComponentImpl.commonBackendQueryProvider.get());
        }

        /**
         * Each call builds a fresh use case together with a fresh PhonishToNeophonishRequest,
         * RequestFactory, ErrorMapper and ProfileReporter. Only the values drawn from parent
         * providers can be shared between calls.
         */
        private com.yandex.passport.internal.usecase.ui.UpgradePhonishUseCase upgradePhonishUseCase() {
            return new com.yandex.passport.internal.usecase.ui.UpgradePhonishUseCase((CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), phonishToNeophonishRequest(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), getPhonishReporter(), (GetClientTokenUseCase) passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider.get(), new ErrorMapper(), passportProcessGlobalComponentImpl.fetchAndSaveMasterAccountUseCase());
        }

        @Override
        public DomikDesignProvider getDomikDesignProvider() {
            return (DomikDesignProvider) domikDesignProvider.get();
        }

        @Override
        public DomikRouter getDomikRouter() {
            return (DomikRouter) domikRouterProvider.get();
        }

        public LoginProperties getLoginProperties() {
            return (LoginProperties) getLoginPropertiesProvider.get();
        }

        /**
         * Builds a new ProfileReporter on every call from the same two parent providers used for
         * phonishReporterProvider, so callers never share an instance through this method.
         */
        public ProfileReporter getPhonishReporter() {
            return new ProfileReporter((ReportingClient) passportProcessGlobalComponentImpl.eventReporterProvider.get(), (FeatureFlags) passportProcessGlobalComponentImpl.reportingFeatureProvider.get());
        }

        @Override
        public AuthBySmsViewModel newAuthBySmsViewModel() {
            // Each cast checks a provider's result at call time. A binding of another type throws
            // ClassCastException here, not when the component is built.
            return new AuthBySmsViewModel((EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (TrackLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (DomikRouter) domikRouterProvider.get(), (DomikAnalyticsReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), getPhonishReporter(), (LoginProperties) getLoginPropertiesProvider.get());
        }

        public CallRegistrationPresenter newCallConfirmViewModel() {
            return new CallRegistrationPresenter((TrackLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (DomikRouter) domikRouterProvider.get(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (DomikDialogNavigator) regRouterProvider.get(), (DomikAnalyticsReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get());
        }

        @Override
        public ExternalActionViewModel newExternalActionViewModel() {
            return new ExternalActionViewModel((AuthByCookieUseCase) passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), (DomikRouter) domikRouterProvider.get(), (CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (DomikAnalyticsReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        @Override
        public IdentifierCredentialManagerViewModel newIdentifierCredentialManagerViewModel() {
            // Takes no dependencies from this component or its parent.
            return com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModelFactory.newInstance();
        }

        @Override
        public PhoneNumberRegistrationViewModel newPhoneNumberViewModel() {
            return new PhoneNumberRegistrationViewModel((DomikDialogNavigator) regRouterProvider.get(), (DomikAnalyticsReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get(), getPhonishReporter(), (LoginProperties) getLoginPropertiesProvider.get());
        }

        @Override
        public ReloginViewModel newReloginViewModel() {
            return new ReloginViewModel((DomikRouter) domikRouterProvider.get(), (AuthRouter) authRouterProvider.get(), (DomikAnalyticsReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), (com.yandex.passport.internal.usecase.ui.LoginUseCase) passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
        }

        @Override
        public SmsCodeViewModel newSmsViewModel() {
            // This view model takes requestSmsUseCaseProvider, while AuthBySmsViewModel and
            // ReloginViewModel take requestSmsUseCaseProvider2. The two are separate parent
            // providers.
            return new SmsCodeViewModel((TrackLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), (DomikRouter) domikRouterProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (DomikAnalyticsReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), (DomikDialogNavigator) regRouterProvider.get(), getPhonishReporter(), (LoginProperties) getLoginPropertiesProvider.get(), (AccountsRetriever) passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider.get());
        }

        @Override
        public com.yandex.passport.internal.ui.social.mail.MailPasswordLoginViewModel newMailPasswordLoginViewModel() {
            return new com.yandex.passport.internal.ui.social.mail.MailPasswordLoginViewModel(getLoginProperties().getFilter().getEnvironment(), (LoginController) passportProcessGlobalComponentImpl.loginControllerProvider.get(), com.yandex.passport.internal.report.reporters.MailReporterFactory.newReporter((ReportingClient) passportProcessGlobalComponentImpl.eventReporterProvider.get(), (FeatureFlags) passportProcessGlobalComponentImpl.reportingFeatureProvider.get()));
        }

        @Override
        public UsernameViewModel newUsernameInputViewModel() {
            // Every call runs the whole upgradePhonishUseCase() chain, so each UsernameViewModel
            // gets its own use case.
            return new UsernameViewModel(upgradePhonishUseCase(), (DomikRouter) domikRouterProvider.get());
        }
    }

    /**
     * Holds the uid, theme and view model given at construction. It exposes only the provider
     * built from them plus the parent's providers.
     */
    private static final class SetCurrentAccountComponentImpl implements com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent {

        private javax.inject.Provider setCurrentAccountModelProvider;

        private javax.inject.Provider themeProvider;

        private javax.inject.Provider uidProvider;

        private javax.inject.Provider viewModelProvider;

        private final SetCurrentAccountComponentImpl setCurrentAccountComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent reference must be set before initialize, which reads the parent's challenge,
         * use-case and account-manager providers.
         */
        private SetCurrentAccountComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, Uid uid, com.yandex.passport.api.PassportTheme passportTheme, SetCurrentAccountViewModel setCurrentAccountViewModel) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(uid, passportTheme, setCurrentAccountViewModel);
        }

        /**
         * The uid, theme and view-model providers are assigned first because
         * ChangeCurrentViewModelFactory.create takes them as arguments. Built later, they would be
         * passed as null.
         */
        private void initialize(final Uid uid, final com.yandex.passport.api.PassportTheme passportTheme, final SetCurrentAccountViewModel setCurrentAccountViewModel) {
            this.uidProvider = dagger.internal.InstanceFactory.create(uid);
            this.themeProvider = dagger.internal.InstanceFactory.create(passportTheme);
            this.viewModelProvider = dagger.internal.InstanceFactory.create(setCurrentAccountViewModel);
            this.setCurrentAccountModelProvider = ChangeCurrentViewModelFactory.create(uidProvider, themeProvider, (dagger.internal.Factory) viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider);
        }

        /**
         * Returns the provider built once in initialize, so repeated calls hand back the same
         * provider object.
         */
        @Override
        public javax.inject.Provider getSessionProvider() {
            return setCurrentAccountModelProvider;
        }
    }

    /**
     * Holds the uid, theme, flag and view model given at construction. It exposes only the
     * provider built from them plus the parent's providers.
     */
    private static final class DeleteForeverComponentImpl implements com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent {

        private javax.inject.Provider deleteForeverModelProvider;

        private javax.inject.Provider deleteForeverWebCaseFactoryProvider;

        private javax.inject.Provider isChallengeNeededProvider;

        private javax.inject.Provider themeProvider;

        private javax.inject.Provider uidProvider;

        private javax.inject.Provider viewModelProvider;

        private final DeleteForeverComponentImpl deleteForeverComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent reference must be set before initialize, which reads many of the parent's
         * provider fields.
         */
        private DeleteForeverComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, Uid uid, com.yandex.passport.api.PassportTheme passportTheme, Boolean bool, DeleteForeverViewModel deleteForeverViewModel) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(uid, passportTheme, bool, deleteForeverViewModel);
        }

        /**
         * The four constructor values are wrapped first, and the DeleteUseCaseFactory provider is
         * built next. DeleteViewModelFactory.create takes all of them as arguments, so moving it
         * earlier would pass null.
         */
        private void initialize(final Uid uid, final com.yandex.passport.api.PassportTheme passportTheme, final Boolean bool, final DeleteForeverViewModel deleteForeverViewModel) {
            this.uidProvider = dagger.internal.InstanceFactory.create(uid);
            this.themeProvider = dagger.internal.InstanceFactory.create(passportTheme);
            this.viewModelProvider = dagger.internal.InstanceFactory.create(deleteForeverViewModel);
            this.isChallengeNeededProvider = dagger.internal.InstanceFactory.create(bool);
            // getAuthorizationUrlUseCaseProvider and bindUiLanguageProvider go both to this
            // factory and to the view-model factory below, so both draw on the same parent
            // providers.
            this.deleteForeverWebCaseFactoryProvider = DeleteUseCaseFactory.create(passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.commonBackendQueryProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider, passportProcessGlobalComponentImpl.setPropertiesProvider);
            this.deleteForeverModelProvider = DeleteViewModelFactory.create(uidProvider, themeProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, isChallengeNeededProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deletePhonishForeverUseCaseProvider, deleteForeverWebCaseFactoryProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountStorageProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider);
        }

        /**
         * Returns the provider built once in initialize, so repeated calls hand back the same
         * provider object.
         */
        @Override
        public javax.inject.Provider getSessionProvider() {
            return deleteForeverModelProvider;
        }
    }

  private static final class LogoutComponentBuilder implements LogoutComponent.Builder {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private LogoutViewModel viewModel;

    private LogoutBehaviour behaviour;

    private LogoutComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutComponentBuilder behaviour(LogoutBehaviour behaviour) {
      // A null argument throws NullPointerException right away, so build() only ever sees either
      // null (never set) or a usable value.
      this.behaviour = Preconditions.checkNotNull(behaviour);
      return this;
    }

    @Override
    public LogoutComponentBuilder theme(PassportTheme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    @Override
    public LogoutComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public LogoutComponentBuilder viewModel(LogoutViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public LogoutComponent build() {
      // Each required input must have been set before build(), otherwise this throws
      // IllegalStateException. Setters may be called in any order, and a repeated call overwrites
      // the earlier value.
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(theme, PassportTheme.class);
      Preconditions.checkBuilderRequirement(viewModel, LogoutViewModel.class);
      Preconditions.checkBuilderRequirement(behaviour, LogoutBehaviour.class);
      return new LogoutComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel, behaviour);
    }
    }

  private static final class LogoutComponentImpl implements LogoutComponent {

    private final LogoutComponentImpl logoutComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Provider<PassportTheme> themeProvider;

    private Provider<LogoutViewModel> viewModelProvider;

    private Provider<LogoutBehaviour> behaviourProvider;

    private Provider logoutModelProvider;

    private Provider<Uid> uidProvider;

    private LogoutComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, Uid uid, PassportTheme theme, LogoutViewModel viewModel, LogoutBehaviour behaviour) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uid, theme, viewModel, behaviour);
    }

    // Wraps the bound instances in providers and wires them into the logout model factory.
    private void initialize(Uid uid, final PassportTheme theme, final LogoutViewModel viewModel, final LogoutBehaviour behaviour) {
      this.uidProvider = InstanceFactory.create(uid);
      this.themeProvider = InstanceFactory.create(theme);
      this.viewModelProvider = InstanceFactory.create(viewModel);
      this.behaviourProvider = InstanceFactory.create(behaviour);
      // Mixes per-logout inputs (uid, theme, view model, behaviour) with process-wide use cases.
      // Each LogoutComponentImpl therefore gets its own model provider built on the shared use
      // cases.
      this.logoutModelProvider = LogoutModelFactory.create(uidProvider, themeProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.logoutUseCaseProvider, behaviourProvider, passportProcessGlobalComponentImpl.findMasterAccountUseCaseProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider);
    }

    @Override
    public Provider getSessionProvider() {
      return logoutModelProvider;
    }
    }

  private static final class LogoutBottomSheetActivityComponentImpl implements LogoutBottomSheetActivityComponent {

    private final LogoutBottomSheetActivityComponentImpl logoutBottomSheetActivityComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private LogoutBottomSheetActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    /**
     * Both dependencies are looked up at injection time. An activity that is recreated and
     * injected again receives freshly obtained values.
     */
    private LogoutBottomSheetActivity injectLogoutBottomSheetActivity(LogoutBottomSheetActivity instance) {
      LogoutBottomSheetActivityInjector.injectExperimentFlagResolver(instance, (ExperimentFlagResolver) passportProcessGlobalComponentImpl.flagRepositoryProvider.get());
      LogoutBottomSheetActivityInjector.injectLogoutReporter(instance, logoutReporterImpl());
      return instance;
    }

    /**
     * Builds a new LogoutReporter on every call. All of them wrap whatever the parent's
     * eventReporterProvider returns.
     */
    private LogoutReporter logoutReporterImpl() {
      return new LogoutReporter((ReportingClient) passportProcessGlobalComponentImpl.eventReporterProvider.get());
    }

    @Override
    public void inject(LogoutBottomSheetActivity logoutBottomSheetActivity) {
      injectLogoutBottomSheetActivity(logoutBottomSheetActivity);
    }
    }

  private static final class DeleteForeverComponentBuilder implements DeleteChallengeComponent.Builder {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private Boolean isChallengeNeeded;

    private DeleteForeverViewModel viewModel;

    private DeleteForeverComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public DeleteForeverComponentBuilder isChallengeNeeded(boolean isChallengeNeeded) {
      // The primitive is boxed into a Boolean, so this null check cannot fail. Keeping the field
      // as a Boolean lets build() tell "never set" (null) apart from an explicit false.
      this.isChallengeNeeded = Preconditions.checkNotNull(isChallengeNeeded);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder theme(PassportTheme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder viewModel(DeleteForeverViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public DeleteChallengeComponent build() {
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(theme, PassportTheme.class);
      // Fails only when isChallengeNeeded() was never called. Passing false is a valid value and
      // gets through.
      Preconditions.checkBuilderRequirement(isChallengeNeeded, Boolean.class);
      Preconditions.checkBuilderRequirement(viewModel, DeleteForeverViewModel.class);
      return new DeleteForeverComponentImpl(passportProcessGlobalComponentImpl, uid, theme, isChallengeNeeded, viewModel);
    }
    }

  private static final class SetCurrentAccountComponentBuilder implements ChangeCurrentComponent.Builder {

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private SetCurrentAccountViewModel viewModel;

    private SetCurrentAccountComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public SetCurrentAccountComponentBuilder theme(PassportTheme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder viewModel(SetCurrentAccountViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public ChangeCurrentComponent build() {
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(theme, PassportTheme.class);
      Preconditions.checkBuilderRequirement(viewModel, SetCurrentAccountViewModel.class);
      return new SetCurrentAccountComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel);
    }
    }
}
