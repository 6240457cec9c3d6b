package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The auto-login notice and the "account not authorised" prompt close at once when they
 * are started without their properties; the notice still answers OK with its intent, the prompt
 * answers nothing (cancelled).
 */
@RunWith(RobolectricTestRunner::class)
class AccountDialogsTest {

    @Test
    fun dialogsStartedWithoutPropertiesCloseWithTheirOwnResult() {
        val autoLogin = Robolectric.buildActivity(AutoLoginActivity::class.java, Intent("autologin")).create().get()
        assertTrue(autoLogin.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(autoLogin).resultCode)
        assertEquals("autologin", shadowOf(autoLogin).resultIntent.action)

        val notAuthorized = Robolectric.buildActivity(AccountNotAuthorizedActivity::class.java, Intent()).create().get()
        assertTrue(notAuthorized.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notAuthorized).resultCode)
    }
}
