/*
 * Sends a repetition description request as a single POST to the base URL, naming the target with
 * a "_models" query parameter and sending the serialized request inside a models JSON body built
 * by ApiClient. fetchDescription assembles an ApiRequest, applies authentications from an empty
 * name list, logs the request, then builds and executes a Ktor HttpStatement with the inherited
 * httpClient. The response is returned unread inside an ApiResponse tagged with
 * GetRepetitionDescriptionResponseDTO type info, so reading and decoding the body is left to the
 * caller.
 */
package app.repetition

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import app.calendar.repetition.GetRepetitionDescriptionRequestDTO
import app.calendar.repetition.GetRepetitionDescriptionResponseDTO
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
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

public open class RepetitionDescriptionApi(
    baseUrl: String,
    engine: HttpClientEngine?,
    handler: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource
  ) : ApiClient(baseUrl, engine, handler, checkVPNService) {
    public open suspend fun fetchDescription(
      request: GetRepetitionDescriptionRequestDTO?
    ): ApiResponse {
      // No authentication names are requested, so applyAuthentications is called with an empty
      // list for this endpoint.
      val allAuthNames: List<String> = emptyList()
      val baseReq = ApiRequest(method = HttpMethod2.POST, path =
          "/get-repetition-description", mutableMapOf(), mutableMapOf(), false)
      val client = httpClient
      val apiBaseUrl = baseUrl
      val authentications = authentications
      vpnService.load()
      ApiClient.applyAuthentications(baseReq, allAuthNames, authentications)
      val baseHeaders: MutableMap<String, String> = baseReq.headers
      // For the path "/get-repetition-description" this gives "get-repetition-description", the
      // value sent as _models and passed to buildModelsJson; the repository later checks the
      // envelope's model name against this same parameter.
      val path = baseReq.path.trimStart('/')
      // Serialize the request to a JSON object, or send an empty object when there is none.
      val bodyJsonObject =
          if (request != null && (request as Any) != EmptyContent) {
            (Json.encodeToJsonElement(request) as? JsonObject) ?: JsonObject(emptyMap())
          } else {
            JsonObject(emptyMap())
          }
      // This URL is only used for logging; the request that is sent gets its URL from
      // requestBuilder below, built from the same base URL, _models value and query params.
      val builder = URLBuilder(apiBaseUrl).apply { parameters.append("_models",
          path) }
      ApiClient.addQueryParams(builder, baseReq.queryParams)
      val url = builder.buildString()
      val requestBody = ApiClient.buildModelsJson(path, bodyJsonObject)
      ApiClient.logRequest("POST", url, baseHeaders, requestBody.toString())
      val requestBuilder = HttpRequestBuilder()
      for ((k, v) in baseReq.queryParams) {
        // A parameter with one value is sent as a single value and one with several values as the
        // whole list; queryParams starts empty, so this loop only adds entries that
        // applyAuthentications put there.
        requestBuilder.parameter(k, if (v.size == 1) v.first() else v)
      }
      requestBuilder.url {
        takeFrom(URLBuilder(apiBaseUrl))
        requestBuilder.parameter("_models",
            path)
        ApiClient.addQueryParams(this, baseReq.queryParams)
      }
      requestBuilder.method = HttpMethod.Post
      ApiClient.addHeaders(requestBuilder, baseHeaders)
      // baseReq is always POST here, so this branch always runs: a Content-Type header in
      // baseHeaders is parsed and used, otherwise JSON is used, and the models body is attached.
      if (baseReq.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
        val contentType = baseHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
        requestBuilder.contentType(contentType)
        requestBuilder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
        requestBuilder.setBody(requestBody)
      }
      val statement = HttpStatement(requestBuilder, client)
      val httpResponse = statement.execute()
      return ApiResponse(httpResponse, ResponseTypeInfo(typeInfo<GetRepetitionDescriptionResponseDTO>()))
    }
  }
