/*
 * Builds the request that submits a track's phone for confirmation and reduces the answer to Unit.
 * The answer is decoded with a ResponseTransformer created from StatusResult's serializer.
 * ResultTransformer ignores a success and throws on an error result, so callers see either
 * completion or an exception. Every Params field becomes one form field on the confirm submit
 * path, followed by the common query parameters.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.throwAsException
import okhttp3.Request

/**
 * Asks the backend to send the confirmation code (by SMS, or the method named) to the phone of a
 * sign-in or registration track; SmsCodeVerificationRequest then checks the code.
 */
class SmsCodeSendingRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
) : BackendRequest<SmsCodeSendingRequest.Params, StatusResult, ResponseError.DefaultErrorResponse, Unit>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(StatusResult.serializer()),
    resultTransformer,
) {

    data class Params(
        val environmentData: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val clientCharacteristics: String,
        val confirmMethod: String,
        val authBySms: Boolean,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * Each Params field maps to one form field. clientCharacteristics is sent as
         * gps_package_name, and authBySms is sent as the text "true" or "false". phoneNumber and
         * country may be null and are passed to addFormField as they are.
         */
        override suspend fun perform(params: Params): Request =
            FormRequest(requestCreator.createRequest(params.environmentData, 0L).baseUrl).apply {
                addPathSegments("/1/bundle/phone/confirm/submit/")
                addFormField("track_id", params.trackId)
                addFormField("number", params.phoneNumber)
                addFormField("display_language", params.language)
                addFormField("country", params.country)
                addFormField("gps_package_name", params.clientCharacteristics)
                addFormField("confirm_method", params.confirmMethod)
                addFormField("authorize_by_sms", params.authBySms.toString())
                commonBackendQuery.execute(this)
            }.build()
    }

    /** A sent code answers nothing more; the backend's first error is thrown. */
    class ResultTransformer : ApiCall<Params, StatusResult, ResponseError.DefaultErrorResponse, Unit> {
        /**
         * A SuccessResult falls through and yields Unit. For an ErrorResult, the first listed
         * error is thrown through throwAsException. If the error list is empty, error() throws an
         * IllegalStateException that names the list instead.
         */
        override fun invoke(params: Params, result: ApiResult<StatusResult, ResponseError.DefaultErrorResponse>) {
            if (result is ApiResult.ErrorResult) {
                result.errorResponse.errors.firstOrNull()?.throwAsException()
                    ?: error("Internal error: Can't throw exception for error list ${result.errorResponse.errors}")
            }
        }
    }
}
