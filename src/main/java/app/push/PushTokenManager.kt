/*
 * Coordinates the push-token request with the backend. Requests are posted onto the component's
 * looper, the HTTP outcome arrives on an OkHttp thread in TokenCallback, and each result is handed
 * to the caller's callback on the main looper. A successful response may carry a logout token,
 * which is saved to shared preferences before success is reported. Work on the worker looper runs
 * in post order, so a cancel posted after sendToken runs after it.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.chat.AnalyticsReporter
import app.chat.optJSONObject as jsonObjectOrNull
import app.chat.optString as stringOrNull
import app.chat2.ChatSubscriptionController
import app.messenger.ChatComponent
import network.BackendErrors
import network.DeviceInfoProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import webview.support.MainThreads

class PushTokenManager(component: ChatComponent) {
    private val context: Context
    private val looper: Looper
    private val preferences: SharedPreferences
    private val analytics: DeviceInfoProvider
    private val reporter: AnalyticsReporter
    private val backendClient: ChatSubscriptionController
    private val tokenSender: TokenRequestSender
    private val logoutAction: () -> Unit
    private val mainHandler: Handler
    private val workerHandler: Handler
    private var enabled = true

    init {
        context = component.context()
        looper = component.looper()
        preferences = component.preferences()
        analytics = component.deviceInfoProvider()
        reporter = component.analyticsReporter()
        component.deviceIdProvider()
        component.pushTokenStorage()
        backendClient = component.chatSubscriptionController()
        tokenSender = component.tokenRequestSender()
        // Defers the subscription controller restart to MainThreads.runOnMainThread rather than
        // running it on the calling thread.
        logoutAction = {
            MainThreads.runOnMainThread {
                backendClient.restart()
            }
        }
        // Callers are notified through mainHandler, while token work runs on workerHandler, which
        // is bound to the component's looper.
        mainHandler = Handler(Looper.getMainLooper())
        workerHandler = Handler(looper)
    }

    fun cancel() {
        workerHandler.post { cancelPendingCalls() }
    }

    private fun cancelPendingCalls() {
        tokenSender.cancelCalls()
    }

    fun sendToken(callback: ((Throwable?) -> Unit)?) {
        workerHandler.post {
            tokenSender.reportEmptyToken(TokenCallback(callback))
        }
    }

    // Обрабатывает ответ бэкенда на запрос установки пуш-токена
    private inner class TokenCallback(private val callback: ((Throwable?) -> Unit)?) : Callback {
        /**
         * Network-level failure: logs reason httpError with the exception message, or an empty
         * string when there is none, then reports the IOException on the main thread.
         */
        override fun onFailure(call: Call, e1: IOException) {
            reporter.logEvent("wm_push_set_token_to_backend_error", mapOf("reason" to "httpError", "error" to (e1.message ?: "")))
            mainHandler.post { notifyFailure(e1) }
        }

        /**
         * For a 2xx response the body is parsed as JSON and data.logout_token is taken from it; a
         * blank body or any step yielding null skips the save. For example,
         * {"data":{"logout_token":"abc"}} stores abc under LOGOUT_TOKEN_KEY. A non-2xx response
         * becomes an error from BackendErrors.responseError and is logged as backendError.
         */
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                val logoutToken = response.body?.bytes()
                    ?.decodeToString()
                    ?.takeUnless { it.isBlank() }
                    ?.let(::JSONObject)
                    ?.jsonObjectOrNull("data")
                    ?.stringOrNull("logout_token")
                if (logoutToken != null) {
                    preferences.edit().putString(LOGOUT_TOKEN_KEY, logoutToken).apply()
                    reporter.trackEvent("wm_push_new_logout_token")
                }
                mainHandler.post { notifySuccess() }
            } else {
                val e1 = BackendErrors.responseError(response)
                reporter.logEvent("wm_push_set_token_to_backend_error", mapOf("reason" to "backendError", "error" to (e1.message ?: "")))
                mainHandler.post { notifyBackendError(e1) }
            }
        }

        private fun notifyFailure(e: IOException) {
            callback?.invoke(e)
        }

        private fun notifyBackendError(e: Throwable) {
            callback?.invoke(e)
        }

        /**
         * Runs on the main looper, so enabled is written from the main thread; the callback then
         * receives null to mean success.
         */
        private fun notifySuccess() {
            reporter.trackEvent("wm_push_set_token_complete")
            enabled = true
            callback?.invoke(null)
        }
    }

    companion object {
        private const val LOGOUT_TOKEN_KEY = "LOGOUT_TOKEN_KEY"
    }
}
