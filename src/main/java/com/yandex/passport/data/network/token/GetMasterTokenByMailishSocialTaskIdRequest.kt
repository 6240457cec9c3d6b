/*
 * Exchanges a social task id and decrypted client credentials for a master token. RequestFactory
 * builds a form request from Params against the environment's base URL. ResponseTransformer
 * decodes the body into either a Result or a PhraseTraceErrorResponse. ResultTransformer then
 * turns a success into a MasterToken and hands an error to throwErrorResponse. All three parts,
 * together with the dispatchers, retrying use case, reporter and DeviceAuthApi, are passed to the
 * AccountTokenTombstoneRequest base class.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.StatusFieldSerializer
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.Labeled
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.json
import com.yandex.passport.data.network.core.throwErrorResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import okhttp3.Request
import okhttp3.Response

/**
 * The type arguments fix the chain: Params goes in, Result is decoded, PhraseTraceErrorResponse is
 * the error body and MasterToken is the final value; the string passed last is this request's name
 * for the base class.
 */
internal class GetMasterTokenByMailishSocialTaskIdRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi
) : AccountTokenTombstoneRequest<GetMasterTokenByMailishSocialTaskIdRequest.Params, GetMasterTokenByMailishSocialTaskIdRequest.Result, ResponseError.PhraseTraceErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetMasterTokenByMailishSocialTaskIdRequest"
) {
    /**
     * Overrides the base class property with the factory given to the constructor, so the base
     * class builds requests through RequestFactory.perform.
     */
    override val requestFactory: RequestFactory = requestFactory

    /**
     * The environment only chooses the base URL, while the other three values are sent unchanged
     * as form fields.
     */
    internal data class Params(
        val environment: Environment,
        val socialTaskId: String,
        val decryptedId: String,
        val decryptedSecret: String,
    )

    @Serializable
    internal data class Result(
        val status: JsonObject,
        // The backend returns the master token under "xtoken".
        @SerialName("xtoken")
        val accessToken: String,
    ) : Labeled {
        override fun getLabel(): String = accessToken
    }

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(t: Params) = createRequest(t)

        suspend fun createRequest(t: Params): Request {
            // Only baseUrl is read from the returned config.
            val config = requestCreator.createRequest(t.environment, 0L)

            return FormRequest(config.baseUrl).apply {
                addPathSegments("/1/external_auth_by_task_id")
                addFormField("client_id", t.decryptedId)
                addFormField("client_secret", t.decryptedSecret)
                addFormField("social_task_id", t.socialTaskId)
                // This runs after the three fields are set and before build, so the shared backend
                // query acts on the fully filled builder.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    internal class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, ResponseError.PhraseTraceErrorResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun transform(response: Response): ApiResult<Result, ResponseError.PhraseTraceErrorResponse> {
            // The body is read into a string once and then decoded from that string.
            val responseBodyString = response.readBodyString()
            // One serializer covers both outcomes, but its declared type does not carry
            // ApiResult's type arguments, so the result is cast and the unchecked warning is
            // suppressed.
            return json.decodeFromString(
                StatusFieldSerializer(
                    Result.serializer(),
                    ResponseError.PhraseTraceErrorResponse.serializer(),
                ),
                responseBodyString
            ) as ApiResult<Result, ResponseError.PhraseTraceErrorResponse>
        }
    }

    internal class ResultTransformer : ApiCall<Params, Result, ResponseError.PhraseTraceErrorResponse, MasterToken> {
        override fun invoke(params: Params, result: ApiResult<Result, ResponseError.PhraseTraceErrorResponse>): MasterToken {
            return when (result) {
                is ApiResult.SuccessResult -> MasterToken.fromString(result.response.accessToken)
                is ApiResult.ErrorResult -> {
                    // The when must yield a MasterToken, so this branch cannot return a normal
                    // value; a MasterToken is produced only from a success result.
                    result.errorResponse.throwErrorResponse()
                }
            }
        }
    }
}
