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
 * Opens a QR sign-in: the backend answers with the track the QR code stands for, the URL the code
 * shows, the secret the poll for it sends, and how often and how long to poll.
 */
internal class GetQrLinkRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<GetQrLinkRequest.Params, GetQrLinkRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    data class Params(val environment: Environment)

    @Serializable
    data class Result(
        @SerialName("track_id") val trackId: String,
        @SerialName("qr_url") val qrUrl: String,
        @SerialName("secret") val secret: String,
        @SerialName("polling_interval") val pollingInterval: Long,
        @SerialName("expires_in") val expiresIn: Long,
        @SerialName("timeout") val timeout: Long,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {

        override suspend fun perform(params: Params): Request {
            val apiInfo = requestCreator.createRequest(params.environment, 0L)
            return FormRequest(apiInfo.baseUrl).apply {
                addPathSegments("/1/bundle/auth/qr/link/")
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
