package app.events3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import calendar.event.api.CalendarEventApiDTO
import calendar.event.api.GetEventRequestApiDTO
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

class EventsClient(
    baseUrl: String,
    httpClientEngine: HttpClientEngine?,
    httpClientConfig: ((HttpClientConfig<out HttpClientEngineConfig>) -> Unit)?,
    checkVPNService: StatefulSource
) : ApiClient(baseUrl, httpClientEngine, httpClientConfig, checkVPNService) {

    /**
     * Posts to the `/get-event` endpoint and returns the response typed as [CalendarEventApiDTO].
     *
     * @param body Request body; sent as an empty JSON object when null.
     **/
    @OptIn(InternalAPI::class)
    suspend fun `get-event-summary`(body: GetEventRequestApiDTO? = null): ApiResponse {
        val authNames = emptyList<String>()
        val httpRequestBody: Any? = body

        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()
        val apiRequest = ApiRequest(
            HttpMethod2.POST,
            "/get-event",
            headers,
            queryParams,
            false
        )

        val requestHelper = ApiClient
        vpnService.check()
        requestHelper.applyAuthentications(apiRequest, authNames, authentications)

        // The path without its leading slash, here "get-event", names the model both in the
        // `_models` query parameter and in the wrapped request body.
        val modelsString = apiRequest.urlPath.substringAfter('/')
        // A null body, or one that does not encode to a JSON object, is sent as an empty object,
        // so the body is always a JSON object.
        val modelBodyContent: JsonObject = if (body != null && httpRequestBody != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject
                ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // Full request URL, built only for logging
        val logUrlBuilder = URLBuilder(baseUrl)
        // Built the same way as the real request URL below, so the logged URL matches what is
        // sent.
        logUrlBuilder.parameters.append("_models", modelsString)
        requestHelper.addQueryParams(logUrlBuilder, apiRequest.queryParams)
        val requestUrl = logUrlBuilder.buildString()
        val modelsBody = requestHelper.buildModelsJson(modelsString, modelBodyContent)
        requestHelper.logRequest("POST", requestUrl, apiRequest.headers, modelsBody.toString())

        val httpResponse = httpClient.request {
            for ((key, value) in apiRequest.queryParams) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", modelsString)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            this.method = HttpMethod.Post

            val contentTypeHeader = apiRequest.headers[HttpHeaders.ContentType]
            requestHelper.addHeaders(this, apiRequest.headers)
            // The request is always POST, so this branch always runs and the body is always
            // attached.
            if (apiRequest.httpMethod in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                // A caller-supplied Content-Type header takes precedence; otherwise JSON is used.
                contentType(if (contentTypeHeader == null) ContentType.Application.Json else ContentType.parse(contentTypeHeader))
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                body = modelsBody
                bodyType = typeInfo<JsonObject>()
            }
        }

        // The response is only wrapped here; it is typed as CalendarEventApiDTO for decoding
        // later.
        val result = ApiResponse(
            httpResponse,
            ResponseTypeInfo(typeInfo<CalendarEventApiDTO>())
        )
        return result
    }
}
