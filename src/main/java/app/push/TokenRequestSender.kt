/*
 * Holds the HTTP pieces for push-token requests: an OkHttpClient from the component, a prebuilt
 * request template, and slots for in-flight set-token and logout calls that cancelCalls can abort.
 */
package app.push

import android.content.Context
import app.auth.AuthTokenProvider
import app.chat.AnalyticsReporter
import app.messenger.ChatComponent
import com.yandex.messenger.websdk.api.MessengerParams
import network.DeviceInfoProvider
import network.RequestBuilderProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.UUID

class TokenRequestSender(component: ChatComponent) {
    private val context: Context
    private val params: MessengerParams
    private val analytics: DeviceInfoProvider
    private val reporter: AnalyticsReporter
    private val serviceConfig: AuthTokenProvider
    private val logger: RequestBuilderProvider
    private val packageName: String
    private val httpClient: OkHttpClient
    private val requestBuilder: Request.Builder
    private var setTokenCall: Call? = null
    private var logoutCall: Call? = null

    init {
        context = component.context()
        params = component.messengerParams()
        analytics = component.deviceInfoProvider()
        reporter = component.analyticsReporter()
        serviceConfig = component.authTokenProvider()
        logger = component.requestBuilderProvider()
        packageName = context.getPackageName()
        httpClient = component.okHttpClient()

        // Built once per instance, so the UUID in X-Request-Id is fixed at construction and shared
        // by every request made from this builder; the application header value and URL come from
        // params.
        requestBuilder = Request.Builder()
            .addHeader("X-Request-Id", UUID.randomUUID().toString())
            .addHeader("X-Application-Id", params.t())
            .url(params.j().d())
    }

    /**
     * Cancels and clears both calls. A slot that is already null is skipped, so calling this twice
     * does nothing extra.
     */
    fun cancelCalls() {
        setTokenCall?.cancel()
        setTokenCall = null
        logoutCall?.cancel()
        logoutCall = null
    }

    /**
     * Records the same analytics event name that PushTokenManager uses for failures, tagged with
     * the reason empty push token.
     */
    fun reportEmptyToken(callback: Callback) {
        reporter.logEvent("wm_push_set_token_to_backend_error", mapOf("reason" to "empty push token"))
    }

    companion object
}
