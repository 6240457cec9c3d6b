/*
 * Sends POST requests for two marks endpoints, one reading a user's marks and one updating marks
 * in a batch, through the HTTP client inherited from ApiClient. Both methods run the same
 * sequence: call checkVPNService.check(), pass the request to ApiClient.updateAuthParams, turn the
 * body into a JSON object, put the endpoint path in the _models query parameter on baseUrl, wrap
 * the body with that path, log it, then build and execute the Ktor request. Each returns an
 * ApiResponse that pairs the raw HttpResponse with a ResponseTypeInfo.
 */
package app.marks2

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import app.calendar.marks.UpdateMarksRequestDTO as UpdateMarksRequest
import app.calendar.marks.UserMarksResponse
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

/**
 * Both endpoints use the same base URL, and only the _models value and the wrapped body tell them
 * apart.
 */
class MarksClient(
    baseUrl: String,
    httpClientEngine: HttpClientEngine?,
    httpClientConfig: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, httpClientEngine, httpClientConfig, checkVPNService) {

    /**
     * Sends no payload, because EmptyContent makes jsonBody an empty object, so wrapBody gets that
     * empty object together with the path get-user-marks.
     */
    suspend fun getUserMarks(): ApiResponse {

        val localVariableAuthNames = listOf<String>()
        val localVariableBody = io.ktor.client.utils.EmptyContent

        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The query and header maps start empty, and the list of auth names passed to
        // updateAuthParams below is empty too.
        val localVariableRequest = ApiRequest(method = HttpMethod2.POST, path = "/get-user-marks", query = localVariableQuery, headers = localVariableHeaders, requiresAuthentication = false)

        // This runs before anything is built, so if check throws, no request is sent.
        checkVPNService.check()
        ApiClient.updateAuthParams(localVariableRequest, localVariableAuthNames, authentications)
        val headers = localVariableRequest.headers
        // trimStart drops the leading slash, so "/get-user-marks" becomes "get-user-marks" for
        // both the _models value and wrapBody.
        val path = localVariableRequest.path.trimStart('/')
        // Only a JSON object body is sent; anything else becomes an empty object
        val jsonBody = if (localVariableBody != null && localVariableBody != EmptyContent) {
            Json.encodeToJsonElement(localVariableBody) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }
        // The endpoint path travels as the "_models" query parameter on the base URL
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", path)
        ApiClient.appendQuery(urlBuilder, localVariableRequest.query)
        // requestUrl is used only for the log line; the request takes its URL from builder.url
        // below.
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = ApiClient.wrapBody(path, jsonBody)
        ApiClient.logRequest("POST", requestUrl, headers, wrappedBody.toString())
        val builder = HttpRequestBuilder()
        for ((key, value) in localVariableRequest.query) {
            // A single value is passed as a plain string and several values as a list; the query
            // map is empty here, so the loop adds nothing.
            builder.parameter(key, if (value.size == 1) value.first() else value)
        }
        builder.url {
            takeFrom(URLBuilder(baseUrl))
            // The outer builder's parameter call writes into the same URL that this block
            // configures.
            builder.parameter("_models", path)
            ApiClient.appendQuery(this, localVariableRequest.query)
        }
        builder.method = HttpMethod.Post
        ApiClient.applyHeaders(builder, headers)
        // POST is in the list, so this branch runs: Content-Type is JSON unless a Content-Type
        // header was set, Accept is JSON, and the wrapped body is attached.
        if (localVariableRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
            builder.contentType(headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
            builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            builder.setBody(wrappedBody)
        }
        // ApiResponse keeps the response together with the body type it is expected to hold.
        val response: HttpResponse = HttpStatement(builder, client).execute()
        return ApiResponse(response, ResponseTypeInfo(typeInfo<UserMarksResponse>()))
    }

    /**
     * Serializes updateMarksRequest into JSON; if it does not encode to an object, an empty object
     * is sent instead.
     */
    suspend fun updateMarksBatch(updateMarksRequest: UpdateMarksRequest): ApiResponse {

        val localVariableAuthNames = listOf<String>()
        val localVariableBody = updateMarksRequest

        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        val localVariableRequest = ApiRequest(method = HttpMethod2.POST, path = "/update-marks-batch", query = localVariableQuery, headers = localVariableHeaders, requiresAuthentication = false)

        checkVPNService.check()
        ApiClient.updateAuthParams(localVariableRequest, localVariableAuthNames, authentications)
        val headers = localVariableRequest.headers
        // Here the path becomes "update-marks-batch".
        val path = localVariableRequest.path.trimStart('/')
        // Only a JSON object body is sent; anything else becomes an empty object
        val jsonBody = if (localVariableBody != null && (localVariableBody as Any?) != EmptyContent) {
            Json.encodeToJsonElement(localVariableBody) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }
        // The endpoint path travels as the "_models" query parameter on the base URL
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", path)
        ApiClient.appendQuery(urlBuilder, localVariableRequest.query)
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = ApiClient.wrapBody(path, jsonBody)
        ApiClient.logRequest("POST", requestUrl, headers, wrappedBody.toString())
        val builder = HttpRequestBuilder()
        for ((key, value) in localVariableRequest.query) {
            builder.parameter(key, if (value.size == 1) value.first() else value)
        }
        builder.url {
            takeFrom(URLBuilder(baseUrl))
            builder.parameter("_models", path)
            ApiClient.appendQuery(this, localVariableRequest.query)
        }
        builder.method = HttpMethod.Post
        ApiClient.applyHeaders(builder, headers)
        if (localVariableRequest.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
            builder.contentType(headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
            builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            builder.setBody(wrappedBody)
        }
        val response: HttpResponse = HttpStatement(builder, client).execute()
        return ApiResponse(response, ResponseTypeInfo(typeInfo<UpdateMarksRequest>()))
    }
}
