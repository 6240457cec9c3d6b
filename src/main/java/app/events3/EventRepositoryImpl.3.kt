package app.events3

import app.api.ApiEnvelope
import app.api.HttpClientPlugins
import calendar.event.CalendarEventUpdate
import calendar.event.api.CreateEventResponseApiDTO
import calendar.event.api.SearchEventsRequestApiDTO
import calendar.event.api.SearchEventsResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import search.SearchEventData

/**
 * The client is obtained through the factory on every request rather than held.
 */
internal class EventRepositoryImpl(
    private val api: () -> EventsClient,
    private val json: Json,
) : EventRepository {

    override suspend fun fetchModels(query: String, prev: Int, next: Int, near: Long?) : SearchEventData {

        val searchRequest =
            SearchEventsRequestApiDTO(
                query = query,
                prev = prev,
                next = next,
                near = near,
            )

        val response = api().getEventsFilter(searchRequest)
        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        // Reuses a body already cached on this call, so the body is not read a second time.
        val rawEnvelopeString =
            call.attributes.getOrNull(HttpClientPlugins.cachedBodyKey)
                ?: response.httpResponse.bodyAsText().also {
                    call.attributes.put(HttpClientPlugins.cachedBodyKey, it)
                }
        response.onBodyRead(rawEnvelopeString)
        // Non-successful responses are handed to failWithBody before any envelope decoding is
        // tried.
        if (!response.isSuccessful) {
            response.failWithBody(rawEnvelopeString)
        }
        val envelope = json.decodeFromString<ApiEnvelope>(rawEnvelopeString)
        // Only the first data entry is used; an empty data list throws NoSuchElementException.
        val event = envelope.data.first()
        // Success requires both the "ok" status text and a models value equal to the "_models"
        // query parameter of the sent request; any mismatch falls through to the error path below.
        if (event.statusText == "ok" &&
            event.models == response.httpResponse.call.request.url.parameters["_models"]
        ) {
            val decoded: SearchEventsResponse? =
                when (event) {
                    is ApiEnvelope.Data.Result -> json.decodeFromJsonElement<SearchEventsResponse?>(event.payload)
                    is ApiEnvelope.Data.Results -> json.decodeFromJsonElement<SearchEventsResponse?>(event.payload)
                    is ApiEnvelope.Data.NoResult -> null
                    else -> throw IllegalArgumentException()
                }
            val parseModels = event to decoded
            val (data, models) = parseModels
            return when (data.status) {
                ApiEnvelope.Data.Status.OK -> {
                    val events = models!!
                    val mapped = events.events.toModels()
                    SearchEventData(
                        events = mapped,
                        hasPrev = events.prev,
                        hasNext = events.next,
                    )
                }
                ApiEnvelope.Data.Status.ERROR -> {
                    // An ERROR status is not mapped for searches and throws IllegalStateException.
                    error("Not supported")
                }
            }
        }
        val message = event.message
        val details = event.details
        val requestId = envelope.requestId
        var code: Int? = null
        val errorDetails = event.details
        if (errorDetails != null) {
            // A numeric "code" overrides "status". For example, status 500 with code 404 gives
            // 404, status 500 with code "AUTH_NO_AUTH" gives 401, and status 403 with any other
            // text code keeps 403.
            val codeValue = errorDetails["code"] as? JsonPrimitive
            val statusValue = errorDetails["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A missing authentication is reported as a textual code.
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        response.failWithError(message, code, details, requestId)
    }


    override suspend fun fetchCount(update: CalendarEventUpdate): EventRepository.DeleteResult {
        val request = update.buildEventRequestAlt()
        val response = api().getEventsStatus(request)
        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        val rawEnvelopeString =
            call.attributes.getOrNull(HttpClientPlugins.cachedBodyKey)
                ?: response.httpResponse.bodyAsText().also {
                    call.attributes.put(HttpClientPlugins.cachedBodyKey, it)
                }
        response.onBodyRead(rawEnvelopeString)
        if (!response.isSuccessful) {
            response.failWithBody(rawEnvelopeString)
        }
        val envelope = json.decodeFromString<ApiEnvelope>(rawEnvelopeString)
        val event = envelope.data.first()
        if (event.statusText == "ok" &&
            event.models == response.httpResponse.call.request.url.parameters["_models"]
        ) {
            val decoded: CreateEventResponseApiDTO? =
                when (event) {
                    is ApiEnvelope.Data.Result -> json.decodeFromJsonElement<CreateEventResponseApiDTO?>(event.payload)
                    is ApiEnvelope.Data.Results -> json.decodeFromJsonElement<CreateEventResponseApiDTO?>(event.payload)
                    is ApiEnvelope.Data.NoResult -> null
                    else -> throw IllegalArgumentException()
                }
            val result = event to decoded
            val (data, models) = result
            return when (data.status) {
                ApiEnvelope.Data.Status.OK -> {

                    // An OK count response must carry a non-null eventCount, or this throws.
                    val count = models!!.eventCount!!
                    EventRepository.DeleteResult.DeleteFound(count)
                }
                ApiEnvelope.Data.Status.ERROR -> {
                    // Unlike the search path, an ERROR status here is turned into a result instead
                    // of thrown.
                    toUpdateResult(data)
                }
            }
        }
        val message = event.message
        val details = event.details
        val requestId = envelope.requestId
        var code: Int? = null
        val errorDetails = event.details
        if (errorDetails != null) {
            // Same code resolution as in fetchModels: a numeric "code" wins over "status", and
            // "AUTH_NO_AUTH" maps to 401.
            val codeValue = errorDetails["code"] as? JsonPrimitive
            val statusValue = errorDetails["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A missing authentication is reported as a textual code.
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        response.failWithError(message, code, details, requestId)
    }
}
