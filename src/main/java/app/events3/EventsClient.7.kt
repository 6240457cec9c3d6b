package app.events3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import calendar.event.api.CountEventsRequest
import calendar.event.api.CountEventsResponse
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

open class EventsClient : ApiClient {

    /**
     * Posts a count-events request and wraps the response.
     */
    private suspend fun postCountEvents(body: CountEventsRequest): ApiResponse<CountEventsResponse> {
        // No authentication scheme is named for this endpoint.
        val localVarAuthNames = emptyList<String>()
        val localVarBody: Any? = body
        val localVarPath = "/count-events"
        val localVarHeaders = mutableMapOf<String, String>()
        val localVarQueryParams = mutableMapOf<String, List<String>>()
        val localVarConfig = ApiRequest(HttpMethod2.POST, localVarPath, localVarQueryParams, localVarHeaders, false)
        checkVPNService.check()
        ApiClient.applyAuthentications(localVarConfig, localVarAuthNames, authentications)

        val headers = localVarConfig.headers
        // The leading slash is dropped, so "/count-events" becomes "count-events", which is used
        // both as the "_models" value and when building the body.
        val modelPath = localVarConfig.path.trimStart('/')
        // Encoding that does not yield a JSON object is sent as an empty object instead of
        // failing.
        val jsonBody = if (localVarBody != null && localVarBody != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // The model path travels as the "_models" query parameter.
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", modelPath)
        ApiClient.appendQuery(urlBuilder, localVarConfig.query)
        val url = urlBuilder.buildString()
        val requestBody = ApiClient.buildRequestBody(modelPath, jsonBody)
        ApiClient.logRequest("POST", url, headers, requestBody.toString())

        val request = HttpRequestBuilder()
        for ((key, value) in localVarConfig.query) {
            // A list holding one value is passed as a plain value; longer lists are passed whole.
            request.parameter(key, if (value.size == 1) value.first() else value)
        }
        request.url {
            takeFrom(URLBuilder(baseUrl))
            request.parameter("_models", modelPath)
            ApiClient.appendQuery(this, localVarConfig.query)
        }
        request.method = HttpMethod.Post
        ApiClient.applyHeaders(request, headers)
        if (listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH).contains(localVarConfig.method)) {
            // A Content-Type already in the headers wins; otherwise the body is sent as JSON.
            val type = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                ?: ContentType.Application.Json
            request.contentType(type)
            request.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            request.setBody(requestBody)
        }

        val localVarResponse = HttpStatement(request, client).execute()

        // Carries the expected body type, CountEventsResponse, along with the raw response.
        return ApiResponse(localVarResponse, ResponseTypeInfo(typeInfo<CountEventsResponse>()))
    }

}
