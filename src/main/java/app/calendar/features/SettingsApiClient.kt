/*
 * Sends settings and timezone calls to one server as JSON POST requests and hands back the raw
 * responses. Every method follows the same sequence: call vpnService.load(), let requestHelper
 * apply authentications, turn the optional request DTO into a JSON object, and wrap it with
 * requestHelper.buildModelsJson. The URL is always the base URL plus a "_models" query parameter,
 * taken from the last segment of an endpoint path. The request is then logged and executed on the
 * shared httpClient. The baseUrl, requestHelper, authentications, vpnService and httpClient all
 * come from ApiClient, so every method depends on that parent's state. The opt-in lets the request
 * builders use Ktor members that are marked as internal API.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.calendar.features

import api.dto.GetSettingsRequestDTO
import api.dto.GetSettingsResponseDTO
import api.dto.GetUsersSettingsRequestDTO
import api.dto.GetUsersSettingsResponseDTO
import api.dto.TimezoneDTO
import api.dto.UpdateSettingsRequestDTO
import api.dto.UpdateSettingsResponseDTO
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
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * Adds no state of its own and passes all four constructor arguments to ApiClient unchanged. The
 * methods are open, so a subclass or test double can replace any single call.
 */
open class SettingsApiClient(
    baseUrl: String,
    engine: HttpClientEngine?,
    errorHandler: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, engine, errorHandler, checkVPNService) {

    /**
     * get list of timezones
     */
    open suspend fun getTimezones(): ApiResponse {
        // Because body is always EmptyContent here, the check below always takes its else branch
        // and the call sends an empty JSON object as its input.
        val body = io.ktor.client.utils.EmptyContent

        val headers = mutableMapOf<String, String>()
        val query = mutableMapOf<String, List<String>>()

            // The path is never appended to the URL; only its last segment survives, as the
            // "_models" value. Authentication is marked as not required, and no scheme names are
            // passed on the next call.
            val apiRequest = ApiRequest(
                method = HttpMethod2.POST,
                path = "/get-timezones",
                query = query,
                headers = headers,
                requiresAuthentication = false,
            )
            // Runs on every call, before authentication or any request building, so a failure here
            // stops the request before anything is sent.
            vpnService.load()

            // This call gets the ApiRequest itself, so whatever it changes on that object is in
            // place before headers and query parameters are read below.
            requestHelper.applyAuthentications(apiRequest, emptyList(), authentications)

            // Read only after applyAuthentications, so the headers used for logging and sending
            // match the authenticated request.
            val requestHeaders = apiRequest.headers
            // For "/get-timezones" this gives "get-timezones". A path without a slash would be
            // used whole.
            val modelName = apiRequest.path.substringAfterLast('/')

            // A non-null body that serializes to something other than a JSON object, such as a
            // primitive or an array, also falls back to an empty object.
            val inputJson: JsonObject = if (body != null && body != io.ktor.client.utils.EmptyContent) {
                val json = Json.Default
                val serializer = json.serializersModule.serializer<EmptyContent>() as SerializationStrategy<EmptyContent>
                val jsonElement = json.encodeToJsonElement(serializer, body)
                (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

            // This URL is built only for the log line. The request below builds its own URL from
            // the same parts, so both places must be changed together.
            val urlBuilder = URLBuilder(baseUrl).apply {
                parameters.append("_models", modelName)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            val url = urlBuilder.buildString()
            // The same bodyJson instance is both logged and sent, so the log shows exactly the
            // payload that leaves the client.
            val bodyJson = requestHelper.buildModelsJson(modelName, inputJson)
            // Logging happens before execution, so failed requests are still recorded.
            requestHelper.logRequest(
                method = "POST",
                url = url,
                headers = requestHeaders,
                body = bodyJson.toString(),
            )

            val request = HttpRequestBuilder().apply {
                // A list holding exactly one value is passed as that value. An empty or longer
                // list is passed as the list object itself.
                apiRequest.queryParams.forEach { (key, values) ->
                    parameter(key, values.singleOrNull() ?: values)
                }
                url {
                    // Resets the request URL to the base URL before "_models" and the query
                    // parameters are added, so nothing from a default URL carries over.
                    takeFrom(URLBuilder(baseUrl))
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
                method = HttpMethod.Post
                requestHelper.addHeaders(this, requestHeaders)
                // apiRequest.method is POST in every method of this class, so this block always
                // runs and every request carries a JSON body.
                if (apiRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    // A Content-Type header already in requestHeaders, for example one added
                    // during authentication, wins over the JSON default. Its text has to be
                    // something ContentType.parse accepts.
                    val contentType = requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                    this.contentType(contentType)
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    this.body = bodyJson
                    // Tells the client which type the body object has, so it is handled as a
                    // JsonObject.
                    bodyType = typeInfo<JsonObject>()
                }
            }

            val statement = HttpStatement(request, httpClient)
            // No status code is checked here. Any failure raised by the engine or by the client's
            // configured error handling propagates to the caller.
            val response = statement.execute()
        // The response is returned undecoded. The attached type info records that a list of
        // TimezoneDTO is expected when the caller reads it.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<List<TimezoneDTO>>()))
    }

    /**
     * Takes no input, so the request always carries an empty JSON object under the "get-status"
     * model name.
     */
    open suspend fun getStatus(): ApiResponse {
        val body = io.ktor.client.utils.EmptyContent

        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()

            val apiRequest = ApiRequest(
                method = HttpMethod2.POST,
                path = "/get-status",
                query = queryParams,
                headers = headers,
                requiresAuthentication = false,
            )
            // Same ordering rule as in getTimezones: load the VPN service first, then
            // authenticate, then build and send.
            vpnService.load()

            requestHelper.applyAuthentications(apiRequest, emptyList(), authentications)

            val requestHeaders = apiRequest.headers
            val modelName = apiRequest.path.substringAfterLast('/')

            // body is EmptyContent here as well, so inputJson is always the empty object.
            val inputJson: JsonObject = if (body != null && body != io.ktor.client.utils.EmptyContent) {
                val json = Json.Default
                val serializer = json.serializersModule.serializer<EmptyContent>() as SerializationStrategy<EmptyContent>
                val jsonElement = json.encodeToJsonElement(serializer, body)
                (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

            val urlBuilder = URLBuilder(baseUrl).apply {
                parameters.append("_models", modelName)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            val url = urlBuilder.buildString()
            val bodyJson = requestHelper.buildModelsJson(modelName, inputJson)
            requestHelper.logRequest(
                method = "POST",
                url = url,
                headers = requestHeaders,
                body = bodyJson.toString(),
            )

            // Builds the outgoing request independently of the logged URL above, from the same
            // baseUrl, modelName and queryParams.
            val request = HttpRequestBuilder().apply {
                apiRequest.queryParams.forEach { (key, values) ->
                    parameter(key, values.singleOrNull() ?: values)
                }
                url {
                    takeFrom(URLBuilder(baseUrl))
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
                method = HttpMethod.Post
                requestHelper.addHeaders(this, requestHeaders)
                // Always true, because the method is POST.
                if (apiRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    val contentType = requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                    this.contentType(contentType)
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    this.body = bodyJson
                    bodyType = typeInfo<JsonObject>()
                }
            }

            // A new HttpStatement is created per call. Only httpClient is shared across calls.
            val statement = HttpStatement(request, httpClient)
            val response = statement.execute()
        // The expected type is a bare JsonObject, so callers get untyped JSON rather than a DTO.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<JsonObject>()))
    }

    /**
     * A null body is allowed and results in an empty JSON object being sent under the
     * "get-user-settings" model name.
     */
    open suspend fun getUserSettings(body: GetSettingsRequestDTO?): ApiResponse {
        val headers = mutableMapOf<String, String>()
        val query = mutableMapOf<String, List<String>>()

            val apiRequest = ApiRequest(
                method = HttpMethod2.POST,
                path = "/get-user-settings",
                query = query,
                headers = headers,
                requiresAuthentication = false,
            )
            // Called before the body is serialized, so a failing VPN load also skips
            // serialization.
            vpnService.load()

            requestHelper.applyAuthentications(apiRequest, emptyList(), authentications)

            val requestHeaders = apiRequest.headers
            val modelName = apiRequest.path.substringAfterLast('/')

            // The cast to Any is what lets the compiler accept comparing a GetSettingsRequestDTO
            // with the EmptyContent object.
            val inputJson: JsonObject = if (body != null && body as Any != io.ktor.client.utils.EmptyContent) {
                val json = Json.Default
                // The serializer is looked up from Json.Default's module by type. If no serializer
                // exists for the DTO, the lookup throws before anything is logged or sent.
                val serializer = json.serializersModule.serializer<GetSettingsRequestDTO>() as SerializationStrategy<GetSettingsRequestDTO>
                val jsonElement = json.encodeToJsonElement(serializer, body)
                (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

            val urlBuilder = URLBuilder(baseUrl).apply {
                parameters.append("_models", modelName)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            val url = urlBuilder.buildString()
            // The DTO's JSON object is combined with modelName by buildModelsJson, so the DTO is
            // not the top-level body.
            val bodyJson = requestHelper.buildModelsJson(modelName, inputJson)
            requestHelper.logRequest(
                method = "POST",
                url = url,
                headers = requestHeaders,
                body = bodyJson.toString(),
            )

            val request = HttpRequestBuilder().apply {
                apiRequest.queryParams.forEach { (key, values) ->
                    parameter(key, values.singleOrNull() ?: values)
                }
                url {
                    takeFrom(URLBuilder(baseUrl))
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
                method = HttpMethod.Post
                requestHelper.addHeaders(this, requestHeaders)
                // Always taken for this POST request, so the body and the JSON Accept header are
                // always set.
                if (apiRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    val contentType = requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                    this.contentType(contentType)
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    this.body = bodyJson
                    bodyType = typeInfo<JsonObject>()
                }
            }

            val statement = HttpStatement(request, httpClient)
            val response = statement.execute()
        // The caller decodes the response as GetSettingsResponseDTO through the attached type
        // info.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<GetSettingsResponseDTO>()))
    }

    /**
     * Same flow as getUserSettings, but with a GetUsersSettingsRequestDTO under the
     * "get-users-settings" model name. Null again yields an empty object.
     */
    open suspend fun getUsersSettings(body: GetUsersSettingsRequestDTO?): ApiResponse {
        val headers = mutableMapOf<String, String>()
        val query = mutableMapOf<String, List<String>>()

            val apiRequest = ApiRequest(
                method = HttpMethod2.POST,
                path = "/get-users-settings",
                query = query,
                headers = headers,
                requiresAuthentication = false,
            )
            // Runs on each call. Nothing in this method caches the result between calls.
            vpnService.load()

            requestHelper.applyAuthentications(apiRequest, emptyList(), authentications)

            val requestHeaders = apiRequest.headers
            val modelName = apiRequest.path.substringAfterLast('/')

            val inputJson: JsonObject = if (body != null && body as Any != io.ktor.client.utils.EmptyContent) {
                val json = Json.Default
                // Uses the serializer for GetUsersSettingsRequestDTO, so the cast and the lookup
                // must name the same type as the body parameter.
                val serializer = json.serializersModule.serializer<GetUsersSettingsRequestDTO>() as SerializationStrategy<GetUsersSettingsRequestDTO>
                val jsonElement = json.encodeToJsonElement(serializer, body)
                (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

            val urlBuilder = URLBuilder(baseUrl).apply {
                parameters.append("_models", modelName)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            val url = urlBuilder.buildString()
            val bodyJson = requestHelper.buildModelsJson(modelName, inputJson)
            requestHelper.logRequest(
                method = "POST",
                url = url,
                headers = requestHeaders,
                body = bodyJson.toString(),
            )

            val request = HttpRequestBuilder().apply {
                // apiRequest.queryParams is read after authentication, so any parameters added
                // there are included both here and in the url block.
                apiRequest.queryParams.forEach { (key, values) ->
                    parameter(key, values.singleOrNull() ?: values)
                }
                url {
                    takeFrom(URLBuilder(baseUrl))
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
                method = HttpMethod.Post
                requestHelper.addHeaders(this, requestHeaders)
                if (apiRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    val contentType = requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                    this.contentType(contentType)
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    this.body = bodyJson
                    bodyType = typeInfo<JsonObject>()
                }
            }

            val statement = HttpStatement(request, httpClient)
            val response = statement.execute()
        // The expected response type is GetUsersSettingsResponseDTO.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<GetUsersSettingsResponseDTO>()))
    }

    /**
     * Sends the update as a POST under the model name "do-update-user-settings", with the "do-"
     * prefix kept. Passing null sends an empty object.
     */
    open suspend fun updateUserSettings(body: UpdateSettingsRequestDTO?): ApiResponse {
        val headers = mutableMapOf<String, String>()
        val query = mutableMapOf<String, List<String>>()

            val apiRequest = ApiRequest(
                method = HttpMethod2.POST,
                path = "/do-update-user-settings",
                query = query,
                headers = headers,
                requiresAuthentication = false,
            )
            // As in the other calls, loading comes first so the update is never sent without it.
            vpnService.load()

            requestHelper.applyAuthentications(apiRequest, emptyList(), authentications)

            val requestHeaders = apiRequest.headers
            val modelName = apiRequest.path.substringAfterLast('/')

            // Only a non-null DTO is serialized. The comparison with EmptyContent needs the cast
            // to Any to compile.
            val inputJson: JsonObject = if (body != null && body as Any != io.ktor.client.utils.EmptyContent) {
                val json = Json.Default
                val serializer = json.serializersModule.serializer<UpdateSettingsRequestDTO>() as SerializationStrategy<UpdateSettingsRequestDTO>
                val jsonElement = json.encodeToJsonElement(serializer, body)
                (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

            val urlBuilder = URLBuilder(baseUrl).apply {
                parameters.append("_models", modelName)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            val url = urlBuilder.buildString()
            // The wrapped body logged and sent for the update is built from the serialized
            // UpdateSettingsRequestDTO fields.
            val bodyJson = requestHelper.buildModelsJson(modelName, inputJson)
            requestHelper.logRequest(
                method = "POST",
                url = url,
                headers = requestHeaders,
                body = bodyJson.toString(),
            )

            val request = HttpRequestBuilder().apply {
                apiRequest.queryParams.forEach { (key, values) ->
                    parameter(key, values.singleOrNull() ?: values)
                }
                url {
                    takeFrom(URLBuilder(baseUrl))
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
                method = HttpMethod.Post
                requestHelper.addHeaders(this, requestHeaders)
                // Always taken for this POST request, which sets the JSON content type unless a
                // header overrides it.
                if (apiRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    val contentType = requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                    this.contentType(contentType)
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    this.body = bodyJson
                    bodyType = typeInfo<JsonObject>()
                }
            }

            val statement = HttpStatement(request, httpClient)
            // The update is executed once. Nothing here retries or checks the result before
            // returning.
            val response = statement.execute()
        // The caller reads the result as UpdateSettingsResponseDTO through the attached type info.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<UpdateSettingsResponseDTO>()))
    }
}
