/*
 * Tests signing in with a login and password from end to end against a local backend server.
 * AuthorizeByUserCredentialsPerformer drives a LoginController, which holds a client registry with
 * a single PRODUCTION client, an AccountsSaver and a ResponseParser. AccountsListPerformer then
 * reads the saved accounts back through the graph's retriever. Each test first registers a
 * password account on the server, then calls perform and checks both the returned Result and what
 * the list holds afterwards. The server is started for each test instance and closed after each
 * test.
 */
package com.yandex.passport.internal.methods.performer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * The cross-process account API, through its performers as the dispatcher runs them
 * (the dispatcher itself is not in the build yet): AuthorizeByUserCredentials signs in at the
 * backend stand-in with the login and password and saves the account, which GetAccountsList then
 * lists; a wrong password comes back as a failure and saves nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CredentialsSignInPerformerTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh server, which stop
     * closes.
     */
    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val parser = ResponseParser(AnalyticsTracker(graph.appMetrica), graph.clock, graph.tokenReporter)

    /**
     * The client points at the local server's base URL, so the sign-in requests are recorded in
     * backend.received.
     */
    private val client = graph.backendClient(backend.baseUrl)

    /**
     * The registry holds a client only for PRODUCTION, and both tests sign in with PRODUCTION
     * credentials so the controller finds it.
     */
    private val signIn = AuthorizeByUserCredentialsPerformer(
        LoginController(
            EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build(),
            AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags),
            graph.properties,
            graph.database,
            parser,
        ),
        ErrorMapper(),
    )
    private val accountsList = AccountsListPerformer(graph.retriever, AccountFilterRepository())
    /**
     * One method object is reused for every listing; its filter names PRODUCTION, with null and
     * two empty sets for its other arguments.
     */
    private val everyAccount = ApiMethod.GetAccountsListMethod(AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))

    @After
    fun stop() = backend.close()

    /**
     * The cast is unchecked because perform returns a loosely typed Result. getOrThrow makes a
     * failed listing fail the test instead of reading as an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listed() = (accountsList.perform(everyAccount) as Result<List<PassportAccountImpl>>).getOrThrow()

    @Test
    fun signInWithLoginAndPasswordSavesTheAccountTheListThenHolds() {
        backend.addPasswordAccount("calendar.user", "secret")

        val account = signIn.perform(
            ApiMethod.AuthorizeByUserCredentialsMethod(UserCredentials(Environment.PRODUCTION, "calendar.user", "secret"))
        ).getOrThrow()

        assertEquals("calendar.user", account.login)
        assertEquals(listOf(account.uid), listed().map { it.uid })
        // This reads the first request the server received, so the password sign-in must be the
        // first call made to it in this test.
        assertEquals("/1/bundle/mobile/auth/password/", backend.received.first().path)
    }

    @Test
    fun wrongPasswordFailsAndSavesNothing() {
        backend.addPasswordAccount("calendar.user", "secret")

        val failure = signIn.perform(
            ApiMethod.AuthorizeByUserCredentialsMethod(UserCredentials(Environment.PRODUCTION, "calendar.user", "guess"))
        ).exceptionOrNull()

        // The message carries the actual failure, so a wrong exception type shows what came back
        // instead.
        assertTrue("got $failure", failure is PassportIOException)
        // Listing after the refused attempt shows that it saved no account.
        assertTrue(listed().isEmpty())
    }
}
