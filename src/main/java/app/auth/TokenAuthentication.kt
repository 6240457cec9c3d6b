/*
 * Holds the current auth token, either an "OAuth " token the host supplies or a "YAMBAUTH " token
 * got anonymously, and tells subscribed listeners when it changes. Reads go through getToken,
 * which prefers the in-memory field and, when persistToken is set, falls back to TokenStorage.
 * authenticate(AuthCallback) answers at once if a token exists, otherwise posts an anonymous
 * request on the component looper. AuthResponseCallback parses the reply on the HTTP thread and
 * posts the outcome to the main thread, where it saves the token, answers the callback and
 * notifies subscribers.
 */
package app.auth

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.chat.AnalyticsReporter
import app.chat.ThreadAssertions
import app.chat.optJSONObject as jsonObjectOrNull
import app.chat.optString as stringOrNull
import app.messenger.ChatComponent
import app.push.PushTokenManager
import com.yandex.messenger.websdk.api.Authentication
import com.yandex.messenger.websdk.api.Cancelable
import com.yandex.messenger.websdk.api.MessengerParams
import java.io.IOException
import java.util.HashSet
import network.BackendErrors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import webview.support.MainThreads

/**
 * Implements authentication with an OAuth token or an anonymous Yamb token
 */
public class TokenAuthentication(
    component: ChatComponent,
) : Authentication {

  private val params: MessengerParams = component.messengerParams()

  private val looper: Looper = component.looper()

  private val userSession: PushTokenManager = component.pushTokenManager()

  private val preferences: SharedPreferences = component.sharedPreferences()

  private val anonymousClient: AnonymousAuthClient = component.anonymousAuthClient()

  private val eventTracker: AnalyticsReporter = component.analyticsReporter()

  private var job: Function1<*, *>? = null

  private val tokenStorage: TokenStorage = TokenStorage(preferences = preferences, eventTracker = eventTracker)

  /**
   * Besides gating the storage fallback, this decides whether a missing token may be filled by
   * anonymous registration or is reported as an error.
   */
  private val persistToken: Boolean = params.a()

  /**
   * Volatile because it is written on the main thread while getToken carries no thread assertion;
   * only authenticate(String) sets it.
   */
  @Volatile private var token: String? = null

  private val mainHandler: Handler = Handler(Looper.getMainLooper())

  /**
   * Anonymous starts and cancels both go through this looper, so a cancel posted after a start
   * runs after it.
   */
  private val handler = Handler(looper)

  /**
   * A plain HashSet kept on the main thread: subscribe asserts it, unsubscribe posts the removal
   * there.
   */
  private val subscribers = HashSet<TokenListener>()

  public override fun authenticate(token: String) {
    ThreadAssertions.assertMainThread()
    // For example "abc" becomes "OAuth abc"; passing the same token again logs isNew=false and
    // returns without notifying anyone.
    val suffixToken = "OAuth $token"
    eventTracker.logEvent("wm_auth_token_set", mapOf("isNew" to (this.getToken() != suffixToken)))
    if (this.getToken() == suffixToken) {
      return
    }
    this.setToken(suffixToken)
    this.notifySubscribers()
    userSession.sendToken(null)
  }

  public fun cancelPendingRequests() {
    ThreadAssertions.assertMainThread()
    handler.post(::cancelAnonymousCall)
  }

  private fun notifySubscribers() {
    val token = this.getToken()
    if (token != null) {
      for (listener in subscribers) {
        listener.onTokenChanged(token)
      }
    }
  }

  /**
   * "YAMBAUTH x" gives true, "OAuth x" gives false, and an empty string yields [""] and so false.
   */
  private fun isYambAuthToken(token: String): Boolean = token.split(' ').first() == "YAMBAUTH"

  private fun cancelAnonymousCall() = anonymousClient.cancel()

  private fun startAnonymousAuth(callback: AuthCallback) {
    anonymousClient.requestAnonymousAuth(AuthResponseCallback(callback))
  }

  private fun setToken(token: String?) {
    ThreadAssertions.assertMainThread()
    this.token = token
  }

  /**
   * With persistToken off only the field counts; with it on, a null field means storage is read on
   * every call, which is how an anonymously saved token is seen, since that path never sets the
   * field.
   */
  public fun getToken(): String? = when {
    !persistToken -> token
    else -> token ?: tokenStorage.readToken()
  }

  public fun getJob(): Function1<*, *>? = job

  /**
   * Call from main thread
   */
  public fun subscribeOnNextTokenChanges(callback: TokenListener): Cancelable {
    ThreadAssertions.assertMainThread()
    eventTracker.trackEvent("wm_auth_subscribe_on_next_token_changes")
    return subscribe(callback = callback, provideCurrentToken = false)
  }

  /**
   * Call from main thread
   * @param provideCurrentToken flags if callback has to be called for current token value. If current token == null no callback invoked
   */
  private fun subscribe(callback: TokenListener, provideCurrentToken: Boolean): Cancelable {
    ThreadAssertions.assertMainThread()
    if (provideCurrentToken) {
      val currentToken = this.getToken()
      if (currentToken != null) {
        callback.onTokenChanged(currentToken)
      }
    }
    subscribers += callback
    return Cancelable { unsubscribe(callback) }
  }

  private fun unsubscribe(callback: TokenListener) {
    eventTracker.trackEvent("wm_auth_cancel_token_subscription")
    // Removal goes through MainThreads.runOnMainThread rather than asserting, unlike subscribe.
    MainThreads.runOnMainThread { subscribers -= callback }
  }

  /**
   * Call from main thread
   */
  public fun handleYambToken(): Boolean {
    ThreadAssertions.assertMainThread()
    val token = getToken()
    // The field only ever holds an "OAuth " value, so a YAMBAUTH token can only have come from
    // storage, and clearing storage drops it.
    if (token != null && isYambAuthToken(token)) {
      tokenStorage.clear()
      return true
    }
    return false
  }

  /**
   * Call from main thread
   */
  public fun authenticate(authCallback: AuthCallback) {
    eventTracker.trackEvent("wm_auth_process")
    ThreadAssertions.assertMainThread()
    var token = this.getToken()
    if (token != null) {
      authCallback.onSuccess(token)
      return
    }
    // Without persistence there is no anonymous fallback; the caller gets a NullPointerException
    // with this message.
    if (!persistToken) {
      authCallback.onError(NullPointerException("Auth token not initialized"))
      return
    }
    // The request starts on the component looper, and the callback's answer comes back on the main
    // thread.
    handler.post { startAnonymousAuth(authCallback) }
  }

  public interface TokenListener {
    public fun onTokenChanged(token: String)
  }

  public interface AuthCallback {
    public fun onSuccess(token: String)
    public fun onError(throwable: Throwable)
  }

  private inner class AuthResponseCallback(
      private val authCallback: AuthCallback
  ) : Callback {

    override fun onFailure(call: Call, e: IOException) {
      mainHandler.post { notifyFailure(e) }
    }

    override fun onResponse(call: Call, response: Response) {
      if (!response.isSuccessful) {
        mainHandler.post { notifyHttpError(response) }
      } else {
        val responseString: String? = response.body?.bytes()?.let(::String)
        // A missing body, blank text, unparsable JSON or a missing field gives null instead of
        // throwing. For example {"data":{"yambtoken":"t","user":{"guid":"g"}}} gives yambToken "t"
        // and guid "g".
        val responseJsonObject: JSONObject? = responseString?.takeIf(String::isNotBlank)?.let { runCatching { JSONObject(it) }.getOrNull() }
        val yambToken: String? = responseJsonObject?.jsonObjectOrNull("data")?.stringOrNull("yambtoken")
        val guid: String? = responseJsonObject?.jsonObjectOrNull("data")?.jsonObjectOrNull("user")?.stringOrNull("guid")

        mainHandler.post { notifyAnonymousRegistered(yambToken = yambToken, guid = guid, responseJsonObject = responseJsonObject) }
      }
    }

    private fun notifyFailure(e: IOException) {
      authCallback.onError(e)
    }

    private fun notifyHttpError(response: Response) {
      authCallback.onError(BackendErrors.responseError(response))
    }

    private fun notifyAnonymousRegistered(
        yambToken: String?,
        guid: String?,
        responseJsonObject: JSONObject?
    ) {
      // Stores "YAMBAUTH <token>" with its guid (logged as "" when absent), answers the callback,
      // then notifies subscribers; a null yambtoken turns into a token parse error.
      if (yambToken != null) {
        val token = "YAMBAUTH $yambToken"
        eventTracker.logEvent("wm_auth_anonymous_registered", mapOf("guid" to (guid ?: "")))
        tokenStorage.saveToken(token = token, guid = guid)
        userSession.sendToken(null)
        authCallback.onSuccess(token)
        notifySubscribers()
        return
      }
      authCallback.onError(BackendErrors.tokenParseError(responseJsonObject))
    }
  }
}
