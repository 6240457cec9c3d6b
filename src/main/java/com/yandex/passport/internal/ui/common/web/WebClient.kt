package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.browser.ExternalBrowser

/**
 * The web view's client for a [WebCase]: a page at the case's return url ends the case, pages the
 * [urlChecker] sends out open in the browser, blocked ones are not loaded, and the [viewController]
 * shows the page once it has loaded or the error layout when it failed.
 */
class WebClient(
    private val activity: Activity,
    private val case: WebCase,
    private val viewController: WebViewController,
    private val eventReporter: EventReporter,
    private val urlChecker: UrlPolicy,
) : WebViewClient() {

    private var failed = false

    /** The retry button was pressed: the reload starts clean. */
    fun onRetry() {
        failed = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        return handleUrl(request.url.toString())
    }

    private fun handleUrl(url: String): Boolean {
        if (case.matchesUrl(url)) {
            case.onReturnUrl(url)
            return true
        }
        return when (urlChecker.classify(url, case.startUrl)) {
            UrlPolicy.Decision.EXTERNAL -> {
                ExternalBrowser.launchUrl(activity, url)
                true
            }
            UrlPolicy.Decision.EXTERNAL_AND_CANCEL -> {
                ExternalBrowser.launchUrl(activity, url)
                case.onReturnUrl(url)
                true
            }
            UrlPolicy.Decision.BLOCKED -> true
            UrlPolicy.Decision.ALLOWED -> case.shouldOverrideUrl(url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (case.matchesUrl(url)) {
            view.stopLoading()
            case.onReturnUrl(url)
            return
        }
        case.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (!failed) viewController.showWebView()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        failed = true
        val handled = case.onError(WebCase.Error(error.errorCode, error.description?.toString()))
        if (!handled) {
            eventReporter.reportError(IllegalStateException("Web page failed: ${error.errorCode} ${error.description}"))
            viewController.showCancel {}
        }
    }
}
