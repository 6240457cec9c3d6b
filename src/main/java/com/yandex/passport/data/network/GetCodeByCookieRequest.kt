/*
 * Builds and sends a backend call that posts client credentials along with the caller's cookies
 * and their host, and decodes the JSON reply into Result. GetCodeByCookieExecutor turns Params
 * into an OkHttp Request. BackendRequest2 receives the dispatchers, handler, retrying use case and
 * Result's serializer, which it uses to send the request and parse the reply.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

class GetCodeByCookieRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: GetCodeByCookieExecutor
) : BackendRequest2<GetCodeByCookieRequest.Params, GetCodeByCookieRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    GetCodeByCookieRequest.Result.serializer()
) {

    class GetCodeByCookieExecutor(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            return sendCodeRequest(params)
        }

        suspend fun sendCodeRequest(params: Params): Request {
            // Only the base URL of the returned config is used; the path, headers and fields below
            // are added on top of it.
            val config = requestCreator.createRequest(params.environment, 0L)

            return FormRequest(config.baseUrl).apply {
                addPathSegments("/1/bundle/auth/oauth/code_for_am/")
                // The cookies and their host go in headers, while the client id and secret go in
                // the form body.
                addHeader("Ya-Client-Cookie", params.cookies)
                addHeader("Ya-Client-Host", params.cookieHost)
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                // The common query is applied last, to the same builder, just before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    data class Params(
        val environment: Environment2,
        val cookies: String,
        val cookieHost: String,
        val clientId: String,
        val clientSecret: String,
    )

    /**
     * The JSON keys code and expires_in are renamed to codeValue and expiresIn. None of the three
     * fields has a default, so a reply missing any of them fails to decode.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName(value = "code")
        val codeValue: String,
        @SerialName(value = "expires_in")
        val expiresIn: Int,
    )
}
