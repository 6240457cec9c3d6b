/*
 * Runs the IMAP mail login activity under Robolectric against a local backend server. A
 * LoginController built from the test accounts graph is installed into the process component
 * before each test. signInWithImap opens the screen with login properties for a mailbox of another
 * mail service, fills in host, login and password, clicks sign in, and pumps the main looper until
 * a caller-chosen end condition holds. The tests then check the activity result and the stored
 * account on success, the form error with nothing stored on a refused password, and the snackbar
 * text when the server is closed before the sign-in.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.ui.domik.DomikResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.passportbackend.PassportBackendServer

/**
 * IMAP login: the mail screen opened as the router opens it for a mailbox of another mail
 * service; its IMAP server's settings and password signed in at the backend stand-in give the
 * account as the screen's result (stored, keeping its settings to sign in again); a refused
 * password shows the error on the form and signs nothing in; a backend that does not answer shows the
 * network error in the form's snackbar.
 */
@RunWith(RobolectricTestRunner::class)
class MailGIMAPActivityTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    /**
     * The parser and the client registry send production requests to the local server's base URL,
     * so the controller talks only to that server.
     */
    private val parser = ResponseParser(AnalyticsTracker(graph.appMetrica), graph.clock, graph.tokenReporter)
    private val clientChooser = EnvironmentClientRegistry.Builder()
        .putClient(Environment.PRODUCTION, graph.backendClient(backend.baseUrl)).build()
    /**
     * AccountsSaver writes into graph.store, which the tests read back to see what was stored.
     */
    private val loginController = LoginController(
        clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), graph.properties, graph.database, parser,
    )

    /**
     * Installed before each test, so that the activity, once built, takes this controller and the
     * graph's updater from the component.
     */
    @Before
    fun start() = PassportDi.setComponent(graph.component("getLoginController" to loginController, "getAccountsUpdater" to graph.updater))

    @After
    fun tearDown() {
        backend.close()
        graph.database.close()
    }

    /**
     * The default end condition is a finishing screen or a visible error title. The network test
     * passes its own condition, because its error shows in a snackbar instead.
     */
    private fun signInWithImap(
        password: String,
        done: (MailGIMAPActivity) -> Boolean = { it.isFinishing || it.findViewById<View>(R.id.error_title).visibility == View.VISIBLE },
    ): MailGIMAPActivity {
        val properties = LoginProperties(
            filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()),
            login = "bob@mail.example",
            socialConfiguration = PassportSocialConfiguration.MAILISH_OTHER,
        )
        // The login in the properties and the login typed into the form are the same address.
        val screen = Robolectric.buildActivity(MailGIMAPActivity::class.java, MailGIMAPActivity.createIntent(context, properties, null)).setup().get()
        screen.findViewById<EditText>(R.id.gimap_edit_host).setText("imap.mail.example")
        screen.findViewById<EditText>(R.id.gimap_edit_login).setText("bob@mail.example")
        screen.findViewById<EditText>(R.id.gimap_edit_password).setText(password)
        val signIn = screen.findViewById<View>(R.id.button_sign_in)
        // The button must already be enabled once the three fields are filled; the test fails here
        // otherwise.
        assertTrue(signIn.isEnabled)
        signIn.performClick()
        // The deadline is ten seconds in nanoseconds. Once it has passed, check throws an
        // IllegalStateException with the given message.
        val deadline = System.nanoTime() + 10_000_000_000
        while (!done(screen)) {
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            // Idling runs the posted UI work, and yielding lets the background sign-in make
            // progress between checks.
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
        return screen
    }

    @Test
    fun `the imap settings and password sign the mailbox in and the screen answers with its account`() {
        // The server accepts this address only with this password.
        backend.addMailbox("bob@mail.example", "secret")

        val screen = signInWithImap("secret")

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result bundle is parsed back into a DomikResult to reach the signed-in master
        // account.
        val account = DomikResult.fromBundle(shadowOf(screen).resultIntent.extras!!).masterAccount
        assertEquals("bob@mail.example", account.primaryDisplayName)
        // single fails unless exactly one account was stored, and !! fails on a null entry.
        val stored = graph.store.retrieveAccounts().getAllAccounts().single()!!
        assertEquals(account.uid, stored.uid)
        // The GIMAP_TRACK stash cell keeps the server settings, so the host typed into the form
        // must appear in it.
        assertTrue(stored.stash[StashCell.GIMAP_TRACK]!!.contains("imap.mail.example"))
    }

    @Test
    fun `a refused password shows the error on the form and signs nothing in`() {
        backend.addMailbox("bob@mail.example", "secret")

        val screen = signInWithImap("wrong")

        // A refused password leaves the screen open.
        assertFalse(screen.isFinishing)
        assertEquals(context.getString(R.string.passport_gimap_err_bad_password), screen.findViewById<TextView>(R.id.error_title).text.toString())
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }

    @Test
    fun `a backend that does not answer shows the network error in a snackbar`() {
        // Closing the server before the sign-in makes the request fail at the network level.
        backend.close()

        // The sign-in ends once a snackbar text view exists, which the default condition would not
        // detect.
        val screen = signInWithImap("secret") { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }

        assertFalse(screen.isFinishing)
        assertEquals(
            context.getString(R.string.passport_error_network_fail),
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString(),
        )
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }
}
