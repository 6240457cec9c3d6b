/*
 * Exchanges an authorization code for a master token. TokenAction turns the params into a form
 * request through masterTokenGrant, and PasswordStrategy decodes the backend's answer.
 * CookieStrategy then turns that answer into a MasterToken or throws the backend's error. All
 * three, with the request name, are handed to the AccountTokenTombstoneRequest base.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction

/**
 * The master token for an authorization code (with its PKCE verifier when the code was asked for
 * with one).
 */
internal class MasterTokenByCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: PasswordStrategy,
    resultTransformer: CookieStrategy,
    override val requestFactory: TokenAction,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<MasterTokenByCodeRequest.MasterTokenByCodeRequestParams, MasterTokenGrantResult, ResponseError.SingleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "MasterTokenByCodeRequest",
) {

    /**
     * When codeVerifier is null, no code_verifier field is sent at all.
     */
    data class MasterTokenByCodeRequestParams(
        val environment: Environment,
        val clientId: String,
        val clientSecret: String,
        val code: String,
        val codeVerifier: String?,
    )

    class TokenAction(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<MasterTokenByCodeRequestParams> {
        /**
         * The grant fields go first in insertion order, and masterTokenGrant appends client_id and
         * client_secret after them. With codeVerifier null the form reads grant_type, code,
         * client_id, client_secret, followed by what the common query adds.
         */
        override suspend fun perform(params: MasterTokenByCodeRequestParams) = masterTokenGrant(
            requestCreator, commonBackendQuery, params.environment, params.clientId, params.clientSecret,
            buildMap {
                put("grant_type", "authorization_code")
                put("code", params.code)
                // let skips the put only for null, so an empty verifier string is still sent as an
                // empty field.
                params.codeVerifier?.let { put("code_verifier", it) }
            },
        )
    }

    /**
     * PasswordStrategy and CookieStrategy add nothing to the shared transformers; they only give
     * this request its own concrete types for the constructor.
     */
    class PasswordStrategy : MasterTokenGrantResponseTransformer()

    class CookieStrategy : MasterTokenGrantResultTransformer<MasterTokenByCodeRequestParams>()
}
