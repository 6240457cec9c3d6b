/*
 * Asks the backend for a push two-factor code tied to a track id, authorizing with the account's
 * master token. RequestFactory builds a request with the token in a header and the track id as a
 * query parameter. Params also supplies the token's value as the device code, and the reply
 * decodes into Result with an optional one-time code. Unlike the device commit request, this class
 * adds no reporting of its own.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import kotlinx.serialization.Serializable

internal class GetPush2faCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<GetPush2faCodeRequest.Params, GetPush2faCodeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "GetPush2faCodeRequest",
) {

    /**
     * Turns Params into a request via ApiRequestBuilder, using query parameters rather than form
     * fields.
     */
    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {

        override suspend fun perform(params: Params) =
            with(ApiRequestBuilder(requestCreator.createRequest(params.environment, params.locationId).baseUrl)) {
                addPathSegments("/1/bundle/push/2fa/get_code/")
                // The header takes valueOrThrow, while deviceCode below reads value.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrThrow}")
                addQueryParameter("track_id", params.trackId)
                // Gets the builder before build(), so what it adds is included.
                commonBackendQuery.execute(this)
                build()
            }
    }

    data class Params(
        val environment: Environment2,
        val locationId: Long,
        val masterToken: MasterToken,
        val trackId: String,
    ) : DeviceCodeSource {
        /**
         * Exposes masterToken.value, not valueOrThrow, as the device code.
         */
        override val deviceCode get() = masterToken.value
    }

    /**
     * otp defaults to null, so a reply that holds only status still decodes; callers must handle a
     * missing code.
     */
    @Serializable
    data class Result(
        val status: String,
        val otp: String? = null,
    )

}
