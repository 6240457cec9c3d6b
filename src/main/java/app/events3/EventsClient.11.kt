package app.events3

import app.api.ApiClient
import app.api.ApiResponse
import app.api.RequestConfig
import app.api.RequestMethod
import app.api.ResponseTypeInfo
import calendar.event.api.DetachEventResponse
import calendar.event.api.DetachRecurrenceEventRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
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

// This file shows part of the class EventsClient, which extends ApiClient.
// This part holds a suspending helper that sends a detach-recurrence request
// and wraps the response. The constructor and the other members are declared
// elsewhere; members used here:
//   val httpClient: HttpClient
//   val vpnService: StatefulSource
//   val baseUrl: String
//   val authentications: Map<String, String>
open class EventsClient : ApiClient {

    /**
     * Sends a POST to `/do-detach-recurrence` with the request as JSON body.
     *
     * @param request the recurrence detach request
     * @return the response, read as DetachEventResponse
     */
    private suspend fun checkDetachWithHttpInfo(request: DetachRecurrenceEventRequest): ApiResponse<DetachEventResponse> {
        // No auth scheme names are listed, so this endpoint passes none to updateAuthParams.
        val localVariableAuthNames = listOf<String>()

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaderParams: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig<DetachRecurrenceEventRequest>(
            RequestMethod.POST,
            "/do-detach-recurrence",
            localVariableHeaderParams,
            localVariableQueryParams,
            false
        )

        val requestHelper = ApiClient.RequestHelper
        val client = httpClient
        val connectionCheck = vpnService
        val url = baseUrl
        val authentications = authentications

        // Wait for the connection check before building the request
        connectionCheck.check()

        requestHelper.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)
        val headers = localVariableConfig.headers
        // The path is sent without its leading slash, e.g. "do-detach-recurrence", both as the
        // "_models" query value and to wrapBody.
        val path = localVariableConfig.path.trimStart('/')

        // Only a JSON object body is sent; anything else becomes an empty object
        val jsonBody = if (request != null && (request as Any) != EmptyContent) {
            val element = Json.encodeToJsonElement(request)
            if (element is JsonObject) element else JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // This URL is built only for the log line; the sent request builds its own URL below.
        val urlBuilder = URLBuilder(url)
        urlBuilder.parameters.append("_models", path)
        requestHelper.appendQuery(urlBuilder, localVariableConfig.query)
        val fullUrl = urlBuilder.buildString()
        // The same wrapped body is logged and sent, so the log shows the real payload.
        val requestBody = requestHelper.wrapBody(path, jsonBody)
        requestHelper.logRequest("POST", fullUrl, headers, requestBody.toString())

        val builder = HttpRequestBuilder()
        for ((key, value) in localVariableConfig.query) {
            // A single value goes out as a plain parameter; several go out as a list.
            builder.parameter(key, if (value.size == 1) value.first() else value)
        }
        builder.url {
            takeFrom(URLBuilder(url))
            builder.parameter("_models", path)
            requestHelper.appendQuery(this, localVariableConfig.query)
        }
        builder.method = HttpMethod.Post
        requestHelper.appendHeaders(builder, headers)
        // The config above is built with POST, so this branch always runs here.
        if (listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH).contains(localVariableConfig.method)) {
            val contentTypeHeader = headers[HttpHeaders.ContentType]
            // A Content-Type already in the headers wins over JSON; a malformed value makes
            // ContentType.parse throw.
            builder.contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
            builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            builder.setBody(requestBody)
        }

        val response = HttpStatement(builder, client).execute()
        // The type info is kept so the body can later be read as DetachEventResponse.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<DetachEventResponse>()))
    }
}
