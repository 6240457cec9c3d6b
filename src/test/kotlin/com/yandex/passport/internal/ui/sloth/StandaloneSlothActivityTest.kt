/*
 * Drives the web sign-in activity under Robolectric against a local backend server and a test
 * accounts graph, which each test instance owns and closes after its test. Each test installs the
 * process component, built from the graph and the sloth fixture parts, before it builds the
 * activity, so that the activity's creation sees those parts. The first test checks the first
 * page's address, the swap from spinner to WebView when the page finishes, and a bridge round trip
 * whose answer comes back as evaluated JavaScript. The second test drives a finish page with a
 * refused cookie and reads the result code. The await helper polls the main looper until a value
 * appears.
 */
package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.sloth.command.SlothInterpreterFixture
import com.yandex.passport.sloth.ui.SlothJsApi
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * The web sign-in screen as the library starts it: its own view model builds the session from the
 * process component's sloth parts, the WebView opens the session's first page (the sign-in
 * stand-in's web account manager) in the sloth UI, whose spinner shows until the page has loaded,
 * and a message the page posts to the bridge is answered by the component's performer.
 */
@RunWith(RobolectricTestRunner::class)
class StandaloneSlothActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val server = PassportBackendServer.start()

    @After
    fun close() {
        server.close()
        graph.database.close()
    }

    /**
     * Idles the main looper, reads the value, then sleeps 5 ms, and repeats until the value is
     * non-null or 30 seconds pass. A null keeps it polling, so callers turn a false condition into
     * null with takeIf. On timeout it fails with an AssertionError.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("not reached")
    }

    /**
     * Flattens the view tree depth-first, with the view itself first; a view that is not a
     * ViewGroup contributes only itself.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() }?.toList() ?: emptyList())

    @Test
    fun theScreenShowsTheSessionsFirstPageAndItsBridgeReachesThePerformer() {
        AppContext.set(context)
        PassportDi.setComponent(graph.component(*SlothFixture.componentParts(context, graph, server)))
        val intent = StandaloneSlothActivity.ResultContract().createIntent(context, SlothFixture.login)
        val activity = Robolectric.buildActivity(StandaloneSlothActivity::class.java, intent).setup().get()
        val webView = shadowOf(activity.webView)

        // The page loads after setup, so the address is awaited rather than read at once. Its
        // query is then cleared so that the base address is compared on its own, and mode,
        // reg_type and lang are checked one by one.
        val url = Uri.parse(await { webView.lastLoadedUrl })
        assertEquals("${server.baseUrl}/am", url.buildUpon().clearQuery().build().toString())
        assertEquals("login", url.getQueryParameter("mode"))
        assertEquals("portal", url.getQueryParameter("reg_type"))
        assertEquals("en", url.getQueryParameter("lang"))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // single fails unless exactly one ProgressBar is in the content tree.
        val spinner = content.descendants().single { it is ProgressBar }
        assertTrue(activity.webView in content.descendants())
        // Until the page reports that it has finished, only the spinner is shown; calling
        // onPageFinished by hand makes the two views swap.
        assertTrue(spinner.isShown)
        assertFalse(activity.webView.isShown)
        webView.webViewClient.onPageFinished(activity.webView, url.toString())
        assertTrue(activity.webView.isShown)
        assertFalse(spinner.isShown)

        // The bridge object is looked up under the name the page uses, and the message is posted
        // as the page would post it, with request id r7 and no payload.
        val api = webView.getJavascriptInterface(SlothJsApi.INTERFACE_NAME) as SlothJsApi
        api.postMessage(SlothInterpreterFixture.message("getPhoneRegionCode", "r7", null))
        val script = await { webView.lastEvaluatedJavascript }
        // The script has the form RESPONSE_FUNCTION(<JSON string literal>). The argument is cut
        // out and wrapped as the value of key s in a JSON object, which unquotes it, and the
        // unquoted text is then parsed as the reply object.
        val reply = JSONObject(script.substringAfter("${SlothJsApi.RESPONSE_FUNCTION}(").removeSuffix(")").let { JSONObject("{\"s\":$it}").getString("s") })
        assertEquals("r7", reply.getString("requestId"))
        // The reply's mcc must equal the device configuration's mcc, written the way JSONObject
        // writes numbers.
        assertEquals(JSONObject.numberToString(context.resources.configuration.mcc), reply.getJSONObject("data").getString("mcc"))
    }

    /** A finish page whose session cookie the sign-in refuses ends the screen with the error (13), not cancelled. */
    @Test
    fun aRefusedCookieSignInEndsTheScreenWithTheError() {
        AppContext.set(context)
        PassportDi.setComponent(graph.component(*SlothFixture.componentParts(context, graph, server)))
        val intent = StandaloneSlothActivity.ResultContract().createIntent(context, SlothFixture.login)
        val activity = Robolectric.buildActivity(StandaloneSlothActivity::class.java, intent).setup().get()
        // Waiting until the bridge is registered means the session is set up before the finish
        // page is driven.
        await { shadowOf(activity.webView).getJavascriptInterface(SlothJsApi.INTERFACE_NAME) }

        SlothFixture.finishOnPage(activity.webView, server, "Session_id=1:0")

        // takeIf turns false into null, so await keeps polling until the activity is finishing.
        await { activity.isFinishing.takeIf { it } }
        assertEquals(13, shadowOf(activity).resultCode)
    }
}
