/*
 * Drives account methods from the host side through InternalProvider running as a Robolectric
 * content provider. Requests go from MethodRequestDispatcher, either directly or through
 * BaseApiImpl, to the provider registered under the package's authority. The provider hands them
 * to the dispatcher that startProvider installs in PassportDi before the provider is created. That
 * dispatcher is assembled from real performers over the test graph and a local backend server, so
 * each request reaches the server, the account database, cookie storage and push storage. Every
 * call runs inside graph.onBinderThread and is unwrapped from its Result. The database and the
 * server are closed after each test.
 */
package com.yandex.passport.internal.provider

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.module.DatabaseModule
import com.yandex.passport.internal.entities.UidCookies
import com.yandex.passport.api.exception.CookieNotFoundException
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.impl.BaseApiImpl
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.AccountByUidPerformer
import com.yandex.passport.internal.methods.performer.AccountsListPerformer
import com.yandex.passport.internal.methods.performer.AuthCookiePerformer
import com.yandex.passport.internal.methods.performer.AuthCookiePerformer2
import com.yandex.passport.internal.methods.performer.AuthorizeByMasterTokenPerformer
import com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer
import com.yandex.passport.internal.methods.performer.PushNotificationPerformer
import com.yandex.passport.internal.methods.performer.SilentPushPerformer
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.report.diary.DiaryReportScheduler
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * The cross-process account API from the host: the app's account client (BaseApiImpl over the method requester, as
 * PassportSdk builds it) calls the library's InternalProvider under the app's authority, which
 * runs each method through the MethodPerformerDispatcher: an account added by its master token is
 * listed and read back by its uid; an unknown uid comes back to the host as AccountNotFoundException.
 * The host has the library fetch an account's session cookies for a host, then takes them once.
 * A silent push the library receives is read and deleted by the host through the provider.
 */
@RunWith(RobolectricTestRunner::class)
class InternalProviderTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val requester = MethodRequestDispatcher(context)
    private val client = BaseApiImpl(context, requester, graph.appMetrica)
    private val push = graph.pushCore(backend.baseUrl)
    /**
     * This separate database handle backs only the auth cookie storage and is closed in stop.
     */
    private val database = DatabaseModule().provideDatabase(context)

    @Before
    fun startProvider() {
        // Adding an account goes through a master-token login: the user info comes from the local
        // server, then AccountsSaver stores the account.
        val addAccount = AuthorizeByMasterTokenPerformer(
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
        // Both cookie performers share this one storage, so the cookies UpdateAuthCookie writes
        // are the ones GetAuthCookie reads.
        val cookies = AuthCookieStorage(database.getAuthCookieDao(), graph.dispatchers)
        val dispatcher = graph.dispatcher(
            DiaryReportScheduler(graph.flags, graph.clock, graph.unused(), graph.unused(), graph.dispatchers),
            addAccount,
            AccountsListPerformer(graph.retriever, AccountFilterRepository()),
            AccountByUidPerformer(graph.retriever),
            PushNotificationPerformer(push.notificationHelper),
            SilentPushPerformer(graph.flags, push.payloadFactory, push.storage, push.silentPushReporter),
            DeleteSavedPushPayloadPerformer(push.payloadFactory, push.storage, push.silentPushReporter),
            AuthCookiePerformer(graph.retriever, graph.cookieRequest(backend.baseUrl), cookies, ErrorMapper(), EnvironmentDataMapper()),
            AuthCookiePerformer2(cookies, ErrorMapper()),
        )
        // The dispatcher is installed before the provider is built on the next line, so the
        // provider can find it through PassportDi under the "getMethodPerformDispatcher" key.
        PassportDi.setComponent(graph.component("getMethodPerformDispatcher" to dispatcher))
        // Creating the provider under MethodRequestDispatcher.authority(packageName) is what
        // routes both the requester and the client to this provider.
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName))
    }

    @After
    fun stop() {
        database.close()
        backend.close()
    }

    @Test
    fun theHostListsAndReadsTheAccountsThroughTheProvider() {
        val account = backend.addAccount("host.user")

        // graph.onBinderThread returns a Result, so getOrThrow rethrows any failure of the call
        // inside the test.
        val added = graph.onBinderThread {
            requester.execute(ApiMethod.AddAccountMethod(Environment.PRODUCTION, account.masterToken, emptyList()))
        }.getOrThrow() as PassportAccountImpl
        // runBlocking is needed because the client's getAccounts and getAccount are suspending
        // calls.
        val listed = graph.onBinderThread { runBlocking { client.getAccounts(AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()) } }.getOrThrow()
        val read = graph.onBinderThread { runBlocking { client.getAccount(added.uid) } }.getOrThrow()

        // The uid the server issued must survive the whole path: master-token login, saving, and
        // the provider's reply.
        assertEquals(account.uid, added.uid.value)
        assertEquals(listOf(account.uid), listed.map { it.uid.value })
        assertEquals(account.uid, read.uid.value)
    }

    @Test
    fun anUnknownUidReachesTheHostAsAccountNotFound() {
        val failure = graph.onBinderThread {
            // The server never issued uid 42, so no stored account can match it.
            runBlocking { client.getAccount(PassportUid.Factory.from(Environment.PRODUCTION, 42L)) }
        }.exceptionOrNull()

        // The failure must arrive as the API's own exception type, not as a generic error from the
        // provider.
        assertTrue("got $failure", failure is AccountNotFoundException)
    }

    /** The host reads a silent push the library kept (GetSavedPushPayload), then deletes it. */
    @Test
    fun theHostReadsAndDeletesASilentPushThroughTheProvider() {
        // Turns on the silent_push_enabled override, which the silent-push performer reads through
        // graph.flags.
        OverridesStorage(context).setOverrides(mapOf("silent_push_enabled" to "1"))
        val account = backend.addAccount("host.user")
        // The account is stored first, because push data is only accepted for a uid that is on the
        // device.
        graph.onBinderThread { requester.execute(ApiMethod.AddAccountMethod(Environment.PRODUCTION, account.masterToken, emptyList())) }.getOrThrow()
        // The uid must match the stored account, and is_silent set to "true" makes the library
        // keep the push instead of showing it.
        val pushData = Bundle().apply {
            putString("uid", account.uid.toString())
            putString("push_id", "2fa_push")
            putString("title", "Sign-in")
            putString("track_id", "track-9")
            putString("is_silent", "true")
        }

        graph.onBinderThread { requester.execute(ApiMethod.OnPushMessageReceivedMethod("fcm", pushData)) }.getOrThrow()
        val saved = graph.onBinderThread { requester.execute(ApiMethod.GetSavedPushPayloadMethod) }.getOrThrow() as PushPayload
        // The push is deleted by the saved payload's own messageId, and the call returns true when
        // a payload was removed.
        val deleted = graph.onBinderThread { requester.execute(ApiMethod.DeleteSavedPushPayloadMethod(saved.messageId)) }.getOrThrow()

        assertEquals("track-9", saved.trackId)
        assertEquals(true, deleted)
        // A second read returns null, which shows that the delete removed the saved push.
        assertNull(graph.onBinderThread { requester.execute(ApiMethod.GetSavedPushPayloadMethod) }.getOrThrow())
    }

    /** UpdateAuthCookie fetches the account's cookies for the host and keeps them; GetAuthCookie hands them out once. */
    @Test
    fun theHostTakesTheCookiesTheLibraryFetchedForAHost() {
        val account = backend.addAccount("host.user")
        val added = graph.onBinderThread {
            requester.execute(ApiMethod.AddAccountMethod(Environment.PRODUCTION, account.masterToken, emptyList()))
        }.getOrThrow() as PassportAccountImpl

        // UpdateAuthCookie makes the library fetch cookies for this host from the server and store
        // them under the uid.
        graph.onBinderThread { requester.execute(ApiMethod.UpdateAuthCookieMethod(added.uid, "calendar.example")) }.getOrThrow()
        val cookies = graph.onBinderThread { requester.execute(ApiMethod.GetAuthCookieMethod(added.uid)) }.getOrThrow() as UidCookies
        // The second read fails, so reading takes the cookies out of storage rather than copying
        // them.
        val again = graph.onBinderThread { requester.execute(ApiMethod.GetAuthCookieMethod(added.uid)) }.exceptionOrNull()

        assertEquals(added.uid, cookies.uid)
        // The host name reaches the server in the ya-client-host header of the token request; last
        // selects the most recent such request.
        assertEquals("calendar.example", backend.received.last { it.path == "/1/bundle/auth/token/instantly/" }.headers["ya-client-host"])
        // Every cookie returned must be scoped to the requested host, with a leading dot on its
        // domain.
        assertTrue(cookies.cookies.toString(), cookies.cookies.all { it.endsWith("Domain=.calendar.example; Path=/") })
        assertTrue(cookies.cookies.any { it.startsWith("yandex_login=host.user;") })
        assertTrue("got $again", again is CookieNotFoundException)
    }
}
