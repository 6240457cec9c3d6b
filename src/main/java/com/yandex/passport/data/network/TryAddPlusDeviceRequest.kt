/*
 * Checks whether one more Plus device fits, reducing the backend's answer to a Boolean. execute
 * does not call the inherited flow directly: it wraps the inherited call in a NamedRequest and
 * hands it to UsingMasterTokenRequestUseCase. RequestFactory builds the form request, the injected
 * ResponseTransformer decodes the answer, and ResultTransformer picks out the isLimitExceeded flag
 * or throws. Params implements MasterTokenable, exposing the token's value.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.util.runSafely
import com.yandex.passport.data.exceptions.EmptyResultException
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * Asks the backend whether the account can add one more device of [Params.service] and
 * [Params.brand] to its Plus devices; the answer is whether the device limit is reached. An answer
 * without that flag (a service or brand the backend doesn't know) fails with
 * [EmptyResultException].
 */
internal class TryAddPlusDeviceRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase,
) : BackendRequest<TryAddPlusDeviceRequest.Params, TryAddPlusDeviceRequest.Result, ResponseError.DefaultErrorResponse, Boolean>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    /**
     * The params and the name "TryAddPlusDeviceRequest" go to the use case together with an action
     * that runs the inherited execute. getOrThrow rethrows a failure of that call inside
     * runSafely. The method returns the kotlin.Result the use case gives back.
     */
    override suspend fun execute(params: Params): kotlin.Result<Boolean> =
        usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.NamedRequest(
                params = params,
                name = "TryAddPlusDeviceRequest",
                action = { runSafely { super.execute(params).getOrThrow() } },
            )
        )

    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val uid: Long,
        val service: String,
        val brand: String,
    ) : MasterTokenable {
        // Gives masterToken.value as it stands, while the request header is built from
        // valueOrDash.
        override val masterTokenValue: String?
            get() = masterToken.value
    }

    /**
     * status must be present for decoding to succeed, while a missing is_limit_exceeded decodes as
     * null.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("is_limit_exceeded") val isLimitExceeded: Boolean? = null,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {

        /**
         * Requests the base URL with a null location. uid goes as its decimal text, e.g. 42
         * becomes "42", and service and brand go unchanged, followed by the common query
         * parameters.
         */
        override suspend fun perform(params: Params): Request =
            FormRequest(requestCreator.createRequest(params.environment, null).baseUrl).apply {
                addPathSegments("/1/bundle/plus/devices/try_add/")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash}")
                addFormField("uid", params.uid.toString())
                addFormField("service", params.service)
                addFormField("brand", params.brand)
                commonBackendQuery.execute(this)
            }.build()
    }

    /**
     * Forwards transform() to a transformer that each instance creates once from
     * Result.serializer().
     */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, ResponseError.DefaultErrorResponse> {
        private val transformer = com.yandex.passport.data.network.core.ResponseTransformer.create(Result.serializer())

        override fun transform(response: Response): ApiResult<Result, ResponseError.DefaultErrorResponse> =
            transformer.transform(response)
    }

    class ResultTransformer : ApiCall<Params, Result, ResponseError.DefaultErrorResponse, Boolean> {
        /**
         * A success yields the flag itself, e.g. true when the backend reports the limit exceeded.
         * An error result throws its first listed error through throwAsException. With an empty
         * error list, first() throws NoSuchElementException instead.
         */
        override fun invoke(params: Params, result: ApiResult<Result, ResponseError.DefaultErrorResponse>): Boolean =
            when (result) {
                is ApiResult.SuccessResult -> result.response.isLimitExceeded ?: throw EmptyResultException()
                is ApiResult.ErrorResult -> result.errorResponse.errors.first().throwAsException()
            }
    }
}
