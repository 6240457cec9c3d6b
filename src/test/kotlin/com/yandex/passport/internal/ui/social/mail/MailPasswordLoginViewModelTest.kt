/*
 * Drives MailPasswordLoginViewModel directly, with a LoginController whose production client
 * points at a local backend server and whose saver writes into the test accounts graph. signIn
 * calls the view model, then pumps the main looper until loadingLiveData reports false. The tests
 * then read accountLiveData, errorLiveData and the graph's store. A correct password yields
 * exactly one stored account, matching the one handed over. A wrong password yields no account, an
 * error code and an empty store.
 */
package com.yandex.passport.internal.ui.social.mail

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.report.reporters.MailReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.passportbackend.PassportBackendServer

/**
 * Mail sign-in: a mailbox of another provider (Rambler) signs in with its address and
 * password at the backend stand-in, and its mail-only account is stored and handed to the screen;
 * a wrong password hands the screen the error and stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
class MailPasswordLoginViewModelTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val parser = ResponseParser(AnalyticsTracker(graph.appMetrica), graph.clock, graph.tokenReporter)

    /**
     * The registry maps production to this client, so every request the controller makes goes to
     * the local server.
     */
    private val client = graph.backendClient(backend.baseUrl)
    private val clientChooser = EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build()
    private val viewModel = MailPasswordLoginViewModel(
        Environment.PRODUCTION,
        LoginController(clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), graph.properties, graph.database, parser),
        MailReporter(graph.reporting, graph.features),
    )

    @After
    fun tearDown() = backend.close()

    private fun signIn(email: String, password: String) {
        viewModel.signIn(email, password)
        val deadline = System.nanoTime() + 10_000_000_000
        // The loop ends only on false. A null value, seen before any loading state is posted,
        // keeps it waiting, so the loop cannot end before the sign-in has begun.
        while (viewModel.loadingLiveData.value != false) {
            // The deadline is ten seconds in nanoseconds; once it has passed, check throws with
            // the given message.
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
    }

    @Test
    fun `a mailbox signs in with its password and its account is stored`() {
        backend.addMailbox("alice@rambler.example", "secret")

        signIn("alice@rambler.example", "secret")

        // !! fails the test if no account was handed over.
        val account = viewModel.accountLiveData.value!!
        assertEquals("alice@rambler.example", account.primaryDisplayName)
        assertEquals(12, account.type)
        // The store must hold exactly the handed account's uid and nothing more.
        assertEquals(listOf(account.uid), graph.store.retrieveAccounts().getAllAccounts().map { it?.uid })
    }

    @Test
    fun `a wrong password shows the error and stores nothing`() {
        backend.addMailbox("alice@rambler.example", "secret")

        signIn("alice@rambler.example", "wrong")

        assertNull(viewModel.accountLiveData.value)
        // startsWith allows further text after the code.
        assertTrue(viewModel.errorLiveData.value!!.errorCode.startsWith("password.not_matched"))
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }
}
