/*
 * Sends calendar-event requests to a JSON API as POST calls, one method per endpoint, and returns
 * an ApiResponse that pairs the raw Ktor response with the type it should later be read as. The
 * methods follow the same order of steps. They build a request description with empty header and
 * query maps, call check() or load() on the inherited connectivity service, and pass an empty list
 * of auth names to the inherited authentication step. They then encode the body to a JSON object,
 * put the path without its slash into a "_models" query parameter, and wrap the body under that
 * name. Finally they log the URL and body, send the request and tag the response type. The private
 * generic request function does the same steps with reified types, and getEventsBrief and
 * deleteEvent go through it. baseUrl, the HTTP client and authentications come from ApiClient and
 * are shared by every call.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.events3

import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.RequestConfig
import app.api.RequestMethod
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import calendar.event.api.CalendarEventApiDTO
import calendar.event.api.CountEventsRequest
import calendar.event.api.CountEventsResponse
import calendar.event.api.CreateEventRequest
import calendar.event.api.CreateEventResponseApiDTO
import calendar.event.api.DeleteEventRequest
import calendar.event.api.DeleteEventResponse
import calendar.event.api.DetachEventRequest
import calendar.event.api.DetachEventResponse
import calendar.event.api.DetachRecurrenceEventRequest
import calendar.event.api.EventsBriefRequestDTO
import calendar.event.api.EventsBriefResponseDTO
import calendar.event.api.GetEventRequestApiDTO
import calendar.event.api.GetEventsRequestApiDTO as GetEventsRequest
import calendar.event.api.GetEventsResponseApiDTO as GetEventsResponse
import calendar.event.api.GetModifiedEventsRequestApiDTO
import calendar.event.api.GetModifiedEventsResponse
import calendar.event.api.PatchEventRequestApiDTO
import calendar.event.api.SearchEventsRequestApiDTO
import calendar.event.api.SearchEventsResponse
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

/**
 * All four constructor arguments go unchanged to ApiClient, which supplies the base URL, HTTP
 * client, connectivity service and authentications that every method below reads.
 */
open class EventsClient(
    baseUrl: String,
    engine: HttpClientEngine?,
    configure: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, engine, configure, checkVPNService) {

    /**
     * Posts to the `/get-event` endpoint and returns the response typed as [CalendarEventApiDTO].
     *
     * @param body Request body; sent as an empty JSON object when null.
     **/
    @OptIn(InternalAPI::class)
    suspend fun `get-event-summary`(body: GetEventRequestApiDTO? = null): ApiResponse {
        // No auth names are listed, so the authentication step gets an empty list for this
        // endpoint.
        val authNames = emptyList<String>()
        val httpRequestBody: Any? = body

        // The query and header maps start empty and are the same instances held by apiRequest, so
        // anything the authentication step adds to apiRequest's maps is what gets logged and sent.
        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()
        val apiRequest = ApiRequest(
            HttpMethod2.POST,
            "/get-event",
            headers,
            queryParams,
            false
        )

        val requestHelper = ApiClient
        // The service check runs before authentication and before the request is built, so a
        // failing check stops the call before anything is sent.
        vpnService.check()
        requestHelper.applyAuthentications(apiRequest, authNames, authentications)

        // For "/get-event", substringAfter('/') gives "get-event", the name used both as the
        // "_models" value and as the wrapper key of the body.
        val modelsString = apiRequest.urlPath.substringAfter('/')
        // A null body and a body equal to EmptyContent both become {}. A body that encodes to
        // something other than a JSON object, such as an array, also falls back to {} through the
        // as? cast.
        val modelBodyContent: JsonObject = if (body != null && httpRequestBody != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject
                ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // Full request URL, built only for logging
        val logUrlBuilder = URLBuilder(baseUrl)
        // "_models" is appended first, so it comes before any query parameters from apiRequest in
        // the logged URL.
        logUrlBuilder.parameters.append("_models", modelsString)
        requestHelper.addQueryParams(logUrlBuilder, apiRequest.queryParams)
        val requestUrl = logUrlBuilder.buildString()
        val modelsBody = requestHelper.buildModelsJson(modelsString, modelBodyContent)
        requestHelper.logRequest("POST", requestUrl, apiRequest.headers, modelsBody.toString())

        // request sends the call at once and suspends until the response arrives, so the
        // ApiResponse below always wraps a completed call.
        val httpResponse = httpClient.request {
            for ((key, value) in apiRequest.queryParams) {
                // A one-element list is passed as its single value, so ["1"] becomes the plain
                // query value 1 rather than a list.
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                // takeFrom resets the URL to baseUrl before "_models" and the query parameters are
                // added, so any URL set earlier in this block is replaced.
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", modelsString)
                requestHelper.addQueryParams(this, apiRequest.queryParams)
            }
            this.method = HttpMethod.Post

            // The Content-Type header is read before addHeaders runs, so a value set by the
            // authentication step decides the content type below.
            val contentTypeHeader = apiRequest.headers[HttpHeaders.ContentType]
            requestHelper.addHeaders(this, apiRequest.headers)
            // apiRequest is built with POST, so this branch runs here; the check only matters if
            // the method in apiRequest is changed.
            if (apiRequest.httpMethod in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(if (contentTypeHeader == null) ContentType.Application.Json else ContentType.parse(contentTypeHeader))
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(modelsBody)
                // bodyType tells Ktor to serialize the body as a JsonObject; it is an internal
                // Ktor API, which is why the file and the method opt in to InternalAPI.
                bodyType = typeInfo<JsonObject>()
            }
        }

        // The response is not read here; CalendarEventApiDTO is recorded so the caller can decode
        // the body later.
        val result = ApiResponse(
            httpResponse,
            ResponseTypeInfo(typeInfo<CalendarEventApiDTO>())
        )
        return result
    }

    /**
     * Posts to "/get-events" with an optional withTasks query value and tags the response as
     * GetEventsResponse.
     */
    suspend fun getEvents(respondRequest: GetEventsRequest?, withTasks: Int?) : ApiResponse {
        val localVariableAuthNames = listOf<String>()

        // withTasks = 1 gives {"withTasks": ["1"]}; null adds no entry, so the URL carries only
        // "_models".
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>().apply {
            if (withTasks != null) {
                put("withTasks", listOf(withTasks.toString()))
            }
        }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/get-events",
            localVariableHeaders,
            localVariableQuery,
            false,
        )

        // check() runs before the auth parameters are updated and before the body is encoded.
        checkVPNService.check()
        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)
        val requestHeaders = localVariableConfig.headers
        // The path without its leading slash names the models of the request
        val models = localVariableConfig.path.trimStart('/')
        // The cast to Any is needed because Kotlin rejects != between a GetEventsRequest and
        // EmptyContent, which are unrelated types.
        val jsonBody = if (respondRequest != null && respondRequest as Any != EmptyContent) {
            val element = Json.encodeToJsonElement(respondRequest)
            if (element is JsonObject) element else JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // This URL is built only to be passed to logRequest; the request below builds its own URL
        // from baseUrl.
        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", models)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = ApiClient.wrapBody(models, jsonBody)
        ApiClient.logRequest("POST", requestUrl, requestHeaders, wrappedBody.toString())

        // The query values are added both as parameters here and through appendQuery inside the
        // url block.
        val response = client.request {
            localVariableConfig.query.forEach { (key, values) ->
                parameter(key, if (values.size == 1) values.first() else values)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", models)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            // The config is built with RequestMethod.POST, so the JSON content type, the Accept
            // header and the wrapped body are always set for this call.
            if (listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH).contains(localVariableConfig.method)) {
                contentType(requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(wrappedBody)
            }
        }

        // GetEventsResponse is the alias for GetEventsResponseApiDTO from the imports.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<GetEventsResponse>()))
    }

    // Runs the VPN check, applies the authentications, sends the modified-events request and wraps the response.
    suspend fun getModifiedEvents(body: GetModifiedEventsRequestApiDTO?): ApiResponse {
        // Named arguments are used, so the argument order here does not need to match the
        // constructor.
        val request = ApiRequest(
            method = HttpMethod2.POST,
            path = "/get-modified-events",
            query = mutableMapOf(),
            headers = mutableMapOf(),
            requiresAuthentication = false
        )
        // This method calls load() on vpnService where most others call check(), and the call
        // comes before authentication.
        vpnService.load()
        requestHelper.applyAuthentications(request, emptyList(), authentications)

        // substringAfterLast('/') keeps only the last path segment, so "/get-modified-events"
        // gives "get-modified-events"; for a path with more segments this differs from
        // trimStart('/').
        val models = request.path.substringAfterLast('/')

        // A missing or empty body is sent as an empty JSON object
        val bodyJson = if (body != null && (body as Any) != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }
        // The logged URL has the form baseUrl?_models=get-modified-events, followed by any query
        // entries from request.queryParams.
        val url = URLBuilder(baseUrl).apply {
            parameters.append("_models", models)
            requestHelper.addQueryParams(this, request.queryParams)
        }.buildString()
        val payloadJson = requestHelper.buildModelsJson(models, bodyJson)
        requestHelper.logRequest("POST", url, request.headers, payloadJson.toString())

        // The URL is rebuilt from baseUrl inside the request, so the logged string and the sent
        // URL are built by separate code that must be kept in step.
        val response = httpClient.request {
            for ((key, values) in request.queryParams) {
                parameter(key, if (values.size == 1) values.first() else values)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", models)
                requestHelper.addQueryParams(this, request.queryParams)
            }
            // The method is set to POST regardless of request.method; request.method only controls
            // whether the body and content type are attached.
            method = HttpMethod.Post
            requestHelper.addHeaders(this, request.headers)
            if (request.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader =
                    request.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                        ?: ContentType.Application.Json
                contentType(contentTypeHeader)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(payloadJson)
            }
        }

        // Create TypeInfo for response serialization
        val typeInfo = typeInfo<GetModifiedEventsResponse>()
        // The caller decodes the response with this TypeInfo; nothing here reads the body or
        // checks the status.
        return ApiResponse(response, ResponseTypeInfo(typeInfo))
    }

  /**
   * Posts to "/patch-event" through a separately built HttpRequestBuilder and returns a response
   * tagged with type Any rather than a specific DTO.
   */
  suspend fun patchEvent(request: PatchEventRequestApiDTO?): ApiResponse {
    val contentTypes = emptyList<String>()
    val headers = mutableMapOf<String, String>()
    val query = mutableMapOf<String, List<String>>()
    // body = null in the config does not matter here: the body sent is payloadVendor, built from
    // the request argument.
    var requestConfig =
      ApiRequest(
        method = HttpMethod2.POST,
        path = "/patch-event",
        query = query,
        headers = headers,
        requiresAuthentication = false,
        body = null,
      )
    checkVPNService.load()
    requestHelper.applyAuthentications(requestConfig, contentTypes, authentications)
    val headersApplied = requestConfig.headers
    val models = requestConfig.path.substringAfterLast('/')
    // request == null or equal to EmptyContent gives {}; otherwise the DTO is encoded and any
    // result that is not an object also gives {}.
    val bodyJson: JsonObject =
      if (request != null && (request as Any) != EmptyContent) {
        // return value is not used
        Json.Default
          .serializersModule
        // The explicit PatchEventRequestApiDTO serializer is used, so the encoding does not depend
        // on the static type of request.
        val el = Json.Default
          .encodeToJsonElement(PatchEventRequestApiDTO.serializer(), request)
        el as? JsonObject ?: JsonObject(emptyMap())
      } else {
        JsonObject(emptyMap())
      }
    // ---------- Build request ----------
    val urlBuilder = URLBuilder(baseUrl).apply {
      parameters.append("_models", models)
      requestHelper.addQueryParams(this, requestConfig.queryParams)
    }
    val urlString = urlBuilder.buildString()
    // The wrapped body is built once and used both for the log line and as the sent body, so the
    // two always match.
    val payloadVendor = requestHelper.buildModelsJson(models, bodyJson)
    requestHelper.logRequest(
      method = "POST",
      url = urlString,
      headers = headersApplied,
      body = payloadVendor.toString(),
    )
    // ---------- Execute via Ktor Client ----------
    val http = HttpRequestBuilder().apply {
      // query params from ApiRequest
      requestConfig.queryParams.forEach { (k, v) -> parameter(k, if (v.size == 1) v.single() else v) }
      // Query entries from requestConfig are added both before and inside this url block.
      url {
        takeFrom(URLBuilder(baseUrl))
        parameter("_models", models)
        requestHelper.addQueryParams(this, requestConfig.queryParams)
      }
      // The builder is only configured here; nothing is sent until HttpStatement.execute runs in
      // the return statement.
      method = HttpMethod.Post
      // headers (content type etc.)
      requestHelper.addHeaders(this, headersApplied)
      // body
      if (requestConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
        val ct = headersApplied[HttpHeaders.ContentType]
          ?.let { ContentType.parse(it) }
          ?: ContentType.Application.Json
        contentType(ct)
        header(HttpHeaders.Accept, ContentType.Application.Json.toString())
        setBody(payloadVendor)
        bodyType = typeInfo<JsonObject>()
      }
    }
    // execute() sends the prepared builder through httpClient; the response is tagged as Any, so a
    // caller has to pick the type to decode it into.
    return ApiResponse(
      response = HttpStatement(http, httpClient)
        .execute(),
      provider = ResponseTypeInfo(typeInfo<Any>()),
    )
  }

    // Builds the search-events request, logs it, sends it and wraps the reply.
    open suspend fun getEventsFilter(
        request: SearchEventsRequestApiDTO
    ): ApiResponse {

        val authNames = emptyList<String>()
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()
        val localVariableConfig = ApiRequest(
            HttpMethod2.POST,
            "/search-events",
            localVariableHeaders,
            localVariableQuery,
            false,
        )

        // The local copies of httpClient, vpnService, baseUrl and authentications are read once,
        // so each value is fixed for the rest of this call.
        val client = httpClient
        val vpn = vpnService
        val baseUrl = baseUrl
        val auth = authentications

        vpn.load()
        ApiClient.applyAuthentications(
            request = localVariableConfig,
            authNames = authNames,
            authentications = auth,
        )

        val requestHeaders = localVariableConfig.headers
        val tag: String = localVariableConfig.path.substringAfterLast('/')

        // Anything that does not encode to a JSON object is sent as an empty object.
        val body: Any? = request
        // Holding request as Any? lets != compare it with EmptyContent without a cast; request is
        // non-null here, so only the EmptyContent test and the object check can lead to {}.
        val dto = if (body != null && body != EmptyContent) {
            Json.encodeToJsonElement(request) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // For "/search-events" the tag is "search-events", giving a logged URL of the form
        // baseUrl?_models=search-events.
        val href = URLBuilder(baseUrl).apply {
            parameters.append("_models", tag)
            ApiClient.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()
        val modelsBody = ApiClient.buildModelsJson(tag, dto)
        ApiClient.logRequest("POST", href, requestHeaders, modelsBody.toString())

        val localVariableBody = modelsBody

        // The builder is filled first and executed below, so its headers and body can be set
        // outside a request lambda.
        val builder = HttpRequestBuilder().apply {
            for ((key, values) in localVariableConfig.queryParams) {
                parameter(key, if (values.size == 1) values.first() else values)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", tag)
                ApiClient.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            ApiClient.applyHeaders(this, requestHeaders)
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                contentType(
                    requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                        ?: ContentType.Application.Json
                )
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(localVariableBody)
            }
        }

        // HttpStatement.execute sends the builder with the captured client and suspends until the
        // response is complete.
        val response: HttpResponse = HttpStatement(builder, client).execute()
        return ApiResponse(response, ResponseTypeInfo(typeInfo<SearchEventsResponse>()))
    }

    /**
     * Performs an update calendar events API call.
     *
     * @param body Update event descriptor
     * @return A ApiResponse containing http response object
     */

    suspend fun getEventsUpdate(body: CreateEventRequest?): ApiResponse {
        val multipartFields: Iterable<PartData> = emptyList()

        // Posts a CreateEventRequest to "/update-event" and tags the response as
        // CreateEventResponseApiDTO.
        val apiRequest = ApiRequest(
            method = HttpMethod2.POST,
            path = "/update-event",
            query = mutableMapOf(),
            headers = mutableMapOf(),
            requiresAuthentication = false
        )

        checkVPNService.check()

        requestHelper.applyAuthentications(apiRequest, emptyList(), authentications)

        val path = apiRequest.path
        val modelName = path.substringAfterLast('/')

        // Convert request body to json
        val jsonBody = when {
            // A null body or one equal to EmptyContent gives {} without encoding; otherwise
            // encoding uses the explicit CreateEventRequest serializer.
            body == null || (body as Any) == EmptyContent -> JsonObject(emptyMap())
            else -> Json.encodeToJsonElement(
                CreateEventRequest.serializer(),
                body) as? JsonObject ?: JsonObject(emptyMap())
        }

        // The model name "update-event" becomes the "_models" value in both the logged URL and the
        // sent URL.
        val urlString = URLBuilder(baseUrl).apply {
            parameters.append("_models", modelName)
            requestHelper.addQueryParams(this, apiRequest.queryParams)
        }.buildString()

        val modelsJson = requestHelper.buildModelsJson(modelName, jsonBody)
        requestHelper.logRequest(
            method = "POST",
            url = urlString,
            headers = apiRequest.headers,
            body = modelsJson.toString()
        )

        val response: HttpResponse = httpClient.request {
            // Set query parameters
            for ((k, v) in apiRequest.queryParams) {
                if (v.size == 1) parameter(k, v.first()) else parameter(k, v)
            }

            // Set URL and query parameters
            url {
                // takeFrom returns the same URLBuilder, so apply adds "_models" and the query
                // entries to the URL that is being built.
                takeFrom(URLBuilder(baseUrl)).apply {
                    parameter("_models", modelName)
                    requestHelper.addQueryParams(this, apiRequest.queryParams)
                }
            }
            method = HttpMethod.Post

            // Set headers
            requestHelper.addHeaders(this, apiRequest.headers)

            // Set JSON body
            if (apiRequest.method in listOf(
                    HttpMethod2.PUT,
                    HttpMethod2.POST,
                    HttpMethod2.PATCH
                )
            ) {
                val contentTypeHeader = apiRequest.headers[HttpHeaders.ContentType]
                val contentType = if (contentTypeHeader != null) {
                    ContentType.parse(contentTypeHeader)
                } else {
                    ContentType.Application.Json
                }
                contentType(contentType)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(modelsJson)
            }
        }

        // typeOf runs inside try; if it throws, kType becomes null and the TypeInfo below carries
        // only the class.
        val kType: KType? = try {
            typeOf<CreateEventResponseApiDTO>()
        } catch (_: Throwable) {
            null
        }
        // TypeInfo is built by hand from the class and the optional KType instead of through
        // typeInfo<T>().
        val typeInfo = TypeInfo(CreateEventResponseApiDTO::class, kType)
        return ApiResponse(response, ResponseTypeInfo(typeInfo))
    }

    /**
     * Posts a count-events request and wraps the response.
     */
    suspend fun postCountEvents(body: CountEventsRequest): ApiResponse {
        // The body is typed as non-null CountEventsRequest, so only the EmptyContent test and the
        // object check can lead to an empty JSON object.
        val localVarAuthNames = emptyList<String>()
        val localVarBody: Any? = body
        val localVarPath = "/count-events"
        val localVarHeaders = mutableMapOf<String, String>()
        val localVarQueryParams = mutableMapOf<String, List<String>>()
        val localVarConfig = ApiRequest(HttpMethod2.POST, localVarPath, localVarHeaders, localVarQueryParams, false)
        checkVPNService.check()
        ApiClient.applyAuthentications(localVarConfig, localVarAuthNames, authentications)

        val headers = localVarConfig.headers
        // trimStart('/') removes every leading slash, so "/count-events" gives "count-events".
        val modelPath = localVarConfig.path.trimStart('/')
        // localVarBody is declared Any?, so it can be compared with EmptyContent without a cast.
        val jsonBody = if (localVarBody != null && localVarBody != EmptyContent) {
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // The model path travels as the "_models" query parameter.
        val urlBuilder = URLBuilder(baseUrl)
        // The same modelPath value is also added to the sent request inside the url block below.
        urlBuilder.parameters.append("_models", modelPath)
        ApiClient.appendQuery(urlBuilder, localVarConfig.query)
        val url = urlBuilder.buildString()
        // buildRequestBody wraps jsonBody under modelPath, and that one object is both logged and
        // sent.
        val requestBody = ApiClient.buildRequestBody(modelPath, jsonBody)
        ApiClient.logRequest("POST", url, headers, requestBody.toString())

        // The builder is filled step by step outside a request lambda and executed at the end of
        // the method.
        val request = HttpRequestBuilder()
        for ((key, value) in localVarConfig.query) {
            request.parameter(key, if (value.size == 1) value.first() else value)
        }
        request.url {
            takeFrom(URLBuilder(baseUrl))
            // request.parameter is called on the outer builder inside its own url block, so
            // "_models" goes onto that builder's URL after takeFrom.
            request.parameter("_models", modelPath)
            ApiClient.appendQuery(this, localVarConfig.query)
        }
        request.method = HttpMethod.Post
        ApiClient.applyHeaders(request, headers)
        // The config method is POST, so this branch always runs and the JSON body is attached.
        if (listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH).contains(localVarConfig.method)) {
            val type = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                ?: ContentType.Application.Json
            request.contentType(type)
            request.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            request.setBody(requestBody)
        }

        // execute sends the call with the inherited client, and the result is tagged as
        // CountEventsResponse.
        val localVarResponse = HttpStatement(request, client).execute()

        return ApiResponse(localVarResponse, ResponseTypeInfo(typeInfo<CountEventsResponse>()))
    }

    /**
     * Posts the ids of events to get their brief info (name, time, place) for the availability
     * timeline.
     */
    suspend fun getEventsBrief(body: EventsBriefRequestDTO?): ApiResponse =
        request<EventsBriefRequestDTO, EventsBriefResponseDTO>(
            RequestConfig(HttpMethod2.POST, "/get-events-brief", mutableMapOf(), mutableMapOf(), false),
            body,
            emptyList(),
        )

    // Builds and sends the create-event request and wraps the response for typed reading.
    suspend fun createEvent(body: CreateEventRequest?): ApiResponse {
        // Posts a CreateEventRequest to "/create-event" and tags the response as
        // CreateEventResponseApiDTO.
        val localVariableAuthNames = listOf<String>()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/create-event",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // The local vpnService and httpClient shadow the inherited names for the rest of this
        // method, so later uses refer to checkVPNService and client.
        val httpClient = client
        val vpnService = checkVPNService
        val requestBaseUrl = baseUrl
        val authParams = authentications
        vpnService.check()

        ApiClient.updateAuthParams(localVariableConfig, localVariableAuthNames, authParams)
        val headers = localVariableConfig.headers
        val modelName = localVariableConfig.path.trimStart('/')
        // Only a JSON object body is sent as is; anything else becomes an empty object.
        val jsonBody = if (body != null && (body as Any) != EmptyContent) {
            // encodeToJsonElement uses the static type CreateEventRequest to find the serializer.
            Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val urlBuilder = URLBuilder(requestBaseUrl)
        urlBuilder.parameters.append("_models", modelName)
        ApiClient.appendQuery(urlBuilder, localVariableConfig.query)
        val requestUrl = urlBuilder.buildString()
        // The wrapped body is logged and then sent unchanged, so the log shows exactly what goes
        // out.
        val requestBody = ApiClient.wrapRequestBody(modelName, jsonBody)
        ApiClient.logRequest("POST", requestUrl, headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.query) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(requestBaseUrl))
                parameter("_models", modelName)
                ApiClient.appendQuery(this, localVariableConfig.query)
            }
            method = HttpMethod.Post
            ApiClient.appendHeaders(this, headers)
            // RequestMethod.POST is in the list, so the content type, Accept header and body are
            // set for this call.
            if (listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH).contains(localVariableConfig.method)) {
                contentType(headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                setBody(requestBody)
            }
        }

        // Nothing is decoded here; the caller reads the response as CreateEventResponseApiDTO.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<CreateEventResponseApiDTO>()))
    }

    /**
     * Shared path for endpoints that only need a config, a body and auth names; it runs the same
     * steps as the hand-written methods. Because the function is inline with reified TBody and
     * TResponse, typeInfo<TResponse>() at the end records the real response type of each call
     * site, for example DeleteEventResponse for deleteEvent.
     */
    private suspend inline fun <reified TBody : Any, reified TResponse : Any> request(
        requestConfig: RequestConfig,
        body: TBody?,
        authNames: List<String>,
    ): ApiResponse {
        val requestHelper = ApiClient.RequestHelper
        val client = httpClient
        val checkService = vpnService
        val apiBaseUrl = baseUrl
        val auths = authentications
        // check() runs before authentication, so a failing check ends the call before any request
        // is built.
        checkService.check()

        requestHelper.applyAuth(requestConfig, authNames, auths)
        val requestHeaders = requestConfig.headers
        // The path, without its leading slash, names the models sent as "_models"
        val models = requestConfig.path.trimStart('/')
        // A null body, one equal to EmptyContent, or one that encodes to anything other than a
        // JSON object is sent as {}.
        val jsonBody =
            if (body != null && body != EmptyContent) {
                Json.encodeToJsonElement(body) as? JsonObject ?: JsonObject(emptyMap())
            } else {
                JsonObject(emptyMap())
            }

        val urlBuilder = URLBuilder(apiBaseUrl)
        urlBuilder.parameters.append("_models", models)
        ApiClient.RequestHelper.appendQueryParams(urlBuilder, requestConfig.query)
        val requestUrl = urlBuilder.buildString()
        val wrappedBody = requestHelper.wrapBody(models, jsonBody)
        requestHelper.logRequest("POST", requestUrl, requestHeaders, wrappedBody.toString())

        val response =
            client.request {
                for ((key, values) in requestConfig.query) {
                    parameter(key, if (values.size == 1) values.first() else values)
                }
                url {
                    takeFrom(URLBuilder(apiBaseUrl))
                    parameter("_models", models)
                    ApiClient.RequestHelper.appendQueryParams(this, requestConfig.query)
                }
                method = HttpMethod.Post
                ApiClient.RequestHelper.applyHeaders(this, requestHeaders)

                if (requestConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                    contentType(
                        requestHeaders[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
                            ?: ContentType.Application.Json,
                    )
                    header(HttpHeaders.Accept, ContentType.Application.Json.toString())
                    setBody(wrappedBody)
                }
            }

        // typeInfo<TResponse>() is resolved at each inlined call site, so getEventsBrief tags
        // EventsBriefResponseDTO and deleteEvent tags DeleteEventResponse.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<TResponse>()))
    }

    /**
     * Sends a delete-event request.
     *
     */
    suspend fun deleteEvent(body: DeleteEventRequest): ApiResponse {
        // The body is non-null here, so it can only become {} through the EmptyContent test or the
        // object check inside request.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = body
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        val localVariableConfig =
            RequestConfig(
                HttpMethod2.POST,
                "/delete-event",
                localVariableHeaders,
                localVariableQuery,
                false,
            )

        // All the work happens in request, with DeleteEventResponse as the type recorded in the
        // returned ApiResponse.
        return request<DeleteEventRequest, DeleteEventResponse>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )
    }

    /**
     * do-detach-event*/
    suspend fun getEventsSync(request: DetachEventRequest?): ApiResponse {
        // Posts a DetachEventRequest to "/do-detach-event" and tags the response as
        // DetachEventResponse.
        val authNames = emptyList<String>()
        val localVariableHeaders = mutableMapOf<String, String>()
        val localVariableQueryParams = mutableMapOf<String, List<String>>()
        // The maps passed in are the same ones later read back through the config's headers and
        // queryParams.
        val localVariableConfig = ApiRequest(
            method = RequestMethod.POST,
            path = "/do-detach-event",
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Runs the VPN check before the request is built
        checkVPNService.check()

        requestHelper.applyAuthentications(localVariableConfig, authNames, authentications)

        val headers = localVariableConfig.headers
        val models = localVariableConfig.path.trimStart('/')

        // The cast to Any is needed for != to compile against the unrelated EmptyContent type; a
        // null request becomes {}.
        val localVariableBody = if (request != null && request as Any != EmptyContent) {
            Json.encodeToJsonElement(request) as? JsonObject ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val urlBuilder = URLBuilder(baseUrl)
        urlBuilder.parameters.append("_models", models)
        requestHelper.addQueryParams(urlBuilder, localVariableConfig.queryParams)
        val urlString = urlBuilder.buildString()

        val modelsJson = requestHelper.buildModelsJson(models, localVariableBody)
        requestHelper.logRequest("POST", urlString, headers, modelsJson.toString())

        // The builder is filled before it is sent, and it is sent only by HttpStatement.execute
        // below.
        val builder = HttpRequestBuilder()
        for ((k, v) in localVariableConfig.queryParams) {
            builder.parameter(k, if (v.size == 1) v[0] else v)
        }
        builder.url {
            takeFrom(URLBuilder(baseUrl))
            // builder.parameter adds "_models" to the URL that takeFrom has just reset to baseUrl.
            builder.parameter("_models", models)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }
        builder.method = HttpMethod.Post
        requestHelper.addHeaders(builder, headers)

        if (localVariableConfig.method in listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH)) {
            val mediaType = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) } ?: ContentType.Application.Json
            builder.contentType(mediaType)
            builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            builder.setBody(modelsJson)
        }

        // execute sends the builder with httpClient and suspends until the response is complete.
        val response: HttpResponse = HttpStatement(builder, httpClient).execute()

        return ApiResponse(response, ResponseTypeInfo(typeInfo<DetachEventResponse>()))
    }

    /**
     * Sends a POST to `/do-detach-recurrence` with the request as JSON body.
     *
     * @param request the recurrence detach request
     * @return the response, read as DetachEventResponse
     */
    suspend fun checkDetachWithHttpInfo(request: DetachRecurrenceEventRequest): ApiResponse {
        // Posts a DetachRecurrenceEventRequest to "/do-detach-recurrence" and tags the response as
        // DetachEventResponse.
        val localVariableAuthNames = listOf<String>()

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaderParams: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/do-detach-recurrence",
            localVariableHeaderParams,
            localVariableQueryParams,
            false
        )

        val requestHelper = ApiClient.RequestHelper
        val client = httpClient
        val connectionCheck = vpnService
        val url = baseUrl
        // The right-hand side refers to the inherited property, because the local value is not yet
        // in scope while its initializer runs.
        val authentications = authentications

        // Wait for the connection check before building the request
        connectionCheck.check()

        requestHelper.updateAuthParams(localVariableConfig, localVariableAuthNames, authentications)
        val headers = localVariableConfig.headers
        val path = localVariableConfig.path.trimStart('/')

        // Only a JSON object body is sent; anything else becomes an empty object
        val jsonBody = if (request != null && (request as Any) != EmptyContent) {
            // Only a JsonObject result is kept; for example, an encoding that yields a JSON array
            // is replaced by {}.
            val element = Json.encodeToJsonElement(request)
            if (element is JsonObject) element else JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val urlBuilder = URLBuilder(url)
        urlBuilder.parameters.append("_models", path)
        requestHelper.appendQuery(urlBuilder, localVariableConfig.query)
        val fullUrl = urlBuilder.buildString()
        // The path "do-detach-recurrence" is both the "_models" value and the wrapper name for
        // jsonBody.
        val requestBody = requestHelper.wrapBody(path, jsonBody)
        requestHelper.logRequest("POST", fullUrl, headers, requestBody.toString())

        val builder = HttpRequestBuilder()
        for ((key, value) in localVariableConfig.query) {
            builder.parameter(key, if (value.size == 1) value.first() else value)
        }
        builder.url {
            takeFrom(URLBuilder(url))
            builder.parameter("_models", path)
            requestHelper.appendQuery(this, localVariableConfig.query)
        }
        builder.method = HttpMethod.Post
        requestHelper.appendHeaders(builder, headers)
        // The config is built with RequestMethod.POST, so the JSON content type and the wrapped
        // body are always attached here.
        if (listOf(RequestMethod.PUT, RequestMethod.POST, RequestMethod.PATCH).contains(localVariableConfig.method)) {
            val contentTypeHeader = headers[HttpHeaders.ContentType]
            builder.contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
            builder.header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            builder.setBody(requestBody)
        }

        val response = HttpStatement(builder, client).execute()
        // The response is tagged as DetachEventResponse, the same type getEventsSync uses.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<DetachEventResponse>()))
    }
}
