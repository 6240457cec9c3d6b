/*
 * Asks the backend to validate a phone number within a track and returns a
 * PhoneNumberValidationResult. RequestFactory turns Params into an HTTP request. The inherited
 * BackendRequest machinery runs it through the retrying use case and the network handler.
 * ResponseTransformer decodes the JSON body into Result. ResultTransformer then maps success to
 * the domain model, or error responses to a thrown exception.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.PhoneNumberValidationResult
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Wires this request's own factory, decoder and result mapper into BackendRequest, which owns
 * execution and dispatching.
 */
internal class ValidatePhoneNumberRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory
) : BackendRequest<ValidatePhoneNumberRequest.Params, ValidatePhoneNumberRequest.Result, ResponseError.DefaultErrorResponse, PhoneNumberValidationResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(Result.serializer()),
    resultTransformer
) {

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // Only the base URL of an environment-specific request is reused here; the rest of
            // that request is discarded.
            val baseUrl = requestCreator.createRequest(params.environment, 0L).baseUrl
            return FormRequest(baseUrl, null).apply {
                addPathSegments("/1/bundle/mobile/validate/phone_number/")
                addFormField("track_id", params.trackId)
                addFormField("phone_number", params.phoneNumber)
                // The call-validation flag is sent as the literal string "true" on every request,
                // whatever the params.
                addFormField("validate_for_call", "true")
                // Common backend query fields are added to the same form after the
                // endpoint-specific fields and before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String
    )

    class ResultTransformer : ApiCall<Params, Result, ResponseError.DefaultErrorResponse, PhoneNumberValidationResult> {
        override fun invoke(params: Params, result: ApiResult<Result, ResponseError.DefaultErrorResponse>): PhoneNumberValidationResult = when (result) {
            is ApiResult.SuccessResult -> with(result.response) {
                // Only the international form of the returned number is kept; the decoded status
                // string is not read by this mapping.
                PhoneNumberValidationResult(
                    formattedPhoneNumber = phoneNumber.international,
                    validForCall = validForCall,
                    validForFlashCall = validForFlashCall
                )
            }
            is ApiResult.ErrorResult -> {
                // The first backend error is rethrown as an exception
                val errors = result.errorResponse.errors
                // With an empty error list, firstOrNull() yields null, so error() throws
                // IllegalStateException naming the list.
                errors.firstOrNull()?.throwAsException()
                    ?: error("Internal error: Can't throw exception for error list $errors")
            }
        }
    }

    /**
     * Expects JSON like {"status":…, "phone_number":{"international":…}, "valid_for_call":…,
     * "valid_for_flash_call":…}, with the phone number nested as an object.
     */
    @Serializable
    internal data class Result(
        @SerialName("status") val status: String,
        @SerialName("phone_number") val phoneNumber: PhoneNumber,
        @SerialName("valid_for_call") val validForCall: Boolean,
        @SerialName("valid_for_flash_call") val validForFlashCall: Boolean
    )

    @Serializable
    internal data class PhoneNumber(
        @SerialName("international") val international: String
    )
}
