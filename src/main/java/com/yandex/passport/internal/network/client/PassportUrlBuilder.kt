/*
 * Builds the web URLs, and one form body, that the client uses to talk to the passport and broker
 * servers. Each public method starts from a base address, appends a fixed encoded path, then adds
 * query parameters from its arguments and from the injected client info. Some parameters are added
 * only when their input is non-null. The base address comes from the main frontend URL, the
 * support URL used for broker2 endpoints, or, for session URIs, a frontend URL chosen by uid and
 * domain or a caller-given host. The class holds no state of its own besides its collaborators, so
 * the methods can be called in any order.
 */
package com.yandex.passport.internal.network.client

import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.common.LocaleDomainMapper
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.MasterCredentials
import com.yandex.passport.internal.network.FrontendUrls
import java.util.Locale

/**
 * Class is responsible for building urls used to interact with PassportAPI servers
 */
class PassportUrlBuilder(
    private val masterCredentials: MasterCredentials,
    private val environment: Environment2,
    private val baseUrlDispatcher: FrontendUrls,
    private val languageProvider: UiLanguageProvider,
    private val analyticsHelper: AnalyticsReporter,
    private val tldResolver: LocaleDomainMapper,
    private val applicationDetailsProvider: ClientInfo,
    private val configStorage: ConfigStorage
) {

    /**
     * Asks config storage for an extra path segment for this uid and environment. A null result
     * means no segment is inserted before the session path.
     */
    private fun getConfigPathSegment(uid: Long?, environment: Environment2): String? =
        configStorage.getSessionPath(uid, environment)

    /**
     * A getter rather than a stored value, so the dispatcher is asked again on every access. It
     * always passes 0L as the second argument.
     */
    private val baseUrl: String
        get() = baseUrlDispatcher.fetchPassportUrl(environment, 0L)
    /**
     * Base for every broker2 endpoint in this class, which sits apart from the main frontend base.
     */
    private val brokerBaseUrl: String
        get() = baseUrlDispatcher.buildSupportUrl(environment)

    /**
     * Lite profile page, with the caller's client id sent as sourceapp.
     */
    fun getProfileUrl(): String =
        UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("profile")
            .appendQueryParameter("lite", "1")
            .appendQueryParameter("sourceapp", applicationDetailsProvider.clientId)
            .toString()

    /**
     * The UI language is normalized before sending. skip=1 is added only in lite mode, and origin
     * only when authORCode is non-null.
     */
    fun getSmartTvAuthUrl(returnPath: String, liteMode: Boolean, authORCode: String?): String {
        val builder = UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("auth/smarttv")
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("language", LanguageUtils.normalize(languageProvider.language))
            .appendQueryParameter("app_id", applicationDetailsProvider.clientId)
        if (liteMode) {
            builder.appendQueryParameter("skip", "1")
        }
        if (authORCode != null) {
            builder.appendQueryParameter("origin", authORCode)
        }
        return builder.toString()
    }

    /**
     * PKCE-style start with the S256 method, so codeChallenge is expected to be the already-hashed
     * challenge. yandex_auth_code is appended only when orCode is non-null.
     */
    fun getAuthzInAppUrl(returnPath: String, applicationName: String, codeChallenge: String, orCode: String?): String {
        val uriBuilder = UrlUtils.toUri(brokerBaseUrl).buildUpon()
            .appendEncodedPath("broker2/authz_in_app/start")
            .appendQueryParameter("application_name", applicationName)
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
        if (orCode != null) {
            uriBuilder.appendQueryParameter("yandex_auth_code", orCode)
        }
        return uriBuilder.toString()
    }

    /**
     * Broker bind flow. trackId is sent under the name yandex_token.
     */
    fun getBindSocialUrl(socialProvider: String, returnPath: String, trackId: String?): String {
        return UrlUtils.toUri(brokerBaseUrl).buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("bind", "1")
            .appendQueryParameter("yandex_token", trackId)
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("passthrough_errors", "UserDeniedError").toString()
    }

    /**
     * Same bind request as getBindSocialUrl, plus a code challenge with the S256 method. Query
     * parameter order differs, but each name still appears once.
     */
    fun getSocialBindChallengeUrl(socialProvider: String, returnPath: String, trackId: String?, codeChallenge: String): String {
        return UrlUtils.toUri(brokerBaseUrl).buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("bind", "1")
            .appendQueryParameter("yandex_token", trackId)
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("passthrough_errors", "UserDeniedError").toString()
    }

    /**
     * Social login on the main base rather than the broker base, using PKCE S256. Optional device
     * and application values are appended after the fixed parameters.
     */
    fun getSocialAuthUrl(socialProvider: String, returnPath: String, codeChallenge: String, vId: String?): String {
        val builder = UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("auth/social/start")
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
        // device_id is sent only when analytics reports one; the raw string is wrapped in DeviceId
        // and its value is used.
        val deviceId = analyticsHelper.getDeviceId()
        if (deviceId != null) {
            builder.appendQueryParameter("device_id", DeviceId(deviceId).value)
        }
        // vId travels under the parameter name application.
        if (vId != null) {
            builder.appendQueryParameter("application", vId)
        }
        return builder.toString()
    }

    /**
     * retpath is the closewebview URI built on the same base, so the password page returns to an
     * address on that host.
     */
    fun getPasswordChangeUrl(): String =
        UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("profile/password")
            .appendQueryParameter("retpath", getCloseWebViewUri().toString())
            .toString()

    /**
     * Plain auth page tied to an existing track, with both track_id and retpath required.
     */
    fun getAuthUrl(trackId: String, returnPath: String): String =
        UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("auth")
            .appendQueryParameter("track_id", trackId)
            .appendQueryParameter("retpath", returnPath)
            .toString()

    /**
     * Returns a Uri, not a String. The base is picked by uid and domain, then the optional config
     * segment goes in before auth/session. For example, a segment "cfg" gives
     * base/cfg/auth/session?track_id=T, and no segment gives base/auth/session?track_id=T.
     */
    fun getSessionUri(trackId: String, uid: Long? = null, domain: String? = null): Uri {
        val builder = UrlUtils.toUri(baseUrlDispatcher.frontendPassportUrl(environment, uid, domain)).buildUpon()
        val config = getConfigPathSegment(uid, environment)
        if (config != null) {
            builder.appendEncodedPath(config)
        }
        return builder.appendEncodedPath("auth/session")
            .appendQueryParameter("track_id", trackId)
            .build()
    }

    /**
     * Same path layout as getSessionUri, but the base is the given host parsed as is. The config
     * segment is still looked up with this builder's environment, not one derived from the host.
     */
    fun getSessionUriForHost(trackId: String, uid: Long?, host: String): Uri {
        val builder = Uri.parse(host).buildUpon()
        val config = getConfigPathSegment(uid, environment)
        if (config != null) {
            builder.appendEncodedPath(config)
        }
        return builder.appendEncodedPath("auth/session")
            .appendQueryParameter("track_id", trackId)
            .build()
    }

    /**
     * Optional scope is added as is. Keychain entries are then appended after the fixed
     * parameters, so a key that matches a fixed name yields a repeated parameter rather than a
     * replacement.
     */
    fun getBrokerStartUrl(socialProvider: String, returnPath: String, scope: String?, keychain: Map<*, *>?): String {
        val builder = UrlUtils.toUri(brokerBaseUrl)
            .buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
        if (keychain != null) {
            for ((key, value) in keychain) {
                // Each key and value is cast to String, so any non-string or null entry throws
                // here and no URL is returned.
                builder.appendQueryParameter(key as String, value as String)
            }
        }
        return builder.toString()
    }

    /**
     * The social token goes in provider_token, and taskId is sent under the name token.
     */
    fun getBindByTokenUrl(application: String, returnPath: Uri, socialProvider: String, socialToken: String, taskId: String?): String {
        return UrlUtils.toUri(brokerBaseUrl)
            .buildUpon()
            .appendEncodedPath("broker2/bind_by_token")
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("application", application)
            .appendQueryParameter("retpath", returnPath.toString())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("provider_token", socialToken)
            .appendQueryParameter("token", taskId)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("passthrough_errors", "UserDeniedError").toString()
    }

    /**
     * Builds a form-encoded request body, not a URL. Uri.Builder is used only to encode the three
     * pairs, giving provider_token=…&client_id=…&client_secret=…, and the encoded query is then
     * turned into bytes.
     */
    fun getBindTokenBody(socialToken: String): ByteArray {
        val queryParams = Uri.Builder()
            .appendQueryParameter("provider_token", socialToken)
            .appendQueryParameter("client_id", masterCredentials.clientId)
            .appendQueryParameter("client_secret", masterCredentials.clientSecret)
            .build()
        // With three parameters always appended the query is present; checkNotNull would throw
        // IllegalStateException with "empty query" otherwise.
        return checkNotNull(queryParams.query) { "empty query" }.toByteArray()
    }

    /**
     * Native social start: the application parameter carries the client id passed in, while
     * consumer carries this app's own client id.
     */
    fun getNativeSocialStartUrl(socialProvider: String, returnPath: String, applicationClientId: String): String {
        val builder = UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("auth/social/native_start")
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("application", applicationClientId)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
        // As in getSocialAuthUrl, device_id is omitted when analytics has no id.
        val deviceId = analyticsHelper.getDeviceId()
        if (deviceId != null) {
            builder.appendQueryParameter("device_id", DeviceId(deviceId).value)
        }
        return builder.toString()
    }

    /**
     * Shared by getPasswordChangeUrl as its retpath, so both always use the same base.
     */
    fun getCloseWebViewUri(): Uri = UrlUtils.toUri(baseUrl)
        .buildUpon()
        .appendEncodedPath("closewebview")
        .build()

    /**
     * Unlike getProfileUrl, this adds neither lite nor sourceapp. type is added only for a
     * non-null arg.
     */
    fun getProfileUrlForType(arg: String?): String {
        val builder = UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("profile")
        if (arg != null) {
            builder.appendQueryParameter("type", arg)
        }
        return builder.toString()
    }

    /**
     * Takes the return path as a Uri and sends its string form, without code challenge or device
     * id. A non-null trackId is sent under the name application.
     */
    fun getSocialAuthUrlWithUri(socialProvider: String, returnPath: Uri, trackId: String?): String {
        val builder = UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("auth/social/start")
            .appendQueryParameter("consumer", applicationDetailsProvider.clientId)
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath.toString())
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
        if (trackId != null) {
            builder.appendQueryParameter("application", trackId)
        }
        return builder.toString()
    }

    /**
     * Delegates the locale-to-domain lookup directly to the mapper.
     */
    fun getDomainForLocale(locale: Locale): String = tldResolver.getDomainForLocale(locale)

    /**
     * Auth page with both a return path and a back path, and no track id.
     */
    fun getAuthWithBackUrl(returnPath: String, backPath: String): String {
        val authWithBackUrl = UrlUtils.toUri(baseUrl)
            .buildUpon()
            .appendEncodedPath("auth")
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("backpath", backPath)
        return authWithBackUrl.toString()
    }

    /**
     * The same client id is sent twice, as gps_package_name and as app_id.
     */
    fun getRestorationUrl(login: String?, returnPath: Uri): String {
        val uriBuilder = UrlUtils.toUri(baseUrl).buildUpon()
            .appendEncodedPath("restoration")
            .appendQueryParameter("gps_package_name", applicationDetailsProvider.clientId)
            .appendQueryParameter("app_id", applicationDetailsProvider.clientId)
            .appendQueryParameter("retpath", returnPath.toString())
        // login is skipped when null or blank, so "  " adds nothing while " a " is sent unchanged.
        if (login != null && !login.isBlank()) {
            uriBuilder.appendQueryParameter("login", login)
        }
        return uriBuilder.toString()
    }
}
