package app.events3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.CheckVPNService
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import calendar.event.api.CreateEventRequest
import calendar.event.api.CreateEventResponseApiDTO
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * REST client for the events API.
 */
class EventsClient(
    baseUrl: String,
    engine: HttpClientEngine,
    httpClientConfig: (HttpClientConfig<*>) -> Unit,
    checkVPNService: CheckVPNService
) : ApiClient(baseUrl, engine, httpClientConfig, checkVPNService) {

    /**
     * Performs an update calendar events API call.
     *
     * @param body Update event descriptor
     * @return A ApiResponse containing http response object
     */

    private suspend fun getEventsUpdate(body: CreateEventRequest?): ApiResponse {
        val multipartFields: Iterable<PartData> = emptyList()

        val apiRequest = ApiRequest(
            method = HttpMethod2.POST,
            path = "/update-event",
            queryParams = mutableMapOf(),
            headers = mutableMapOf(),
            requiresAuthentication = false
        )

        // Runs before authentication is applied and before any request is built or sent.
        checkVPNService.check()

        requestHelper.applyAuthentications(apiRequest, multipartFields, authentications)

        val path = apiRequest.path
        // For the path "/update-event" this gives "update-event", which is sent as the "_models"
        // query parameter and used to wrap the JSON body.
        val modelName = path.substringAfterLast('/')

        // Convert request body to json
        val jsonBody = when {
            // A null or EmptyContent body becomes an empty JSON object, and so does a body that
            // does not encode to a JSON object, so a body is always sent.
            body == null || (body as Any) == EmptyContent -> JsonObject(emptyMap())
            else -> Json.encodeToJsonElement(
                CreateEventRequest.serializer(),
                body) as? JsonObject ?: JsonObject(emptyMap())
        }

        // This URL is built only for the log line; the request below builds the same URL again.
        val urlString = URLBuilder(baseUrl).apply {
            parameters.append("_models", modelName)
            requestHelper.addQueryParams(this, apiRequest.queryParams)
        }.buildString()

        val modelsJson = requestHelper.buildModelsJson(modelName, jsonBody)
        requestHelper.logRequest(
            method = "POST",
            url = urlString,
            headers = apiRequest.headers,
            body = modelsJson.toString()
        )

        val response: HttpResponse = httpClient.request {
            // Set query parameters
            for ((k, v) in apiRequest.queryParams) {
                // A key with one value is sent as a single parameter, and a key with several
                // values is sent as a list.
                if (v.size == 1) parameter(k, v.first()) else parameter(k, v)
            }

            // Set URL and query parameters
            url {
                takeFrom(URLBuilder(baseUrl)).apply {
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
            }
            method = HttpMethod.Post

            // Set headers
            requestHelper.addHeaders(this, apiRequest.headers)

            // Set JSON body
            if (apiRequest.method in listOf(
                    HttpMethod2.PUT,
                    HttpMethod2.POST,
                    HttpMethod2.PATCH
                )
            ) {
                // The method here is always POST, so this branch always runs. A Content-Type in
                // the request headers replaces the JSON default and must parse as a content type.
                val contentTypeHeader = apiRequest.headers[HttpHeaders.ContentType]
                val contentType = if (contentTypeHeader != null) {
                    ContentType.parse(contentTypeHeader)
                } else {
                    ContentType.Application.Json
                }
                contentType(contentType)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(modelsJson)
            }
        }

        // If the full type cannot be resolved, the type info falls back to the class alone.
        val kType: KType? = try {
            typeOf<CreateEventResponseApiDTO>()
        } catch (_: Throwable) {
            null
        }
        val typeInfo = TypeInfo(CreateEventResponseApiDTO::class, kType)
        return ApiResponse(response, ResponseTypeInfo(typeInfo))
    }
}
