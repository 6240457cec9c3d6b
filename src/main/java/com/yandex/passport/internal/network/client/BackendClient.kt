/*
 * Wraps blocking OkHttp calls to the passport backend. Each public method builds one Request
 * through BackendRequester from token values, credentials and analytics parameters, then passes it
 * to executeWithRetry with a parse function that turns the Response into the method's result. All
 * network traffic goes through executeWithRetry, which repeats a call only when it fails with a
 * PassportMessageException that ErrorMapper treats as retriable. The methods share no mutable
 * state, and each builds its request independently.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.internal.ExtAuthCredits
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.MasterCredentials
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.network.response.AuthorizationResult
import com.yandex.passport.internal.network.response.AuthorizationStartResult
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.network.response.TokenInfo
import com.yandex.passport.internal.ui.ErrorMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * masterCredentials supplies the client id and secret for the login, authorization and linkage
 * requests, while applicationDetailsProvider's id and secret are only fed to
 * analyticsHelper.collectAnalytics to build analytics parameters.
 */
internal class BackendClient(
    private val okHttpClient: OkHttpClient,
    private val backendRequester: BackendRequester,
    private val masterCredentials: MasterCredentials,
    private val backendParser: ResponseParser,
    private val backendReporter: BackendReporter,
    private val analyticsHelper: AnalyticsReporter,
    private val contextUtils: PassportAppInfo,
    private val applicationDetailsProvider: ClientInfo
) {

    /**
     * Execute an OkHttp request with retries on backend errors recognized as retriable
     * by [ErrorMapper].
     */
    private fun <T> executeWithRetry(request: Request, parse: (Response) -> T): T {
        // Counts attempts that ended in a retriable PassportMessageException.
        var retries = 0
        while (true) {
            try {
                // A fresh Call is made on each pass because an OkHttp Call can run only once. The
                // parse function runs inside the try, so a PassportMessageException thrown while
                // parsing also leads to a retry. Any other exception, including one from execute,
                // escapes at once.
                return parse(okHttpClient.newCall(request).execute())
            } catch (e: PassportMessageException) {
                // The counter goes up before the retriable check, but only the retriable branch
                // reads it.
                retries++
                if (!ErrorMapper.isRetriable(e.message)) throw e
                // Only retriable failures are reported. A non-retriable one is rethrown on the
                // line above with no report and no delay.
                backendReporter.reportError(e)
                Thread.sleep(BACKEND_RETRY_DELAY_MS)
                // The limit is checked after the sleep. Attempt 1 fails and sets retries to 1,
                // then it sleeps and loops. Attempt 2 sets it to 2. Attempt 3 sets it to 3,
                // reports, sleeps 300 ms and throws. That makes at most three requests and 900 ms
                // of blocking.
                if (retries >= BACKEND_RETRIES) throw e
            }
        }
    }

    fun commitMultistepMagicLink(
        masterToken: MasterToken,
        trackId: String,
        secret: String
    ) {
        // The result is discarded, so the caller sees only whether checkAccountPassed returned or
        // threw.
        executeWithRetry(
            backendRequester.commitMultistepMagicLink(
                masterToken.valueOrThrow, trackId, contextUtils.localeLanguage, secret,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                )
            )
        ) { backendParser.checkAccountPassed(it) }
    }

    fun getLoginSdkToken(masterToken: MasterToken, requestId: String): TokenInfo {
        // Unlike most requests here, this one carries no analytics parameters.
        return executeWithRetry(backendRequester.getLoginSdkToken(masterToken.valueOrThrow, requestId)) {
            backendParser.parseOAuthToken(it)
        }
    }

    fun createLinkage(
        parentMasterToken: MasterToken,
        childMasterToken: MasterToken
    ): Boolean {
        // Sends both token values with the master client id. The Boolean comes straight from
        // checkOkResponse.
        return executeWithRetry(
            backendRequester.createLinkage(
                parentMasterToken.valueOrThrow, childMasterToken.valueOrThrow, masterCredentials.clientId,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId,
                    applicationDetailsProvider.clientSecret
                )
            )
        ) { backendParser.checkOkResponse(it) }
    }

    fun fetchTrackUid(masterToken: MasterToken): String {
        // Parses with the static ResponseParser.parseTrackId rather than the injected
        // backendParser instance.
        return executeWithRetry(
            backendRequester.fetchTrackUid(
                masterToken.valueOrThrow,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId,
                    applicationDetailsProvider.clientSecret
                )
            )
        ) { ResponseParser.parseTrackId(it) }
    }

    fun invalidateMultistepMagicLink(masterToken: MasterToken, trackId: String) {
        // The outcome depends only on whether checkStatus throws, because nothing is returned.
        executeWithRetry(
            backendRequester.invalidateMultistepMagicLink(
                masterToken.valueOrThrow, trackId,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                )
            )
        ) { backendParser.checkStatus(it) }
    }

    fun bindApplicationFinish(
        taskId: String, codeChallenge: String, masterToken: MasterToken
    ): Boolean {
        // Sends no analytics parameters. The Boolean comes from checkOkStatus.
        return executeWithRetry(
            backendRequester.bindApplicationFinish(taskId, codeChallenge, masterToken.valueOrThrow)
        ) { backendParser.checkOkStatus(it) }
    }

    fun getAnonymizedUserInfo(
        masterToken: MasterToken, clientId: String, redirectUri: String
    ): JwtToken {
        return executeWithRetry(
            backendRequester.getAnonymizedUserInfo(masterToken.valueOrThrow, clientId, redirectUri)
        ) { backendParser.parseJwt(it) }
    }

    fun getExternalApplicationPermissions(
        masterToken: MasterToken,
        clientId: String,
        scopes: List<String>,
        language: String,
        responseType: String,
        uid: String?,
        deviceId: String?,
        metricsId: String?
    ): AuthResponse {
        // uid, deviceId and metricsId go to the requester as given, null included.
        return executeWithRetry(
            backendRequester.getExternalApplicationPermissions(
                masterToken.valueOrThrow, clientId, scopes, language, responseType, uid,
                deviceId, metricsId,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                )
            )
        ) { backendParser.parseConsentInfo(it) }
    }

    fun getJwtToken(oauthToken: String): JwtToken {
        // Takes a raw OAuth token string rather than a MasterToken.
        return executeWithRetry(backendRequester.getJwtToken(oauthToken)) {
            backendParser.parseRawToken(it)
        }
    }

    fun loginWithPassword(
        email: String, password: String
    ): MasterToken {
        // The Request is built once before the loop, so a retriable failure resends the same email
        // and password.
        return executeWithRetry(
            backendRequester.loginWithPassword(
                masterCredentials.clientId, masterCredentials.clientSecret, email, password,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                )
            )
        ) { ResponseParser.parseLoginResponse(it) }
    }

    fun loginByMailishAuthExt(
        extAuthCredits: ExtAuthCredits
    ): MasterToken {
        // Every IMAP and SMTP field of extAuthCredits is forwarded separately, and the reply is
        // parsed like a password login.
        return executeWithRetry(
            backendRequester.loginByMailishAuthExt(
                masterCredentials.clientId, masterCredentials.clientSecret,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                ),
                extAuthCredits.email, extAuthCredits.imapLogin, extAuthCredits.imapPassword,
                extAuthCredits.imapHost, extAuthCredits.imapPort, extAuthCredits.imapSsl,
                extAuthCredits.smtpLogin, extAuthCredits.smtpPassword, extAuthCredits.smtpHost,
                extAuthCredits.smtpPort, extAuthCredits.smtpSsl
            )
        ) { ResponseParser.parseLoginResponse(it) }
    }

    fun loginWithSocialToken(
        socialTokenValue: String, applicationId: String, provider: String,
        metricsId: String?
    ): MasterToken {
        // Parsed with parseTokenResponse, unlike the other two logins, which use
        // parseLoginResponse.
        return executeWithRetry(
            backendRequester.loginWithSocialToken(
                masterCredentials.clientId, masterCredentials.clientSecret, socialTokenValue,
                applicationId, provider, metricsId,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                )
            )
        ) { ResponseParser.parseTokenResponse(it) }
    }

    fun getTrackInfo(trackId: String, clientId: String): AuthorizationResult {
        // trackId and clientId also go to the parser, which needs them to build the
        // AuthorizationResult.
        return executeWithRetry(
            backendRequester.getTrackInfo(trackId)
        ) { backendParser.parseAuthorizedResult(it, trackId, clientId) }
    }

    fun getPersonProfile(
        masterToken: MasterToken, useCache: Boolean, filterInfo: Boolean
    ): PersonProfile {
        // No analytics parameters are sent. The profile is parsed with the static
        // parseAccountInfo.
        return executeWithRetry(
            backendRequester.getPersonProfile(masterToken.valueOrThrow, useCache, filterInfo)
        ) { ResponseParser.parseAccountInfo(it) }
    }

    fun getUserInfo(masterToken: MasterToken): UserInfo {
        // Passes no eTag and turns a null result into a bare RuntimeException with no message.
        return fetchUserInfo(masterToken, null) ?: throw RuntimeException()
    }

    fun fetchUserInfo(masterToken: MasterToken, eTag: String?): UserInfo? {
        // parseWithEtag may return null, and that null reaches the caller unchanged.
        return executeWithRetry(
            backendRequester.getUserInfo(
                masterToken.valueOrThrow, eTag,
                analyticsHelper.collectAnalytics(
                    applicationDetailsProvider.clientId, applicationDetailsProvider.clientSecret
                )
            )
        ) { backendParser.parseWithEtag(it) }
    }

    fun startAuthorization(
        identifier: String,
        useCache: Boolean,
        filterInfo: Boolean,
        clientCredentials: ClientCredentials?,
        language: String,
        androidId: String?,
        deviceId: String?,
        metricsId: String?,
        returnUrl: String? = null,
        trackId: String? = null,
    ): AuthorizationStartResult {
        // Analytics here are built from androidId and deviceId rather than the application client
        // id and secret. When clientCredentials is null, null id and secret are sent.
        return executeWithRetry(
            backendRequester.startAuthorization(
                masterCredentials.clientId, masterCredentials.clientSecret,
                clientCredentials?.clientId, clientCredentials?.clientSecret, identifier,
                useCache, filterInfo,
                analyticsHelper.collectAnalytics(androidId, deviceId), language, metricsId, returnUrl, trackId
            )
        ) { backendParser.parseAuthStartResult(it) }
    }

    fun updatePersonProfile(
        trackId: String, masterToken: MasterToken, profile: PersonProfile
    ) {
        // Returns nothing. A failure shows only as an exception from checkStatusOk or from the
        // call.
        executeWithRetry(
            backendRequester.updatePersonProfile(trackId, masterToken.valueOrThrow, profile)
        ) { ResponseParser.checkStatusOk(it) }
    }

    private companion object {
        /**
         * Maximum number of requests per call, counting the first one.
         */
        const val BACKEND_RETRIES = 3
        /**
         * Sleep after each retriable failure, including the last one before the error is rethrown.
         */
        const val BACKEND_RETRY_DELAY_MS = 300L
    }
}
