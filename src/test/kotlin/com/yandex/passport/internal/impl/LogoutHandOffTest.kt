/*
 * Checks two hand-offs without starting any screen. LogoutProperties built through the builder
 * come back equal after travelling through an Intent's extras. LoginResult.fromActivityResult
 * turns a result code and an optional exception extra into Success, Cancelled, Unknown or
 * FailedWithException.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Intent
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.internal.properties.LogoutProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The logout hand-off between the app and the library: the properties the app builds for the
 * logout screen travel in the intent's extras, and the screen's result code comes back as the
 * LoginResult case AppActivity acts on.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutHandOffTest {

    @Test
    fun logoutPropertiesTravelInTheIntentExtras() {
        // Built the way PassportParams.createAccountProperties builds them.
        val builder: UnsubscribeMailingStatus.Builder = LogoutProperties.Builder().populateFrom(null)
        // After populateFrom(null), only uid and canLogoutOnDevice are set here, and theme is
        // still FOLLOW_SYSTEM when read back.
        builder.uid = PassportUid.Factory.from(PassportEnvironment.TEAM_PRODUCTION, 42L)
        builder.canLogoutOnDevice = true
        val properties = LogoutProperties.fromPassport(builder)

        val intent = Intent().putExtras(properties.toBundle())
        // The values go through Intent.putExtras and come out of intent.extras, the path a
        // receiving screen reads from.
        val received = LogoutProperties.fromBundle(intent.extras!!)

        assertEquals(properties, received)
        assertEquals(42L, received.uid.value)
        // The environment is compared by its code.
        assertEquals(PassportEnvironment.TEAM_PRODUCTION.code, received.uid.environment.code)
        assertTrue(received.canLogoutOnDevice)
        assertEquals(PassportTheme.FOLLOW_SYSTEM, received.theme)
    }

    @Test
    fun logoutResultCodesMapToTheCasesTheAppHandles() {
        assertSame(LoginResult.Success, LoginResult.fromActivityResult(Activity.RESULT_OK, null))
        assertSame(LoginResult.Cancelled, LoginResult.fromActivityResult(Activity.RESULT_CANCELED, null))
        // Besides RESULT_CANCELED, code 4 also maps to Cancelled, and code 6 maps to Unknown.
        assertSame(LoginResult.Cancelled, LoginResult.fromActivityResult(4, null))
        assertSame(LoginResult.Unknown, LoginResult.fromActivityResult(6, null))

        val cause = IllegalStateException("logout failed")
        // Code 13 with an exception extra gives back that same throwable instance.
        val failed = LoginResult.fromActivityResult(13, Intent().putExtra("exception", cause))
        assertSame(cause, (failed as LoginResult.FailedWithException).throwable)

        // Without the extra, code 13 still fails, and the result carries an
        // IllegalArgumentException in place of a cause.
        val noCause = LoginResult.fromActivityResult(13, Intent())
        assertTrue((noCause as LoginResult.FailedWithException).throwable is IllegalArgumentException)
    }
}
