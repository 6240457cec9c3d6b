/*
 * Sends three POST calls to a contacts service through the inherited ApiClient client, and each
 * returns an ApiResponse that pairs the raw HttpResponse with the type its body is expected to
 * hold. Every method runs the same steps in order: build an ApiRequest, call
 * checkVPNService.check(), run ApiClient.updateAuthParams, turn the optional DTO into a
 * JsonObject, then build, log and send the URL and body. The request path is never added to the
 * URL. baseUrl is used as is, and the last segment of the ApiRequest path travels as the _models
 * query parameter and as the body name given to ApiClient.buildRequestBody. The three methods
 * differ only in path, DTO serializer and response type, and getAvailabilities also adds a
 * timezone header.
 */
package api

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.StatefulSource as CheckVPNService
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.contacts.dto.FindFavoriteContactsRequestDTO as FindFavoriteContactsRequestDto
import app.contacts.dto.FindFavoriteContactsResponseDTO as FindFavoriteContactsResponseDto
import app.contacts.dto.GetAvailabilitiesRequestDTO as GetAvailabilitiesRequestDto
import app.contacts.dto.SuggestContactsRequestDTO
import app.contacts.dto.SuggestContactsResponseDTO
import app.contacts.dto.UserAvailabilitiesDTO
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json

/**
 * The class and its methods are open, so any single call can be overridden. The constructor
 * arguments go straight to ApiClient, which supplies the client, authentications and baseUrl used
 * below.
 */
open class ContactsApi(
    baseUrl: String,
    engine: HttpClientEngine?,
    configure: (HttpClientConfig<*>.() -> Unit)?,
    checkVPNService: CheckVPNService
) : ApiClient(baseUrl, engine, configure, checkVPNService) {

    /**
     * Returns as soon as the server answers. The body is not read here; it is only tagged as
     * FindFavoriteContactsResponseDto in the returned ApiResponse.
     */
    open suspend fun findFavoriteContacts(findFavoriteContactsRequestDto: FindFavoriteContactsRequestDto?): ApiResponse {
        val localVariableAuthNames: List<String> = listOf()
        val localVariableBody: Any? = findFavoriteContactsRequestDto
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()

        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/find-favorite-contacts",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // Runs before any URL, header or body is built, so if it throws, the call ends with
        // nothing logged or sent.
        checkVPNService.check()
        // Runs before requestHeaders and the query map are read below, so any change it makes to
        // localVariableConfig is seen by both the logged request and the sent one.
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)

        val requestHeaders = localVariableConfig.headers
        // For "/find-favorite-contacts" this gives "find-favorite-contacts". A path with no '/'
        // would be returned whole.
        val bodyModelsName = localVariableConfig.path.substringAfterLast('/')
        // A null DTO still produces a POST. Its body is built from an empty JsonObject, and so is any
        // serializer result that is not a JsonObject.
        val localVariableJsonBody = if (findFavoriteContactsRequestDto != null && localVariableBody != EmptyContent) {
            val json = Json.Default
            json.serializersModule
            json.encodeToJsonElement(FindFavoriteContactsRequestDto.serializer(), findFavoriteContactsRequestDto) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // The last path segment is sent as the "_models" query parameter
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", bodyModelsName)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        // This string is only logged. The sent URL is rebuilt inside requestBuilder from the same
        // baseUrl, _models value and query, so a change to one must be repeated in the other.
        val requestUrl = urlBuilder.buildString()
        // The same bodyModelsName names the body, so the URL parameter and the body name always
        // match. requestBody is built once and is both logged and sent.
        val requestBody = ApiClient.buildRequestBody(bodyModelsName, localVariableJsonBody)
        ApiClient.logRequest("POST", requestUrl, requestHeaders, requestBody.toString())

        val requestBuilder = HttpRequestBuilder().apply {
            for ((key, value) in localVariableConfig.query) {
                // A key with exactly one value is sent as a plain string, and any other key is
                // sent as its whole list.
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                // The request URL starts again from baseUrl, then gets _models and the query, in
                // the same way requestUrl was built for the log.
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", bodyModelsName)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            // This is set to POST directly, apart from localVariableConfig.method, which is also
            // POST here, so the branch below always runs.
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                // A Content-Type already in requestHeaders is used; if there is none, the body is
                // sent as application/json.
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(requestBody)
            }
        }

        // Runs the request on the inherited client and suspends until the response arrives.
        // Failures thrown by the client reach the caller.
        val localVariableResponse: HttpResponse = HttpStatement(requestBuilder, client).execute()

        return ApiResponse(localVariableResponse, ResponseTypeInfo(typeInfo<FindFavoriteContactsResponseDto>()))
    }

    /**
     * Follows the same steps as findFavoriteContacts, plus an optional timezone header.
     */
    open suspend fun getAvailabilities(timezone: String?, getAvailabilitiesRequestDto: GetAvailabilitiesRequestDto?): ApiResponse {
        val localVariableAuthNames: List<String> = listOf()
        val localVariableBody: Any? = getAvailabilitiesRequestDto
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()
        // A null timezone leaves the header out entirely. When it is present, it goes into
        // requestHeaders, so it is both logged and applied by applyHeaders.
        if (timezone != null) {
            localVariableHeaders["X-Yandex-Maya-Timezone"] = timezone.toString()
        }

        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/get-availabilities",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        checkVPNService.check()
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)

        val requestHeaders = localVariableConfig.headers
        // Gives "get-availabilities", which is used both as the _models parameter and as the body
        // name.
        val bodyModelsName = localVariableConfig.path.substringAfterLast('/')
        // A null DTO still sends a body built from an empty JsonObject, as in findFavoriteContacts.
        val localVariableJsonBody = if (getAvailabilitiesRequestDto != null && localVariableBody != EmptyContent) {
            val json = Json.Default
            json.serializersModule
            json.encodeToJsonElement(GetAvailabilitiesRequestDto.serializer(), getAvailabilitiesRequestDto) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // The last path segment is sent as the "_models" query parameter
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", bodyModelsName)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        val requestUrl = urlBuilder.buildString()
        val requestBody = ApiClient.buildRequestBody(bodyModelsName, localVariableJsonBody)
        ApiClient.logRequest("POST", requestUrl, requestHeaders, requestBody.toString())

        val requestBuilder = HttpRequestBuilder().apply {
            for ((key, value) in localVariableConfig.query) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", bodyModelsName)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(requestBody)
            }
        }

        val localVariableResponse: HttpResponse = HttpStatement(requestBuilder, client).execute()

        // Records List<UserAvailabilitiesDTO> as the expected body type, whereas the other two
        // calls expect a single DTO.
        return ApiResponse(localVariableResponse, ResponseTypeInfo(typeInfo<List<UserAvailabilitiesDTO>>()))
    }

    /**
     * Follows the same steps with no extra headers. Here the request name is "suggest-contacts"
     * and the response is tagged as SuggestContactsResponseDTO.
     */
    open suspend fun suggestContacts(suggestContactsRequestDTO: SuggestContactsRequestDTO?): ApiResponse {
        val localVariableAuthNames: List<String> = listOf()
        val localVariableBody: Any? = suggestContactsRequestDTO
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()

        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/suggest-contacts",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // As in the other calls, the check comes before any serialization or logging.
        checkVPNService.check()
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)

        val requestHeaders = localVariableConfig.headers
        val bodyModelsName = localVariableConfig.path.substringAfterLast('/')
        // A null DTO still sends a body built from an empty JsonObject.
        val localVariableJsonBody = if (suggestContactsRequestDTO != null && localVariableBody != EmptyContent) {
            val json = Json.Default
            json.serializersModule
            json.encodeToJsonElement(SuggestContactsRequestDTO.serializer(), suggestContactsRequestDTO) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // The last path segment is sent as the "_models" query parameter
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", bodyModelsName)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        val requestUrl = urlBuilder.buildString()
        val requestBody = ApiClient.buildRequestBody(bodyModelsName, localVariableJsonBody)
        ApiClient.logRequest("POST", requestUrl, requestHeaders, requestBody.toString())

        val requestBuilder = HttpRequestBuilder().apply {
            for ((key, value) in localVariableConfig.query) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", bodyModelsName)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                // The Accept header is always JSON, whatever Content-Type was chosen on the line
                // above.
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(requestBody)
            }
        }

        // The call suspends here until the server responds, and the response body is left unread
        // for the ApiResponse.
        val localVariableResponse: HttpResponse = HttpStatement(requestBuilder, client).execute()

        return ApiResponse(localVariableResponse, ResponseTypeInfo(typeInfo<SuggestContactsResponseDTO>()))
    }

}
