/*
 * Fetches mobile translation data from the server: one operation returns every translation, the
 * other returns the current translations version. Both methods run the same steps. They build a
 * POST RequestConfig with no auth names, call the VPN-check source's load, and apply auth
 * parameters. Then they derive a `_models` query value from the operation path, log the request,
 * and send it through the inherited httpClient. The raw response is returned inside an ApiResponse
 * whose ResponseTypeInfo tells the caller which type to decode the body into.
 */
package app.translations3

import api.model.TranslationKey
import api.model.TranslationVersionResponse
import app.api.ApiClient
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.RequestConfig
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ResponseException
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

/**
 * API class for Mobile Translations operations.
 *
 * @see app.api.ApiClient
 */
open class MobileTranslationsApi(
    baseUrl: String,
    httpClientEngine: HttpClientEngine?,
    errorHandler: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource
) : ApiClient(baseUrl, httpClientEngine, errorHandler, checkVPNService) {

    /**
     * All available translations in JSON format
     *
     * @return [ApiResponse] containing Map<String, Map<String, TranslationKey>>
     */
    open suspend fun fetchTranslationsJson(): ApiResponse {
        // With its leading slash removed, this path becomes the `_models` value, so here the
        // server sees `_models=get-mobile-translations-json` rather than a path segment.
        val path = "/get-mobile-translations-json"

        // No auth names are listed and requiresAuthentication is false, so this operation carries
        // no named authentication scheme.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig(
            method = HttpMethod2.POST,
            path = path,
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // Called on every invocation, before auth parameters are applied and before anything is
        // logged or sent.
        vpnService.load()
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)

        val localVariableHeaderMap = localVariableConfig.headers
        // trimStart removes every leading slash, so "/get-mobile-translations-json" becomes
        // "get-mobile-translations-json".
        val localVariableModels = localVariableConfig.path.trimStart('/')
        // The body is always EmptyContent here, so this takes the else branch and yields an empty
        // JsonObject. The encoding branch matters only for other body values, and it falls back to
        // an empty object when the encoded value is not a JSON object.
        val localVariableJsonBody = if (localVariableBody != null && localVariableBody != EmptyContent) {
            Json.encodeToJsonElement(localVariableBody) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // URL used for logging only; the request builds its own below
        val localVariableUrlBuilder = URLBuilder(baseUrl)
        localVariableUrlBuilder.parameters.append("_models", localVariableModels)
        ApiClient.appendQuery(localVariableUrlBuilder, localVariableConfig.query)
        val localVariableUrl = localVariableUrlBuilder.buildString()

        // The same built body is logged as a string and then sent, so the log matches the payload.
        val localVariableRequestBody = ApiClient.buildRequestBody(localVariableModels, localVariableJsonBody)
        ApiClient.logRequest("POST", localVariableUrl, localVariableHeaderMap, localVariableRequestBody.toString())

        // The query map starts empty, so this loop adds nothing unless the config's query was
        // filled before this point. A single-valued entry is sent as a plain string and any other
        // entry as its list.
        val localVariableResponse = httpClient.request {
            for ((key, value) in localVariableConfig.query) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                // takeFrom replaces the whole URL with the base URL before `_models` and the query
                // are added.
                takeFrom(URLBuilder(baseUrl))
                // The operation path, without its leading slash, is sent as the `_models` parameter
                parameter("_models", localVariableModels)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.appendHeaders(this, localVariableHeaderMap)
            // The config method is POST, so this branch always runs here. Content-Type comes from
            // the header map when one is present and otherwise defaults to application/json, and
            // Accept is always JSON.
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(localVariableHeaderMap[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(localVariableRequestBody)
            }
        }

        // The response body is not read here. The type info directs later decoding into a map of
        // string keys to maps of string keys to TranslationKey.
        return ApiResponse(
            localVariableResponse,
            ResponseTypeInfo(typeInfo<Map<String, Map<String, TranslationKey>>>())
        )
    }

    /**
     * Get current translations version
     *
     * @return [ApiResponse] containing TranslationVersionResponse
     */
    open suspend fun fetchTranslationsVersion(): ApiResponse {
        // This follows the same steps as fetchTranslationsJson, so the server receives
        // `_models=get-mobile-translations-version`.
        val path = "/get-mobile-translations-version"

        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig(
            method = HttpMethod2.POST,
            path = path,
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // As in fetchTranslationsJson, this runs before auth parameters are applied and before the
        // request is logged or sent.
        vpnService.load()
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)

        val localVariableHeaderMap = localVariableConfig.headers
        val localVariableModels = localVariableConfig.path.trimStart('/')
        val localVariableJsonBody = if (localVariableBody != null && localVariableBody != EmptyContent) {
            Json.encodeToJsonElement(localVariableBody) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // URL used for logging only; the request builds its own below
        val localVariableUrlBuilder = URLBuilder(baseUrl)
        localVariableUrlBuilder.parameters.append("_models", localVariableModels)
        ApiClient.appendQuery(localVariableUrlBuilder, localVariableConfig.query)
        val localVariableUrl = localVariableUrlBuilder.buildString()

        val localVariableRequestBody = ApiClient.buildRequestBody(localVariableModels, localVariableJsonBody)
        ApiClient.logRequest("POST", localVariableUrl, localVariableHeaderMap, localVariableRequestBody.toString())

        val localVariableResponse = httpClient.request {
            for ((key, value) in localVariableConfig.query) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                // The operation path, without its leading slash, is sent as the `_models` parameter
                parameter("_models", localVariableModels)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.appendHeaders(this, localVariableHeaderMap)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(localVariableHeaderMap[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(localVariableRequestBody)
            }
        }

        // The body is left undecoded, and the caller decodes it as a TranslationVersionResponse.
        return ApiResponse(
            localVariableResponse,
            ResponseTypeInfo(typeInfo<TranslationVersionResponse>())
        )
    }

}
