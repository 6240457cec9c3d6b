/*
 * Evaluates JavaScript in a WebView by posting each call to the main looper, because WebView
 * methods must be called on the UI thread. The optional callback runs right after
 * evaluateJavascript is issued, without waiting for the script's result. Before logging, the
 * current auth token is masked in the script text.
 */
package messenger.webbridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import app.auth.AuthTokenProvider
import com.yandex.messenger.websdk.api.MessengerParams

/**
 * Отправляет JavaScript в WebView.
 */
class WebViewJsExecutor(
    private val webView: WebView,
    private val authenticationImpl: AuthTokenProvider,
    private val messengerParams: MessengerParams
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(js: String, afterExecution: (() -> Unit)? = null) {
        mainHandler.post {
            executeOnMainThread(js, afterExecution)
        }
    }

    private fun executeOnMainThread(js: String, afterExecution: (() -> Unit)?) {
        if (isLoggingEnabled()) {
            Log.i("wm_JsExecutor", "Executing: ${js.maskAuthToken()}}")
        }
        webView.evaluateJavascript(js, null)
        // This runs once evaluation has been requested, not after the page finishes running the
        // script, since no result callback is passed.
        afterExecution?.invoke()
    }

    private fun String.maskAuthToken(): String {
        // Strips the "OAuth " prefix so the bare token is matched wherever it appears in the
        // script. With no token, the text is returned unchanged.
        val token = authenticationImpl.getAuthToken()?.replace("OAuth ", "") ?: return this
        return replace(token, "****")
    }

    private fun isLoggingEnabled(): Boolean {
        messengerParams.d()
        return false
    }
}
