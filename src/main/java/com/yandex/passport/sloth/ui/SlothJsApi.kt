package com.yandex.passport.sloth.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The page's end of the bridge. The page posts a command message with
 * `window.nativeAM.postMessage(json)`; the session's answer goes back to the page as
 * `window.nativeAMResponse(json)`, the JSON passed as a string.
 */
internal class SlothJsApi {

    private var webView: WebView? = null
    private var scope: CoroutineScope? = null
    private var bridge: SlothViewModel? = null

    /** Joins the page of [webView] to the session's [bridge]; commands run in [scope] (the screen's). */
    fun attach(webView: WebView, scope: CoroutineScope, bridge: SlothViewModel) {
        this.webView = webView
        this.scope = scope
        this.bridge = bridge
        webView.addJavascriptInterface(this, INTERFACE_NAME)
    }

    /** Called by the page, on a thread of the WebView's; a message before attach is dropped. */
    @JavascriptInterface
    fun postMessage(message: String) {
        val scope = scope ?: return
        val bridge = bridge ?: return
        scope.launch {
            val reply = bridge.resolveUrl(message)
            webView?.evaluateJavascript("window.$RESPONSE_FUNCTION && window.$RESPONSE_FUNCTION(${JSONObject.quote(reply)})", null)
        }
    }

    companion object {
        const val INTERFACE_NAME = "nativeAM"
        const val RESPONSE_FUNCTION = "nativeAMResponse"
    }
}
