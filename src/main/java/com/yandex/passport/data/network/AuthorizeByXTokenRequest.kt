/*
 * Builds and runs the form request that turns an account's master token into a web session track.
 * Callers pass AuthorizeByXTokenParams. The base class runs the request that RequestFactory builds
 * through the retrying use case on the given dispatchers, and decodes the answer with the Result
 * serializer. It also receives an ApiCall, the DeviceAuthApi and the source name
 * "AuthorizeByXTokenRequest". The params implement MasterTokenable, so the token can be reached
 * through that interface as well as through the typed field.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/** What a web sign-in of an account by its master token opens: the page and the yandexuid cookie. */
data class AuthorizeByXTokenParams(
    val environment: Environment,
    val locationId: Long,
    val masterToken: MasterToken,
    val returnUrl: CommonUrl,
    val yandexUid: String?,
) : MasterTokenable {
    /**
     * The value is whatever the MasterToken holds, and it is nullable as declared.
     */
    override val masterTokenValue: String?
        get() = masterToken.value
}

/**
 * Starts a web session for an account by its master token: the backend answers with the track the
 * session URL carries and, when it names one, the host to open it on.
 */
internal class AuthorizeByXTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<AuthorizeByXTokenParams, AuthorizeByXTokenRequest.Result, ResponseError.DefaultErrorResponse, AuthorizeByXTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(Result.serializer()),
    ApiCall.create(),
    masterTokenTombstoneManager,
    "AuthorizeByXTokenRequest",
) {

    /**
     * track_id has no default, so an answer without it fails to decode. passport_host is optional
     * and stays null when absent.
     */
    @Serializable
    data class Result(
        @SerialName("track_id") val trackId: String,
        @SerialName("passport_host") val host: String? = null,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<AuthorizeByXTokenParams> {

        override suspend fun perform(params: AuthorizeByXTokenParams): Request {
            // The base URL depends on both the environment and the location id, so the same
            // environment can be reached on different hosts per location.
            val apiInfo = requestCreator.createRequest(params.environment, params.locationId)
            return FormRequest(apiInfo.baseUrl).apply {
                addPathSegments("/1/bundle/auth/x_token/")
                // The master token authenticates the call as an OAuth credential in the consumer
                // header, not as a form field.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.value}")
                // With a yandexuid of 42 the header reads "yandexuid=42". Without one the header
                // is still added, with an empty value.
                addHeader("Ya-Client-Cookie", params.yandexUid?.let { "yandexuid=$it" } ?: "")
                addFormField("type", "x-token")
                addFormField("retpath", params.returnUrl.urlString)
                // The shared query parameters are added last, on the same builder and after the
                // request's own fields, before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
