/*
 * Fetches the badges specification from the backend for a given environment and returns it both
 * parsed and as the raw JSON text. BadgesSpecificationSource builds the request from the
 * environment's base URL, BackendRequest2 runs it through the retrying use case on the given
 * dispatchers, and ResponseParser reads the body once and decodes it into Result. The nested
 * serializable classes mirror the JSON shape of that body.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.models.RawResultData
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.jsonFormat
import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

/**
 * Queries the badges specification backend method and returns the parsed server response
 * together with its raw body.
 */
class GetBadgesSpecificationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: GetBadgesSpecificationRequest.ResponseParser,
    override val requestFactory: BadgesSpecificationSource,
) : BackendRequest2<GetBadgesSpecificationRequest.Params, RawResultData>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase, responseTransformer
) {

    /**
     * Ties one app, identified by package and platform, to the badge names it uses; those names
     * match BadgeSpecification.name entries.
     */
    @Serializable
    data class AppConfigurations(
        val `package`: String,
        val platform: String,
        val badges: List<String>,
    )

    /**
     * Per-badge texts and icons; icons maps each key to a light and dark URL pair, read from the
     * localized_icon_urls field.
     */
    @Serializable
    data class BadgeSpecification(
        val name: String,
        val strings: HashMap<String, String>,
        @SerialName("localized_icon_urls") val icons: HashMap<String, ThemedIcon>,
    )

    data class Params(val environment: Environment2)

    class BadgesSpecificationSource(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // Only the base URL of the factory's request is used; the path and query are rebuilt
            // below.
            val baseUrl = requestCreator.createRequest(params.environment, locationId = null).baseUrl

            val builder = ApiRequestBuilder(baseUrl, null)
            builder.addPathSegments("/1/badges-specification.json")
            // Adds the shared backend query parameters; it has to run before build so they end up
            // in the request.
            commonBackendQuery.execute(builder)

            return builder.build()
        }
    }

    class ResponseParser : ResponseTransformer<RawResultData, ResponseError.DefaultErrorResponse> {
        override fun transform(response: Response): ApiResult<RawResultData, ResponseError.DefaultErrorResponse> =
            response.use {
                // The body text is kept so the same string can be both decoded and returned
                // unchanged.
                val requestResponse = it.readBodyString()
                val result = jsonFormat.decodeFromString<Result>(requestResponse)
                // This parser only ever produces a success result; a body that does not match
                // Result makes decodeFromString throw instead.
                ApiResult.SuccessResult(RawResultData(result, requestResponse))
            }
    }

    /**
     * Top-level shape of the response body; both lists are required fields.
     */
    @Serializable
    data class Result(
        @SerialName("badges_specification") val badgesSpecification: List<BadgeSpecification>,
        @SerialName("apps_configuration") val appsConfiguration: List<AppConfigurations>,
    )

    @Serializable
    data class ThemedIcon(
        val light: String,
        val dark: String,
    )
}
