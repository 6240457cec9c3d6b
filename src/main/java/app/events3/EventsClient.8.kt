package app.events3

import app.api.ApiClient
import app.api.ApiResponse
import app.api.RequestConfig
import app.api.RequestMethod
import app.api.ResponseTypeInfo
import calendar.event.api.CreateEventRequest
import calendar.event.api.CreateEventResponseApiDTO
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

class EventsClient : ApiClient {

    // Builds and sends the create-event request and wraps the response for typed reading.
    private suspend fun createEvent(body: CreateEventRequest?): ApiResponse {
        // No auth names are listed, so updateAuthParams has nothing to apply, in line with
        // requiresAuthentication = false.
        val localVariableAuthNames = listOf<String>()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableQuery: MutableMap<String, List<String?>> = mutableMapOf()

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/create-event",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        val httpClient = client
        val vpnService = checkVPNService
        val requestBaseUrl = baseUrl
        val authParams = authentications
        // Runs before the request is built, so if check() throws, nothing is logged or sent.
        vpnService.check()

        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authParams)
        val headers = localVariableConfig.headers
        // "/create-event" becomes "create-event", which is sent as the _models parameter and used
        // to wrap the body.
        val modelName = localVariableConfig.path.trimStart('/')
        // Only a JSON object body is sent as is; anything else becomes an empty object.
        val jsonBody = if (body != null && (body as Any) != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val urlBuilder = URLBuilder(requestBaseUrl)
        urlBuilder.parameters.append("_models", modelName)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        // This URL is only logged; the request below builds its own URL from the same parts.
        val requestUrl = urlBuilder.buildString()
        val requestBody = ApiClient.wrapRequestBody(modelName, jsonBody)
        ApiClient.logRequest("POST", requestUrl, headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.query) {
                // A key with exactly one value is sent as a single parameter, otherwise as the
                // whole list.
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(requestBaseUrl))
                parameter("_models", modelName)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.appendHeaders(this, headers)
            if (listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH).contains(localVariableConfig.method)) {
                // A Content-Type already in headers wins; without one, JSON is used.
                contentType(headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(requestBody)
            }
        }

        // The body is not read here; the type info lets the caller decode
        // CreateEventResponseApiDTO later.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<CreateEventResponseApiDTO>()))
    }

}
