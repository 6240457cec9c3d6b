/*
 * Tests that the bouncer's loading screen shows its back button only while the loading can be
 * cancelled, and that a tap on it sends the dismiss wish. It binds loading states through an
 * ApiError binder over a BackgroundLoadingView. Every wish the shared wish source emits is
 * collected into a list on the activity's lifecycle scope, so the test can check exactly what a
 * click sent. The main looper is idled after each bind or click, because updates and collection
 * run on the main thread.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.view.ApiError
import app.view.BackgroundLoadingView
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Loading: the bouncer's loading screen shows its back button only while the loading can
 * be cancelled, and a tap on it sends the dismiss wish to the bouncer.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingBinderTest {

    @Test
    fun backButtonFollowsCanCancelAndDismisses() {
        // A ComponentActivity supplies the lifecycle scope used to collect wishes.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppContext.set(activity)
        // White-label properties with no credentials, overrides or extras; the view only needs
        // them to build itself.
        val properties = PassportProperties(
            credentialsMap = emptyMap(),
            okHttpBuilder = OkHttpClient.Builder(),
            defaultLoginProperties = null,
            urlOverrides = UrlOverrides(emptyMap()),
            params = emptyMap(),
            analyticsParams = emptyMap(),
            analyticsExtras = emptyMap(),
            limitedAccessConfig = null,
            isUseSpecialUrlEditor = false,
            isWhiteLabel = true,
        )
        val wishes = BouncerWishSource(activity)
        val sent = mutableListOf<BouncerAction2>()
        // The collector runs until the activity's lifecycle ends. The flow is collected from the
        // start, so the click's wish is captured.
        activity.lifecycleScope.launch { wishes.flow.collect { sent += it } }
        val views = BackgroundLoadingView(activity, ProgressProperties(), properties)
        val binder = ApiError(views, wishes)
        activity.setContentView(binder.view)

        binder.setData(BouncerState2.Loading(canCancel = true))
        shadowOf(Looper.getMainLooper()).idle()
        // Loading that can be cancelled shows the back button.
        assertEquals(View.VISIBLE, views.button.visibility)
        views.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one Dismiss must have been sent, with no other wish before or after it.
        assertEquals(listOf<BouncerAction2>(BouncerAction2.Dismiss), sent)

        // The same binder, rebound with loading that cannot be cancelled, removes the button
        // entirely (GONE, not just invisible).
        binder.setData(BouncerState2.Loading(canCancel = false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, views.button.visibility)
    }
}
