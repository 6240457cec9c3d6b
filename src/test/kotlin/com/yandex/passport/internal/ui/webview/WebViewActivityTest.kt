/*
 * Opens WebViewActivity for the restore-password web case under Robolectric and checks both the
 * address it loads and how it treats navigation to its close address. Before each test, a
 * PassportUrlBuilder whose production frontend is overridden is placed in a client registry and
 * installed into the process component, so the activity builds its addresses from that frontend.
 * The first test sets a session cookie for the frontend and follows the return address. The
 * activity then ends with RESULT_OK and a cookie property that is read back from its result. The
 * second test shows that the close path on another host is not taken as the return. Cookies are
 * cleared after each test.
 */
package com.yandex.passport.internal.ui.webview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.common.LocaleDomainMapper
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.methods.CookieProperty
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.client.PassportUrlBuilder
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The library's web cases: the restore-password page opens in WebViewActivity (started through its
 * createIntent) at the frontend's restoration address, and the page's return to the close address
 * ends the screen with the session the page left.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val frontend = "https://passport.example"

    @Before
    fun start() {
        // The environment's URL builder as the graph's NetworkModule builds it; the restoration
        // and close addresses read only the frontend and the client id.
        val urls = PassportUrlBuilder(
            graph.unused<ClientCredentials>(),
            Environment.PRODUCTION,
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.FRONTEND to Environment.PRODUCTION) to frontend))),
            graph.unused<LanguageProvider>(),
            graph.unused<AnalyticsReporter>(),
            LocaleDomainMapper(),
            graph.clientInfo,
            graph.unused<ConfigStorage>(),
        )
        // putConfig registers the URL builder, not a client, for the production environment.
        val clientChooser = EnvironmentClientRegistry.Builder().putConfig(Environment.PRODUCTION, urls).build()
        // Set before restorePassword builds the activity, so the activity's creation sees this
        // registry.
        PassportDi.setComponent(graph.component("getClientChooser" to clientChooser))
    }

    @After
    fun close() {
        // CookieManager is a process-wide instance, so the cookie set in one test is removed
        // before the next test runs.
        CookieManager.getInstance().removeAllCookies(null)
        graph.database.close()
    }

    private fun restorePassword(): WebViewActivity {
        // The login passed under key-login comes back as the page's login query parameter.
        val data = Bundle().apply { putString("key-login", "alice") }
        val intent = WebViewActivity.createIntent(Environment.PRODUCTION, context, PassportTheme.LIGHT, WebCaseType.WEB_RESTORE_PASSWORD, data)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun theRestorePageReturnsTheSessionItLeft() {
        val activity = restorePassword()
        val webView = activity.findViewById<WebView>(R.id.webview)

        // The URL is read straight after setup with no waiting, so the first load has already been
        // requested during creation.
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("$frontend/restoration", loaded.buildUpon().clearQuery().build().toString())
        assertEquals("alice", loaded.getQueryParameter("login"))
        // retpath is the close address on the same frontend, and it is reused below as the return
        // navigation.
        val returnUrl = loaded.getQueryParameter("retpath")
        assertEquals("$frontend/closewebview", returnUrl)

        // The cookie is set before the return navigation, and the result must carry exactly this
        // value for the frontend host.
        CookieManager.getInstance().setCookie(frontend, "Session_id=restored")
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$returnUrl?status=ok"))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val cookie = CookieProperty.read(shadowOf(activity).resultIntent.extras!!)
        assertEquals(Environment.PRODUCTION, cookie.environment)
        assertEquals(frontend, cookie.host)
        assertEquals("Session_id=restored", cookie.value)
    }

    @Test
    fun anotherHostsPageAtTheClosePathIsNoReturn() {
        val activity = restorePassword()
        val webView = activity.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient

        // The same path on a different host is not handled, and reporting that page's start does
        // not finish the activity either.
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://other.example/closewebview"))
        client.onPageStarted(webView, "https://other.example/closewebview", null)

        assertFalse(activity.isFinishing)
    }
}
