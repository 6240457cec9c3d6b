package com.yandex.passport.internal.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.facebook.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class FbNativeSocialAuthActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Starts the activity as the manifest declares it and returns it with the login it asked for. */
    private fun startLogin(): Pair<Activity, Intent> {
        val activity = Robolectric.buildActivity(
            FbNativeSocialAuthActivity::class.java, Intent(context, FbNativeSocialAuthActivity::class.java)
        ).setup().get()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginManager.ACTION_LOGIN, login.intent.action)
        assertEquals(LoginManager.LOGIN_REQUEST_CODE, login.requestCode)
        return activity to login.intent
    }

    // Facebook native sign-in. The login asks for the read permissions; the token the
    // Facebook login gives reaches the caller as the social result with its application id.
    @Test
    fun facebookTokenIsTheSocialResult() {
        val (activity, login) = startLogin()
        assertEquals(listOf("public_profile", "email"), login.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS))

        shadowOf(activity).receiveResult(
            login, Activity.RESULT_OK,
            Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_APPLICATION_ID, "fb-app")
        )

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("fb-token", shadowOf(activity).resultIntent.getStringExtra("social-token"))
        assertEquals("fb-app", shadowOf(activity).resultIntent.getStringExtra("application-id"))
    }

    // A login that fails on the network ends cancelled with an IOException as the error.
    @Test
    fun networkFailureIsAnIoError() {
        val (activity, login) = startLogin()

        shadowOf(activity).receiveResult(
            login, Activity.RESULT_CANCELED, Intent().putExtra(LoginManager.EXTRA_ERROR, "net::ERR_INTERNET_DISCONNECTED")
        )

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val error = shadowOf(activity).resultIntent.getSerializableExtra("exception")
        assertTrue(error is IOException)
    }
}
