/*
 * Sends one anonymous user-registration request at a time through the component's OkHttp client
 * and logs each attempt to analytics. requestAnonymousAuth builds a JSON POST and enqueues it with
 * the caller's callback, and both cancel and every new request drop the call in flight.
 */
package app.auth

import app.chat.AnalyticsReporter
import app.messenger.ChatComponent
import network.JsonRequestBody
import network.RequestBuilderProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

public class AnonymousAuthClient(component: ChatComponent) {

  private val requestFactory: RequestBuilderProvider = component.requestBuilderProvider()

  private val eventTracker: AnalyticsReporter = component.analyticsReporter()

  private val httpClient: OkHttpClient = component.okHttpClient()

  private var call: Call? = null

  private fun buildRequestBody(): RequestBody {
    val params: JSONObject = JSONObject()
        .put("bind_phone_number", false)
        .put("get_secret_sign", false)

    // The body is
    // {"method":"request_user","params":{"bind_phone_number":false,"get_secret_sign":false}}, sent
    // as JSON.
    return JsonRequestBody(
        JSONObject()
            .put("method", "request_user")
            .put("params", params)
    )
  }

  public fun cancel() {
    call?.cancel()
    call = null
  }

  public fun requestAnonymousAuth(callback: Callback) {
    eventTracker.trackEvent("wm_auth_request_anonymous")
    val request: Request = requestFactory.requestBuilder()
        .post(buildRequestBody())
        .build()

    // Only the latest call is tracked, so the previous one is cancelled before it is replaced and
    // cannot keep running untracked.
    call?.cancel()
    val newCall: Call = httpClient.newCall(request)
    call = newCall
    newCall.enqueue(callback)
  }

  public companion object {
  }
}
