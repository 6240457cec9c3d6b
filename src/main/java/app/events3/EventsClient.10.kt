package app.events3

import app.api.ApiClient
import api.ApiRequest
import app.api.ApiResponse
import api.CheckVPNService
import api.RequestMethod
import app.api.ResponseTypeInfo
import calendar.event.api.DetachEventRequest
import calendar.event.api.DetachEventResponse
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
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

open class EventsClient(
    baseUrl: String,
    engine: HttpClientEngine,
    httpClientConfig: (HttpClientConfig<*>) -> Unit,
    checkVPNService: CheckVPNService
) : ApiClient(baseUrl, engine, httpClientConfig, checkVPNService) {

    /**
     * do-detach-event*/
    suspend fun getEventsSync(request: DetachEventRequest?): ApiResponse {
        val authNames = emptyList<String>()
        val localVariableHeaders = mutableMapOf<String, String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVariableConfig = ApiRequest<Any?>(
            method = RequestMethod.POST,
            path = "/do-detach-event",
            queryParams = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuth = false
        )

        // Runs the VPN check before the request is built
        checkVPNService.check()

        // authNames is empty, so no authentication scheme is named for this call.
        requestHelper.applyAuthentications(localVariableConfig, authNames, authentications)

        val headers = localVariableConfig.headers
        // The path without its leading slash, "/do-detach-event" becoming "do-detach-event", goes
        // into the "_models" query parameter and the body.
        val models = localVariableConfig.path.trimStart('/')

        // A null request or EmptyContent becomes an empty JSON object, so a body is still sent.
        val localVariableBody = if (request != null && request as Any != EmptyContent) {
            // An encoding that is not a JSON object, such as an array or primitive, is replaced by
            // an empty object.
            Json.encodeToJsonElement(request) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", models)
        requestHelper.addQueryParams(urlBuilder, localVariableConfig.queryParams)
        val urlString = urlBuilder.buildString()

        val modelsJson = requestHelper.buildModelsJson(models, localVariableBody)
        requestHelper.logRequest("POST", urlString, headers, modelsJson.toString())

        val builder = HttpRequestBuilder()
        for ((k, v) in localVariableConfig.queryParams) {
            // A one-element list is passed as its single value rather than as a list.
            builder.parameter(k, if (v.size == 1) v[0] else v)
        }
        builder.url {
            takeFrom(URLBuilder(baseUrl))
            builder.parameter("_models", models)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }
        builder.method = HttpMethod.Post
        requestHelper.addHeaders(builder, headers)

        // Always true here, since the config is built with POST; a Content-Type header, if set,
        // overrides the JSON default.
        if (localVariableConfig.method in listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH)) {
            val mediaType = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
            builder.contentType(mediaType)
            builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            builder.setBody(modelsJson)
        }

        val response: HttpResponse = HttpStatement(builder, httpClient).execute()

        // The response is returned undecoded, tagged with DetachEventResponse as its expected
        // type.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<DetachEventResponse>()))
    }
}
