/*
 * Holds the state of the SAML SSO flow for SamlSsoAuthFragment. startAuth appends redirect_url to
 * the given URL and posts an IntentLauncher for the external browser. handleBrowserResult reads
 * track_id from the returned data, stores the session URI and a track built from it, and posts
 * Success. handleAuthPageFinished then turns cookies parsed from that stored URI into a Cookie and
 * authorizes with it in a coroutine. Results reach the fragment through resultLiveData, while the
 * signed-in account goes straight to SamlSsoCallback, so prepareAuthUrl must have run before the
 * page-finished call.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.IntentLauncher
import com.yandex.passport.internal.ui.browser.ExternalBrowser
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.ErrorTracker
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.common.url.UrlUtils
import kotlinx.coroutines.launch
import java.util.Locale

internal class SamlSsoAuthViewModel(
    private val loginProperties: LoginProperties,
    contextUtils: PassportAppInfo,
    private val clientChooser: EnvironmentClientRegistry,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val samlSsoAuthListener: SamlSsoCallback,
) : BaseDomikViewModel() {
    private val locale: Locale = contextUtils.locale

    /**
     * Both are set together in prepareAuthUrl and read later by handleAuthPageFinished; they stay
     * null until a browser result with a track id arrives.
     */
    private var track: AuthTrack? = null
    private var lastAuthUri: Uri? = null

    val authUrlLiveData = ErrorTracker<IntentLauncher>()
    val resultLiveData = ErrorTracker<SamlSsoResult>()

    val authFilter: Environment
        get() = loginProperties.filter.environment

    /**
     * Other request codes are ignored. With OK and data, a returned URI whose query has
     * track_id=abc leads to prepareAuthUrl("abc"); OK without that parameter posts TrackIdMissing,
     * and any other result code or null data posts BrowserAuthFailed.
     */
    fun handleBrowserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == BROWSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val authUrl = intent.data
                val trackId = authUrl?.getQueryParameter("track_id")

                if (trackId != null) {
                    prepareAuthUrl(trackId)
                } else {
                    resultLiveData.value = SamlSsoResult.TrackIdMissing
                }
            } else {
                resultLiveData.value = SamlSsoResult.BrowserAuthFailed
            }
        }
    }

    fun handleAuthPageFinished(url: String, returnUrl: String) {
        // Cookies are parsed from the stored session URI, not from url, which appears only in the
        // error log; when parsing yields null nothing is posted, so the WebView stays open.
        val cookies = UrlUtils.parseCookies(lastAuthUri.toString())

        if (cookies != null) {
            val cookie = Cookie.create(authFilter, returnUrl, cookies)

            authorizeWithCookies(track, cookie)
        } else {
            if (Logger.isEnabled) {
                Logger.log(LogLevel.ERROR, null, "Cookies parse error, url: $url")
            }
        }
    }

    private fun prepareAuthUrl(trackId: String) {
        // The session URI comes from the client config for the login filter's environment, with
        // keep_track=1 appended to it.
        val client = clientChooser.getConfig(authFilter)

        val authTrackUrl = client.getSessionUri(trackId)
           .buildUpon()
            .appendQueryParameter("keep_track", "1")
            .build()

        lastAuthUri = authTrackUrl
        track = AuthTrack.create(loginProperties).withTrackId(trackId)
        resultLiveData.value = SamlSsoResult.Success(authTrackUrl)
    }

    fun startAuth(context: Context, authUrl: String) {
        // Appending keeps the existing query and adds redirect_url, so a URL with one parameter
        // ends up with two; a builder failure posts MalformedUrl and no browser is launched.
        val url = try {
            Uri.parse(authUrl).buildUpon().apply {
                appendQueryParameter("redirect_url", ExternalBrowser.getSocialRedirectUrl(context))
            }.build()
        } catch (e: UnsupportedOperationException) {
            if (Logger.isEnabled) {
                Logger.log(LogLevel.ERROR, null, "can't create auth url", e)
            }
            resultLiveData.value = SamlSsoResult.MalformedUrl(authUrl)
            return
        }

        authUrlLiveData.value = createBrowserLauncher(context, url)
    }

    private fun createBrowserLauncher(context: Context, uri: Uri): IntentLauncher =
        IntentLauncher({ buildBrowserIntent(context, uri, it) }, BROWSER_REQUEST_CODE)

    private fun buildBrowserIntent(context: Context, authUri: Uri, callbackContext: Context): Intent {
        return ExternalBrowser.createSocialIntent(context, authUri)
    }

    /**
     * Loading is shown until the use case returns. On success the value is cast to MasterAccount
     * and handed with the track to the activity callback; on failure PassportSideAuthFailed is
     * posted. The timestamp is passed as 0.
     */
    private fun authorizeWithCookies(track: AuthTrack?, cookies: Cookie) {
        loadingLiveData.value = true

        viewModelScope.launch {
            val params = AuthByCookieUseCase.Params(
                cookie = cookies,
                analyticsFromValue = AnalyticsFromValue.fromCookie(),
                trackId = track?.trackId,
                timestamp = 0L
            )
            val eitherStubOrMasterAccount = authByCookieUseCase.execute(params)
            if (eitherStubOrMasterAccount.isSuccess) {
                samlSsoAuthListener.onSamlSsoResult(
                    track,
                    eitherStubOrMasterAccount.getOrNull() as MasterAccount
                )
            }
            if (eitherStubOrMasterAccount.exceptionOrNull() != null) {
                resultLiveData.value = SamlSsoResult.PassportSideAuthFailed
            }

            loadingLiveData.value = false
        }
    }

    private companion object {
        private const val BROWSER_REQUEST_CODE = 1505
    }
}
