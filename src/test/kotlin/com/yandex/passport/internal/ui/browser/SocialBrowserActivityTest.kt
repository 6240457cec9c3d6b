/*
 * Runs SocialBrowserActivity under Robolectric in two ways. In the full round trip, starting the
 * activity must launch an ACTION_VIEW intent for the page, and a later redirect intent must finish
 * it with RESULT_OK carrying the redirect's data. In the second test, returning without a redirect
 * must finish it with RESULT_CANCELED. Both tests build the launch intent through
 * ExternalBrowser.createSocialIntent.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialBrowserActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val page = Uri.parse("https://social.example/authorize?client=1")

    // Social sign-in in the browser. The page opens in a browser; the provider's redirect to
    // the social redirect url comes back through the manifest as the activity's result.
    @Test
    fun signInPageOpensInTheBrowserAndTheRedirectIsTheResult() {
        val controller = Robolectric.buildActivity(
            SocialBrowserActivity::class.java, ExternalBrowser.createSocialIntent(context, page)
        ).create().start().resume()
        val activity = controller.get()
        // The intent the activity started while being created and resumed is expected to be a
        // plain view of the page uri.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(page, opened.data)
        // Pausing and stopping mirror the browser covering the activity before the redirect
        // arrives.
        controller.pause().stop()

        val redirect = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(ExternalBrowser.getSocialRedirectUrl(context) + "?track_id=t1")
        )
        // Checks that the manifest routes the redirect url to this activity, so the newIntent
        // below is what the system would deliver.
        assertEquals(
            SocialBrowserActivity::class.java.name,
            context.packageManager.resolveActivity(redirect, 0)?.activityInfo?.name
        )
        controller.newIntent(redirect)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent's data is the redirect uri itself, so its query keeps track_id.
        assertEquals("t1", shadowOf(activity).resultIntent.data?.getQueryParameter("track_id"))
    }

    @Test
    fun comingBackFromTheBrowserWithoutTheRedirectCancels() {
        val controller = Robolectric.buildActivity(
            SocialBrowserActivity::class.java, ExternalBrowser.createSocialIntent(context, page)
        ).create().start().resume().pause().stop()
        // A restart with no new intent is the return from the browser without a redirect.
        controller.restart()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
    }
}
