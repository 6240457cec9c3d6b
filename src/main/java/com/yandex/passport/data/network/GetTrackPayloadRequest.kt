/*
 * Fetches the payload of a backend track for a given process tag, authorized by an account's
 * master token. RequestExecutor builds the HTTP request from Params. ResponseTransformer decodes
 * the response body into either a Result or a single error, and ResultTransformer turns that into
 * a plain Result or a thrown exception. All three are handed to the AccountTokenTombstoneRequest
 * base, which runs the call with the given dispatchers, retrying use case and reporter.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultSerializer
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.Serializable
import okhttp3.Response

internal class GetTrackPayloadRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestExecutor,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<GetTrackPayloadRequest.Params, GetTrackPayloadRequest.Result, ResponseError.SingleErrorResponse, GetTrackPayloadRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetTrackPayloadRequest",
) {
    class RequestExecutor(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): okhttp3.Request {
            // The base URL comes from the environment together with the location id, so the same
            // params can target different hosts.
            val config = requestCreator.createRequest(params.environment, params.locationId)
            return ApiRequestBuilder(config.baseUrl, null).apply {
                addPathSegments("/1/track/get")
                // The master token travels in this header with the OAuth scheme, not as a query
                // parameter.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash}")
                addQueryParameter("process_tag", params.processTag)
                // Shared backend query parameters are added to this same builder, so this call
                // must stay inside apply, before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    class ResponseTransformer() : com.yandex.passport.data.network.core.ResponseTransformer<Result, ResponseError.SingleErrorResponse> {
        /**
         * Generic types are erased at runtime, so the cast of the decoded value to the concrete
         * ApiResult type cannot be checked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun transform(response: Response): ApiResult<Result, ResponseError.SingleErrorResponse> {
            // The whole body is read as one string before JSON decoding.
            val responseBody = response.readBodyString()
            return JsonHolder.json.decodeFromString(
                ApiResultSerializer(Result.serializer(), ResponseError.SingleErrorResponse.serializer()),
                responseBody,
            ) as ApiResult<Result, ResponseError.SingleErrorResponse>
        }
    }

    class ResultTransformer() : ApiCall<Params, Result, ResponseError.SingleErrorResponse, Result> {
        override fun invoke(initialParams: Params, apiResult: ApiResult<Result, ResponseError.SingleErrorResponse>): Result {
            return when (apiResult) {
                is ApiResult.ErrorResult -> {
                    // Backend errors are turned into exceptions here, so callers only ever receive
                    // a successful Result.
                    apiResult.errorResponse.error.throwAsException()
                }
                is ApiResult.SuccessResult -> {
                    apiResult.response
                }
            }
        }
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val processTag: String,
        val masterToken: MasterToken,
    ) : DeviceCodeSource {
        /**
         * This is nullable because it simply mirrors the master token's value.
         */
        override val deviceCode: String?
            get() = masterToken.value
    }

    /**
     * Decoding expects a payload object whose values are all strings.
     */
    @Serializable
    data class Result(
        val payload: Map<String, String>,
    )
}
