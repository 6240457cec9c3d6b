/*
 * Exchanges a master token for a token tied to a given uid through the backend's /1/token
 * endpoint. RequestFactory turns Params into a form request. ResponseTransformer decodes the reply
 * body into either a Result or a single error response. ResultTransformer returns the Result or
 * maps the error onto an exception. All three are handed to the BackendRequest base class together
 * with the injected dispatchers, retrying request use case and reporter.
 */
package com.yandex.passport.data.network

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorFieldSerializer
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.exceptions.NetworkException
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.data.exceptions.ServerException
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response

class GetMasterTokenByMemberTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
) : BackendRequest<GetMasterTokenByMemberTokenRequest.Params, GetMasterTokenByMemberTokenRequest.Result, ResponseError.SingleErrorResponse, GetMasterTokenByMemberTokenRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase, responseTransformer, resultTransformer
) {

    /**
     * Input for one exchange: environment and locationId only pick the base URL, while the
     * remaining fields fill form fields.
     */
    data class Params(
        val environment: Environment2,
        val locationId: Long,
        val clientId: String,
        val clientSecret: String,
        val masterToken: MasterToken?,
        val uid: Long,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // The base URL comes from the environment and location, and the path and form fields
            // are added on top of it.
            val apiConfig = requestCreator.createRequest(params.environment, params.locationId)
            return FormRequest(apiConfig.baseUrl).apply {
                addPathSegments("/1/token")
                // The grant type is sent verbatim, and together with access_token holding the
                // master token and target_uid holding the uid it forms the exchange request.
                addFormField("grant_type", "urn:ietf:params:oauth:grant-type:master-xtoken")
                // A null master token does not drop the field: access_token is still sent, only
                // without a value.
                addFormField("access_token", params.masterToken?.value ?: "")
                addFormField("target_uid", params.uid.toString())
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                // Called after the fields are set, so it works on the same builder before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, ResponseError.SingleErrorResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun transform(response: Response): ApiResult<Result, ResponseError.SingleErrorResponse> {
            val body = response.readBodyString()
            // ErrorFieldSerializer is given both serializers so one body can decode into either a
            // success or a SingleErrorResponse, and the unchecked cast narrows its result to an
            // ApiResult over these two types.
            return JsonHolder.json.decodeFromString(
                ErrorFieldSerializer(Result.serializer(), ResponseError.SingleErrorResponse.serializer()), body
            ) as ApiResult<Result, ResponseError.SingleErrorResponse>
        }
    }

    class ResultTransformer : ApiCall<Params, Result, ResponseError.SingleErrorResponse, Result> {
        override fun invoke(params: Params, apiResult: ApiResult<Result, ResponseError.SingleErrorResponse>): Result {
            // A success hands back the decoded Result unchanged, and an error goes through the
            // checks below.
            return when (apiResult) {
                is ApiResult.SuccessResult<*> -> apiResult.response as Result
                is ApiResult.ErrorResult<*> -> {
                    when (val errorResponse =
                        apiResult.errorResponse as ResponseError.SingleErrorResponse) {
                        else -> {
                            // Checks run in order and the first match throws. The description
                            // alone decides the forbidden account type case, whatever the error
                            // code. The other two cases need INVALID_GRANT and an exact,
                            // case-sensitive description. For example, INVALID_GRANT with
                            // "Current_muid missing" gives NetworkException, but another error
                            // code with that description falls through.
                            when {
                                errorResponse.description == "forbidden account type" -> throw PassportMessageException(
                                    "forbidden account type"
                                )
                                errorResponse.error == BackendError.INVALID_GRANT && errorResponse.description == "Current_muid missing" -> throw NetworkException()
                                errorResponse.error == BackendError.INVALID_GRANT && errorResponse.description == "SMS not secure enough" -> throw ServerException()
                            }
                            // Any error not matched above is handed to throwAsException on its
                            // error code.
                            errorResponse.error.throwAsException()
                        }
                    }
                }
            }
        }
    }


    /**
     * expiresIn defaults to null when the field is absent, but the other three fields have no
     * default, so a reply missing any of them fails to decode.
     */
    @Serializable
    data class Result(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long? = null,
        @SerialName("token_type")
        val tokenType: String,
        @SerialName("uid")
        val uid: Long,
    )
}
