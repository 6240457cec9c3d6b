/*
 * Sends a password sign-in to the backend and turns the reply into an AuthorizationResultData or a
 * typed exception. PasswordAuthRequest builds the form request from Params.
 * ResponseJsonTransformer reshapes a success body into Response, and ErrorResponse is the
 * serializer passed for error bodies. ResultTransformer receives the resulting ApiResult together
 * with the same Params, so it can attach trackId and clientId. It reports the outcome to
 * TokenCallback before it returns the result or throws the exception.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.BackendErrorReportData
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.util.filterNotNullValues
import com.yandex.passport.data.exceptions.CaptchaException
import com.yandex.passport.data.exceptions.ErrorDetailsException
import com.yandex.passport.data.exceptions.ServerTrackedErrorException
import com.yandex.passport.data.exceptions.TrackedErrorException
import com.yandex.passport.data.models.AuthorizationResultData
import com.yandex.passport.data.models.ClientTokenData
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.TokenCallback
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject
import okhttp3.Request

/**
 * The base class gets one ResponseTransformer that pairs ResponseJsonTransformer for success
 * bodies with ErrorResponse's serializer for error bodies, plus ResultTransformer to map either
 * outcome to AuthorizationResultData.
 */
internal class AuthorizeByPasswordRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    resultTransformer: ResultTransformer,
    override val requestFactory: PasswordAuthRequest
) : BackendRequest<AuthorizeByPasswordRequest.Params, AuthorizeByPasswordRequest.Response, AuthorizeByPasswordRequest.ErrorResponse, AuthorizationResultData>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.createWithErrorSerializer(ResponseJsonTransformer(), ErrorResponse.serializer()),
    resultTransformer
) {
    class PasswordAuthRequest(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {

        /**
         * Builds a form request against the environment's base URL, and adds avatar_url only when
         * it is non-null. captcha_answer is always handed to addFormField, even when it is null.
         */
        override suspend fun perform(params: Params): Request {
            val env = params.environment
            val baseUrlRequest = requestCreator.createRequest(env, 0L)
            val request = FormRequest(baseUrlRequest.baseUrl, null).apply {
                addPathSegments("/1/bundle/mobile/auth/password/")
                addFormField("track_id", params.trackId)
                addFormField("password", params.password)
                params.avatarUrl?.let { addFormField("avatar_url", it) }
                addFormField("captcha_answer", params.captchaAnswer)
                addFormField("password_source", params.passwordSource)
            }
            // The shared query runs on the FormRequest before build(), so whatever it adds is part
            // of the returned Request.
            commonBackendQuery.execute(request)
            return request.build()
        }
    }

    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val avatarUrl: String?,
        val captchaAnswer: String?,
        val clientId: String,
        val passwordSource: String,
    )

    /**
     * Decoding works only through a JsonDecoder, because UserInfoData is built from the raw JSON
     * text plus the time it was retrieved.
     */
    private class UserInfoSerializer : KSerializer<UserInfoData> {
        /**
         * Reuses the generated UserInfoData descriptor, so the schema matches even though decoding
         * is custom.
         */
        override val descriptor: SerialDescriptor = UserInfoData.serializer().descriptor
        private val jsonConverter: TimeProviderImpl = TimeProviderImpl()

        override fun deserialize(decoder: Decoder): UserInfoData {
            val object2Json = (decoder as? JsonDecoder)?.decodeJsonElement()
            return if (object2Json != null) {
                // The whole nested object is re-encoded to a string and paired with the elapsed
                // realtime read at decode time.
                UserInfoData.fromBody(object2Json.toString(), Duration(jsonConverter.elapsedRealtime))
            } else throw IllegalStateException("Can be deserialized only by JSON")
        }

        /**
         * Encoding delegates to the generated serializer; only decoding goes through the raw-JSON
         * path.
         */
        override fun serialize(encoder: Encoder, value: UserInfoData) {
            return UserInfoData.serializer().serialize(encoder, value)
        }
    }

    /**
     * userInfo has no default, but ResponseJsonTransformer always inserts it, so decoding does not
     * fail for its absence. Either token may be missing.
     */
    @Serializable
    data class Response(
        val status: String,
        @SerialName("x_token") val xToken: String? = null,
        @SerialName("access_token") val accessToken: String? = null,
        @Serializable(UserInfoSerializer::class) val userInfo: UserInfoData
    )

    @Serializable
    data class ErrorResponse(
        val errors: List<BackendError>,
        val state: String? = null,
        @SerialName("captcha_image_url") val captchaImageUrl: String? = null,
        @SerialName("request_id") val requestId: String? = null,
    ) : ResponseError {
        /**
         * The reported message is just the errors list's toString, plus the request id when
         * present.
         */
        override fun toResponse(): BackendErrorReportData =
            BackendErrorReportData(errors.toString(), requestId = requestId)
    }

    class ResultTransformer(
        private val authorizationReporter: TokenCallback
    ) : ApiCall<Params, Response, ErrorResponse, AuthorizationResultData> {
        /**
         * The master token comes from x_token even when it is null. A client token exists only if
         * access_token came back, and it is bound to the caller's clientId.
         */
        private fun toResponse(response: Response, params: Params): AuthorizationResultData {
            val masterToken = MasterToken.fromString(response.xToken)
            val clientToken = response.accessToken?.let { ClientTokenData(it, params.clientId) }
            return AuthorizationResultData(
                masterToken = masterToken,
                userInfo = response.userInfo,
                clientToken = clientToken,
            )
        }

        @Suppress("CascadeIf")
        private fun toException(errorResponse: ErrorResponse, params: Params): ErrorDetailsException {
            // The checks run in order, so the first match wins. CAPTCHA_REQUIRED without a
            // captcha_image_url does not produce a CaptchaException and falls through to the later
            // branches.
            return if (errorResponse.errors.contains(BackendError.CAPTCHA_REQUIRED) && errorResponse.captchaImageUrl != null) {
                CaptchaException(
                    "captcha.required", null,
                    captchaUrl = errorResponse.captchaImageUrl,
                    captchaKey = params.trackId,
                )
            } else if (errorResponse.state == "rfc_totp") {
                // The rfc_totp state is checked before any error code. An empty errors list makes
                // first() throw NoSuchElementException here and in the next branch.
                TrackedErrorException(errorResponse.errors.first().name, null, trackId = params.trackId)
            } else if (errorResponse.errors.contains(BackendError.RFC_OTD_INVALID) ||
                errorResponse.errors.contains(BackendError.OTD_EMPTY)
            ) {
                ServerTrackedErrorException(errorResponse.errors.first().name, null, trackId = params.trackId)
            } else {
                // Each error is given the chance to throw its own exception. If none throws, or
                // the list is empty, error() throws IllegalStateException instead of returning.
                for (backendError in errorResponse.errors) {
                    backendError.throwAsException()
                }
                error("Internal error: Can't throw exception for error list ${errorResponse.errors}")
            }
        }

        override operator fun invoke(
            params: Params,
            result: ApiResult<Response, ErrorResponse>
        ): AuthorizationResultData {
            return when (result) {
                is ApiResult.SuccessResult -> {
                    // onSuccess runs only after the result has been built, so a throw while
                    // mapping the response skips it.
                    toResponse(result.response, params).also {
                        authorizationReporter.onSuccess(params.trackId)
                    }
                }

                is ApiResult.ErrorResult -> {
                    val exception = toException(result.errorResponse, params)
                    // The failure is reported before it is thrown. A null message is reported as
                    // the text "null".
                    authorizationReporter.onFailure(exception.message.toString(), params.trackId)
                    throw exception
                }
            }
        }
    }

    // Moves every field except the known top-level ones into a nested "userInfo" object.
    private class ResponseJsonTransformer : JsonTransformingSerializer<Response>(Response.serializer()) {
        /**
         * For example, {"status":"ok","x_token":"a","uid":1,"display_name":"b"} becomes
         * {"status":"ok","x_token":"a","userInfo":{"uid":1,"display_name":"b"}}. A missing
         * access_token yields a null lookup, which filterNotNullValues drops. An explicit JSON
         * null is a JsonNull element, so it is kept.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement {
            val obj = element.jsonObject
            val typeSpecificFields = listOf("status", "x_token", "access_token").associateWith { obj[it] }
                .filterNotNullValues().toMutableMap()

            // Every key not kept at top level goes into userInfo, including an incoming "userInfo"
            // key.
            val userInfo = obj
                .filterKeys { key -> !typeSpecificFields.containsKey(key) }

            // This is added after filtering, so the nested object never contains status or the
            // tokens.
            typeSpecificFields["userInfo"] = JsonObject(userInfo)
            return JsonObject(typeSpecificFields)
        }
    }
}
