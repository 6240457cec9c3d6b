/*
 * Wraps the messenger analytics delegate made by the component's factory and adds a fixed set of
 * session-wide parameters to events. The common map is built once in the constructor, so service
 * id, device id, session id, environment and WebView version stay the same for the object's life.
 * All three logging methods post to the main thread before they reach the delegate.
 */
package app.chat

import android.content.Context
import app.messenger.ChatComponent
import com.yandex.messenger.websdk.api.MessengerAnalytics
import com.yandex.messenger.websdk.api.MessengerParams
import network.DeviceInfoProvider
import webview.support.WebViewUtils
import webview.support.MainThreads.runOnMainThread

class AnalyticsReporter(messengerComponent: ChatComponent) : MessengerAnalytics {

    private val context: Context = messengerComponent.context
    private val analyticsDelegate: MessengerAnalytics = messengerComponent.analyticsFactory.createAnalytics(MESSENGER_ANALYTICS_API_KEY)
    private val params: MessengerParams = messengerComponent.params
    private val deviceIdProvider: DeviceInfoProvider = messengerComponent.deviceIdProvider
    private val sessionInfo: SessionInfo = messengerComponent.sessionInfo
    private val commonParams: Map<String, String>

    init {
        // A missing device id becomes an empty string and a missing WebView version becomes
        // "unknown", so the map holds no nulls.
        val deviceId: String = deviceIdProvider.deviceId ?: ""
        val webViewVersion = WebViewUtils.getWebViewVersion(context) ?: "unknown"

        // Дополняем события аналитики стандартными параметрами
        commonParams = mapOf(
            "serviceId" to params.serviceId,
            "deviceId" to deviceId,
            "sessionId" to sessionInfo.sessionId,
            "environment" to params.environment.value,
            "webView" to webViewVersion
        )
    }

    override fun logEvent(name: String, params: Map<String, Any>) {
        runOnMainThread {
            val allParams = params.toMutableMap()
            // Common keys go in last, so they overwrite any caller value with the same key, such
            // as sessionId.
            allParams.putAll(commonParams)
            analyticsDelegate.logEvent(name, allParams)
        }
    }

    override fun logError(message: String, e: Throwable) {
        runOnMainThread { analyticsDelegate.logError(message, e) }
    }

    /**
     * Sends only the common parameters, with no event-specific ones.
     */
    fun trackEvent(name: String) {
        runOnMainThread { analyticsDelegate.logEvent(name, commonParams) }
    }

    companion object {
        private const val MESSENGER_ANALYTICS_API_KEY = "<messenger-analytics-api-key>"
    }
}
