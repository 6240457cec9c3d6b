/*
 * Builds the request that commits a received code to a track and decodes the answer into Result,
 * which holds only the status text. The decoder comes in through the constructor as the named
 * ResponseTransformer class. RequestFactory sends the track, the code and the relogin flag to the
 * confirm commit path, followed by the common query parameters.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Checks the code the user got by SMS (or call) for the phone of a sign-in or registration track;
 * a wrong code comes back as the backend's error.
 */
class SmsCodeVerificationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : BackendRequest2<SmsCodeVerificationRequest.Params, SmsCodeVerificationRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase, responseTransformer,
) {

    data class Params(
        val environment: Environment,
        val trackId: String,
        val code: String,
        val relogin: Boolean,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * The code is sent as given, with no check here. relogin becomes the text "true" or
         * "false", e.g. true is sent as "true".
         */
        override suspend fun perform(params: Params): Request {
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return FormRequest(apiConfig.baseUrl).apply {
                addPathSegments("/1/bundle/phone/confirm/commit/")
                addFormField("track_id", params.trackId)
                addFormField("code", params.code)
                addFormField("relogin", params.relogin.toString())
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Implements the core ResponseTransformer by delegation, so its transform() is that of a
     * transformer created from Result.serializer(). As a named class, it can be passed in as a
     * constructor argument.
     */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, ResponseError.DefaultErrorResponse>
        by com.yandex.passport.data.network.core.ResponseTransformer.create(Result.serializer())

    @Serializable
    data class Result(
        val status: String,
    )
}
