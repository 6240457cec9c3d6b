/*
 * Tests SupportChatFragment against a chat component built by MessengerFactory, whose analytics
 * factory appends every logged event with its parameters to the events list. The tests read that
 * list to check what the component reports: the chat shown and started, a failed load when the
 * activity pauses after the page finished, the token events and the push token report. The
 * download test starts a local HTTP server on a free loopback port and records the Authorization
 * header of each request. Because some work runs on the chat's own threads, the tests poll with
 * deadlines while idling the main looper.
 */
package app.chat

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.messenger.MessengerFactory
import com.sun.net.httpserver.HttpServer
import com.yandex.messenger.websdk.api.ChatRequest
import com.yandex.messenger.websdk.api.MessengerAnalytics
import com.yandex.messenger.websdk.api.MessengerAnalyticsFactory
import com.yandex.messenger.websdk.api.MessengerEnvironment
import com.yandex.messenger.websdk.api.MessengerParams
import com.yandex.messenger.websdk.api.MibeVelNavigationInterceptor
import com.yandex.messenger.websdk.api.SupportInfoProvider
import com.yandex.messenger.websdk.api.WebChromeClientConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The support chat fragment, with the chat component MessengerFactory builds, hosts the
 * widget's WebView, loads the widget page and reports the chat it opens; the page's load is
 * reported through ChatLoadTimings (left before the chat has loaded, a failed load).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportChatFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled by the analytics that createChat builds. JUnit creates a new test instance per test,
     * so each test starts with an empty list.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    @Test
    fun showsTheRequestedChatInTheWidgetWebView() {
        val component = createChat()
        // Registers FragmentActivity with Robolectric's package manager so buildActivity finds an
        // entry for it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        // The chat id support-chat is what wm_show_chat must report back in its chatId parameter.
        val fragment = SupportChatFragment(component, ChatRequest.ChatIdRequest("support-chat"), null, null)
        // commitNow attaches the fragment at once, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment's root is a FrameLayout whose first child is the widget's WebView.
        val webView = (fragment.requireView() as FrameLayout).getChildAt(0) as WebView
        assertNotNull(shadowOf(webView).lastLoadedUrl)
        val names = events.map { it.first }
        assertTrue(names.containsAll(listOf("wm_show_chat", "wm_chat_started")))
        assertEquals("support-chat", events.first { it.first == "wm_show_chat" }.second["chatId"])

        // Robolectric's WebView loads nothing, so the page's finish is signalled by hand. Pausing
        // afterwards leaves before the chat loaded, which must give exactly one
        // wm_chat_load_failed with preloaded false and no wm_page_load events.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        screen.pause()
        shadowOf(Looper.getMainLooper()).idle()
        val failed = events.single { it.first == "wm_chat_load_failed" }.second
        assertEquals(false, failed["preloaded"])
        assertTrue(events.none { it.first.startsWith("wm_page_load") })
    }

    /**
     * The user's token, handed to the chat's authentication as the app does, is the one the
     * widget's registration sends; the same token again changes nothing, and the chat's push token
     * goes out once, for the new token.
     */
    @Test
    fun theUsersTokenGoesWithTheChatsRegistration() {
        val component = createChat()
        component.authentication().authenticate("tok-1")
        // The same token again; the first wm_auth_token_set reports isNew true and this one false.
        component.authentication().authenticate("tok-1")

        // The provider puts OAuth and a space before the raw token.
        assertEquals("OAuth tok-1", component.authTokenProvider().getAuthToken())
        assertEquals(listOf(true, false), events.filter { it.first == "wm_auth_token_set" }.map { it.second["isNew"] })
        // A lambda, so each loop pass recounts the list.
        val pushReports = { events.count { it.first == "wm_push_set_token_to_backend_error" } }
        // The push token is sent on the chat's worker thread and reported back on the main thread.
        val deadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds, idling the main looper so that a report posted back to it gets
        // logged.
        while (pushReports() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A count of 1 rather than 2 rests on the second authenticate with the same token sending
        // nothing.
        assertEquals(1, pushReports())
    }

    /** A file the chat offers over plain http is asked for without the user's token. */
    @Test
    fun aPlainHttpDownloadGoesWithoutTheUsersToken() {
        // Synchronized because the server's handler thread adds to it while the test thread reads
        // it.
        val auth = Collections.synchronizedList(mutableListOf<String?>())
        // Port 0 lets the system pick a free port, bound on loopback only.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Records the header, which is null if absent, then answers 404 with no body (-1) and
            // closes the exchange.
            createContext("/") { auth += it.requestHeaders.getFirst("Authorization"); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        val component = createChat()
        // The token is set first, so a missing header shows it was withheld and not simply absent.
        component.authentication().authenticate("tok-1")
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SupportChatFragment(component, ChatRequest.ChatIdRequest("support-chat"), null, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = (fragment.requireView() as FrameLayout).getChildAt(0) as WebView

        // Calls the WebView's download listener directly with a plain http URL on the server's
        // port; the other arguments are empty and the content length is 0.
        shadowOf(webView).downloadListener.onDownloadStart("http://127.0.0.1:${server.address.port}/a.txt", "", "", "", 0)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for the first request to arrive.
        while (auth.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        server.stop(0)
        // A list holding one null means one request without the header. An empty list would mean
        // no request arrived before the deadline.
        assertEquals(listOf<String?>(null), auth.toList())
    }

    /**
     * Each call builds a new component through the MessengerFactory singleton, so every test gets
     * its own token state and analytics.
     */
    private fun createChat() = MessengerFactory.getInstance().createMessenger(
        app,
        MessengerParams("support", 0L, "", "", MessengerEnvironment.c, null, false, false, false, false,
            null, false, false, false, false, false, false, null, null, null),
        object : MessengerAnalyticsFactory {
            override fun createAnalytics(apiKey: String) = object : MessengerAnalytics {
                // Appends each event name with its parameters to the test's events list.
                override fun logEvent(name: String, params: Map<String, Any>) { events += name to params }
                override fun logError(message: String, e: Throwable) {}
            }
        },
        object : SupportInfoProvider {
            override fun a(): Map<String, Any?> = emptyMap()
            override fun b(callback: (List<String>, (Throwable?) -> Unit) -> Unit) {}
        },
        null, null, WebChromeClientConfig(), null,
        object : MibeVelNavigationInterceptor {
            override fun b() {}
            override fun d() {}
        },
    )
}
