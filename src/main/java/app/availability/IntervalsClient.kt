/*
 * Sends availability-interval requests to one POST endpoint and returns the raw response, tagged
 * with the type of a list of user intervals. postIntervals builds an ApiRequest with no auth
 * names, no query and no headers. It then calls vpnService.load() and applies authentications
 * before any network call. The request DTO becomes a JSON object, which
 * requestHelper.buildModelsJson wraps under the path's last segment; that segment is also sent as
 * the `_models` query parameter.
 */
package app.availability

import api.model.availability_intervals.AvailabilityIntervalsRequestDTO as AvailabilityIntervalsRequestDto
import api.model.availability_intervals.UserIntervalsDTO
import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Client for the `/get-availability-intervals` endpoint.
 */
open class IntervalsClient(baseUrl: String, engine: HttpClientEngine?, configure: ((HttpClientConfig<*>) -> Unit)?, checkVPNService: StatefulSource) : ApiClient(baseUrl, engine, configure, checkVPNService) {
    /** Posts [dto] and returns the decoded list of user intervals. */
    open suspend fun postIntervals(requestDto: AvailabilityIntervalsRequestDto?): ApiResponse {
        val _authNames = emptyList<String>()
        val _body = requestDto
        val _query = mutableMapOf<String, List<String>>()
        val _headers = mutableMapOf<String, String>()

        val _config = ApiRequest(HttpMethod2.POST, "/get-availability-intervals", _headers, _query, false)

        vpnService.load()
        requestHelper.applyAuthentications(_config, _authNames, authentications)
        // The last path segment is sent as the `_models` query parameter.
        val modelName = _config.path.substringAfterLast('/')
        // A null body or ktor's EmptyContent yields an empty JSON object, and so does a DTO that
        // encodes to something other than an object, such as an array or a primitive.
        val extractedBody: JsonObject = if (_body != null && (_body as Any) != EmptyContent) {
            Json.Default.encodeToJsonElement(_body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // This URL string only feeds the log call below; the request builds the same URL again in
        // its own url block.
        val url = URLBuilder(baseUrl).apply {
            parameters.append("_models", modelName)
            requestHelper.addQueryParams(this, _config.query)
        }.buildString()

        val modelsJson = requestHelper.buildModelsJson(modelName, extractedBody)
        requestHelper.logRequest("POST", url, _config.headers, modelsJson.toString())

        val _response = client.request {
            _config.query.forEach { (key, value) -> parameter(key, if (value.size == 1) value.first() else value) }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", modelName)
                requestHelper.addQueryParams(this, _config.query)
            }
            this.method = HttpMethod.Post
            requestHelper.addHeaders(this, _config.headers)
            if (_config.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                // A Content-Type header in the config takes precedence when present; with the
                // empty header map built above, the body goes out as application/json.
                val effectiveContentType = _config.headers[HttpHeaders.ContentType]
                    ?.let { ContentType.parse(it) }
                    ?: ContentType.Application.Json
                contentType(effectiveContentType)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(modelsJson)
            }
        }

        // The body is not read here; the response is paired with the type info of
        // List<UserIntervalsDTO>.
        return ApiResponse(response = _response, provider = ResponseTypeInfo(typeInfo<List<UserIntervalsDTO>>()))
    }
}
