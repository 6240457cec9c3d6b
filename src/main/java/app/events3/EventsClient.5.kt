package app.events3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import calendar.event.api.SearchEventsRequestApiDTO
import calendar.event.api.SearchEventsResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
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

    // Builds the search-events request, logs it, sends it and wraps the reply.
    open suspend fun getEventsFilter(
        request: SearchEventsRequestApiDTO
    ): ApiResponse<SearchEventsResponse> {

        val authNames = emptyList<String>()
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()
        val localVariableConfig = ApiRequest(
            HttpMethod2.POST,
            "/search-events",
            localVariableHeaders,
            localVariableQuery,
            false,
        )

        val client = httpClient
        val vpn = vpnService
        val baseUrl = baseUrl
        val auth = authentications

        vpn.load()
        ApiClient.applyAuthentications(
            request = localVariableConfig,
            authNames = authNames,
            authentications = auth,
        )

        val requestHeaders = localVariableConfig.headers
        // Taken from the request path, so "/search-events" gives "search-events"; it names the
        // model in the query and in the wrapped body.
        val tag: String = localVariableConfig.path.substringAfterLast('/')

        // Anything that does not encode to a JSON object is sent as an empty object.
        val body: Any? = request
        val dto = if (body != null && body != EmptyContent) {
            Json.encodeToJsonElement(request) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // Built the same way as the URL actually sent, so the logged address matches it.
        val href = URLBuilder(baseUrl).apply {
            parameters.append("_models", tag)
            ApiClient.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()
        // The logged text and the sent body are this same wrapped object, not the bare DTO.
        val modelsBody = ApiClient.buildModelsJson(tag, dto)
        ApiClient.logRequest("POST", href, requestHeaders, modelsBody.toString())

        val localVariableBody = modelsBody

        val builder = HttpRequestBuilder().apply {
            for ((key, values) in localVariableConfig.queryParams) {
                parameter(key, if (values.size == 1) values.first() else values)
            }
            // takeFrom replaces the whole URL, query parameters included, so "_models" and the
            // query params must be added after it.
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", tag)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                // A Content-Type already placed in the request headers takes precedence; JSON is
                // used only when none is set.
                contentType(
                    requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                        ?: ContentType.Application.Json
                )
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(localVariableBody)
            }
        }

        val response: HttpResponse = HttpStatement(builder, client).execute()
        return ApiResponse(response, ResponseTypeInfo(typeInfo<SearchEventsResponse>()))
    }

}
