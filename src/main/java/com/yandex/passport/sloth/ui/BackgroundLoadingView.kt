package com.yandex.passport.sloth.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.slot.Slab
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.sloth.ui.dependencies.DebugInformation
import com.yandex.passport.sloth.ui.dependencies.Headers2
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.webview.WebViewAwaiter
import com.yandex.passport.sloth.ui.webview.WebViewModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sslerror.SslErrorHandler

/** The sloth screen's UI as the screens name it. */
internal typealias SlothUi = BackgroundLoadingView

/**
 * The sloth screen's UI, a slab: the web view of [presenter]'s layout, with the spinner shown over
 * it while a page loads. [show] joins it to a started session: the page's command messages go to
 * the session through [jsApi], each address the session hands out is loaded with the host's
 * headers, and the session decides where the page may go ([webViewModule]'s client).
 */
internal class BackgroundLoadingView(
    private val activity: Activity,
    private val presenter: WebViewPresenter,
    private val jsApi: SlothJsApi,
    stringRepository: StringRepository,
    wishHandler: ReportingWishHandler,
    debugInformation: DebugInformation,
    private val webViewModule: WebViewModule,
    webViewAwaiter: WebViewAwaiter,
    private val eventReporter: EventReporter,
    networkStatus: StateFlowProvider,
    clientInfo: ClientInfo,
    private val headers: Headers2,
    private val sslErrorHandler: SslErrorHandler,
) : Slab() {

    private var job: Job? = null

    val webView: WebView get() = presenter.webView

    override fun getView(): View = presenter.ui.root

    @SuppressLint("SetJavaScriptEnabled")
    fun show(data: SlothUiData) {
        val interactor = data.interactor
        eventReporter.setInteractor(interactor)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = webViewModule.client(interactor, sslErrorHandler)
        presenter.setState(WebViewPresenter.State.ProgressState)
        job?.cancel()
        job = (activity as LifecycleOwner).lifecycleScope.launch {
            jsApi.attach(webView, this, interactor)
            interactor.eventFlow.collect { webView.loadUrl(it, headers.headers) }
        }
    }

    /** Leaves the session: the page stops and its messages and addresses no longer reach it. */
    fun close() {
        job?.cancel()
        job = null
        webView.stopLoading()
        eventReporter.setInteractor(null)
    }
}
