/*
 * Asks the backend for a device code and returns the decoded codes or throws the backend's error.
 * A call to execute runs the base BackendRequest pipeline with three nested helpers.
 * RequestFactory builds a form request for /1/device/code/. ResponseTransformer decodes the JSON
 * body into either Result or ErrorResult. ResultTransformer then returns the success value or
 * throws. Whatever comes out, success or failure, is passed to the network reporter under
 * DeviceCommand.GetDeviceCode before it reaches the caller.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiConfig
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.BackendErrorReportData
import com.yandex.passport.common.network.ErrorFieldSerializer
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendResponseTransformer
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * The reporter is kept as a property, unlike the other dependencies, so execute can call it again
 * after the base pipeline has finished.
 */
internal class GetDeviceCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    private val backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer
) : BackendRequest<GetDeviceCodeRequest.Params, GetDeviceCodeRequest.Result, GetDeviceCodeRequest.ErrorResult, GetDeviceCodeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer
) {
    // Reports the outcome of the call before handing it back.
    override suspend fun execute(params: Params): kotlin.Result<Result> {
        // The reporter is invoked through also, so the caller gets back exactly the kotlin.Result
        // that the base class produced.
        return super.execute(params).also { backendReporter.execute(it, DeviceCommand.GetDeviceCode) }
    }

    /**
     * All three fields besides environment go into the request form, and deviceName is passed on
     * even when it is null.
     */
    data class Params(
        val environment: Environment,
        val deviceName: String?,
        val clientBound: Boolean,
        val clientId: String
    )

    /**
     * Only verificationUrl may be missing from the JSON, in which case it defaults to null; every
     * other field must be present for decoding to succeed.
     */
    @Serializable
    internal data class Result(
        @SerialName("device_code")
        val deviceCode: String,
        @SerialName("user_code")
        val userCode: String,
        @SerialName("verification_url")
        val verificationUrl: String? = null,
        @SerialName("interval")
        val interval: Int,
        @SerialName("expires_in")
        val expiresIn: Int
    )

    class ResultTransformer : ApiCall<Params, Result, ErrorResult, Result> {

        /**
         * Callers never receive ErrorResult as a value: a backend error becomes a thrown exception
         * here instead.
         */
        override fun invoke(params: Params, result: ApiResult<Result, ErrorResult>): Result {
            return when (result) {
                is ApiResult.SuccessResult -> {
                    result.response
                }
                is ApiResult.ErrorResult -> {
                    result.errorResponse.error.throwAsException()
                }
            }
        }
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {

        override suspend fun perform(value: Params): Request {
            return createRequest(value)
        }

        suspend fun createRequest(params: Params): Request {
            // The base URL comes from the ApiConfig for the chosen environment.
            val apiConfig: ApiConfig = requestCreator.createRequest(params.environment, 0L)
            val request = FormRequest(apiConfig.baseUrl, null)
            request.addPathSegments("/1/device/code/")
            request.addFormField("client_id", params.clientId)
            request.addFormField("device_name", params.deviceName)
            // The flag is sent as text, so clientBound = true gives client_bound=yes and false
            // gives client_bound=no.
            request.addFormField("client_bound", (if (params.clientBound) "yes" else "no"))

            // The shared query parameters are added after the request-specific fields and before
            // build, so the built request carries both.
            commonBackendQuery.execute(request)

            return request.build()
        }
    }

    class ResponseTransformer : BackendResponseTransformer<Result, ErrorResult> {
        @Suppress("UNCHECKED_CAST")
        override fun transform(response: Response): ApiResult<Result, ErrorResult> {
            // One serializer decodes the body as either the success or the error shape. The
            // unchecked cast gives its output the typed ApiResult that this transformer must
            // return.
            return JsonHolder.json.decodeFromString(
                ErrorFieldSerializer(Result.serializer(), ErrorResult.serializer()),
                response.readBodyString()
            ) as ApiResult<Result, ErrorResult>
        }
    }

    @Serializable
    internal data class ErrorResult(
        @SerialName("error")
        val error: BackendError,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {

        /**
         * Turns the error into its string form and pairs it with the optional request id, for use
         * in error reports.
         */
        override fun toResponse(): BackendErrorReportData {
            return BackendErrorReportData(
                error = error.toString(),
                requestId = requestId
            )
        }
    }
}
