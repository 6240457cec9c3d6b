/*
 * Fetches country suggestions from the backend for one track. Params holds the environment and
 * track id, RequestFactory turns them into an OkHttp request, and the BackendRequest2 base class
 * runs that request through the retrying use case and decodes the reply with Result's serializer.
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

internal class CountrySuggestionRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<CountrySuggestionRequest.Params, CountrySuggestionRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(param: Params): Request {
            // Only the base URL is kept from the environment's request; a fresh form request is
            // then built on top of it.
            val baseUrl = requestCreator.createRequest(param.environment, null).baseUrl
            val builder = FormRequest(baseUrl, null)
            builder.addPathSegments("/1/suggest/country/")
            // The track id is the only caller-specific value sent, and it must be added before
            // build() to be included.
            builder.addFormField("track_id", param.trackId)
            // Adds the query parameters shared by all backend requests
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    @Serializable
    data class Result(
        val status: String,
        @SerialName("country")
        val countries: List<String>,
    )

    data class Params(
        val environment: Environment2,
        val trackId: String,
    )
}
