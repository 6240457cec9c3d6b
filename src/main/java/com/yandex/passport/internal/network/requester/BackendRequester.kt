/*
 * Builds OkHttp requests for one environment's backend without sending them. Each URL is the
 * dispatcher's token URL for the environment with the call's path appended. A call with a form
 * becomes a form POST; one without a form stays a GET whose fields go in the query. In both forms
 * and queries, any field whose value is null is left out.
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.api.Gender
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.network.FrontendUrls
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Builds the backend requests of [com.yandex.passport.internal.network.client.BackendClient] for
 * one environment: each goes to the environment's backend host, carries the master token (when
 * the call has one) in the consumer authorization header and sends its fields, with the
 * analytics fields, as a form. Nothing is sent here.
 */
internal class BackendRequester(
    private val environment: Environment,
    private val baseUrlDispatcher: FrontendUrls,
) {

    private fun url(path: String, query: Map<String, String?> = emptyMap()): HttpUrl =
        baseUrlDispatcher.fetchTokenUrl(environment, 0L).toHttpUrl().newBuilder().apply {
            addPathSegments(path.trimStart('/'))
            query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value) }
        }.build()

    /**
     * A null form means no body, so the builder's default GET is kept; query is used only by the
     * calls that send no form.
     */
    private fun request(path: String, masterToken: String?, form: Map<String, String?>?, query: Map<String, String?> = emptyMap()): Request =
        Request.Builder().url(url(path, query)).apply {
            // The token is sent with an "OAuth " prefix; a null token means no authorization
            // header.
            if (masterToken != null) header(CONSUMER_AUTHORIZATION, "OAuth $masterToken")
            if (form != null) {
                // A null value drops the field entirely rather than sending it empty.
                post(FormBody.Builder().apply { form.forEach { (name, value) -> if (value != null) add(name, value) } }.build())
            }
        }.build()

    /**
     * The map on the right of + wins on a shared name, so the call's own fields override any
     * analytics field with the same key.
     */
    fun commitMultistepMagicLink(masterToken: String, trackId: String, language: String, secret: String, analytics: Map<String, String?>) =
        request("/1/bundle/auth/password/multi_step/commit_magic/", masterToken,
            analytics + mapOf("track_id" to trackId, "language" to language, "secret" to secret))

    /**
     * This form carries only the request id, with no analytics fields.
     */
    fun getLoginSdkToken(masterToken: String, requestId: String) =
        request("/1/bundle/oauth/token_by_sdk_request/", masterToken, mapOf("request_id" to requestId))

    fun createLinkage(parentMasterToken: String, childMasterToken: String, clientId: String, analytics: Map<String, String?>) =
        request("/1/bundle/account/linkage/create/", parentMasterToken,
            analytics + mapOf("child_x_token" to childMasterToken, "client_id" to clientId))

    /**
     * The form holds only the analytics fields; the master token in the header names the account.
     */
    fun fetchTrackUid(masterToken: String, analytics: Map<String, String?>) =
        request("/1/bundle/track/init/", masterToken, analytics)

    /**
     * Adding a single pair puts track_id into the form, replacing an analytics field of the same
     * name.
     */
    fun invalidateMultistepMagicLink(masterToken: String, trackId: String, analytics: Map<String, String?>) =
        request("/1/bundle/auth/password/multi_step/invalidate_magic/", masterToken, analytics + ("track_id" to trackId))

    fun bindApplicationFinish(taskId: String, codeChallenge: String, masterToken: String) =
        request("/1/bundle/auth/social/bind_application/finish/", masterToken,
            mapOf("task_id" to taskId, "code_challenge" to codeChallenge))

    /**
     * A GET: the client id and redirect uri travel in the query, not in a body.
     */
    fun getAnonymizedUserInfo(masterToken: String, clientId: String, redirectUri: String) =
        request("/1/bundle/account/anonymized_user_info/", masterToken, null,
            mapOf("client_id" to clientId, "redirect_uri" to redirectUri))

    /**
     * The scopes are joined by spaces, so ["a", "b"] is sent as "a b". A null uid, device id or
     * metrics id is omitted.
     */
    fun getExternalApplicationPermissions(
        masterToken: String, clientId: String, scopes: List<String>, language: String, responseType: String,
        uid: String?, deviceId: String?, metricsId: String?, analytics: Map<String, String?>,
    ) = request("/1/bundle/oauth/submit/", masterToken, analytics + mapOf(
        "client_id" to clientId, "requested_scopes" to scopes.joinToString(" "), "language" to language,
        "response_type" to responseType, "uid" to uid, "device_id" to deviceId, "app_metrics_id" to metricsId,
    ))

    /**
     * No master token is sent; the OAuth token to exchange goes in the form instead of a header.
     */
    fun getJwtToken(oauthToken: String) =
        request("/1/bundle/oauth/jwt/", null, mapOf("token" to oauthToken))

    /**
     * Signs in without a master token, using the client credentials; the email is sent under the
     * field name login.
     */
    fun loginWithPassword(clientId: String, clientSecret: String, email: String, password: String, analytics: Map<String, String?>) =
        request("/1/bundle/mobile/auth/password/", null, analytics + mapOf(
            "client_id" to clientId, "client_secret" to clientSecret, "login" to email, "password" to password,
        ))

    /**
     * The SSL flags become "true" or "false". A null flag or server setting is not sent, so only
     * what the caller gave reaches the backend.
     */
    fun loginByMailishAuthExt(
        clientId: String, clientSecret: String, analytics: Map<String, String?>, email: String,
        imapLogin: String?, imapPassword: String?, imapHost: String?, imapPort: String?, imapSsl: Boolean?,
        smtpLogin: String?, smtpPassword: String?, smtpHost: String?, smtpPort: String?, smtpSsl: Boolean?,
    ) = request("/1/bundle/mobile/auth/mailish/", null, analytics + mapOf(
        "client_id" to clientId, "client_secret" to clientSecret, "email" to email,
        "imap_login" to imapLogin, "imap_password" to imapPassword, "imap_host" to imapHost,
        "imap_port" to imapPort, "imap_ssl" to imapSsl?.toString(),
        "smtp_login" to smtpLogin, "smtp_password" to smtpPassword, "smtp_host" to smtpHost,
        "smtp_port" to smtpPort, "smtp_ssl" to smtpSsl?.toString(),
    ))

    /**
     * The social token is sent as provider_token, next to the provider's name and application id.
     */
    fun loginWithSocialToken(
        clientId: String, clientSecret: String, socialToken: String, applicationId: String, provider: String,
        metricsId: String?, analytics: Map<String, String?>,
    ) = request("/1/bundle/mobile/auth/social_token/", null, analytics + mapOf(
        "client_id" to clientId, "client_secret" to clientSecret, "provider_token" to socialToken,
        "application" to applicationId, "provider" to provider, "app_metrics_id" to metricsId,
    ))

    /**
     * An unauthenticated GET with the track id in the query.
     */
    fun getTrackInfo(trackId: String) =
        request("/1/track/get", null, null, mapOf("track_id" to trackId))

    /**
     * A GET whose flags travel as "true" or "false" query values; the same path with a form is the
     * update call below.
     */
    fun getPersonProfile(masterToken: String, useCache: Boolean, filterInfo: Boolean) =
        request("/1/bundle/account/person/", masterToken, null,
            mapOf("use_cache" to useCache.toString(), "filter_info" to filterInfo.toString()))

    /**
     * The analytics fields go in the query of this GET.
     */
    fun getUserInfo(masterToken: String, eTag: String?, analytics: Map<String, String?>): Request =
        request("/1/bundle/account/short_info/", masterToken, null, analytics).newBuilder().apply {
            // An ETag makes the request conditional on the stored copy. newBuilder keeps the URL
            // and the authorization header.
            if (eTag != null) header("If-None-Match", eTag)
        }.build()

    /**
     * The identifier is sent as login. A null returnUrl or trackId, as by default, is omitted.
     */
    fun startAuthorization(
        clientId: String, clientSecret: String, xClientId: String?, xClientSecret: String?, identifier: String,
        useCache: Boolean, filterInfo: Boolean, analytics: Map<String, String?>, language: String, metricsId: String?,
        returnUrl: String? = null, trackId: String? = null,
    ) = request("/1/bundle/mobile/start/", null, analytics + mapOf(
        "client_id" to clientId, "client_secret" to clientSecret, "x_token_client_id" to xClientId,
        "x_token_client_secret" to xClientSecret, "login" to identifier, "use_cache" to useCache.toString(),
        "filter_info" to filterInfo.toString(), "display_language" to language, "app_metrics_id" to metricsId,
        "retpath" to returnUrl, "track_id" to trackId,
    ))

    /**
     * Gender is sent as "m" or "f"; a null gender, like any other null profile field, is omitted.
     */
    fun updatePersonProfile(trackId: String, masterToken: String, profile: PersonProfile) =
        request("/1/bundle/account/person/", masterToken, mapOf(
            "track_id" to trackId, "display_name" to profile.displayName, "firstname" to profile.firstName,
            "lastname" to profile.lastName, "birthday" to profile.birthday,
            "gender" to when (profile.gender) { Gender.MALE -> "m"; Gender.FEMALE -> "f"; null -> null },
        ))

    private companion object {
        // The header that request puts the master token in.
        const val CONSUMER_AUTHORIZATION = "Ya-Consumer-Authorization"
    }
}
