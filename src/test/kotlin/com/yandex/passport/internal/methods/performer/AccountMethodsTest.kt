/*
 * Builds three performers by hand around a local PassportBackendServer:
 * AuthorizeByMasterTokenPerformer for AddAccount, PersonProfilePerformer2 for PerformSync and
 * QrLinkPerformer for GetQrLink. Requests reach the server through a BaseUrlRequestFactory whose
 * PRODUCTION backend URL is overridden with the server's. A handler that does nothing takes the
 * network results. Add and sync calls run on another thread while the test thread drives the main
 * looper. QR calls run directly on the test thread. Stored accounts are read back through the
 * graph's retriever.
 */
package com.yandex.passport.internal.methods.performer

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.UrlType
import com.yandex.passport.api.exception.AccountSyncLimitExceededException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.data.network.GetQrLinkRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.AuthUrlHelper
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.link_auth.QrLink
import com.yandex.passport.internal.methods.AccountAlias
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The cross-process account API, through the performers the dispatcher runs: AddAccount
 * stores the account of a master token (its user info read at the backend stand-in), refusing a
 * token the backend does not know or an account of a type the host did not allow; PerformSync
 * refreshes a stored account at most ten times a day; GetQrLink opens a QR sign-in whose
 * code links to its track, and an unreachable backend comes back as an I/O failure.
 */
@RunWith(RobolectricTestRunner::class)
class AccountMethodsTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)

    /**
     * For AddAccount, the master token login reads user info from the server through
     * graph.userInfo, and AccountsSaver writes the result through the graph's updater and store.
     */
    private val addAccount = AuthorizeByMasterTokenPerformer(
        AuthorizeByMasterTokenUseCase(
            graph.dispatchers,
            LoginWithMasterTokenUseCase(
                graph.dispatchers, graph.userInfo(backend.baseUrl), graph.tokenReporter, graph.database,
                LanguageProvider(context, LocaleHelper(graph.properties)),
            ),
            AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags),
        ),
        ErrorMapper(),
    )

    /**
     * Only the BACKEND url for PRODUCTION is overridden, so every request built from this factory
     * goes to the local server.
     */
    private val requests = BaseUrlRequestFactory(
        EnvironmentBaseUrlProvider(
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backend.baseUrl))),
            EnvironmentDataMapper(),
        )
    )
    /**
     * Both setCallback and execute do nothing, so no network result is reported anywhere.
     */
    private val unreported = object : NetworkRequestHandler {
        override fun setCallback(callback: ApiResult<*, *>) = Unit
        override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
    }
    /**
     * A fixed client id and secret, given to CommonBackendQuery for the sync and QR requests.
     */
    private val clientInfo = object : ClientInfo {
        override fun getClientId() = "com.yandex.calendar"
        override fun getClientSecret() = "Calendar"
    }
    /**
     * AuthUrlHelper gets an empty client registry, the graph's account synchronizer pointed at the
     * server, and the graph's preferences and clock.
     */
    private val performSync = PersonProfilePerformer2(
        AuthUrlHelper(
            graph.retriever,
            EnvironmentClientRegistry.Builder().build(),
            graph.accountSynchronizer(backend.baseUrl),
            graph.preferences,
            graph.clock,
            PassportAppInfo(context, LocaleHelper(graph.properties)),
            AuthorizeByXTokenRequest(
                graph.dispatchers,
                RetryingRequestUseCase(graph.dispatchers, BaseOkHttpUseCase(graph.dispatchers, OkHttpClient())),
                unreported,
                AuthorizeByXTokenRequest.RequestFactory(
                    requests,
                    CommonBackendQuery(AnalyticalIdentifiersProvider(context, graph.scopes, graph.dispatchers), clientInfo, graph.clock, graph.noParams),
                ),
                graph.deviceAuthApi,
            ),
            UidReporter(graph.reporting, graph.features),
            ExternalAnalyticsReporter(graph.reporting, graph.features),
            AccountEventReporter(graph.reporting, graph.features),
            EnvironmentDataMapper(),
        ),
        ErrorMapper(),
    )

    /**
     * Uses the same request factory and the same kind of common query as the sync path, with
     * errors mapped through ErrorMapper.
     */
    private val qrLink = QrLinkPerformer(
        GetQrLinkRequest(
            graph.dispatchers,
            RetryingRequestUseCase(graph.dispatchers, BaseOkHttpUseCase(graph.dispatchers, OkHttpClient())),
            unreported,
            GetQrLinkRequest.RequestFactory(
                requests,
                CommonBackendQuery(AnalyticalIdentifiersProvider(context, graph.scopes, graph.dispatchers), clientInfo, graph.clock, graph.noParams),
            ),
        ),
        ErrorMapper(),
        NetworkResultReporter(graph.reporting, graph.features),
        EnvironmentDataMapper(),
    )

    /**
     * Stops the server after each test. qrSignInWithTheBackendDownFailsAsIo has already closed it
     * once by the time this runs.
     */
    @After
    fun stop() = backend.close()

    // As on a binder thread of the provider: the account fetch hops to the main thread, which the
    // test keeps running until the call is answered.
    private fun onBinderThread(call: () -> Any?): Result<*> {
        // perform returns Any?, cast here to Result. A different type fails the task, which
        // task.get then throws as ExecutionException.
        val task = FutureTask { call() as Result<*> }
        // A separate thread leaves the test thread free to idle the main looper while the call
        // waits on it.
        Thread(task).start()
        // A 60-second cap on the whole wait.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (System.nanoTime() < deadline) {
            // Idling runs what the call posted to the main thread, and get then waits 10 ms, so
            // the loop alternates between the two until the result is ready.
            shadowOf(Looper.getMainLooper()).idle()
            try {
                return task.get(10, TimeUnit.MILLISECONDS)
            } catch (_: TimeoutException) {
            }
        }
        // Reached only when the deadline passes without an answer.
        throw AssertionError("not answered")
    }

    private fun add(token: String, vararg types: String) = onBinderThread {
        // Each vararg name becomes an AccountAlias. With no names the list is empty, and the first
        // test shows the account is still added.
        addAccount.perform(ApiMethod.AddAccountMethod(Environment.PRODUCTION, token, types.map { AccountAlias(it) }))
    }

    private fun sync(uid: Long) = onBinderThread {
        performSync.perform(ApiMethod.PerformSyncMethod(Uid.create(Environment.PRODUCTION, uid)))
    }

    /**
     * The uid values of all stored accounts; a null account or uid shows up as null in the list.
     */
    private fun stored() = graph.retriever.retrieve().getAllAccounts().map { it?.uid?.value }

    @Test
    fun addsTheAccountOfTheMasterToken() {
        val account = backend.addAccount("host.user")

        // A successful result carries a PassportAccountImpl.
        val added = add(account.masterToken).getOrThrow() as PassportAccountImpl

        assertEquals(account.uid, added.uid.value)
        assertEquals(listOf(account.uid), stored())
    }

    @Test
    fun unknownTokenOrDisallowedTypeStoresNothing() {
        val account = backend.addAccount("host.user")

        // A token the server never issued fails.
        assertTrue(add("x-unknown").isFailure)
        // A known token still fails when only lite is allowed, and the failure is a
        // SimplePassportException.
        assertTrue(add(account.masterToken, "lite").exceptionOrNull() is SimplePassportException)
        // Neither failed attempt left a stored account.
        assertTrue(stored().isEmpty())
    }

    @Test
    fun anAccountSyncsAtMostTenTimesADay() {
        val account = backend.addAccount("host.user")
        // The account is stored first so that PerformSync has one to refresh.
        add(account.masterToken).getOrThrow()

        // Ten syncs in a row all succeed.
        repeat(10) { sync(account.uid).getOrThrow() }

        // The eleventh sync within the same test is refused with
        // AccountSyncLimitExceededException.
        assertTrue(sync(account.uid).exceptionOrNull() is AccountSyncLimitExceededException)
    }

    @Test
    fun qrSignInOpensWithACodeLinkingToItsTrack() {
        // Called directly on the test thread, unlike add and sync.
        val link = (qrLink.perform(ApiMethod.GetQrLinkMethod(Environment.PRODUCTION)) as Result<*>).getOrThrow() as QrLink

        // The track_id parameter of the QR url equals the returned track id: a url ending in
        // ?track_id=t goes with trackId t.
        assertEquals(link.trackId, Uri.parse(link.qrUrl).getQueryParameter("track_id"))
        assertEquals(Environment.PRODUCTION, link.environment)
    }

    @Test
    fun qrSignInWithTheBackendDownFailsAsIo() {
        // The server is closed first, so the request has nothing to connect to.
        backend.close()

        val failure = (qrLink.perform(ApiMethod.GetQrLinkMethod(Environment.PRODUCTION)) as Result<*>).exceptionOrNull()

        // The message shows the actual failure when the type check fails.
        assertTrue("got $failure", failure is PassportIOException)
    }
}
