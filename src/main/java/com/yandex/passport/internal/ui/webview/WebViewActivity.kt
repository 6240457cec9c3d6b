/*
 * Runs one web case per screen. onCreate reads the theme, environment, case type and case data
 * from the extras that createIntent writes, gets the case from the process's web case factory, and
 * connects a web view whose client passes navigations to the case. Every load goes through load,
 * which clears the failure flag and shows the progress. onPageFinished then shows the page unless
 * onReceivedError marked the main frame as failed, in which case the error layout and its retry
 * button stay. The web view's history survives recreation, so the start page loads only on a first
 * creation.
 */
package com.yandex.passport.internal.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.util.getThemeStyle
import com.yandex.passport.internal.ui.webview.webcases.WebCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType

/**
 * The host of the library's web cases: a web view that opens the case's start page and hands
 * each address the page moves to to the case, which ends the screen with its result (RESULT_OK
 * and the case's extras); leaving the screen before that cancels.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webCase: WebCase
    private lateinit var webView: WebView
    private lateinit var stateController: WebViewStateController
    private lateinit var errorLayout: EventListItems

    /** The page being loaded failed: it stays under the error layout once the load ends. */
    private var failed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the views inflated after it use it;
        // a missing theme or case type extra throws in checkNotNull, and an unknown name throws in
        // valueOf.
        setTheme(PassportTheme.valueOf(checkNotNull(intent.getStringExtra(KEY_THEME))).getThemeStyle(this))
        super.onCreate(savedInstanceState)
        // Without an environment extra the screen falls back to production's integer.
        val environment = Environment.from(intent.getIntExtra(KEY_ENVIRONMENT, Environment.PRODUCTION.integer))
        val type = WebCaseType.valueOf(checkNotNull(intent.getStringExtra(KEY_WEB_CASE_TYPE)))
        // Without case data the factory gets an empty bundle rather than null.
        val data = intent.getBundleExtra(KEY_WEB_CASE_DATA) ?: Bundle()
        webCase = PassportDi.getPassportProcessGlobalComponent().webCaseFactory.createWebCase(this, environment, type, data)

        setContentView(R.layout.passport_activity_web_view)
        webView = findViewById(R.id.webview)
        errorLayout = EventListItems(findViewById(R.id.layout_error))
        stateController = WebViewStateController(
            findViewById(R.id.container),
            null,
            findViewById(R.id.progress),
            errorLayout,
            null,
            webView
        )
        webCase.getTitle(resources)?.let { title = it }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CaseClient()
        // Retry goes through load, so the failure flag is cleared and the progress shows again
        // before the reload.
        errorLayout.retryButton.setOnClickListener { load { webView.reload() } }

        if (savedInstanceState == null) {
            // A case with no start URL makes checkNotNull throw an IllegalStateException with the
            // message "no start url".
            load { webView.loadUrl(checkNotNull(webCase.startUrl) { "no start url" }) }
        } else {
            // The restored history brings the page back, so the progress step is skipped and the
            // web view is shown at once.
            webView.restoreState(savedInstanceState)
            stateController.showWebView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The web view's history goes into the same bundle that restoreState reads on recreation.
        webView.saveState(outState)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    /** The progress over the page until the load finishes (or fails). */
    private fun load(start: () -> Unit) {
        failed = false
        stateController.switchContentVisibility { finish() }
        start()
    }

    private inner class CaseClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Only top-level navigations reach the case; returning false lets the web view load a
            // frame's own navigation.
            if (!request.isForMainFrame) return false
            return intercept(request.url)
        }

        @Deprecated("the platform's own, before requests")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = intercept(Uri.parse(url))

        /** The case's own addresses are its answer, not a page: the case ends the screen with them. */
        private fun intercept(uri: Uri): Boolean {
            // Once the screen is finishing, every further navigation is swallowed so that nothing
            // more loads after the case has ended it.
            if (isFinishing) return true
            if (!webCase.shouldInterceptUrl(this@WebViewActivity, uri)) return false
            webCase.handleUrlChange(this@WebViewActivity, uri)
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Loads started by loadUrl or reload do not pass through shouldOverrideUrlLoading, so
            // the case also sees each page start here.
            if (!isFinishing) webCase.handleUrlChange(this@WebViewActivity, Uri.parse(url))
        }

        override fun onPageFinished(view: WebView, url: String) {
            // This callback fires after a failed load too; the flag keeps the error layout from
            // being replaced by the broken page.
            if (!failed && !isFinishing) stateController.showWebView()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Failures of subresources such as images or scripts are ignored; only the main page's
            // failure shows the error.
            if (!request.isForMainFrame) return
            failed = true
            val message = when (error.errorCode) {
                // Host lookup, connect and timeout errors are worded as a lost connection; any
                // other code gets the generic message.
                ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT -> R.string.passport_webview_coonection_lost_error_text
                else -> R.string.passport_webview_unexpected_error_text
            }
            stateController.showError(message, true)
        }
    }

    companion object {
        private const val KEY_ENVIRONMENT = "environment"
        private const val KEY_THEME = "passport-theme"
        private const val KEY_WEB_CASE_TYPE = "web-case-type"
        private const val KEY_WEB_CASE_DATA = "web-case-data"

        /**
         * The theme and case type are stored by enum name and read back by valueOf in onCreate;
         * the environment is stored as its integer.
         */
        fun createIntent(
            environment: Environment,
            context: Context,
            theme: PassportTheme,
            webCaseType: WebCaseType,
            data: Bundle
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra(KEY_ENVIRONMENT, environment.integer)
            .putExtra(KEY_THEME, theme.name)
            .putExtra(KEY_WEB_CASE_TYPE, webCaseType.name)
            .putExtra(KEY_WEB_CASE_DATA, data)
    }
}
