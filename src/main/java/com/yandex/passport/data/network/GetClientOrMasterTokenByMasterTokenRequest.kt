/*
 * Exchanges a master token for a token by sending a form request to "/1/token" with the "x-token"
 * grant type, then decoding the JSON reply. ClientOrMasterTokenRequestFactory turns Params into an
 * OkHttp Request. ClientOrMasterTokenResponseTransformer decodes the body into either a Result or
 * a SingleErrorResponse. ClientOrMasterTokenResultTransformer then returns the Result or throws.
 * These three parts, together with the DeviceAuthApi, are handed to AccountTokenTombstoneRequest.
 * Params also exposes the master token as its deviceCode through DeviceCodeSource.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ErrorFieldSerializer
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError.SingleErrorResponse
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

internal class GetClientOrMasterTokenByMasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ClientOrMasterTokenResponseTransformer,
    resultTransformer: ClientOrMasterTokenResultTransformer,
    requestFactory: ClientOrMasterTokenRequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi
) : AccountTokenTombstoneRequest<GetClientOrMasterTokenByMasterTokenRequest.Params, GetClientOrMasterTokenByMasterTokenRequest.Result, SingleErrorResponse, GetClientOrMasterTokenByMasterTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetClientOrMasterTokenByMasterTokenRequest"
) {
    /**
     * The property is declared with the concrete factory type rather than RequestFunction, so
     * buildTokenRequest can be reached through it.
     */
    override val requestFactory: ClientOrMasterTokenRequestFactory = requestFactory

    /**
     * environment and locationId pick the base URL. The master token, clientId and clientSecret
     * become form fields of the token request.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val clientId: String,
        val clientSecret: String,
        val applicationPackageName: String?,
        val applicationVersion: String?
    ) : DeviceCodeSource {
        /**
         * The same value the form sends at "access_token".
         */
        override val deviceCode: String?
            get() = masterToken.value
    }

    internal class ClientOrMasterTokenRequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {
        /**
         * Only delegates, so perform and buildTokenRequest always build the same request.
         */
        override suspend fun perform(params: Params): Request {
            return buildTokenRequest(params)
        }

        suspend fun buildTokenRequest(params: Params): Request {
            // The base URL comes from the environment and location pair, so the same Params always
            // target the same host.
            val apiConfiguration = requestCreator.createRequest(params.environment, params.locationId)
            return FormRequest(apiConfiguration.baseUrl).apply {
                addPathSegments("/1/token")
                // The "x-token" grant declares that access_token carries a master token rather
                // than an ordinary access token.
                addFormField("grant_type", "x-token")
                addFormField("access_token", params.masterToken.value)
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                // Runs on the same builder after the four token fields are added and before
                // build(), so whatever it adds lands in this request.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Reads the whole body as a string and decodes it as one JSON document.
     */
    class ClientOrMasterTokenResponseTransformer : ResponseTransformer<Result, SingleErrorResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun transform(response: Response): ApiResult<Result, SingleErrorResponse> {
            val body = response.readBodyString()

            // ErrorFieldSerializer decides between the success and error serializers. The decoded
            // value is then cast to ApiResult unchecked, which is why the unchecked-cast warning
            // is suppressed above.
            return JsonHolder.json.decodeFromString(
                ErrorFieldSerializer(Result.serializer(), SingleErrorResponse.serializer()), body
            ) as ApiResult<Result, SingleErrorResponse>
        }
    }

    internal class ClientOrMasterTokenResultTransformer : ApiCall<Params, Result, SingleErrorResponse, Result> {
        /**
         * A success returns its decoded Result unchanged. An error never returns normally.
         */
        override fun invoke(params: Params, result: ApiResult<Result, SingleErrorResponse>): Result {
            return when (result) {
                is ApiResult.SuccessResult -> result.response as Result
                is ApiResult.ErrorResult -> {
                    // The cast assumes the response transformer produced a SingleErrorResponse,
                    // which is the only error type it decodes.
                    val errorResponse = result.errorResponse as SingleErrorResponse
                    // This account type may not get a token here: report it as a message exception
                    if (errorResponse.description == "forbidden account type") {
                        throw PassportMessageException("forbidden account type")
                    }
                    // Any other error is converted by throwAsException. The when branch still
                    // satisfies the Result return type, so this call must never return normally.
                    errorResponse.error.throwAsException()
                }
            }
        }
    }

    /**
     * Only expiresIn has a default. A reply missing access_token, token_type or uid fails to
     * decode as a Result.
     */
    @Serializable
    data class Result(
        @SerialName("access_token") val accessToken: String,
        @SerialName("expires_in") val expiresIn: Long? = null,
        @SerialName("token_type") val tokenType: String,
        val uid: Long
    )
}
