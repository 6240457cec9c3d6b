/*
 * Builds the request that opens a QR sign-in track and decodes its answer. The class gives
 * BackendRequest2 its request factory and Result's serializer. Params names only the environment,
 * which RequestFactory uses to choose the base URL.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Opens a QR sign-in track: the link the QR code shows, the track's secret, and how long and how
 * often the track may be polled (seconds).
 */
internal class GetQrLinkRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<GetQrLinkRequest.Params, GetQrLinkRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase,
    Result.serializer(),
) {

    data class Params(
        val environment: Environment,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * Asks requestCreator for the base URL with 0L as the location. It adds the QR link path,
         * then lets commonBackendQuery append its query parameters before build(). The request
         * sends no form fields of its own.
         */
        override suspend fun perform(params: Params): Request {
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return FormRequest(apiConfig.baseUrl).apply {
                addPathSegments("/1/bundle/auth/qr/link/")
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * All six fields have no default, so an answer missing any of them fails to decode. The poll
     * timing values are whole numbers.
     */
    @Serializable
    data class Result(
        @SerialName("track_id")
        val trackId: String,
        @SerialName("qr_url")
        val qrUrl: String,
        @SerialName("secret")
        val secret: String,
        @SerialName("polling_interval")
        val pollingInterval: Long,
        @SerialName("expires_in")
        val expiresIn: Long,
        @SerialName("timeout")
        val timeout: Long,
    )
}
