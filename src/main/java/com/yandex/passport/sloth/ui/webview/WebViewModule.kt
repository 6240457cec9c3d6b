/*
 * Builds the WebViewClient a sloth web view uses: each override turns a WebView callback into a
 * call on the session's parseUrl, the presenter's state, the wish handler or the host's SSL
 * handler. The client keeps no state of its own.
 */
package com.yandex.passport.sloth.ui.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler as WebSslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.sloth.ui.EventReporter
import com.yandex.passport.sloth.ui.NavigationAction
import com.yandex.passport.sloth.ui.ReportingWishHandler
import com.yandex.passport.sloth.ui.SlothViewModel
import com.yandex.passport.sloth.ui.WebViewPresenter
import com.yandex.passport.sloth.url.UrlAction
import sslerror.SslErrorHandler

/**
 * The sloth web view's client: the session decides each address the page goes to; the presenter
 * shows the spinner while a page loads, the page once it has loaded, and the connection error when
 * it fails. A flow that ends asks the host to close the screen.
 */
internal class WebViewModule(
    private val presenter: WebViewPresenter,
    private val wishHandler: ReportingWishHandler,
    reporter: EventReporter,
) {
    fun client(interactor: SlothViewModel, sslErrorHandler: SslErrorHandler): WebViewClient = object : WebViewClient() {
        // Returning true tells the WebView the address is handled here and must not be loaded;
        // only Proceed returns false, which lets the load go on.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            when (val action = interactor.parseUrl(request.url.toString())) {
                UrlAction.Proceed -> false
                is UrlAction.ExternalUrl -> {
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this address; stay on the page.
                    }
                    // Whether or not an app opened it, a cancel-flagged address also closes the
                    // screen through a CANCEL result.
                    if (action.cancel) wishHandler.onResult(NavigationAction.CANCEL)
                    true
                }
                // Finish and ShowErrorAndClose both end in the same CANCEL result to the host.
                UrlAction.Finish, is UrlAction.ShowErrorAndClose -> {
                    wishHandler.onResult(NavigationAction.CANCEL)
                    true
                }
                is UrlAction.RedirectUrlCommand -> {
                    // The command's address is loaded in place of the requested one.
                    view.loadUrl(action.url)
                    true
                }
                UrlAction.Retry, UrlAction.Refresh -> {
                    // Retry and Refresh reload the current page, not the requested address.
                    view.reload()
                    true
                }
                UrlAction.Skip -> true
            }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            presenter.setState(WebViewPresenter.State.ProgressState)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            presenter.setState(WebViewPresenter.State.WebViewState)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Failures of subresources such as images or scripts are ignored; only a main-frame
            // failure shows the connection-lost state.
            if (request.isForMainFrame) presenter.showConnectionLost()
        }

        override fun onReceivedSslError(view: WebView, handler: WebSslErrorHandler, error: SslError) {
            // The choice is left to the host's handler; the adapter forwards proceed or cancel to
            // the WebView's own handler.
            sslErrorHandler.onSslError(error, object : SslErrorHandler.Decision {
                override fun proceed() = handler.proceed()
                override fun cancel() = handler.cancel()
            })
        }
    }
}
