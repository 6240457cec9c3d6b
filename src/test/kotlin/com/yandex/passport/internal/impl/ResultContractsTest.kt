/*
 * Builds ContractFactoryImpl on an IntentFactory that throws if asked for an intent, so only
 * parseResult runs. A LoggedIn event becomes a result code and data through toActivityResult, and
 * the login contract parses it back. Other codes and data map to Cancelled or FailedWithException.
 * The logout contract maps codes to LoginResult cases.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.EventType
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.entities.Uid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the login and logout screens hand back reaches AppActivity as the result
 * types it switches on, through the contracts the client gives.
 */
@RunWith(RobolectricTestRunner::class)
class ResultContractsTest {

    // Only the results are parsed here; no screen is started.
    private val contracts = ContractFactoryImpl(object : IntentFactory {
        // error() throws IllegalStateException, so any path that tried to build a screen intent
        // would fail the test.
        override fun createLoginIntent(context: Context, loginProperties: ProfileSource): Intent = error("not started")
        override fun createLogoutIntent(context: Context, logoutProperties: UnsubscribeMailingStatus): Intent =
            error("not started")
    })

    @Test
    fun loginResultsMapToEventTypes() {
        val login = contracts.createLoginContract()
        // Cast to the internal Uid, the type PassportAccountImpl takes as its first argument.
        val uid = PassportUid.Factory.from(PassportEnvironment.TEAM_PRODUCTION, 42L) as Uid
        val account = PassportAccountImpl(
            uid, "Ann", "Ann", "Lee", null, "ann@example.org", "ann", AccountType.PORTAL, false, true
        )
        // The event is turned into a result code and intent data, the same pair that parseResult
        // takes back.
        val sent = EventType.LoggedIn(uid, account, LoginAction.PASSWORD, null).toActivityResult()

        // Fields are checked one by one: the uid by value and environment code, then the account
        // and the login action.
        val loggedIn = login.parseResult(sent.resultCode, sent.data) as EventType.LoggedIn
        assertEquals(42L, loggedIn.uid.value)
        assertEquals(PassportEnvironment.TEAM_PRODUCTION.code, loggedIn.uid.environment.code)
        assertEquals(account, loggedIn.passportAccount)
        assertEquals(LoginAction.PASSWORD, loggedIn.loginAction)

        assertSame(EventType.Cancelled, login.parseResult(Activity.RESULT_CANCELED, null))
        val error = IllegalStateException("no network")
        // Code 13 with an exception in the extras becomes FailedWithException, carrying that
        // exception's message.
        val failed = login.parseResult(13, Intent().putExtras(bundleOf("exception" to error)))
        assertEquals("no network", (failed as EventType.FailedWithException).throwable.message)
        // An OK without the account's data is a failure, not a login.
        val incomplete = login.parseResult(Activity.RESULT_OK, Intent().putExtra("passport-login-result-uid", 42L))
        assertTrue(incomplete is EventType.FailedWithException)
    }

    @Test
    fun logoutResultsMapToLoginResults() {
        val logout = contracts.createLogoutContract()
        assertSame(LoginResult.Success, logout.parseResult(Activity.RESULT_OK, null))
        assertSame(LoginResult.Cancelled, logout.parseResult(Activity.RESULT_CANCELED, null))
        // Code 13 fails even with no data, and code 6 maps to Unknown.
        assertTrue(logout.parseResult(13, null) is LoginResult.FailedWithException)
        assertSame(LoginResult.Unknown, logout.parseResult(6, null))
    }
}
