/*
 * Sends a POST for users' holidays through Ktor and returns the raw response together with the
 * type it should be decoded into. fetchUsersHolidays runs the VPN check and the authentication
 * step, turns the request DTO into a JSON object, and wraps that object with buildModelsJson under
 * a models name taken from the endpoint path. It then logs the request and executes a POST against
 * baseUrl that carries the models name as the _models query parameter.
 */
package app.holidays3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2 as HttpMethodType
import app.api.ResponseTypeInfo as RequestProvider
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
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import holidays.UserHolidaysInfoRequestDTO as LoginClient
import holidays.UserHolidaysInfoResponseDTO as UsersHolidaysResponse
import io.ktor.utils.io.InternalAPI

open class UsersHolidaysClient(
    baseUrl: String,
    engine: HttpClientEngine?,
    block: (HttpClientConfig<*>.() -> Unit)?,
    checkVPNService: StatefulSource
) : ApiClient(
    baseUrl,
    engine,
    block,
    checkVPNService
) {
    @OptIn(InternalAPI::class)
    open suspend fun fetchUsersHolidays(request: LoginClient?): ApiResponse {
        // The list is empty, so applyAuthentications is passed no scheme names.
        val localVariableAuthNames = listOf<String>()
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()
        val localVariableConfig = ApiRequest(
            HttpMethodType.POST,
            "/get-users-holidays",
            localVariableHeaders,
            localVariableQuery,
            false
        )

        // the VPN check runs before the request is built
        checkVPNService.check()
        ApiClient.applyAuthentications(
            localVariableConfig,
            localVariableAuthNames,
            this.authentications
        )

        val requestHeaders = localVariableConfig.headers
        // The models name is the last path segment: "/get-users-holidays" gives
        // "get-users-holidays", which is both the _models value and the key passed to
        // buildModelsJson.
        val localVarModels = localVariableConfig.path.substringAfterLast('/')
        val localVariableBody: JsonObject =
            if (request != null && (request as Any) != EmptyContent) {
                val localVariableJson = Json.encodeToJsonElement(request)
                if (localVariableJson is JsonObject) {
                    localVariableJson
                } else {
                    JsonObject(emptyMap())
                }
            } else {
                JsonObject(emptyMap())
            }

        // This URL string only feeds the log line; the request below builds its own URL from the
        // same base, the _models value and the query.
        val localVariableBuilder: URLBuilder = URLBuilder(this.baseUrl)
        localVariableBuilder.parameters.append("_models", localVarModels)
        ApiClient.addQueryParams(localVariableBuilder, localVariableConfig.query)
        val localVariableUrlString = localVariableBuilder.buildString()
        val localVariableBodyJson = ApiClient.buildModelsJson(localVarModels, localVariableBody)
        ApiClient.logRequest(
            "POST",
            localVariableUrlString,
            requestHeaders,
            localVariableBodyJson.toString()
        )
        val httpRequestBuilder: HttpRequestBuilder = HttpRequestBuilder()
        val localVariableBaseUrl = this.baseUrl

        // A query key with one value is passed as that string, and a key with several values as
        // the whole list.
        for (e in localVariableConfig.query) {
            httpRequestBuilder.parameter(e.key, if (e.value.size == 1) e.value.first() else e.value)
        }

        httpRequestBuilder.url {
            takeFrom(URLBuilder(localVariableBaseUrl))
            httpRequestBuilder.parameter("_models", localVarModels)
            ApiClient.addQueryParams(this, localVariableConfig.query)
        }
        // The method is set to POST directly rather than read from the config.
        httpRequestBuilder.method = HttpMethod.Post
        ApiClient.addHeaders(httpRequestBuilder, requestHeaders)
        // The config was created with POST, so this branch runs: a Content-Type found in the
        // headers wins, otherwise application/json is used, and the wrapped body is attached with
        // its JsonObject type.
        if (localVariableConfig.httpMethod in listOf(HttpMethodType.PUT, HttpMethodType.POST, HttpMethodType.PATCH)) {
            val contentTypeHeader = requestHeaders[HttpHeaders.ContentType]
            httpRequestBuilder.contentType(
                (if (contentTypeHeader != null) ContentType.parse(contentTypeHeader) else null)
                    ?: ContentType.Application.Json
            )
            httpRequestBuilder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            httpRequestBuilder.body = localVariableBodyJson
            // Any Throwable from typeOf leaves the KType null instead of aborting the request.
            val bodyKotlinType: KType? = try {
                typeOf<JsonObject>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(JsonObject::class, bodyKotlinType)
        }
        val clientResponse = HttpStatement(httpRequestBuilder, this.httpClient).execute()
        val responseKotlinType: KType? = try {
            typeOf<UsersHolidaysResponse>()
        } catch (e: Throwable) {
            null
        }

        // The body is not read here; TypeInfo for the response DTO travels with the raw response
        // so that it can be decoded as that type later.
        return ApiResponse(
            clientResponse,
            RequestProvider(TypeInfo(UsersHolidaysResponse::class, responseKotlinType))
        )
    }
}
