package app.events3

import app.api.ApiClient
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.RequestConfig
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import calendar.event.api.DeleteEventRequest
import calendar.event.api.DeleteEventResponse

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

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

open class EventsClient(
    baseUrl: String,
    engine: HttpClientEngine?,
    httpClientConfig: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, engine, httpClientConfig, checkVPNService) {
    private suspend inline fun <reified TBody : Any, reified TResponse : Any> request(
        requestConfig: RequestConfig,
        body: TBody?,
        authNames: List<String>,
    ): ApiResponse<TResponse> {
        val requestHelper = ApiClient.RequestHelper
        val client = httpClient
        val checkService = vpnService
        val apiBaseUrl = baseUrl
        val auths = authentications
        // The check runs first, before auth is applied or anything is built.
        checkService.check()

        requestHelper.applyAuth(requestConfig, authNames, auths)
        val requestHeaders = requestConfig.headers
        // The path, without its leading slash, names the models sent as "_models"
        val models = requestConfig.path.trimStart('/')
        val jsonBody =
            if (body != null && body != EmptyContent) {
                // A body that encodes to something other than a JSON object, such as an array or a
                // primitive, is sent as an empty object.
                Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

        // This URL is built only for the log line; the request builds its own URL below.
        val urlBuilder = URLBuilder(apiBaseUrl)
        urlBuilder.parameters.append("_models", models)
        ApiClient.RequestHelper.appendQueryParams(urlBuilder, requestConfig.query)
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = requestHelper.wrapBody(models, jsonBody)
        requestHelper.logRequest("POST", requestUrl, requestHeaders, wrappedBody.toString())

        val response =
            client.request {
                for ((key, values) in requestConfig.query) {
                    parameter(key, if (values.size == 1) values.first() else values)
                }
                url {
                    takeFrom(URLBuilder(apiBaseUrl))
                    parameter("_models", models)
                    ApiClient.RequestHelper.appendQueryParams(this, requestConfig.query)
                }
                // The request always goes out as POST; requestConfig.method only decides below
                // whether a body is attached.
                method = HttpMethod.Post
                ApiClient.RequestHelper.applyHeaders(this, requestHeaders)

                // Only PUT, POST and PATCH configs carry the wrapped body, content type and Accept
                // header; any other config method is sent as a POST with no body.
                if (requestConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    // A Content-Type from the config headers wins; otherwise JSON is used.
                    contentType(
                        requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                            ?: ContentType.Application.Json,
                    )
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    setBody(wrappedBody)
                }
            }

        return ApiResponse(response, ResponseTypeInfo(typeInfo<TResponse>()))
    }

    /**
     * Sends a delete-event request.
     *
     */
    suspend fun deleteEvent(body: DeleteEventRequest): ApiResponse<DeleteEventResponse> {
        // No auth names, so applyAuth gets an empty list.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = body
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // With path "/delete-event", "_models" is "delete-event", and POST makes the request carry
        // the body.
        val localVariableConfig =
            RequestConfig(
                HttpMethod2.POST,
                "/delete-event",
                localVariableHeaders,
                localVariableQuery,
                false,
            )

        return request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )
    }
}
