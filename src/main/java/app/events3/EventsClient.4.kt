package app.events3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import calendar.event.api.PatchEventRequestApiDTO
import zj.F_2
import zj.c_2
import app.text.s_2
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

class EventsClient : ApiClient {

  private suspend fun patchEvent(request: PatchEventRequestApiDTO?): ApiResponse {
    val contentTypes = emptyList<String>()
    val headers = mutableMapOf<String, String>()
    val query = mutableMapOf<String, List<String>>()
    var requestConfig =
      ApiRequest(
        method = HttpMethod2.POST,
        path = "/patch-event",
        queryParams = query,
        headers = headers,
        requiresAuth = false,
        body = null,
      )
    checkVPNService.load()
    requestHelper.applyAuthentications(requestConfig, contentTypes, authentications)
    // These are read after applyAuthentications, so anything it added to the headers is both
    // logged and sent.
    val headersApplied = requestConfig.headers
    val models = s_2.E1(requestConfig.path, '/')
    val bodyJson: F_2 =
      if (request != null && (request as Any) != EmptyContent) {
        // return value is not used
        c_2.d
          .a()
        val el = c_2.d
          .e(PatchEventRequestApiDTO.serializer(), request)
        el as? F_2 ?: F_2(emptyMap())
      } else {
        F_2(emptyMap())
      }
    // ---------- Build request ----------
    val urlBuilder = URLBuilder(baseUrl).apply {
      parameters.append("_models", models)
      requestHelper.addQueryParams(this, requestConfig.queryParams)
    }
    val urlString = urlBuilder.buildString()
    val payloadVendor = requestHelper.buildModelsJson(models, bodyJson)
    requestHelper.logRequest(
      method = "POST",
      url = urlString,
      headers = headersApplied,
      payload = payloadVendor.toString(),
    )
    // ---------- Execute via Ktor Client ----------
    val http = HttpRequestBuilder().apply {
      // query params from ApiRequest
      requestConfig.queryParams.forEach { (k, v) -> parameter(k, if (v.size == 1) v.single() else v) }
      // The URL is rebuilt here from baseUrl with the same "_models" and query parameters;
      // urlString is used only for the log line.
      url {
        takeFrom(URLBuilder(baseUrl))
        parameter("_models", models)
        requestHelper.addQueryParams(this, requestConfig.queryParams)
      }
      method = HttpMethod.Post
      // headers (content type etc.)
      requestHelper.addHeaders(this, headersApplied)
      // body
      if (requestConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
        // With no Content-Type header from the applied headers, the body is sent as JSON.
        val ct = headersApplied[HttpHeaders.ContentType]
          ?.let { ContentType.parse(it) }
          ?: ContentType.Application.Json
        contentType(ct)
        header(HttpHeaders.Accept, ContentType.Application.Json.toString())
        setBody(payloadVendor)
        bodyType = typeInfo<F_2>()
      }
    }
    // The response type is left as Any.
    return ApiResponse(
      response = HttpStatement(http, httpClient)
        .execute(),
      info = ResponseTypeInfo(typeInfo<Any>()),
    )
  }
}
