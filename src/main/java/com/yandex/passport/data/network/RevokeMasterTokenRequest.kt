/*
 * Revokes a master token by posting it as access_token, along with the client id and secret. The
 * reply is read as either an empty success or a single error. RequestExecutor builds the form
 * request. ResponseTransformer decodes the body into an ApiResult through ErrorFieldSerializer.
 * ResultTransformer returns normally on success and throws on error. All three are handed to
 * AccountTokenTombstoneRequest, whose final result type is Unit.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ErrorFieldSerializer
import com.yandex.passport.common.network.FormRequest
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
import kotlinx.serialization.builtins.serializer
import okhttp3.Request
import okhttp3.Response

internal class RevokeMasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestExecutor,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<RevokeMasterTokenRequest.Params, Unit, ResponseError.SingleErrorResponse, Unit>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer,
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    source = "RevokeMasterTokenRequest",
) {

    class RequestExecutor(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // The location id is passed as null here, so only the environment picks the base URL.
            // The code request, by contrast, passes a location id.
            val passportConfig = requestCreator.createRequest(params.environment, null)
            val request = FormRequest(passportConfig.baseUrl, null)
            request.addPathSegments("/1/revoke_token")
            // All three form fields are non-null in Params, so every revoke request sends
            // client_id, client_secret and access_token.
            request.addFormField("client_id", params.clientId)
            request.addFormField("client_secret", params.clientSecret)
            request.addFormField("access_token", params.masterTokenValue)
            // Like the code request, this applies the shared query to the FormRequest before
            // build(), so its changes are included in the built Request.
            commonBackendQuery.execute(request)
            return request.build()
        }
    }

    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Unit, ResponseError.SingleErrorResponse> {
        /**
         * The cast is unchecked because generic type arguments are erased at runtime. Only the
         * ApiResult class itself is checked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun transform(response: Response): ApiResult<Unit, ResponseError.SingleErrorResponse> {
            // Reads the whole body as one string, which is then decoded as either a success (Unit)
            // or a single-error object.
            val json = response.readBodyString()
            return JsonHolder.json.decodeFromString(ErrorFieldSerializer(Unit.serializer(), ResponseError.SingleErrorResponse.serializer()), json) as ApiResult<Unit, ResponseError.SingleErrorResponse>
        }
    }

    class ResultTransformer : ApiCall<Params, Unit, ResponseError.SingleErrorResponse, Unit> {
        /**
         * Success yields Unit and nothing else happens. An ErrorResult never returns; it is turned
         * into a thrown exception, so callers see a failed revoke only as an exception.
         */
        override fun invoke(params: Params, result: ApiResult<Unit, ResponseError.SingleErrorResponse>) {
            when (result) {
                is ApiResult.SuccessResult -> {
                    // ignore
                }
                is ApiResult.ErrorResult -> {
                    result.errorResponse.error.throwAsException()
                }
            }
        }
    }

    data class Params(
        val environment: Environment,
        val clientId: String,
        val clientSecret: String,
        val masterTokenValue: String,
    ) : DeviceCodeSource {
        /**
         * This is non-null, unlike the code request's deviceCode, because masterTokenValue is a
         * required String.
         */
        override val deviceCode: String get() = masterTokenValue
    }
}
