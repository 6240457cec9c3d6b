/*
 * Exchanges a web session's cookie for a master token. authorize() takes the client id and secret
 * for the cookie's environment and sends them, with the cookie's value and host, to the
 * master-token request. It then reports success or failure under the by_cookie event. The first
 * three constructor arguments go only to the AuthorizeUseCase base.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.MasterTokenRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase

/**
 * Signs in the account of a web session: its cookie is exchanged for a master token in the
 * cookie's environment, then the account is fetched and saved.
 */
internal class AuthByCookieUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: LocationConfigUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val masterTokenRequest: MasterTokenRequest,
    private val reporter: AuthReporter2,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) : AuthorizeUseCase(coroutineDispatchers, checkLocationIdUseCase, fetchMasterAccountUseCase) {

    /**
     * [trackId] is the sign-in track the cookie came from, if any; [timestamp] is the location id
     * the account is checked against (0: none).
     */
    data class Params(
        val cookie: Cookie,
        val analyticsFromValue: AnalyticsFromValue,
        val trackId: String?,
        val timestamp: Long,
    ) : AuthorizeUseCase.AuthorizeParams {
        /**
         * Read once, when Params is built. The other two overrides read through to the fields on
         * every access.
         */
        override val environment: Environment2 = cookie.environment
        override val analyticsFrom: AnalyticsFromValue get() = analyticsFromValue
        /**
         * The timestamp stands in as uidValue, and both reports in authorize() send this value. A
         * timestamp of 0 is reported as 0.
         */
        override val uidValue: Long get() = timestamp
    }

    override suspend fun authorize(params: AuthorizeParams): Result<MasterToken> {
        // Only Params is accepted. Any other AuthorizeParams throws a ClassCastException here,
        // before any request is sent.
        params as Params
        val credentials = masterCredentialsProvider.getMasterCredentials(params.environment)
        // A null cookie value or host goes out as an empty string instead of failing. The result
        // is returned after both report callbacks have run.
        return masterTokenRequest.execute(
            MasterTokenRequest.Params(
                environmentDataMapper.map(params.environment),
                credentials.clientId,
                credentials.clientSecret,
                params.cookie.value.orEmpty(),
                params.cookie.host.orEmpty(),
            )
        )
            .onFailure { reporter.reportEventFailure(params.trackId, BY_COOKIE, it.message.toString(), params.uidValue) }
            .onSuccess { reporter.reportEvent(params.trackId, BY_COOKIE, params.uidValue) }
    }

    /**
     * The event name that both the success report and the failure report use.
     */
    private companion object {
        const val BY_COOKIE = "by_cookie"
    }
}
