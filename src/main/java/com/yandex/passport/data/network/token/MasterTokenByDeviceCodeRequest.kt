/*
 * Exchanges a confirmed device code for a master token. AuthTokenAction builds the form request
 * through masterTokenGrant, and AuthStrategy decodes the answer. OAuthStrategy yields the
 * MasterToken or throws the backend's error. These, with the request name, go to the
 * AccountTokenTombstoneRequest base.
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
 * The master token for a device code the user confirmed on another device.
 */
internal class MasterTokenByDeviceCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: AuthStrategy,
    resultTransformer: OAuthStrategy,
    override val requestFactory: AuthTokenAction,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<MasterTokenByDeviceCodeRequest.MasterTokenByDeviceCodeRequestParams, MasterTokenGrantResult, ResponseError.SingleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "MasterTokenByDeviceCodeRequest",
) {

    /**
     * Unlike the code grant's params, deviceCode comes before the client credentials, so
     * positional construction must follow this order.
     */
    data class MasterTokenByDeviceCodeRequestParams(
        val environment: Environment,
        val deviceCode: String,
        val clientId: String,
        val clientSecret: String,
    )

    class AuthTokenAction(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<MasterTokenByDeviceCodeRequestParams> {
        /**
         * The device code is sent under the field name code, next to grant_type device_code.
         * masterTokenGrant appends client_id and client_secret, so the form reads grant_type,
         * code, client_id, client_secret.
         */
        override suspend fun perform(params: MasterTokenByDeviceCodeRequestParams) = masterTokenGrant(
            requestCreator, commonBackendQuery, params.environment, params.clientId, params.clientSecret,
            mapOf("grant_type" to "device_code", "code" to params.deviceCode),
        )
    }

    /**
     * AuthStrategy and OAuthStrategy only give the shared transformers concrete types for this
     * request.
     */
    class AuthStrategy : MasterTokenGrantResponseTransformer()

    class OAuthStrategy : MasterTokenGrantResultTransformer<MasterTokenByDeviceCodeRequestParams>()
}
