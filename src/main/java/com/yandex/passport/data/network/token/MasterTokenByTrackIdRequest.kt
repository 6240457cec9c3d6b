/*
 * Exchanges a track id for a master token. HandlerAction builds the form request through
 * masterTokenGrant, and HandlerStrategy decodes the answer. Only the response transformer is
 * injected; the result transformer is created in the superclass call. All of it goes, with the
 * request name, to the AccountTokenTombstoneRequest base.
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
 * The master token for a QR sign-in: the track the QR link opened, once the user confirmed it on
 * the device that scanned it.
 */
internal class MasterTokenByTrackIdRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: HandlerStrategy,
    override val requestFactory: HandlerAction,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<MasterTokenByTrackIdRequest.Params, MasterTokenGrantResult, ResponseError.SingleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    MasterTokenGrantResultTransformer(),
    masterTokenTombstoneManager,
    "MasterTokenByTrackIdRequest",
) {

    data class Params(
        val environment: Environment,
        val trackId: String,
        val clientId: String,
        val clientSecret: String,
    )

    class HandlerAction(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * The form is grant_type track and track_id, followed by client_id and client_secret from
         * masterTokenGrant. The forward request sends the same fields with grant_type
         * x-token-by-track instead.
         */
        override suspend fun perform(params: Params) = masterTokenGrant(
            requestCreator, commonBackendQuery, params.environment, params.clientId, params.clientSecret,
            mapOf("grant_type" to "track", "track_id" to params.trackId),
        )
    }

    /**
     * HandlerStrategy only gives the shared response transformer a concrete type. The result
     * transformer needs none, because its type parameter is inferred as Params from the
     * superclass.
     */
    class HandlerStrategy : MasterTokenGrantResponseTransformer()
}
