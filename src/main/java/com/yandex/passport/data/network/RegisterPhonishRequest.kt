/*
 * Registers a phonish account by posting a track id to the backend, then returns its status,
 * tokens and user info. RegisterPhonishExecutor builds the form Request from Params. The nested
 * ResponseTransformer, not a serializer, is passed to BackendRequest2 to parse the reply. It reads
 * the body once and parses it twice: into Result for the status and tokens, and into UserInfoData,
 * which is stamped with the ETag header and the current elapsed realtime.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.yandex.passport.common.time.Duration
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

class RegisterPhonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RegisterPhonishExecutor
) : BackendRequest2<RegisterPhonishRequest.Params, RegisterPhonishRequest.RegisterPhonishResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer
) {

    class RegisterPhonishExecutor(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            return sendRegisterRequest(params)
        }

        suspend fun sendRegisterRequest(params: Params): Request {
            // The track id is the request's only field of its own; everything else comes from the
            // environment's base URL and the common query.
            val config = requestCreator.createRequest(params.environment, 0L)

            return FormRequest(config.baseUrl).apply {
                addPathSegments("/1/bundle/mobile/register/phonish/")
                addFormField("track_id", params.trackId)
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    data class Params(
        val environment: Environment2,
        val trackId: String,
    )

    /**
     * The clock is used only to stamp the parsed user info with the elapsed realtime at which the
     * reply was read.
     */
    class ResponseTransformer(
        private val clock: TimeProviderImpl,
    ) : com.yandex.passport.data.network.core.ResponseTransformer<RegisterPhonishResult, ResponseError.DefaultErrorResponse> {
        override fun transform(response: Response): ApiResult<RegisterPhonishResult, ResponseError.DefaultErrorResponse> {
            // The body is kept as a string because an OkHttp body can be consumed only once, yet
            // it is decoded both here and by UserInfoData.fromBodyWithETag.
            val body = response.readBodyString()
            // The whole body is decoded as an ApiResult of Result or DefaultErrorResponse. The map
            // step builds RegisterPhonishResult from the decoded Result and adds user info parsed
            // from the same text.
            return JsonHolder.json.decodeFromString<ApiResult<Result, ResponseError.DefaultErrorResponse>>(body)
                .map { value ->
                    RegisterPhonishResult(
                        status = value.status,
                        masterToken = value.masterToken,
                        clientToken = value.clientToken,
                        userInfo = UserInfoData.fromBodyWithETag(body, response.header("ETag"), Duration(clock.elapsedRealtime))
                    )
                }
        }
    }

    /**
     * x_token maps to masterToken and must be present; access_token is optional and becomes null
     * when absent.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("x_token")
        val masterToken: String,
        @SerialName("access_token")
        val clientToken: String? = null
    )

    /**
     * Callers receive this type, which combines the decoded tokens with user info that Result does
     * not hold.
     */
    data class RegisterPhonishResult(
        val status: String,
        val masterToken: String,
        val clientToken: String?,
        val userInfo: UserInfoData,
    )
}
