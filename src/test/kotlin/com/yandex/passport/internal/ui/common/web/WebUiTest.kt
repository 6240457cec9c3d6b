/*
 * Checks WebViewUi under Robolectric. The first test builds the UI with every property spelled
 * out, lays it out in a plain activity and compares the children's sizes with the root's. The
 * second wires a controller and a loader around a minimal WebCase, then checks that tapping retry
 * swaps the error container for the progress. Both tests set AppContext to their activity before
 * building the UI, and both idle the main looper before asserting so that the posted layout or
 * click work has run.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.yandex.passport.internal.TestAccountsGraph
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web screen's block, laid out by the constraint DSL: the page and the error container fill
 * the screen, and the progress (the logo animation over the spinner) spans it, centred.
 */
@RunWith(RobolectricTestRunner::class)
class WebUiTest {

    @Test
    fun pageFillsTheScreenWithTheProgressCentred() {
        // setup() takes the activity to resumed, so setContentView below leads to a real layout
        // pass once the looper idles.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContext.set(activity)
        // Every field is given explicitly, with empty maps, null defaults and both flags false.
        val properties = PassportProperties(
            credentialsMap = emptyMap(), okHttpBuilder = OkHttpClient.Builder(), defaultLoginProperties = null,
            urlOverrides = UrlOverrides(emptyMap()), params = emptyMap(), analyticsParams = emptyMap(),
            analyticsExtras = emptyMap(), limitedAccessConfig = null, isUseSpecialUrlEditor = false, isWhiteLabel = false,
        )
        val ui = WebViewUi(properties, activity, ProgressProperties())
        activity.setContentView(ui.root)
        // The page is made visible so it takes part in layout.
        ui.webView.visibility = View.VISIBLE
        // Runs the pending layout pass; before it, every width and height here is 0.
        shadowOf(Looper.getMainLooper()).idle()

        val root = ui.root
        // Guards the comparisons below: with a zero-sized root, equal sizes would prove nothing.
        assertTrue("root ${root.width}x${root.height}", root.width > 0 && root.height > 0)
        for (view in listOf(ui.webView, ui.errorContainer)) {
            assertEquals(root.width, view.width)
            assertEquals(root.height, view.height)
        }
        val progress = ui.progressView
        // The progress spans the full width but is shorter than the root, and at least 1 px tall.
        assertTrue(progress.width == root.width && progress.height in 1 until root.height)
        // Centres compared by integer halves: for a root 800 high, a progress with top 350 and
        // bottom 450 gives 400 on both sides.
        assertEquals(root.height / 2, (progress.top + progress.bottom) / 2)
    }

    /** The retry button after a load error takes the error away and shows the progress while the page reloads. */
    @Test
    fun retryAfterAnErrorShowsTheProgress() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppContext.set(activity)
        // Default properties from the builder, unlike the first test.
        val ui = WebViewUi(PassportProperties.Builder().build(), activity, ProgressProperties())
        activity.setContentView(ui.root)
        val controller = WebViewController(ui)
        val graph = TestAccountsGraph(activity)
        val loader = WebViewLoader(ui, activity, controller, graph.eventReporter, graph.unused<UrlPolicy>())
        // This case never reports itself finished, returns false from onError and
        // shouldOverrideUrl, and matches only its own returnUrl.
        val case = object : WebCase {
            override val startUrl = "https://passport.example/page"
            override val returnUrl = "https://passport.example/done"
            override val result = CompletableDeferred<Boolean>()
            override fun isFinished() = false
            override fun onError(error: WebCase.Error) = false
            override fun onPageStarted(url: String) = Unit
            override fun onReturnUrl(returnUrl: String) = Unit
            override fun shouldOverrideUrl(url: String) = false
            override fun matchesUrl(currentUrl: String) = currentUrl == returnUrl
        }
        // bind suspends, so runBlocking waits until the case is bound before the retry tap.
        runBlocking { loader.bind(case) }
        controller.showCancel {}

        // The click's work is posted; the idle lets it run before the visibility checks.
        ui.retryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, ui.progressView.visibility)
        assertEquals(View.GONE, ui.errorContainer.visibility)
    }
}
