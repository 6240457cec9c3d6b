package app.events3

import app.api.ApiClient
import app.api.ApiResponse
import api.CheckVPNService
import api.RequestConfig
import api.RequestMethod
import api.TypedBodyProvider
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
import model.GetEventsRequest
import model.GetEventsResponse

open class EventsClient(
    baseUrl: String,
    httpClientEngine: HttpClientEngine?,
    configure: (HttpClientConfig<*>.() -> Unit)?,
    checkVPNService: CheckVPNService
) : ApiClient(baseUrl, httpClientEngine, configure, checkVPNService){

    /**
     * Posts an events request to the base URL, tagged with the "_models" parameter and the
     * optional withTasks query value.
     */
    suspend fun getEventsPage(respondRequest: GetEventsRequest?, withTasks: Int?) : ApiResponse<GetEventsResponse> {
        val localVariableAuthNames = listOf<String>()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>().apply {
            if (withTasks != null) {
                // A null withTasks leaves the parameter out entirely rather than sending an empty
                // value.
                put("withTasks", listOf(withTasks.toString()))
            }
        }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<GetEventsResponse>(
            RequestMethod.POST,
            "/get-events",
            localVariableHeaders,
            localVariableQuery,
            false,
        )

        // The VPN check runs before auth parameters are applied and before the request is sent.
        checkVPNService.check()
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)
        val requestHeaders = localVariableConfig.headers
        // The path without its leading slash names the models of the request
        val models = localVariableConfig.path.trimStart('/')
        // A null request, EmptyContent, or a value that does not encode to a JSON object is sent
        // as an empty object, so wrapBody always receives a JsonObject.
        val jsonBody = if (respondRequest != null && respondRequest as Any != EmptyContent) {
            val element = Json.encodeToJsonElement(respondRequest)
            if (element is JsonObject) element else JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val urlBuilder = URLBuilder(baseUrl)
        // For the path "/get-events" this adds "_models=get-events".
        urlBuilder.parameters.append("_models", models)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = ApiClient.wrapBody(models, jsonBody)
        ApiClient.logRequest("POST", requestUrl, requestHeaders, wrappedBody.toString())

        val response = client.request {
            localVariableConfig.query.forEach { (key, values) ->
                parameter(key, if (values.size == 1) values.first() else values)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", models)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            // The config is built with POST, so the body is always attached here.
            if (listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH).contains(localVariableConfig.method)) {
                // A Content-Type already present in the config headers wins; otherwise JSON is
                // used.
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(wrappedBody)
            }
        }

        return ApiResponse(response, TypedBodyProvider(typeInfo<GetEventsResponse>()))
    }
}
