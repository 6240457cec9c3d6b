/*
 * Fetches the experiment flags assigned to a device from the backend and turns the reply into
 * ExperimentsData. BackendRequest2 is handed the RequestFactory and ResponseTransformer.
 * RequestFactory turns Params into an HTTP request. ResponseTransformer decodes the JSON body and
 * attaches the server's Date header time in seconds.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.models.ExperimentsData
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.backendJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

class ExperimentsRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory
) : BackendRequest2<ExperimentsRequest.Params, ExperimentsData>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * The environment picks the base URL, and deviceId is sent as the device_id query parameter.
     */
    data class Params(
        val environment: Environment2,
        val deviceId: String,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {

        override suspend fun perform(params: Params): Request {
            // Only baseUrl is read from the returned config.
            val apiConfig = requestCreator.createRequest(params.environment, null)
            val builder = ApiRequestBuilder(apiConfig.baseUrl, null)
            builder.addPathSegments("/1/bundle/experiments/by_device_id/")
            builder.addQueryParameter("device_id", params.deviceId)
            // This runs on the builder after the path and device_id are added and before build(),
            // so whatever it adds to the builder ends up in the built request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    /**
     * Every field has no default, so the body must contain status and experiments. Each experiment
     * must also have handler and a PASSPORT object with flags, or decoding throws.
     */
    @Serializable
    data class Result(
        val status: String,
        val experiments: List<Experiment>,
    )

    @Serializable
    data class Experiment(
        val handler: String,
        @SerialName("PASSPORT")
        val passport: Passport,
    )

    @Serializable
    data class Passport(
        val flags: List<String>,
    )

    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<ExperimentsData, ResponseError.DefaultErrorResponse> {

        override fun transform(response: Response): ApiResult<ExperimentsData, ResponseError.DefaultErrorResponse> =
            parseResponse(response)

        private fun parseResponse(response: Response): ApiResult<ExperimentsData, ResponseError.DefaultErrorResponse> {
            // use closes the response once parsing finishes, including when decoding throws.
            return response.use {
                // Server time in seconds, taken from the Date header
                val timestamp: Long? = response.headers.getDate("Date")?.let { it.time / 1000 }
                val timestampString: String? = timestamp?.toString()
                // The whole body is read and decoded as an ApiResult envelope in one step, so a
                // body matching neither shape throws.
                val result = backendJson.decodeFromString<ApiResult<Result, ResponseError.DefaultErrorResponse>>(it.readBodyString())
                // The lambda's response is the decoded Result, shadowing the outer HTTP response.
                result.map { response ->
                    ExperimentsData(response, timestampString)
                }
            }
        }
    }
}
