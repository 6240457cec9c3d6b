/*
 * Sends POST calls to six reservation endpoints through the shared ApiClient plumbing and returns
 * each raw response as an ApiResponse tagged with the type its body should decode to. Each method
 * runs the same steps in order. It collects headers (two methods add a timezone header) and wraps
 * them with the path in an ApiRequest. It then calls vpnService.load(), applies authentications,
 * turns the path into a _models name and serializes the argument into a JSON object. Last, it logs
 * the request and sends it. The _models name is used twice: as a query parameter on the URL and as
 * input to buildModelsJson for the body.
 */
package app.mapping

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import calendar.resources.api.GetAvailableResourcesResponseApiDTO as AvailableResourcesResponse
import calendar.resources.api.CancelReservationRequestApiDTO as CancelReservationRequestApiDto
import calendar.resources.api.CancelReservationResponseApiDTO as CancelReservationResponseApiDto
import calendar.resources.api.GetAvailableResourcesRequestApiDTO as GetAvailableResourcesRequestApiDto
import calendar.resources.api.LocationDTO
import calendar.resources.api.GetLocationsRequestApiDTO as LocationsRequest
import calendar.resources.api.GetOfficesResponseApiDTO as OfficesResponse
import calendar.resources.api.ReserveResourcesRequestApiDTO
import calendar.resources.api.ReserveResourcesResponseApiDTO
import calendar.resources.api.GetUsersAndResourcesRequestApiDTO as UsersAndResourcesRequest
import calendar.resources.api.GetUsersAndResourcesResponseApiDTO as UsersAndResourcesResponse
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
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
 * Every constructor argument is passed straight to ApiClient; baseUrl, httpClient, vpnService and
 * authentications used in the methods are members of that base class, and every method is open so
 * it can be overridden.
 */
open class ReservationApi(baseUrl: String, httpClientEngine: HttpClientEngine?, httpClientConfig: ((HttpClientConfig<*>) -> Unit)?, checkVPNService: StatefulSource) : ApiClient(baseUrl, httpClientEngine, httpClientConfig, checkVPNService) {
    /**
     * Posts to /do-cancel-resources-reservation. A null request is still sent, with an empty JSON
     * object as the argument, and the response is tagged for CancelReservationResponseApiDto.
     */
    open suspend fun doCancelResourcesReservation(cancelReservationRequestApiDto: CancelReservationRequestApiDto?): ApiResponse {
        // No auth scheme names are listed, so applyAuthentications is given an empty list for this
        // endpoint.
        val authNames = listOf<String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVarHeaders = mutableMapOf<String, String>()
        // HttpMethod2.POST here is what later decides that a JSON body is attached; the trailing
        // false is passed to ApiRequest as is.
        val localVariableConfig = ApiRequest(HttpMethod2.POST, "/do-cancel-resources-reservation", localVarHeaders, localVariableQueryParams, false)
        // Runs before authentication and before anything is built or sent, so if it throws, no
        // request goes out.
        vpnService.load()
        ApiClient.applyAuthentications(localVariableConfig, authNames, authentications)
        // Strips every leading slash: "/do-cancel-resources-reservation" becomes
        // "do-cancel-resources-reservation", the name used for _models and for the body.
        val rootModels = localVariableConfig.path.trimStart('/')
        val requestHeaders = localVariableConfig.headers
        val argument = cancelReservationRequestApiDto
        // Anything that doesn't serialize to a JSON object is sent as an empty object
        val initialArgumentJson = if (argument != null && (argument as Any) != EmptyContent) {
            // encodeToJsonElement picks the serializer from the static DTO type and throws if that
            // type has no serializer, so the exception escapes before any logging or sending.
            Json.encodeToJsonElement(argument) as? JsonObject ?: JsonObject(mapOf())
        } else {
            JsonObject(mapOf())
        }
        // This string is built only for logRequest; the request rebuilds the same URL inside its
        // own url block, so any change to query handling has to be made in both places to keep the
        // log accurate.
        val url = buildString {
            URLBuilder(baseUrl)
                    .apply {
                        // For a base URL ending in /api this yields
                        // …/api?_models=do-cancel-resources-reservation, followed by whatever
                        // addQueryParams appends from the config.
                        parameters.append("_models", rootModels)
                        ApiClient.addQueryParams(this, localVariableConfig.queryParams)
                    }
                    .buildString()
                    .let { append(it) }
        }
        // The same body value is both logged via toString and sent, so the log shows exactly the
        // JSON that goes out.
        val body = ApiClient.buildModelsJson(rootModels, initialArgumentJson)
        ApiClient.logRequest("POST", url, requestHeaders, body.toString())
        val response = httpClient.request {
            // A key with one value is passed as a plain string, and a key with several values as
            // the list: ids=[7] becomes one value, ids=[7,8] passes both.
            localVariableConfig.queryParams.forEach { (key, value) ->
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                // takeFrom loads scheme, host, path and parameters from baseUrl into the request's
                // builder; _models and the config's query params are then added on top of that.
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", rootModels)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            // The Ktor method is fixed to Post regardless of localVariableConfig.method; that
            // field only decides below whether a body and content headers are set.
            method = HttpMethod.Post
            ApiClient.addHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                // A Content-Type already in the headers wins and is parsed; ContentType.parse
                // throws on a malformed value, and with no such header JSON is used.
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(body)
            }
        }
        // The response is not decoded here; ResponseTypeInfo carries
        // CancelReservationResponseApiDto alongside it for the caller.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<CancelReservationResponseApiDto>()))
    }

    /**
     * Same flow as the cancel call, against /find-available-resources, with an optional timezone
     * header; the response is tagged for AvailableResourcesResponse.
     */
    open suspend fun findAvailableResources(timezone: String?, getAvailableResourcesRequestApiDto: GetAvailableResourcesRequestApiDto?): ApiResponse {
        val authNames = listOf<String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVarHeaders = mutableMapOf<String, String>()
        // A null timezone sends no timezone header at all, not an empty one; a value is copied in
        // unchanged.
        if (timezone != null) {
            localVarHeaders["X-Yandex-Maya-Timezone"] = timezone.toString()
        }
        // The header map already holds the timezone entry when it goes into ApiRequest, so the
        // later read of localVariableConfig.headers includes it.
        val localVariableConfig = ApiRequest(HttpMethod2.POST, "/find-available-resources", localVarHeaders, localVariableQueryParams, false)
        vpnService.load()
        ApiClient.applyAuthentications(localVariableConfig, authNames, authentications)
        val rootModels = localVariableConfig.path.trimStart('/')
        val requestHeaders = localVariableConfig.headers
        val argument = getAvailableResourcesRequestApiDto
        val initialArgumentJson = if (argument != null && (argument as Any) != EmptyContent) {
            Json.encodeToJsonElement(argument) as? JsonObject ?: JsonObject(mapOf())
        } else {
            JsonObject(mapOf())
        }
        // Logged URL is base URL plus ?_models=find-available-resources; the timezone travels as a
        // header and does not appear in it.
        val url = buildString {
            URLBuilder(baseUrl)
                    .apply {
                        parameters.append("_models", rootModels)
                        ApiClient.addQueryParams(this, localVariableConfig.queryParams)
                    }
                    .buildString()
                    .let { append(it) }
        }
        val body = ApiClient.buildModelsJson(rootModels, initialArgumentJson)
        ApiClient.logRequest("POST", url, requestHeaders, body.toString())
        val response = httpClient.request {
            localVariableConfig.queryParams.forEach { (key, value) ->
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", rootModels)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            // addHeaders runs before the content-type step, so a Content-Type carried in
            // requestHeaders is also what the branch below parses.
            ApiClient.addHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(body)
            }
        }
        // Only the type tag differs from the cancel call's return; the request-building steps are
        // identical apart from path and header.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<AvailableResourcesResponse>()))
    }

    /**
     * Posts the locations request to /get-locations; it is the only call here whose result is
     * tagged as a list rather than a single response object.
     */
    open suspend fun getLocations(locationsRequest: LocationsRequest?): ApiResponse {
        val authNames = listOf<String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVarHeaders = mutableMapOf<String, String>()
        val localVariableConfig = ApiRequest(HttpMethod2.POST, "/get-locations", localVarHeaders, localVariableQueryParams, false)
        vpnService.load()
        ApiClient.applyAuthentications(localVariableConfig, authNames, authentications)
        val rootModels = localVariableConfig.path.trimStart('/')
        val requestHeaders = localVariableConfig.headers
        // A null locationsRequest yields an empty JSON object, so the endpoint is still called
        // with an empty argument.
        val argument = locationsRequest
        val initialArgumentJson = if (argument != null && (argument as Any) != EmptyContent) {
            Json.encodeToJsonElement(argument) as? JsonObject ?: JsonObject(mapOf())
        } else {
            JsonObject(mapOf())
        }
        val url = buildString {
            URLBuilder(baseUrl)
                    .apply {
                        parameters.append("_models", rootModels)
                        ApiClient.addQueryParams(this, localVariableConfig.queryParams)
                    }
                    .buildString()
                    .let { append(it) }
        }
        val body = ApiClient.buildModelsJson(rootModels, initialArgumentJson)
        ApiClient.logRequest("POST", url, requestHeaders, body.toString())
        val response = httpClient.request {
            localVariableConfig.queryParams.forEach { (key, value) ->
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", rootModels)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            ApiClient.addHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(body)
            }
        }
        // typeInfo is reified, so the List element type LocationDTO is kept in the tag rather than
        // lost to erasure.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<List<LocationDTO>>()))
    }

    /**
     * Takes no parameter, so the body is always built from an empty JSON object under the
     * get-offices name.
     */
    open suspend fun getOffices(): ApiResponse {
        val authNames = listOf<String>()
        // EmptyContent is matched by the check below, so the empty-object branch is taken and
        // encodeToJsonElement is never reached in this method.
        val argument = EmptyContent
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVarHeaders = mutableMapOf<String, String>()
        val localVariableConfig = ApiRequest(HttpMethod2.POST, "/get-offices", localVarHeaders, localVariableQueryParams, false)
        vpnService.load()
        ApiClient.applyAuthentications(localVariableConfig, authNames, authentications)
        val rootModels = localVariableConfig.path.trimStart('/')
        val requestHeaders = localVariableConfig.headers
        // argument is the non-null EmptyContent here, so this condition is false on every call and
        // always takes the else side.
        val initialArgumentJson = if (argument != null && (argument as Any) != EmptyContent) {
            Json.encodeToJsonElement(argument) as? JsonObject ?: JsonObject(mapOf())
        } else {
            JsonObject(mapOf())
        }
        // With no argument and no timezone, the logged URL and body depend only on baseUrl, the
        // path and what applyAuthentications contributes.
        val url = buildString {
            URLBuilder(baseUrl)
                    .apply {
                        parameters.append("_models", rootModels)
                        ApiClient.addQueryParams(this, localVariableConfig.queryParams)
                    }
                    .buildString()
                    .let { append(it) }
        }
        val body = ApiClient.buildModelsJson(rootModels, initialArgumentJson)
        ApiClient.logRequest("POST", url, requestHeaders, body.toString())
        val response = httpClient.request {
            localVariableConfig.queryParams.forEach { (key, value) ->
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", rootModels)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            ApiClient.addHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(body)
            }
        }
        // Tagged for OfficesResponse, a single object, unlike the list returned for locations.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<OfficesResponse>()))
    }

    /**
     * Posts to /find-users-and-resources with no extra headers; a null request is sent as an empty
     * JSON object and the response is tagged for UsersAndResourcesResponse.
     */
    open suspend fun findUsersAndResources(usersAndResourcesRequest: UsersAndResourcesRequest?): ApiResponse {
        val authNames = listOf<String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVarHeaders = mutableMapOf<String, String>()
        val localVariableConfig = ApiRequest(HttpMethod2.POST, "/find-users-and-resources", localVarHeaders, localVariableQueryParams, false)
        vpnService.load()
        ApiClient.applyAuthentications(localVariableConfig, authNames, authentications)
        // Gives "find-users-and-resources", which appears both as the _models query value and in
        // the body built below.
        val rootModels = localVariableConfig.path.trimStart('/')
        val requestHeaders = localVariableConfig.headers
        val argument = usersAndResourcesRequest
        val initialArgumentJson = if (argument != null && (argument as Any) != EmptyContent) {
            Json.encodeToJsonElement(argument) as? JsonObject ?: JsonObject(mapOf())
        } else {
            JsonObject(mapOf())
        }
        val url = buildString {
            URLBuilder(baseUrl)
                    .apply {
                        parameters.append("_models", rootModels)
                        ApiClient.addQueryParams(this, localVariableConfig.queryParams)
                    }
                    .buildString()
                    .let { append(it) }
        }
        val body = ApiClient.buildModelsJson(rootModels, initialArgumentJson)
        ApiClient.logRequest("POST", url, requestHeaders, body.toString())
        // Query params from the config are applied before the url block and again inside it
        // through addQueryParams.
        val response = httpClient.request {
            localVariableConfig.queryParams.forEach { (key, value) ->
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", rootModels)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            ApiClient.addHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(body)
            }
        }
        // The caller receives the undecoded response with UsersAndResourcesResponse as its target
        // type.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<UsersAndResourcesResponse>()))
    }

    /**
     * Like findAvailableResources, it accepts an optional timezone header; it posts the
     * reservation to /do-reserve-resources and tags the response for
     * ReserveResourcesResponseApiDTO.
     */
    open suspend fun doReserveResources(timezone: String?, reserveResourcesRequestApiDTO: ReserveResourcesRequestApiDTO?): ApiResponse {
        val authNames = listOf<String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        val localVarHeaders = mutableMapOf<String, String>()
        // Same rule as the search call: no header when timezone is null, so both timezone-aware
        // calls send identical headers for identical input.
        if (timezone != null) {
            localVarHeaders["X-Yandex-Maya-Timezone"] = timezone.toString()
        }
        val localVariableConfig = ApiRequest(HttpMethod2.POST, "/do-reserve-resources", localVarHeaders, localVariableQueryParams, false)
        vpnService.load()
        ApiClient.applyAuthentications(localVariableConfig, authNames, authentications)
        val rootModels = localVariableConfig.path.trimStart('/')
        val requestHeaders = localVariableConfig.headers
        // A null reservation request is not rejected here; it is sent as an empty JSON object.
        val argument = reserveResourcesRequestApiDTO
        val initialArgumentJson = if (argument != null && (argument as Any) != EmptyContent) {
            Json.encodeToJsonElement(argument) as? JsonObject ?: JsonObject(mapOf())
        } else {
            JsonObject(mapOf())
        }
        val url = buildString {
            URLBuilder(baseUrl)
                    .apply {
                        parameters.append("_models", rootModels)
                        ApiClient.addQueryParams(this, localVariableConfig.queryParams)
                    }
                    .buildString()
                    .let { append(it) }
        }
        val body = ApiClient.buildModelsJson(rootModels, initialArgumentJson)
        ApiClient.logRequest("POST", url, requestHeaders, body.toString())
        // Nothing is retried: a failure thrown by httpClient.request propagates to the caller
        // after the request has already been logged.
        val response = httpClient.request {
            localVariableConfig.queryParams.forEach { (key, value) ->
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", rootModels)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            ApiClient.addHeaders(this, requestHeaders)
            // The method is POST, so this branch always runs here and the body is attached with an
            // Accept header for JSON.
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(body)
            }
        }
        // Returns the response with ReserveResourcesResponseApiDTO as its decode target; no status
        // check happens in this method.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<ReserveResourcesResponseApiDTO>()))
    }
}
