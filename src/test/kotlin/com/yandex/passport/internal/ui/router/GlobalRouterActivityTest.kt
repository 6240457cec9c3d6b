/*
 * Starts GlobalRouterActivity with login properties and checks which activity it hands the work
 * to. A plain login goes to BouncerActivity with the same properties and a forwarded result. A uid
 * that names a stored account row built from MAILBOX goes to MailGIMAPActivity with that account.
 * The graph's component is installed before each test, and its database is closed afterwards.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The router sends a login to the login screen (bouncer) with the properties it was given,
 * and the re-login of a stored mailbox of another mail service to the mail (IMAP) screen with that
 * account; the screen it opens answers the caller in its place.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalRouterActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet())

    @Before
    fun start() = PassportDi.setComponent(graph.component())

    @After
    fun close() = graph.database.close()

    /**
     * Only create() is run. Idling the main looper then lets the router's posted work start its
     * target, and isFinishing shows the router closed itself after the hand-off.
     */
    private fun route(properties: LoginProperties): Intent {
        val router = Robolectric.buildActivity(
            GlobalRouterActivity::class.java, GlobalRouterActivity.createIntent(context, properties)
        ).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(router.isFinishing)
        return shadowOf(router).nextStartedActivity
    }

    @Test
    fun loginGoesToTheBouncerAndAMailboxReloginToTheMailScreen() {
        val login = LoginProperties(filter = filter, login = "user")
        val bouncer = route(login)
        assertEquals(BouncerActivity::class.java.name, bouncer.component?.className)
        assertEquals(login, LoginProperties.fromBundle(bouncer.extras!!))
        // With FLAG_ACTIVITY_FORWARD_RESULT the bouncer answers the router's caller directly,
        // since the router itself has already finished.
        assertNotEquals(0, bouncer.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)

        // A production uid of 2, matching the "uid" field inside MAILBOX.
        val box = Uid.create(Environment.PRODUCTION, 2L)
        // Stores the row before routing, so the router finds the account by the properties' uid
        // and sends it to the mail screen rather than to the bouncer.
        graph.database.putAccountRow(AccountRow("box@example.org", "token-2", box.toSerialized(), MAILBOX, null, null, null, null, null))
        val mail = route(LoginProperties(filter = filter, uid = box))
        assertEquals(MailGIMAPActivity::class.java.name, mail.component?.className)
        // The account passed on in the extras must be the stored one, recognized by its uid.
        assertEquals(box, MasterAccount.MasterAccountCompanion.fromBundle(mail.extras!!).uid)
    }

    private companion object {
        /**
         * Account data for the row. Its uid, 2, must equal box's value.
         */
        const val MAILBOX = """{"uid":2,"display_name":"box@example.org","primary_alias_type":12,"social_provider":"other"}"""
    }
}
