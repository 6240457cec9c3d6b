/*
 * Binds a WebCase to the WebView. bind builds a WebClient from the case and its collaborators,
 * configures the view's settings, wires the retry button and then loads the case's start url. The
 * lifecycle callbacks forward to the WebView: state is saved to and restored from the bundle,
 * pause and resume are passed on, and destroy detaches and destroys the view before closing any
 * pending subscription.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import com.yandex.passport.R
import com.yandex.passport.common.Subscription
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.util.UserAgent
import app.slot.BaseBinder
import app.view.setOnClickAction

class WebViewLoader(
    override val ui: WebViewUi,
    private val activity: Activity,
    private val viewController: WebViewController,
    private val eventReporter: EventReporter,
    private val urlChecker: UrlPolicy,
) : BaseBinder<WebCase, WebViewUi, View>() {

    /**
     * Closed and cleared in onDestroy.
     */
    private var pending: Subscription? = null

    private fun setupWebView(webView: WebView, client: WebClient) {
        webView.webViewClient = client
        with(webView.settings) {
            javaScriptEnabled = true
            // File and content access are off, so pages cannot read local files or content
            // providers. JavaScript and DOM storage stay on for the pages' scripts.
            allowFileAccess = false
            allowContentAccess = false
            // The suffix is appended to whatever user agent string the view already has.
            userAgentString = userAgentString + " " + UserAgent.suffix
            domStorageEnabled = true
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Third-party cookies are accepted for this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    override suspend fun bind(case: WebCase) {
        val client = WebClient(
            activity,
            case,
            viewController,
            eventReporter,
            urlChecker,
        )
        setupWebView(ui.webView, client)
        launchInScope(client)
        if (case.isFinished()) {
            WebViewHelper.reset()
        }

        val url = case.startUrl
        // The check avoids building the log string when logging is off, and the url goes through
        // toLogString rather than being logged raw.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Open url: ${UrlUtils.toLogString(url)}")
        }
        ui.webView.loadUrl(case.startUrl)
    }

    private fun launchInScope(client: WebClient) {
        // On retry the client is told first, then progress is shown over the still-visible page,
        // and then the current page reloads.
        ui.retryButton.setOnClickAction {
            client.onRetry()
            viewController.showLoading(R.string.passport_webview_loading_text, false)
            ui.webView.reload()
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // A null bundle is skipped, so nothing is saved.
            ui.webView.saveState(outState)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            ui.webView.restoreState(savedInstanceState)
            // After a restore the page is shown directly, without going through the loading state.
            viewController.showWebView()
        }
    }

    override fun onResume() {
        super.onResume()
        ui.webView.onResume()
    }

    override fun onPause() {
        // The WebView is paused before super, the reverse of onResume's order.
        ui.webView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        ui.webView.also {
            // The view is detached from its parent before it is destroyed.
            ui.root.removeView(it)
            it.destroy()
        }
        super.onDestroy()
        pending?.close()
        pending = null
    }
}
