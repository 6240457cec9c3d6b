/*
 * Posts attendee requests through the shared ApiClient setup and returns the raw call wrapped with
 * the response type GetAttendeesResponseDTO. Each method reads the client, VPN source, base URL
 * and authentications, waits for the VPN source to load, then applies authentications. Next it
 * encodes the DTO as a JSON object, wraps it with buildModelsJson, logs the request and sends it.
 * The call goes to the base URL itself. The endpoint path only supplies the `_models` query value
 * and the name passed to buildModelsJson.
 */
package app.remote2

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import attendees.GetAttendeesRequestDTO
import attendees.GetAttendeesResponseDTO
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Opt-in is required because the requests assign `builder.body` directly, which Ktor marks as an
 * internal API.
 */
@OptIn(InternalAPI::class)
open class AttendeesClient(
	baseUrl: String, engine: HttpClientEngine?, serverError: ((HttpClientConfig<*>) -> Unit)?,
	checkVPNService: StatefulSource
) : ApiClient(baseUrl, engine, serverError, checkVPNService) {
	/**
	 * Sends the request for the `get-attendees` endpoint; a null body still sends a request, with
	 * an empty JSON object as the payload.
	 */
	@Suppress("REDUNDANT_ELSE_IN_WHEN")
	open suspend fun getAttendees(body: GetAttendeesRequestDTO?): ApiResponse {
		// These maps start empty and are shared by reference with the ApiRequest, so later reads
		// of its headers and query see any entries added after this point.
		val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
		val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
		val localVariableConfig =
			ApiRequest(method = HttpMethod2.POST, path = "/get-attendees", query = localVariableQuery, headers = localVariableHeaders, requiresAuthentication = false)
		// The client settings are read before the VPN check suspends
		val client = httpClient
		val vpnCheck = vpnService
		val requestBaseUrl = baseUrl
		val requestAuthentications = authentications
		vpnCheck.load() // Suspension point
		// No per-call auth names are passed, and the request is flagged as not requiring
		// authentication.
		ApiClient.applyAuthentications(
			localVariableConfig,
			emptyList(),
			requestAuthentications
		)
		// The last path segment becomes the model name, e.g. "/get-attendees" gives
		// "get-attendees".
		val modelsVarianceUrl =
			localVariableConfig.path.substringAfterLast('/')
		// A null body, an EmptyContent body, or an encoding that is not a JSON object all fall
		// back to `{}`.
		val localVariableBody: JsonObject = body?.takeIf { (it as Any) != EmptyContent }?.let {
			Json.encodeToJsonElement(GetAttendeesRequestDTO.serializer(), it) as? JsonObject
		} ?: JsonObject(emptyMap())
		// This builder exists only for the log line; the real request rebuilds the URL below, so
		// both must add the same parameters to stay in sync.
		val urlBuilder =
			URLBuilder(requestBaseUrl).apply { parameters.append("_models", modelsVarianceUrl) }
		ApiClient.addQueryParams(urlBuilder, localVariableConfig.query)
		val logUrl = urlBuilder.buildString()
		val modelsJson = ApiClient.buildModelsJson(modelsVarianceUrl, localVariableBody)
		val logBody = modelsJson.toString()
		ApiClient.logRequest("POST", logUrl, localVariableConfig.headers, logBody)
        // A query entry with one value is sent as a single parameter, and any other entry is sent
        // as a list.
        return client.request(HttpRequestBuilder().also { builder ->
            localVariableConfig.query.forEach { (key, value) ->
                builder.parameter(key, if(value.size == 1) value.single() else value)
            }
            builder.url {
                // The URL is reset to the base URL, so the `_models` parameter and the query must
                // be added after it.
                takeFrom(URLBuilder(requestBaseUrl))
                builder.parameter("_models", modelsVarianceUrl)
                ApiClient.addQueryParams(this, localVariableConfig.query)
            }
            builder.method = HttpMethod.Post
            ApiClient.addHeaders(builder, localVariableConfig.headers)
            // The method is fixed to POST above, so this branch always runs.
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                // A Content-Type header, if present, overrides the JSON default; an unparsable
                // value makes ContentType.parse throw before sending.
                val contentType = localVariableConfig.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                builder.contentType(contentType)
                builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                builder.body = modelsJson
                // The declared type lets the client's serializer encode the JsonObject body.
                builder.bodyType = typeInfo<JsonObject>()
            }
        }).let { ApiResponse(it, ResponseTypeInfo(typeInfo<GetAttendeesResponseDTO>())) }
	}

	/**
	 * Does the same work as getAttendees for the `get-optional-attendees` endpoint and decodes
	 * into the same response DTO.
	 */
	@Suppress("REDUNDANT_ELSE_IN_WHEN")
	open suspend fun getOptionalAttendees(body: GetAttendeesRequestDTO?):
			ApiResponse {
		val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
		val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
		val localVariableConfig =
			ApiRequest(
				method = HttpMethod2.POST,
				path = "/get-optional-attendees",
				query = localVariableQuery,
				headers = localVariableHeaders,
				requiresAuthentication = false
			)
		// The client settings are read before the VPN check suspends
		val client = httpClient
		val vpnCheck = vpnService
		val requestBaseUrl = baseUrl
		val requestAuthentications = authentications
		vpnCheck.load() // Suspension point
		ApiClient.applyAuthentications(
			localVariableConfig,
			emptyList(),
			requestAuthentications
		)
		// For "/get-optional-attendees", the model name is "get-optional-attendees".
		val modelsVarianceUrl =
			localVariableConfig.path.substringAfterLast('/')
		// Null bodies and non-object encodings become `{}`, the same as in getAttendees.
		val localVariableBody: JsonObject = body?.takeIf { (it as Any) != EmptyContent }?.let {
			Json.encodeToJsonElement(GetAttendeesRequestDTO.serializer(), it) as? JsonObject
		} ?: JsonObject(emptyMap())
		val urlBuilder =
			URLBuilder(requestBaseUrl).apply { parameters.append("_models", modelsVarianceUrl) }
		ApiClient.addQueryParams(urlBuilder, localVariableConfig.query)
		val logUrl = urlBuilder.buildString()
		val modelsJson = ApiClient.buildModelsJson(modelsVarianceUrl, localVariableBody)
		val logBody = modelsJson.toString()
		ApiClient.logRequest("POST", logUrl, localVariableConfig.headers, logBody)
        return client.request(HttpRequestBuilder().also { builder ->
            localVariableConfig.query.forEach { (key, value) ->
                builder.parameter(key, if(value.size == 1) value.single() else value)
            }
            builder.url {
                // The URL is rebuilt from the base URL, so the log URL and the sent URL must get
                // the same parameters.
                takeFrom(URLBuilder(requestBaseUrl))
                builder.parameter("_models", modelsVarianceUrl)
                ApiClient.addQueryParams(this, localVariableConfig.query)
            }
            builder.method = HttpMethod.Post
            ApiClient.addHeaders(builder, localVariableConfig.headers)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentType = localVariableConfig.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
                builder.contentType(contentType)
                builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                builder.body = modelsJson
                builder.bodyType = typeInfo<JsonObject>()
            }
        }).let { ApiResponse(it, ResponseTypeInfo(typeInfo<GetAttendeesResponseDTO>())) }
	}
}
