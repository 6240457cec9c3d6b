/*
 * Asks the backend for a suggested mobile language, sending the caller's language and an optional
 * track id. RequestFactory builds the request with a path, a header and query parameters.
 * BackendRequest2 is given Result.serializer() directly, so no custom response or result
 * transformer is involved in decoding the reply.
 */
package com.yandex.passport.data.network

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

open class SuggestedLanguageRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<SuggestedLanguageRequest.Params, SuggestedLanguageRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * trackId may be null, while language is required and is used twice in the request.
     */
    data class Params(
        val environment: Environment2,
        val trackId: String?,
        val language: String,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // The location argument is fixed at 0L instead of coming from Params, so only the
            // environment varies between calls.
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return ApiRequestBuilder(apiConfig.baseUrl).apply {
                addPathSegments("/1/bundle/suggest/mobile_language/")

                // The same language value goes both into the Ya-Client-Accept-Language header and
                // into the language query parameter.
                addHeader("Ya-Client-Accept-Language", params.language)
                addQueryParameter("language", params.language)

                addQueryParameter("track_id", params.trackId)
                // Called after the path, header and query parameters are set, so it works on the
                // same builder before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * status is required, but language has a null default, so a reply carrying only status still
     * decodes.
     */
    @Serializable
    data class Result(
        @SerialName("status")
        val status: String,
        @SerialName("language")
        val language: String? = null,
    )
}
