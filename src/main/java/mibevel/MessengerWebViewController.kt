package mibevel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.chat.ChatLoadTimings
import app.chat.FileChooser
import app.chat.UrlSchemeChecker
import app.messenger.ChatComponent
import app.valtatec.IncomingWebMessage
import com.yandex.messenger.websdk.api.ChatRequest
import messenger.webbridge.ChatScriptBuilder
import messenger.webbridge.WebViewJsExecutor
import messenger.webbridge.WidgetUrlBuilder
import org.json.JSONObject
import webview.support.MainThreads
import webview.support.UuidUtils

/**
 * Owns the chat's WebView: loads the widget page, opens the message channel to it once the page
 * has loaded (the auth token goes with the registration), then asks it to open the chat. Files the
 * page offers for download go to the fragment host's download handler.
 */
class MessengerWebViewController(
    context: Context,
    private val component: ChatComponent,
) {
    private val params = component.messengerParams()
    private val analytics = component.analytics()
    // The page's load, and the view's showing and hiding, are timed and reported here.
    private val timings = ChatLoadTimings(analytics)
    private val channelId = UuidUtils.randomUuid()
    private val scriptBuilder = ChatScriptBuilder(channelId, params, component.authTokenProvider())

    val webView: WebView = MessengerWebView(context)

    private val jsExecutor = WebViewJsExecutor(webView, component.authTokenProvider(), params)

    private var fileChooser: FileChooser? = null
    private var showInfo: ChatShowInfo? = null
    private var showContext: String? = null
    private var widgetHost: String? = null
    private var pageLoaded = false

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(this, JS_INTERFACE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageLoaded = false
            }

            override fun onPageFinished(view: WebView, url: String?) {
                onPageLoaded()
            }

            // Pages other than the widget's own open outside the chat.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (UrlSchemeChecker.isHttpScheme(uri) && uri.host == widgetHost) return false
                openOutside(view, uri)
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean = fileChooser?.openFileChooser(filePathCallback) ?: false
        }
    }

    /** Puts the WebView into the container and loads the widget page there. */
    fun attach(container: ViewGroup, host: MessengerFragmentHost) {
        this.fileChooser = host.fragmentLifecycle
        webView.setDownloadListener { url, _, _, _, _ -> host.webViewFactory.download(Uri.parse(url)) }
        (webView.parent as? ViewGroup)?.removeView(webView)
        container.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (webView.url == null) {
            val url = WidgetUrlBuilder(component.sessionInfo, params).buildUrl()
            widgetHost = Uri.parse(url).host
            timings.onPageLoadStarted()
            webView.loadUrl(url)
        }
    }

    fun detach() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.setDownloadListener(null)
        fileChooser = null
    }

    /** Opens the chat, at once if the channel is open, else once the page has loaded. */
    fun show(chatRequest: ChatRequest, context: String?) {
        showInfo = ChatShowInfo(chatRequest, webView.url, webView.url)
        showContext = context
        if (pageLoaded) {
            jsExecutor.execute(scriptBuilder.buildChatRequest(chatRequest, channelId, context))
        }
    }

    fun setVisible(visible: Boolean) {
        if (visible) timings.onWebViewShown() else timings.onWebViewHidden()
        if (pageLoaded) {
            jsExecutor.execute(scriptBuilder.buildFlagScript(visible))
        }
    }

    private fun onPageLoaded() {
        pageLoaded = true
        timings.onPageLoadFinished()
        jsExecutor.execute(scriptBuilder.buildPingPongScript(UuidUtils.randomUuid(), params.d()))
        val info = showInfo
        if (info != null) {
            jsExecutor.execute(scriptBuilder.buildChatRequest(info.chatRequest, channelId, showContext))
        }
    }

    private fun openOutside(view: WebView, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this address; the chat stays as it is.
        }
    }

    /** Messages the page posts on the channel; the ping-pong script routes them here. */
    @JavascriptInterface
    fun receiveMessage(json: String) {
        val message = IncomingWebMessage(JSONObject(json))
        MainThreads.runOnMainThread {
            analytics.logEvent("wm_web_message", mapOf("type" to message.type))
            // A request for the host environment is answered with what the host app gives.
            if (message.type == "request" && message.data?.optString("type") == "getEnv") {
                val env = component.supportInfoProvider().a()
                    .mapNotNull { (key, value) -> value?.let { key to it } }
                    .toMap()
                jsExecutor.execute(scriptBuilder.buildEnvMessageScript(message, env))
            }
        }
    }

    /** What a show request came to, for a fragment host's delegate; nothing reports one yet. */
    class ShowResult

    companion object {
        /** The name the ping-pong script calls: androidListener.receiveMessage(...). */
        const val JS_INTERFACE_NAME = "androidListener"
    }
}
