/*
 * Joins the library's account, SSO, push, experiments and network objects by hand on the given
 * context, so tests can drive the library's own code against a local backend server. Property
 * initializers and init blocks run in file order. The lateinit syncHelper and announcer, read only
 * through dagger Lazy, break the construction cycles between the SSO announcer, the backuper, the
 * updater and the store. The builder methods that take a backendUrl make a new OkHttp client,
 * request factory and common query on every call, and point the production backend url at that
 * address. component() wraps a chosen set of these objects in a dynamic proxy of the process
 * component, answering its methods by name. Top-level helpers run binder calls and wait on the
 * main looper under Robolectric, and redirect OkHttp requests to a running server.
 */
package com.yandex.passport.internal

import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.data.network.ExperimentsRequest
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.data.network.GetPush2faCodeRequest
import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.data.network.PushSubscribeRequest
import com.yandex.passport.data.network.SessionApiClientFactory
import com.yandex.passport.data.network.SessionRequestFactory
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.database.TokenDaoImpl
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.data.network.SuggestedLanguageRequest
import com.yandex.passport.internal.report.reporters.LanguageReporter
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.provider.communication.IPCPropertiesHolder
import com.yandex.passport.internal.provider.communication.RequestExecutor
import com.yandex.passport.internal.push.NotificationDisturbChecker
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.push.PushConfigFactory
import com.yandex.passport.internal.push.PushCoordinatorFactory
import com.yandex.passport.internal.push.PushDelegate
import com.yandex.passport.internal.push.PushServiceFactory
import com.yandex.passport.internal.util.HashEncoder
import com.yandex.passport.internal.push.PushChannelFactory
import com.yandex.passport.internal.push.PushClientFactory
import com.yandex.passport.internal.push.PushHandlerFactory
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.push.PushProcessorFactory
import com.yandex.passport.internal.push.PushReporterFactory
import com.yandex.passport.internal.push.PushStateFactory
import com.yandex.passport.internal.push.PushTrackerFactory
import com.yandex.passport.internal.report.reporters.PushReporter2
import com.yandex.passport.internal.report.reporters.TrackEventReporter
import com.yandex.passport.data.network.SessionApiFactory2
import com.yandex.passport.data.network.SessionApiParamsFactory
import com.yandex.passport.internal.core.linkage.LinkageRefresher
import com.yandex.passport.internal.core.linkage.LinkageRepositoryFactory
import com.yandex.passport.internal.core.linkage.LinkageServiceFactory
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRevoker
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.accounts.AccountsStorage
import com.yandex.passport.internal.core.accounts.AccountsSynchronizer
import com.yandex.passport.internal.core.accounts.AccountsStore
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.core.announcing.AccountAnnouncer
import com.yandex.passport.internal.core.announcing.AnnouncingHelper
import com.yandex.passport.internal.core.announcing.SelfAnnouncer
import com.yandex.passport.internal.core.sync.SyncAdapter
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsParser
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.helper.SsoMigrationHelper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.rotation.BadMasterTokenRotation
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage
import com.yandex.passport.internal.push.PushRegistrar
import com.yandex.passport.internal.push.PushRegistrationDispatcher
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionManager
import com.yandex.passport.internal.push.PushSubscriptionUpdater
import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder
import com.yandex.passport.internal.report.reporters.ServerDateReporter
import com.yandex.passport.internal.report.reporters.UidFeatureReporter
import com.yandex.passport.internal.report.reporters.UidKeysReporter
import com.yandex.passport.internal.sso.SsoAccountsProvider
import com.yandex.passport.internal.sso.SsoApplicationsResolver
import com.yandex.passport.internal.sso.SsoBootstrapper
import com.yandex.passport.internal.sso.SsoContentProviderClient
import com.yandex.passport.internal.sso.SsoEligibilityChecker
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.usecase.GetMasterTokenUseCase
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.usecase.XTokenUseCase
import dagger.Lazy
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import java.lang.reflect.Proxy
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory
import com.yandex.passport.internal.ui.bouncer.BouncerDependencies2
import com.yandex.passport.internal.ui.bouncer.bouncerActivityComponent
import com.yandex.passport.internal.ui.challenge.ChallengeComponent
import com.yandex.passport.internal.ui.challenge.ChallengeParts
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentPropertiesFactory
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountDependencies
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies
import com.yandex.passport.internal.ui.challenge.delete.DeleteConfigFactory
import com.yandex.passport.internal.ui.challenge.delete.DeleteDependenciesFactory
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityInjector
import com.yandex.passport.internal.report.reporters.LogoutReporter
import com.yandex.passport.internal.analytics.AnalyticsEvents
import okhttp3.OkHttpClient
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper
import standin.passportbackend.PassportBackendServer
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Runs [call] as on a binder thread of the provider, keeping the main thread running (the
 * account fetch and view model coroutines hop to it) until the call is answered.
 */
internal fun <T> onBinderThread(call: () -> T): T {
    // FutureTask keeps the call's result or exception. get rethrows an exception thrown by the
    // call, wrapped in an ExecutionException.
    val task = FutureTask(call)
    // The call runs on a thread of its own because it may block while waiting for work posted to
    // the main looper. Run on the test thread instead, it would wait on a looper that nobody
    // idles.
    Thread(task).start()
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
    while (System.nanoTime() < deadline) {
        // Each round first runs all due main-looper work and then waits up to 10 ms for the
        // answer. Over 60 s that gives at most about 6000 rounds before the AssertionError.
        shadowOf(Looper.getMainLooper()).idle()
        try {
            // A TimeoutException only means there is no answer yet, so it is swallowed and the
            // loop idles again.
            return task.get(10, TimeUnit.MILLISECONDS)
        } catch (_: TimeoutException) {
        }
    }
    // Reached only after the deadline passes; the worker thread is left running.
    throw AssertionError("not answered")
}

/** Sends the library's requests to the backend stand-in that [target] gives; with none running, they fail. */
internal class ToStandIn(private val target: () -> PassportBackendServer?) : Interceptor {
    /**
     * target is asked again on every request, so a server started or stopped after the client was
     * built is still picked up.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no server running, the IOException fails the call as a network error, and the
        // request never reaches its original host.
        val base = target()?.baseUrl?.toHttpUrl() ?: throw IOException("no passport backend stand-in runs")
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        // The rest of the request, including headers and body, goes on unchanged with the new url.
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}

/** The chooser's list of rows, wherever the screen's slabs put it. */
internal fun View.list(): RecyclerView? = when (this) {
    is RecyclerView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).list() }
    else -> null
}

/** The web view a screen's slabs show, wherever they put it. */
internal fun View.webView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
    else -> null
}

/** Runs the main looper until [value] gives non-null, waiting for its next message, for 30 s at most. */
internal fun <T : Any> awaitMain(what: String, value: () -> T?): T {
    // Shadow.extract gives the paused looper's shadow, whose idle and poll let the test thread
    // drive the main looper.
    val looper = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
    val deadline = System.nanoTime() + 30_000_000_000L
    // Due work runs once before the first check, so a value that was already posted is seen
    // without waiting.
    looper.idle()
    while (true) {
        // The value is checked before the deadline, so a value that appears on the last round is
        // still returned.
        value()?.let { return it }
        // On timeout, check throws IllegalStateException with the given name in its message.
        check(System.nanoTime() < deadline) { "$what did not come in time" }
        // poll waits up to 10 ms for the next message, and idle then runs whatever has become due.
        looper.poll(10)
        looper.idle()
    }
}

/**
 * The library's account graph (store, updater, SSO, announcing) joined as its Dagger component
 * joins it, on the test host's database and account manager; [component] answers the process
 * component's getters from it.
 */
internal class TestAccountsGraph(val context: Context) {
    /**
     * Shared by every object of the graph and by every builder method below.
     */
    val dispatchers = CoroutineDispatchersImpl()
    val scopes = CoroutineScopeProviderImpl(dispatchers)
    val clock = TimeProviderImpl()
    /**
     * One PreferenceStorage, shared by the encrypter, the account helper, the backuper, the push
     * objects and the SSO migration.
     */
    val preferences = PreferenceStorage(context)
    /**
     * The encrypt and decrypt lambdas return their input, so values are stored in the database
     * exactly as given.
     */
    val database = DatabaseHelper(context, encrypt = { it }, decrypt = { it })
    val properties = PassportProperties.Builder().build()

    /**
     * A reporter that drops everything. getReported returns a new empty list on every call.
     */
    val appMetrica = object : IReporterYandex {
        override fun reportEvent(name: String, params: MutableMap<String, Any>?) = Unit
        override fun reportError(name: String, message: String?) = Unit
        override fun reportError(name: String, message: String?, throwable: Throwable?) = Unit
        override fun getReported(): MutableList<AppMetrica.Record> = mutableListOf()
        override fun reportError(name: String, throwable: Throwable?) = Unit
        override fun reportRtmError(event: RtmErrorEvent?) = Unit
        override fun reportUnhandledException(throwable: Throwable?) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) = Unit
        override fun clearAppEnvironment() = Unit
    }
    /**
     * Adds no extra query parameters to the experiments holder or to any request built here.
     */
    val noParams = object : RequestParamsProvider {
        override fun getRequestParams() = emptyList<Pair<String, String>>()
    }
    /**
     * The same session storage goes to the holder and to the flag resolver, so experiments the
     * holder stores reach the flags.
     */
    val session = ExperimentsStorage(ExperimentsStorage.openSessionPreferences(context))
    val experiments = ExperimentsHolder(
        clock,
        ExperimentsHolder.create(context),
        RestrictionsFilter(ExperimentsExcluder(version = 7000, appId = context.packageName)),
        ReportParamsForwarder(EnvironmentReporter(appMetrica)),
        noParams,
        session,
    )
    /**
     * Resolves flags from the feature defaults, the fetched experiments, the local overrides and
     * the session. Most objects below take this resolver.
     */
    val flags = ExperimentFlagResolver(FeatureFlagResolver(), experiments, OverridesStorage(context), session)
    val features = FeatureFlags(flags)
    val sessionParams = SessionParamsProvider(PassportAppInfo(context, LocaleHelper(properties)), properties)
    /**
     * Drops every event and error. The reporters built on it need it only so that they can be
     * constructed.
     */
    val reporting = ReportingClient(
        object : com.yandex.passport.internal.report.EventReporter {
            override fun reportError(error: ErrorReport) = Unit
            override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        },
        sessionParams,
        features,
    )
    /**
     * The tracker and the EventReporter built on it both report to the dropping reporter above.
     */
    val tracker = AnalyticsTracker(appMetrica)
    val eventReporter = EventReporter(tracker)
    val tokenReporter = AuthReporter2(reporting, features)
    /**
     * The client id is the host's package name. The common queries built below read it.
     */
    val clientInfo = object : ClientInfo {
        override fun getClientId() = context.packageName
        override fun getClientSecret() = ""
    }
    /**
     * Given wherever the requests built here take a DeviceAuthApi. Both of its
     * device-authorization calls do nothing, and sendAuthToTrack always answers false.
     */
    val deviceAuthApi = object : DeviceAuthApi {
        override suspend fun commitDeviceAuthorization(deviceId: String?, clientId: String?) = Unit
        override suspend fun submitDeviceAuthorization(deviceId: String?, clientId: String?) = Unit
        override suspend fun sendAuthToTrack(deviceId: String?) = false
    }
    /**
     * The handler for the requests built by the methods below; their results are dropped.
     */
    private val unreported = object : NetworkRequestHandler {
        override fun setCallback(callback: ApiResult<*, *>) = Unit
        override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
    }
    /**
     * Works on the context's AccountManager and on the shared database, preferences and clock.
     */
    val accountManagerHelper = AccountManagerHelper(
        AccountManager.get(context), MasterTokenEncrypter(context, preferences), context, eventReporter,
        UidKeysReporter(reporting, features), preferences, clock, deviceAuthApi, database, UidFeatureReporter(reporting, features),
    )
    val resolver = SsoApplicationsResolver(context, eventReporter)
    val eligibility = SsoEligibilityChecker(properties, flags)
    val ssoClient = SsoContentProviderClient(context, eventReporter, resolver)
    val lastActions = AccountLastActionHelper(database, clock)
    /**
     * Assigned in the second init block, after the updater and the store exist. ssoAnnouncer
     * reaches it only through Lazy, so a get before that block throws the lateinit access error.
     */
    lateinit var syncHelper: SsoAccountsSyncHelper
    /**
     * The Lazy is what lets the SSO announcer be built before the sync helper it will call.
     */
    val ssoAnnouncer = SsoAnnouncer(context, resolver, eligibility, eventReporter, ssoClient, Lazy { syncHelper })
    /**
     * A registrar that ignores every push message, token and action. The subscription updater
     * calls it through Lazy.
     */
    val pushRegistrar = object : PushRegistrar {
        override suspend fun onPushMessage(uid: Uid) = Unit
        override suspend fun onPushToken(uid: Uid?) = Unit
        override suspend fun onPushAction(pushPlatform: PushPlatform, str: String?) = Unit
    }
    /**
     * Registrations are dispatched to a PushSubscriptionUpdater that calls the no-op registrar
     * above, so no registration reaches a backend from here.
     */
    val pushManager = PushSubscriptionManager(
        context, properties, com.yandex.passport.common.permission.PermissionManager(context), flags,
        PushRegistrationDispatcher(context, scopes, dispatchers, PushSubscriptionUpdater(dispatchers, preferences, Lazy { pushRegistrar })),
    )
    /**
     * Assigned in the first init block. The backuper is built before it and reads it through Lazy,
     * because the announcer itself takes the backuper.
     */
    lateinit var announcer: AccountAnnouncer
    /**
     * The sync helper gets an authority string, an interval and the clock; the announcer is passed
     * only as a Lazy.
     */
    val backuper = AccountsBackuper(
        accountManagerHelper, database, SyncHelper(context, "com.yandex.passport.sync", Duration(3_600_000), clock),
        Lazy { announcer }, preferences, eventReporter, properties, flags,
    )
    /**
     * Its request factory has no url overrides, so revocations go to the addresses
     * EnvironmentBaseUrlProvider gives, not to a test server. pushSubscriber() is called while
     * this initializer runs, so every field it reads must be declared above this point. It uses
     * that method's default backendUrl.
     */
    val revokeMasterToken = RevokeMasterTokenUseCase(
        dispatchers,
        RevokeMasterTokenRequest(
            dispatchers,
            RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient())),
            object : NetworkRequestHandler {
                // The results of revocation requests are dropped.
                override fun setCallback(callback: ApiResult<*, *>) = Unit
                override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
            },
            RevokeMasterTokenRequest.ResponseTransformer(),
            RevokeMasterTokenRequest.ResultTransformer(),
            RevokeMasterTokenRequest.RequestExecutor(
                BaseUrlRequestFactory(EnvironmentBaseUrlProvider(BaseUrlDispatcher(UrlOverrides(emptyMap())), EnvironmentDataMapper())),
                CommonBackendQuery(
                    AnalyticalIdentifiersProvider(context, scopes, dispatchers),
                    clientInfo,
                    clock,
                    noParams,
                ),
            ),
            deviceAuthApi,
        ),
        XTokenUseCase(dispatchers, MasterCredentialsProvider(properties), accountManagerHelper),
        MasterCredentialsProvider(properties),
        tokenReporter,
        EnvironmentDataMapper(),
        ClientTokenDroppingInteractor(database, eventReporter, pushSubscriber(), pushManager),
    )

    /**
     * Runs in declaration order: after backuper, pushManager and ssoAnnouncer exist, and before
     * updater, which takes the announcer directly.
     */
    init {
        announcer = AccountAnnouncer(
            AnnouncingHelper(context, clock, AnnouncementReporter(reporting, features), AnalyticalIdentifiersProvider(context, scopes, dispatchers)),
            backuper, pushManager, SelfAnnouncer(context), ssoAnnouncer, lastActions, database, flags,
        )
    }

    /**
     * Takes the announcer and the revocation use case built above. Its CurrentAccountStorage works
     * on the shared preferences.
     */
    val updater = AccountsUpdater(
        accountManagerHelper, announcer, eventReporter, UidKeysReporter(reporting, features), tokenReporter, properties,
        database, UidFeatureReporter(reporting, features), revokeMasterToken, CurrentAccountStorage(preferences),
    )
    /**
     * The store repairs corrupted accounts through the updater, so it has to be built after the
     * updater.
     */
    val store = AccountsStore(accountManagerHelper, database, backuper, CorruptedAccountRepairer(updater, eventReporter), eventReporter, clock)

    init {
        // Closes the cycle: the sync helper needs the updater and the store, both of which depend
        // on the announcer chain that ssoAnnouncer belongs to.
        syncHelper = SsoAccountsSyncHelper(
            AccountsSaver(updater, store, eventReporter, flags),
            AccountRevoker(updater, MemberAccountRepository(), store, flags),
            store, lastActions, ssoClient, eligibility, eventReporter,
        )
    }

    /**
     * Reads accounts from the store. Its SSO migration builds a bootstrapper over the sync helper,
     * so this line has to stay after the block above.
     */
    val retriever = AccountsRetriever(store, SsoMigrationHelper(context, preferences, SsoBootstrapper(resolver, ssoAnnouncer, syncHelper), eligibility))
    /**
     * Answers SSO account requests through the same resolver and sync helper, reporting through
     * the token reporter.
     */
    val ssoProvider = SsoAccountsProvider(resolver, syncHelper, tokenReporter)

    /**
     * The system sync adapter over the account synchronizer, its user info requests sent to the
     * backend at [backendUrl].
     */
    fun syncAdapter(backendUrl: String): SyncAdapter = SyncAdapter(context, accountSynchronizer(backendUrl))

    /** The account synchronizer, refreshing user info at the backend at [backendUrl]. */
    fun accountSynchronizer(backendUrl: String): AccountsStorage {
        // Built anew on each call, taking its user info from userInfo(backendUrl) and its
        // languages from the locale helper.
        val refresher = AccountsSynchronizer(
            Duration(3_600_000), updater, clock, userInfo(backendUrl), database, MemberAccountRepository(),
            LanguageProvider(context, LocaleHelper(properties)),
        )
        // Joins the refresher with the shared retriever and with a linkage refresher on the same
        // backendUrl.
        return AccountsStorage(refresher, retriever, linkageRefresher(backendUrl))
    }

    /** The requests' base urls as the graph gives them, the backend's at [backendUrl]. */
    private fun backendRequests(backendUrl: String) = BaseUrlRequestFactory(
        EnvironmentBaseUrlProvider(
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backendUrl))),
            EnvironmentDataMapper(),
        )
    )

    /** The linkage refresher, its checks sent to the backend at [backendUrl]. */
    fun linkageRefresher(backendUrl: String): LinkageRefresher {
        // A new OkHttp client on each call; the builder methods here share no clients or request
        // factories.
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        val requests = backendRequests(backendUrl)
        val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, scopes, dispatchers), clientInfo, clock, noParams)
        // The session checks use the unreported handler, so their results are not recorded
        // anywhere.
        val check = SessionApiFactory2.newInstance(dispatchers, okHttp, unreported, SessionApiParamsFactory.newInstance(requests, query))
        // The host registers the library's client for the environment its accounts live in.
        val credentials = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()
        // The linkage repository writes through the shared updater. The credentials come from the
        // properties built just above, not from the graph's default properties.
        return LinkageServiceFactory.newInstance(
            LinkageRepositoryFactory.newInstance(updater), check, MasterCredentialsProvider(credentials), EnvironmentDataMapper(),
        )
    }

    /**
     * The push core as the graph joins it: the notification helper (its sign-in codes asked of the
     * backend at [backendUrl]), with the payload factory and storage the silent push reads.
     */
    fun pushCore(backendUrl: String): PushCore {
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        // The production backend and frontend urls both point at backendUrl, so the push client
        // built on these urls sends its requests there too.
        val urls = BaseUrlDispatcher(
            UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backendUrl, (UrlType.FRONTEND to Environment.PRODUCTION) to backendUrl)),
        )
        val requests = BaseUrlRequestFactory(EnvironmentBaseUrlProvider(urls, EnvironmentDataMapper()))
        val identifiers = AnalyticalIdentifiersProvider(context, scopes, dispatchers)
        val query = CommonBackendQuery(identifiers, clientInfo, clock, noParams)
        // The code request uses the dropping handler and the no-op DeviceAuthApi.
        val codeRequest = GetPush2faCodeRequest(dispatchers, okHttp, unreported, GetPush2faCodeRequest.RequestFactory(requests, query), deviceAuthApi)
        val pushReporter = PushReporter2(reporting, features)
        val silentPushReporter = TrackEventReporter(reporting)
        val payloadFactory = PushReporterFactory.newInstance(pushReporter)
        // One storage per call, shared by the notification helper and the returned PushCore, so
        // the test can read what the helper stores.
        val storage = PushStateFactory.createStorage()
        val intents = PushChannelFactory.newInstance(context, clientInfo, identifiers, flags)
        val pictures = PushHandlerFactory.newInstance(context, PushClientFactory.newInstance(context, urls), intents)
        // The helper gets the shared retriever, a push subscriber on the same backendUrl and the
        // objects made above. Its code request, payload factory, storage and silent-push reporter
        // are the same instances that PushCore returns.
        val helper = PushProcessorFactory.newInstance(
            context, retriever, eventReporter, pushReporter, silentPushReporter, identifiers, clientInfo,
            pushSubscriber(backendUrl), codeRequest, PushTrackerFactory.newInstance(context), dispatchers, flags,
            EnvironmentDataMapper(), payloadFactory, storage, intents, pictures,
        )
        // Returns the instances the helper was built with, so a test can see that helper's state
        // through them.
        return PushCore(helper, codeRequest, payloadFactory, storage, silentPushReporter)
    }

    /** The push subscriber as the graph joins it, subscribing at the backend at [backendUrl]. */
    fun pushSubscriber(backendUrl: String = "http://127.0.0.1:9"): PushSubscriber {
        // The subscribe request and the session client share this one OkHttp client.
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        val requests = backendRequests(backendUrl)
        val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, scopes, dispatchers), clientInfo, clock, noParams)
        // The token DAO and the preferences are the graph's own, so what the subscriber stores
        // there is visible to the rest of the graph.
        return PushServiceFactory.newInstance(
            PushSubscribeRequest(dispatchers, okHttp, unreported, PushSubscribeRequest.RequestFactory(requests, query), deviceAuthApi),
            SessionApiClientFactory.newInstance(dispatchers, okHttp, unreported, SessionRequestFactory.newInstance(requests, query)),
            TokenDaoImpl(database), PushConfigFactory.newInstance(clock, flags), HashEncoder(), preferences, flags,
            PushReporter2(reporting, features), EnvironmentDataMapper(),
        )
    }

    /** The subscription manager (the registrar the subscription updater calls) over [subscriber]. */
    fun pushRegistrar(subscriber: PushSubscriber, host: RequestExecutor, ipcProperties: IPCPropertiesHolder): PushRegistrar =
        PushCoordinatorFactory.newInstance(
            properties, subscriber, retriever, TokenDaoImpl(database), HashEncoder(), PushDelegate(context),
            PushReporter2(reporting, features), database, flags, host,
            NotificationDisturbChecker(NotificationManagerCompat.from(context)), ipcProperties,
        )

    /**
     * Holds what one pushCore call built; its fields are the same instances the notification
     * helper uses.
     */
    class PushCore(
        val notificationHelper: NotificationHelper,
        val codeRequest: GetPush2faCodeRequest,
        val payloadFactory: PushPayloadFactory,
        val storage: PushPayloadStorage,
        val silentPushReporter: TrackEventReporter,
    )

    /** The request for an account's session cookies to the backend at [backendUrl]. */
    fun cookieRequest(backendUrl: String): GetCookieByTokenRequest {
        // The cookie request uses the dropping handler and the no-op DeviceAuthApi.
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        val requests = backendRequests(backendUrl)
        val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, scopes, dispatchers), clientInfo, clock, noParams)
        return GetCookieByTokenRequest(dispatchers, okHttp, unreported, GetCookieByTokenRequest.PrepareRequestFactory(requests, query), deviceAuthApi)
    }

    /** The experiments fetcher as the graph joins it, asking the backend at [backendUrl] and storing what it gives for [flags]. */
    fun experimentsFetcher(backendUrl: String): ExperimentsFetcher {
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        val requests = backendRequests(backendUrl)
        val identifiers = AnalyticalIdentifiersProvider(context, scopes, dispatchers)
        val query = CommonBackendQuery(identifiers, clientInfo, clock, noParams)
        // One reporter serves both the parser and the fetcher.
        val dates = ServerDateReporter(reporting, features)
        val request = ExperimentsRequest(dispatchers, okHttp, unreported, ExperimentsRequest.ResponseTransformer(), ExperimentsRequest.RequestFactory(requests, query))
        // Stores into the graph's own experiments holder, whose session the flags read, so a fetch
        // changes the graph's flags.
        return ExperimentsFetcher(request, experiments, ExperimentsParser(dates), dates, identifiers, EnvironmentDataMapper())
    }

    /** The short info request (user info and completion status) to the backend at [backendUrl]. */
    fun userInfoRequest(backendUrl: String): GetUserInfoRequest {
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        val requests = backendRequests(backendUrl)
        val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, scopes, dispatchers), clientInfo, clock, noParams)
        // UsingMasterTokenRequestUseCase gets the no-op DeviceAuthApi here.
        return GetUserInfoRequest(
            dispatchers, okHttp, unreported,
            GetUserInfoRequest.UserInfoResponseParser(clock), GetUserInfoRequest.UserInfoResultTransformer(),
            GetUserInfoRequest.ShortInfoUseCase(requests, query),
            UsingMasterTokenRequestUseCase(dispatchers, deviceAuthApi),
        )
    }


    /** The user info use case over the backend at [backendUrl], as the graph joins it. */
    fun userInfo(backendUrl: String): MegaUserInfoUseCase {
        val okHttp = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
        val requests = backendRequests(backendUrl)
        val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, scopes, dispatchers), clientInfo, clock, noParams)
        val masterTokenReporter = MasterTokenReporter(reporting, features)
        // The master token request behind GetMasterTokenUseCase uses the graph's default
        // properties, not the credentials that linkageRefresher adds.
        val getMasterToken = GetMasterTokenUseCase(
            dispatchers, properties,
            GetClientOrMasterTokenByMasterTokenRequest(
                dispatchers, okHttp, unreported,
                GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer(),
                GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer(),
                GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory(requests, query),
                deviceAuthApi,
            ),
            EnvironmentDataMapper(),
        )
        // userInfoRequest(backendUrl) builds a second OkHttp client and query for the same
        // address. The rotation revokes through the graph-wide revokeMasterToken, whose requests
        // carry no url override.
        return MegaUserInfoUseCase(
            dispatchers,
            userInfoRequest(backendUrl),
            retriever, flags,
            BadMasterTokenRotation(
                dispatchers, getMasterToken, revokeMasterToken, masterTokenReporter,
                QuarantineMasterTokenStorage(context, masterTokenReporter), MasterCredentialsProvider(properties),
            ),
            EnvironmentDataMapper(), UserInfoDataMapper(),
        )
    }

    /** The backend client as the host's client registers it, its requests sent to the backend at [backendUrl]. */
    fun backendClient(backendUrl: String) = BackendClient(
        OkHttpClient(),
        BackendRequester(Environment.PRODUCTION, BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backendUrl)))),
        ClientCredentials("calendar-client", "calendar-secret"),
        ResponseParser(tracker, clock, tokenReporter),
        object : BackendReporter {
            // Backend errors are dropped.
            override fun reportError(e: Throwable) = Unit
        },
        AnalyticsReporter(context, AnalyticalIdentifiersProvider(context, scopes, dispatchers), "7.47.0", "1"),
        PassportAppInfo(context, LocaleHelper(properties)),
        object : ClientInfo {
            // A client info of its own, separate from the graph's: its id is a fixed string rather
            // than the package name.
            override fun getClientId() = "com.yandex.calendar"
            override fun getClientSecret() = "Calendar"
        },
    )

    /** The sign-in screens' language suggestion, asked of the backend at [backendUrl]. */
    fun suggestedLanguage(backendUrl: String): SuggestedLanguageUseCase {
        // The language requests use one request factory and drop their results.
        val requests = backendRequests(backendUrl)
        return SuggestedLanguageUseCase(
            dispatchers,
            LanguageProvider(context, LocaleHelper(properties)),
            SuggestedLanguageRequest(
                dispatchers, RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient())), unreported,
                SuggestedLanguageRequest.RequestFactory(
                    requests, CommonBackendQuery(AnalyticalIdentifiersProvider(context, scopes, dispatchers), clientInfo, clock, noParams),
                ),
            ),
            LanguageReporter(reporting, features),
            EnvironmentDataMapper(),
        )
    }

    /**
     * Lets a test that holds the graph call the top-level helper without importing it.
     */
    fun <T> onBinderThread(call: () -> T): T = com.yandex.passport.internal.onBinderThread(call)

    /**
     * The method dispatcher as the provider gets it, running [parts] (its diary scheduler and the
     * performers a test calls); the performers a test does not call are left unbuilt.
     */
    fun dispatcher(vararg parts: Any): MethodPerformerDispatcher {
        // single() throws unless the dispatcher has exactly one public constructor.
        val constructor = MethodPerformerDispatcher::class.java.constructors.single()
        // Each parameter takes the first part that is an instance of its type. One part can
        // therefore fill several parameters, and when two parts fit, the earlier one wins. A
        // parameter with no match gets an unused instance.
        val args = constructor.parameterTypes.map { type -> parts.firstOrNull { type.isInstance(it) } ?: unused(type) }
        // The argument array follows the constructor's parameter order.
        return constructor.newInstance(*args.toTypedArray()) as MethodPerformerDispatcher
    }

    /** An instance of [T] that is never called: its constructor does not run. */
    inline fun <reified T : Any> unused(): T = unused(T::class.java) as T

    fun unused(type: Class<*>): Any {
        // Reads the JVM's Unsafe singleton by reflection, because its field is private.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance makes an object without running any constructor or field initializer,
        // so all of its fields hold null, zero or false, and any call into it sees that state.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)
    }

    fun component(vararg more: Pair<String, Any>): PassportProcessGlobalComponent {
        // The keys are method names of the component interface. more is added after the defaults,
        // so a pair in more with an existing key replaces the default; for example, "getClock"
        // paired with another clock replaces the graph's clock.
        val parts: Map<String, Any> = mapOf(
            "getApplicationContext" to context,
            "getCoroutineDispatchers" to dispatchers,
            "getCoroutineScopes" to scopes,
            "getClock" to clock,
            "getDatabaseHelper" to database,
            "getProperties" to properties,
            "getEventReporter" to eventReporter,
            "getFlagRepository" to flags,
            "getAccountsRetriever" to retriever,
            "getAndroidAccountManagerHelper" to accountManagerHelper,
            "getLoadAccountsUseCase" to LoadFilteredAccountsUseCase(dispatchers, retriever, AccountFilterRepository()),
            "getMemberAccountRepository" to MemberAccountRepository(),
            "getAnalyticsTrackerWrapper" to tracker,
            "getCommonParamsProvider" to sessionParams,
        ) + more
        // Every call on the component comes into this handler by method name, including calls the
        // screen graphs below make through it.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PassportProcessGlobalComponent::class.java)) { proxy, method, args ->
            val component = proxy as PassportProcessGlobalComponent
            // Names in parts are answered first, and the create methods build screen graphs on the
            // proxy itself. Any other method throws UnsupportedOperationException naming itself,
            // which shows the getter a test must add through more. getWebCaseFactory calls the
            // component's clientChooser, so that getter has to come through more.
            when (method.name) {
                in parts -> parts.getValue(method.name)
                "createSetCurrentAccountActivityComponent" ->
                    setCurrentAccountActivityComponent(component, args!![0] as SetCurrentAccountDependencies)
                "createLogoutBottomSheetActivityComponent" -> logoutBottomSheetActivityComponent(component)
                "createDeleteForeverActivityComponent" ->
                    deleteForeverActivityComponent(component, args!![0] as DeleteForeverDependencies)
                "createLoginActivityComponent" -> bouncerActivityComponent(component, args!![0] as BouncerDependencies2)
                // A new factory on the graph's client chooser on each call, as the generated graph gives it.
                "getWebCaseFactory" -> WebCaseFactory(component.clientChooser)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as PassportProcessGlobalComponent
    }

    /** The set-current-account screen's graph from the component's getters (its challenge parts). */
    private fun setCurrentAccountActivityComponent(
        component: PassportProcessGlobalComponent,
        dependencies: SetCurrentAccountDependencies,
    ): SetCurrentAccountActivityComponent {
        // The challenge parts read what they need through the proxy, so those getters must be
        // answered by parts or by more.
        val parts = ChallengeParts(component, dependencies.activity, ChangeCurrentPropertiesFactory.provideProperties(dependencies))
        // Every ChallengeComponent member is forwarded to parts.
        return object : SetCurrentAccountActivityComponent, ChallengeComponent by parts {}
    }

    /** The delete-forever screen's graph from the component's getters (its challenge parts; its sloth page is not built). */
    private fun deleteForeverActivityComponent(
        component: PassportProcessGlobalComponent,
        dependencies: DeleteForeverDependencies,
    ): DeleteChallengeDependencies {
        // Built like the set-current graph, with its properties taken from the delete
        // dependencies.
        val parts = ChallengeParts(component, dependencies.activity, DeleteDependenciesFactory.provideProperties(dependencies))
        return object : DeleteChallengeDependencies, ChallengeComponent by parts {
            // Throws if called, so a test can only reach delete screens that never ask for these
            // two.
            override fun getDeleteForeverSlothUi() = throw UnsupportedOperationException("getDeleteForeverSlothUi")
            override fun getGetLocationIdUseCase() = throw UnsupportedOperationException("getGetLocationIdUseCase")
            // The config is derived from the same dependencies on every call.
            override fun getProperties() = DeleteConfigFactory.provideConfig(dependencies)
        }
    }

    /** The log-out sheet's graph from the component's getters: its reporter sends through the analytics tracker. */
    private fun logoutBottomSheetActivityComponent(component: PassportProcessGlobalComponent) =
        object : LogoutBottomSheetActivityComponent.Builder {
            // build returns a new component each time. inject reads the tracker, the flags and the
            // common params through the proxy when it runs.
            override fun build() = object : LogoutBottomSheetActivityComponent {
                override fun inject(logoutBottomSheetActivity: LogoutBottomSheetActivity) {
                    val tracker = component.analyticsTrackerWrapper
                    // Events go to the tracker with each value turned into its string, for example
                    // 3 becomes "3"; errors are dropped.
                    val events = object : com.yandex.passport.internal.report.EventReporter {
                        override fun reportError(error: ErrorReport) = Unit
                        override fun reportEvent(event: String, params: Map<String, Any>) =
                            tracker.trackEvent(AnalyticsEvents.EventType(event), params.mapValues { it.value.toString() })
                    }
                    // The same flag resolver the graph uses, so overrides set in it also apply to
                    // the sheet.
                    LogoutBottomSheetActivityInjector.injectExperimentFlagResolver(logoutBottomSheetActivity, component.flagRepository)
                    LogoutBottomSheetActivityInjector.injectLogoutReporter(
                        logoutBottomSheetActivity,
                        LogoutReporter(ReportingClient(events, component.commonParamsProvider, FeatureFlags(component.flagRepository))),
                    )
                }
            }
        }
}
