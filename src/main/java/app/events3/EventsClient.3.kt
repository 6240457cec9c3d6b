package app.events3

import app.api.ApiClient
import api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import calendar.event.api.GetModifiedEventsRequestApiDTO
import calendar.event.api.GetModifiedEventsResponse

open class EventsClient : ApiClient() {

    // Runs the VPN check, applies the authentications, sends the modified-events request and wraps the response.
    private suspend fun fetchModifiedEvents(body: GetModifiedEventsRequestApiDTO?): ApiResponse {
        val request = ApiRequest(
            method = HttpMethod2.POST,
            path = "/get-modified-events",
            queryParams = mutableMapOf(),
            headers = mutableMapOf(),
            requiresAuth = false
        )
        vpnService.load()
        requestHelper.applyAuthentications(request, emptyList(), authentications)

        // The last path segment names the model, so "/get-modified-events" becomes
        // "get-modified-events". It is sent as the "_models" query parameter and passed to
        // buildModelsJson.
        val models = request.path.substringAfterLast('/')

        // A missing or empty body is sent as an empty JSON object
        val bodyJson = if (body != null && (body as Any) != EmptyContent) {
            // A body that does not encode to a JSON object is sent as an empty object rather than
            // failing.
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }
        // This URL is only built for the log line. The request below builds its own URL, so
        // changes to one must be mirrored in the other.
        val url = URLBuilder(baseUrl).apply {
            parameters.append("_models", models)
            requestHelper.addQueryParams(this, request.queryParams)
        }.buildString()
        val payloadJson = requestHelper.buildModelsJson(models, bodyJson)
        requestHelper.logRequest("POST", url, request.headers, payloadJson.toString())

        val response = httpClient.request {
            for ((key, values) in request.queryParams) {
                parameter(key, if (values.size == 1) values.first() else values)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", models)
                requestHelper.addQueryParams(this, request.queryParams)
            }
            method = HttpMethod.Post
            requestHelper.addHeaders(this, request.headers)
            // The request was built as POST, so this branch always runs. Without a Content-Type
            // header in the request, the body goes out as JSON.
            if (request.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader =
                    request.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                        ?: ContentType.Application.Json
                contentType(contentTypeHeader)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(payloadJson)
            }
        }

        // Create TypeInfo for response serialization
        val typeInfo = typeInfo<GetModifiedEventsResponse>()
        // The response is decoded later as GetModifiedEventsResponse.
        return ApiResponse(response, ResponseTypeInfo(typeInfo))
    }
}
