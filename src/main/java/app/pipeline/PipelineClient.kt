/*
 * Posts the video meetings' user-info request by hand on the Ktor client inherited from ApiClient.
 * An ApiRequest is built only to carry authentication and headers. The body is an empty JSON
 * object wrapped under the endpoint's name. The call is logged, then posted, and the raw response
 * goes to ApiResponse together with the VeltevanUserInfoResponse type to decode it as.
 */
package app.pipeline

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.JsonObject
import veltevan.userinfo.VeltevanUserInfoResponse

/**
 * The user-info endpoint of the video meetings: one POST with an empty model body, its name in the
 * "_models" query parameter, like the other clients of the calendar API.
 */
class PipelineClient(
    baseUrl: String,
    httpClientEngine: HttpClientEngine?,
    httpClientConfig: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, httpClientEngine, httpClientConfig, checkVPNService) {

    suspend fun execute(): ApiResponse {
        val request = ApiRequest(method = HttpMethod2.POST, path = "/get-veltevan-user-info", query = mutableMapOf(), headers = mutableMapOf(), requiresAuthentication = false)
        // The check runs first, so if it throws, nothing is logged or sent.
        checkVPNService.check()
        ApiClient.updateAuthParams(request, listOf(), authentications)
        // "/get-veltevan-user-info" becomes "get-veltevan-user-info", which serves both as the
        // model name in the body and as the _models value.
        val path = request.path.trimStart('/')
        val body = ApiClient.wrapBody(path, JsonObject(emptyMap()))
        // The logged URL is built apart from the request but carries the same _models parameter.
        val logUrl = URLBuilder(baseUrl).apply { parameters.append("_models", path) }.buildString()
        ApiClient.logRequest("POST", logUrl, request.headers, body.toString())
        val builder = HttpRequestBuilder()
        builder.url {
            takeFrom(URLBuilder(baseUrl))
            builder.parameter("_models", path)
        }
        builder.method = HttpMethod.Post
        // Copies whatever request.headers holds after updateAuthParams onto the outgoing request.
        ApiClient.applyHeaders(builder, request.headers)
        builder.contentType(ContentType.Application.Json)
        builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
        builder.setBody(body)
        // Only the response is fetched here; the type info lets ApiResponse decode the body later.
        return ApiResponse(HttpStatement(builder, client).execute(), ResponseTypeInfo(typeInfo<VeltevanUserInfoResponse>()))
    }
}
