/*
 * Sends a social-avatar request through the ApiClient helpers. Each call first runs the VPN check,
 * then applies auth parameters. It then wraps the JSON-encoded request under the model name taken
 * from the path and executes a Ktor POST whose query carries that name as `_models`. The
 * base-class client, baseUrl, authentications and checkVPNService are read once into locals at the
 * start of each call. The returned ApiResponse pairs the raw HttpResponse with the expected body
 * type, and no decoding happens here.
 */
package app.social

import app.api.ApiClient
import app.api.ApiResponse
import app.api.StatefulSource as CheckVPNService
import app.api.RequestConfig
import app.api.RequestMethod
import app.api.ResponseTypeInfo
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
import social.avatars.SocialAvatarDTO as SocialAvatarDto
import com.yandex.calendar.socialAvatars.api.model.socialAvatars.SocialAvatarsRequestDTO as SocialAvatarsRequest

open class SocialAvatarApi(
    baseUrl: String,
    engine: HttpClientEngine?,
    clientConfig: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: CheckVPNService
) : ApiClient(baseUrl, engine, clientConfig, checkVPNService) {

    /**
     * Sends `POST /social-avatars` and returns the response with its body typed as a map of [SocialAvatarDto].
     *
     * @param socialAvatarsRequest
     */
    open suspend fun socialAvatarsPost(socialAvatarsRequest: SocialAvatarsRequest?): ApiResponse {
        // The empty name list matches requiresAuthentication = false below.
        val localVariableAuthNames = listOf<String>()
        
        val localVariableBody = socialAvatarsRequest
        // The query and header maps stay empty, so the query loop and appendQuery add nothing and
        // Content-Type falls back to application/json.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val requestConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/social-avatars",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val httpClient = client
        val vpnService = checkVPNService
        val requestBaseUrl = baseUrl
        val authMap = authentications

        // The VPN check runs before the request is built.
        vpnService.check()
        ApiClient.updateAuthParams(requestConfig, localVariableAuthNames, authMap)

        val headers = requestConfig.headers
        // For "/social-avatars" this gives "social-avatars", which serves both as the `_models`
        // value and as the wrapping key.
        val modelsName = requestConfig.path.trimStart('/')
        val body = localVariableBody
        // A null body, EmptyContent, or a body that does not encode to a JSON object all become an
        // empty JSON object.
        val jsonBody = if (body != null && (body as Any) != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // The model name travels as the `_models` query parameter.
        val urlBuilder = URLBuilder(requestBaseUrl)
        // This builder feeds only logRequest, and the URL that is sent is rebuilt inside
        // httpRequest.url below.
        urlBuilder.parameters.append("_models", modelsName)
        ApiClient.appendQuery(urlBuilder, requestConfig.query)
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = ApiClient.wrapBody(modelsName, jsonBody)
        ApiClient.logRequest("POST", requestUrl, headers, wrappedBody.toString())

        val httpRequest = HttpRequestBuilder()
        // A key with one value is set as a single parameter, and any other key is set with its
        // whole list.
        for ((key, values) in requestConfig.query) {
            httpRequest.parameter(key, if (values.size == 1) values.first() else values)
        }
        // takeFrom resets the request URL to the base URL, so `_models` and the query are added
        // after it, onto the same URL.
        httpRequest.url {
            takeFrom(URLBuilder(requestBaseUrl))
            httpRequest.parameter("_models", modelsName)
            ApiClient.appendQuery(this, requestConfig.query)
        }
        httpRequest.method = HttpMethod.Post
        ApiClient.applyHeaders(httpRequest, headers)
        // The condition is always true here because the config is POST, and a Content-Type in
        // headers takes precedence over the JSON default.
        if (requestConfig.method in listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH)) {
            val contentType = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                ?: ContentType.Application.Json
            httpRequest.contentType(contentType)
            httpRequest.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            httpRequest.setBody(wrappedBody)
        }

        // The type info names Map<String, SocialAvatarDto>, so a caller decoding the body gets
        // avatars keyed by string.
        val response: HttpResponse = HttpStatement(httpRequest, httpClient).execute()
        return ApiResponse(response, ResponseTypeInfo(typeInfo<Map<String, SocialAvatarDto>>()))
    }

}
