/*
 * Exchanges a forwarded track for a master token. RequestFactory builds the form request through
 * masterTokenGrant, and TokenStrategy decodes the answer. The result transformer is created in the
 * superclass call, with its type inferred as Params. These, with the request name, go to the
 * AccountTokenTombstoneRequest base, and ForwardTrackTokenFactory builds this class for injection.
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
 * The master token for a track another application (or the web) signed in and forwarded here.
 */
internal class MasterTokenForwardByTrackRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: TokenStrategy,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<MasterTokenForwardByTrackRequest.Params, MasterTokenGrantResult, ResponseError.SingleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    MasterTokenGrantResultTransformer(),
    masterTokenTombstoneManager,
    "MasterTokenForwardByTrackRequest",
) {

    /**
     * The property is named track, not trackId, yet it is sent as track_id.
     */
    data class Params(
        val environment: Environment,
        val track: String,
        val clientId: String,
        val clientSecret: String,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * Sends grant_type x-token-by-track with track_id, then client_id and client_secret
         * appended by masterTokenGrant, with the common query applied last.
         */
        override suspend fun perform(params: Params) = masterTokenGrant(
            requestCreator, commonBackendQuery, params.environment, params.clientId, params.clientSecret,
            mapOf("grant_type" to "x-token-by-track", "track_id" to params.track),
        )
    }

    /**
     * TokenStrategy only names the shared response transformer for this request and its factory.
     */
    class TokenStrategy : MasterTokenGrantResponseTransformer()
}
