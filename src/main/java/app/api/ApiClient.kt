/*
 * Base class for API clients: it builds a Ktor HttpClient from an optional engine and config,
 * holds named authentication providers, and sends calls through its companion helper. The request
 * method hands off to executeMultipartRequest, which loads the VPN state source, lets each named
 * provider write into the request's query and headers, builds the URL from baseUrl plus the query,
 * and posts the parts as multipart. The companion's fields are shared by every client instance;
 * vpnChecked decides whether logRequest writes anything. executeRequest is a second path that uses
 * the request's own method and skips both the authentication and VPN steps.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.api

import auth.Authentication
import auth.BasicAuthProvider
import logging.LogDispatcher
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.PartData
import io.ktor.util.reflect.typeInfo

abstract class ApiClient(
    val baseUrl: String,
    httpClientEngine: HttpClientEngine?,
    httpClientConfig: (HttpClientConfig<*>.() -> Unit)?,
    val checkVPNService: StatefulSource,
) {
    /**
     * The engine is used only when a config is also given; an engine passed without a config falls
     * through to the default HttpClient().
     */
    val httpClient: HttpClient =
        when {
            httpClientEngine != null && httpClientConfig != null ->
                HttpClient(httpClientEngine, httpClientConfig)
            httpClientConfig != null -> HttpClient(httpClientConfig)
            else -> HttpClient()
        }
    /**
     * Keys here are the auth names that request callers pass; any other name makes
     * applyAuthentications throw.
     */
    val authentications: Map<String, Authentication> by lazy {
        mapOf("BasicAuth" to BasicAuthProvider())
    }

    // The clients read the HTTP client and the VPN state source under these names too.
    val client: HttpClient get() = httpClient
    val vpnService: StatefulSource get() = checkVPNService
    val requestHelper: RequestHelper get() = RequestHelper

    /**
     * Always sends a POST with a multipart body, whatever request.method holds; null parts give an
     * empty multipart body.
     */
    protected suspend fun request(
        request: ApiRequest,
        parts: List<PartData>?,
        authNames: List<String>,
    ): HttpResponse = RequestHelper.executeMultipartRequest(
            httpClient = httpClient,
            vpnService = checkVPNService,
            baseUrl = baseUrl,
            request = request,
            authentications = authentications,
            multipartRequestParts = parts ?: emptyList(),
            authNames = authNames,
        )

    /**
     * Members here are static, so errorHandler and vpnChecked are shared by all ApiClient
     * instances.
     */
    companion object RequestHelper {
        // Request logging in logRequest only happens while this is set
        @Volatile
        var vpnChecked = false
        // Headers named here are dropped before sending, so the content type comes from the body
        // object, which for multipart carries its own boundary. The match is exact-case, so a
        // "content-type" key is still sent.
        val ignoredHeaders = listOf(
            HttpHeaders.ContentType,
            )
        // Replaceable at runtime; the default only logs the exception as a warning.
        var errorHandler: EventResultListener =
            EventResultListener { e -> LogDispatcher.warn("ApiClient exception: $e") }

        fun HttpRequestBuilder.addHeaders(headers: Map<String, String>) {
            val toSend = headers.filterKeys { it !in ignoredHeaders }
            toSend.forEach { (k, v) ->
                header(k, v)
            }
        }

        // Each value in a list becomes its own entry: {"id": ["1", "2"]} adds id=1&id=2.
        fun URLBuilder.addQueryParams(queryParams: Map<String, List<String>>) {
            queryParams.forEach { (key, values) ->
                if (values.size == 1) {
                    parameters.append(key, values.single())
                } else {
                    parameters.appendAll(key, values)
                }
            }
        }

        // For example, ("user/get", {"a":1}) gives
        // {"models":[{"name":"user/get","params":{"a":1}}]}.
        fun buildModelsJson(requestPath: String, jsonBody: JsonObject): JsonObject {
            return JsonObject(
                content = mapOf(
                    "models" to JsonArray(
                        content = listOf(
                            JsonObject(
                                content = mapOf(
                                    "name" to JsonPrimitive(requestPath),
                                    "params" to jsonBody,
                                ),
                            ),
                        ),
                    ),
                ),
            )
        }

        // The clients call the helpers above in these other forms.
        @JvmName("addHeadersTo") fun addHeaders(builder: HttpRequestBuilder, headers: Map<String, String>) = builder.addHeaders(headers)
        // These forward to the same extension; the member forms carry @JvmName because on the JVM
        // they would otherwise clash with the extensions' signatures.
        fun applyHeaders(builder: HttpRequestBuilder, headers: Map<String, String>) = builder.addHeaders(headers)
        fun appendHeaders(builder: HttpRequestBuilder, headers: Map<String, String>) = builder.addHeaders(headers)
        @JvmName("addQueryParamsTo") fun addQueryParams(builder: URLBuilder, queryParams: Map<String, List<String>>) = builder.addQueryParams(queryParams)
        fun appendQuery(builder: URLBuilder, queryParams: Map<String, List<String>>) = builder.addQueryParams(queryParams)
        fun appendQueryParams(builder: URLBuilder, queryParams: Map<String, List<String>>) = builder.addQueryParams(queryParams)
        fun wrapBody(requestPath: String, jsonBody: JsonObject) = buildModelsJson(requestPath, jsonBody)
        fun wrapRequestBody(requestPath: String, jsonBody: JsonObject) = buildModelsJson(requestPath, jsonBody)
        fun buildRequestBody(requestPath: String, jsonBody: JsonObject) = buildModelsJson(requestPath, jsonBody)
        // Mutates the request in place, the same way as applyAuthentications.
        fun updateAuthParams(request: ApiRequest, authNames: List<String>, authentications: Map<String, Authentication?>) =
            applyAuthentications(request, authNames, authentications)
        fun applyAuth(request: ApiRequest, authNames: List<String>, authentications: Map<String, Authentication?>) =
            applyAuthentications(request, authNames, authentications)

        // Returns at once while vpnChecked is false; otherwise it writes one debug entry with
        // headers sorted by lowercased name and the body shortened by truncate.
        fun logRequest(method: String, url: String, headers: Map<String, String>, body: String?) {
            if (!vpnChecked) return

            // Unlike ignoredHeaders this check ignores case, so "authorization" is kept out of the
            // log as well.
            val cleanHeaders = headers.filterKeys { it.lowercase() != HttpHeaders.Authorization.lowercase() }
            val headersText = cleanHeaders.entries
                .sortedBy { it.key.lowercase() }
                .joinToString("\n") { (key, value) -> "-> $key: $value" }

            val sb = StringBuilder()
            sb.appendLine("REQUEST: $method")
            sb.appendLine("FROM: $url")
            sb.appendLine("COMMON HEADERS")
            // A map left empty after filtering prints "(empty)" instead of a blank line.
            sb.appendLine(headersText.ifEmpty { "(empty)" })

            if (body != null) {
                sb.appendLine("BODY START")
                sb.appendLine(truncate(body))
                sb.appendLine("BODY END")
            }

            // trim drops the trailing newline left by the last appendLine.
            LogDispatcher.debug(sb.toString().trim())
        }

        // Uses the request's own method and query but does not call applyAuthentications or load
        // the VPN source, so only the headers already on the request are sent.
        suspend fun executeRequest(
            httpClient: HttpClient,
            baseUrl: String,
            request: ApiRequest,
            multipartFormDataContent: FormDataContent?,
        ): HttpResponse {
            val mergedHeaders = request.headers
            val ktorMethod = request.method.toHttpMethod()
            val requestBuilder = HttpRequestBuilder().apply {
                url {
                    takeFrom(URLBuilder(baseUrl))
                    addQueryParams(request.query)
                }

                method = ktorMethod
                addHeaders(mergedHeaders)
                // With no form content the body is NullBody typed as FormDataContent; otherwise
                // the form content is sent and bodyType stays null.
                if (multipartFormDataContent == null) {
                    setBody(NullBody)
                    bodyType = typeInfo<FormDataContent>()
                } else {
                    setBody(multipartFormDataContent)
                    bodyType = null
                }
            }
            val statement: HttpStatement =
                HttpStatement(
                    builder = requestBuilder,
                    client = httpClient
                )
            val response: HttpResponse =
                statement.execute()
            return response
        }

        // The when has no else branch, so a new HttpMethod2 value needs a mapping here before the
        // code compiles.
        private fun HttpMethod2.toHttpMethod(): HttpMethod =
            when (this) {
                HttpMethod2.GET -> HttpMethod.Get
                HttpMethod2.POST -> HttpMethod.Post
                HttpMethod2.PUT -> HttpMethod.Put
                HttpMethod2.PATCH -> HttpMethod.Patch
                HttpMethod2.DELETE -> HttpMethod.Delete
                HttpMethod2.HEAD -> HttpMethod.Head
                HttpMethod2.OPTIONS -> HttpMethod.Options
            }

        // Strings up to max are kept whole; a 10,000-character body keeps its first 8,000
        // characters followed by "…(truncated, len=10000)".
        private fun truncate(s: String, max: Int = 8_000): String =
            if (s.length <= max) s else s.take(max) + "\n…(truncated, len=${s.length})"

        private fun buildUrl(baseUrl: String, request: ApiRequest): String {
            val builder = URLBuilder(baseUrl)
            builder.addQueryParams(request.query)
            return builder.buildString()
        }

        // Names run in list order, so a repeated name applies its provider twice. The headers map
        // must be mutable at runtime for a provider to write into it.
        fun applyAuthentications(
            request: ApiRequest,
            authNames: List<String>,
            authentications: Map<String, Authentication?>,
        ) {
            authNames.forEach { authName ->
                val auth =
                    authentications[authName] ?: throw Exception("Authentication undefined: $authName")
                @Suppress("UNCHECKED_CAST")
                auth.addAuthHeaders(request.query, request.headers as MutableMap<String, Any?>)
            }
        }

        // Authentication runs before buildUrl and addHeaders, so query parameters and headers
        // added by a provider reach the request.
        suspend fun executeMultipartRequest(
            httpClient: HttpClient,
            vpnService: StatefulSource,
            baseUrl: String,
            request: ApiRequest,
            authentications: Map<String, Authentication?>,
            multipartRequestParts: List<PartData>,
            authNames: List<String>,
        ): HttpResponse {
            // Loading the VPN state source comes first, before anything in the request is changed.
            vpnService.load()
            applyAuthentications(request, authNames, authentications)
            val mergedHeaders = request.headers
            val url = buildUrl(baseUrl, request)
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                val multipartBody = MultiPartFormDataContent(multipartRequestParts)
                setBody(multipartBody)
                bodyType = null
                url(url)
                addHeaders(mergedHeaders)
            }
            val statement = HttpStatement(builder, httpClient)
            return statement.execute()
        }
    }

}
