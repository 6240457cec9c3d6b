package app.availability

import api.model.availability_intervals.AvailabilityIntervalsRequestDTO as AvailabilityIntervalsRequestDto
import api.model.availability_intervals.UserIntervalsDTO
import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.events3.EventsClient
import calendar.event.api.EventsBriefRequestDTO
import calendar.event.api.EventsBriefResponseDTO
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * Loads availability intervals and brief event data, unwrapping the API envelope
 * and turning error envelopes into exceptions.
 */
class AvailabilityRepository(
    private val availabilityIntervalsApi: () -> IntervalsClient,
    private val calendarEventsApi: () -> EventsClient,
    private val json: Json
) : CalendarRequests {
    /**
     * Runs on the IO dispatcher and returns the brief events for the given ids: send the request,
     * read and log the body, reject failed responses, then unwrap the first envelope part or turn
     * it into a thrown error.
     */
    override suspend fun loadEvents(eventIds: List<Long>): EventsBriefResponseDTO? = withContext(Dispatchers.IO) {
        // The client supplier is invoked on every call rather than held in a field.
        val client = calendarEventsApi()
        val response = client.getEventsBrief(
            body = EventsBriefRequestDTO(
                eventIds = eventIds
            )
        )
        // The body may already have been read once; it is cached on the call attributes
        val call = response.response.call
        // The body is read from the network only when no cached copy exists; the text is then
        // stored, so logging, error mapping and decoding all work on the same string.
        val responseBody = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        response.logResponse(responseBody)

        if (!response.success) {
             // The non-success path leaves here with the raw body text, so envelope decoding below
             // runs only for successful responses.
             throw response.throwNetworkException(responseBody)
        }

        // A body that is not a valid envelope makes this throw a serialization exception before
        // any part is inspected.
        val envelope = json.decodeFromString<ApiEnvelope>(responseBody)
        // Only the first part is used; an empty part list throws NoSuchElementException.
        val data = envelope.data.first()
        // Only accept the payload when it belongs to the model that was requested
        if (data.status == "ok" && data.model == response.response.call.request.url.parameters["_models"]) {
            // An ErrorPart, or a part whose data is JSON null, yields a null payload, and the !!
            // below then throws NullPointerException instead of returning null.
            val payload = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<EventsBriefResponseDTO?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<EventsBriefResponseDTO?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            (data to payload).second!!
        } else {
            // An error, or a part for another model, ends up here; message, details and the
            // envelope request id are passed to throwNetworkException with the code worked out
            // below.
            val message = data.message
            val error = data.details
            val requestId = envelope.requestId
            var code: Int? = null
            val errorFields = data.details
            if (errorFields != null) {
                // Either field is ignored when it is missing or is not a JSON primitive, such as
                // an object or array.
                val codeValue = errorFields["code"] as? JsonPrimitive
                val statusValue = errorFields["status"] as? JsonPrimitive
                // Status is applied first, so a usable code below overrides it; a status that does
                // not parse as an int leaves the code null.
                if (statusValue != null) {
                    code = statusValue.intOrNull
                }
                // A non-numeric code is only mapped when it reports a missing authorization
                if (codeValue != null) {
                    // Example: details {"status": 403, "code": "AUTH_NO_AUTH"} gives 403 from
                    // status, then 401 from this branch; {"status": 403, "code": "OTHER"} keeps
                    // 403; {"code": "500"} gives 500, because intOrNull parses the primitive's
                    // content even when it is a string.
                    if (codeValue.intOrNull == null) {
                        if (codeValue.content == "AUTH_NO_AUTH") {
                            code = 401
                        }
                    } else {
                        code = codeValue.intOrNull
                    }
                }
            }
            response.throwNetworkException(message, code, error, requestId)
        }
    }

    /**
     * Requests availability intervals for the users' emails between startDate and endDate in the
     * given timezone, passing eventTypeId as the event to exclude, then runs the same read, log,
     * check and unwrap steps as loadEvents.
     */
    override suspend fun createEvent(
        startDate: String,
        endDate: String,
        timezone: String,
        eventTypeId: Long?,
        users: List<String>
    ): List<UserIntervalsDTO>? = withContext(Dispatchers.IO) {
        // As in loadEvents, a client is taken from the supplier on each call.
        val client = availabilityIntervalsApi()
        val response = client.postIntervals(
            requestDto = AvailabilityIntervalsRequestDto(
                emails = users,
                from = startDate,
                to = endDate,
                exceptEventId = eventTypeId,
                tz = timezone,
                shape = AvailabilityIntervalsRequestDto.Shape.idsMinusOnly
            )
        )
        // The body may already have been read once; it is cached on the call attributes
        val call = response.response.call
        // Same cached body lookup as in loadEvents.
        val responseBody = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        response.logResponse(responseBody)

        if (!response.success) {
            // Same early exit as in loadEvents when the HTTP response is not successful.
            throw response.throwNetworkException(responseBody)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(responseBody)
        // Only the first envelope part counts here as well; an empty list throws.
        val data = envelope.data.first()
        // Only accept the payload when it belongs to the model that was requested
        if (data.status == "ok" && data.model == response.response.call.request.url.parameters["_models"]) {
            // The result is decoded as a list of per-user intervals whichever answer shape is
            // returned.
            val payload = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<List<UserIntervalsDTO>?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<List<UserIntervalsDTO>?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            (data to payload).second!!
        } else {
            // The error path matches loadEvents: the code comes from status, then from a numeric
            // code or the missing-authorization mapping.
            val message = data.message
            val error = data.details
            val requestId = envelope.requestId
            var code: Int? = null
            val errorFields = data.details
            if (errorFields != null) {
                val codeValue = errorFields["code"] as? JsonPrimitive
                val statusValue = errorFields["status"] as? JsonPrimitive
                if (statusValue != null) {
                    code = statusValue.intOrNull
                }
                // A non-numeric code is only mapped when it reports a missing authorization
                if (codeValue != null) {
                    if (codeValue.intOrNull == null) {
                        if (codeValue.content == "AUTH_NO_AUTH") {
                            code = 401
                        }
                    } else {
                        code = codeValue.intOrNull
                    }
                }
            }
            response.throwNetworkException(message, code, error, requestId)
        }
    }

    /**
     * Like createEvent, but asks for a single date instead of a from–to range; the parameters come
     * in a different order, so callers passing them by position must follow this signature.
     */
    override suspend fun updateEvent(
        date: String,
        timezone: String,
        users: List<String>,
        eventTypeId: Long?
    ): List<UserIntervalsDTO>? = withContext(Dispatchers.IO) {
        // The interval client is taken from the supplier each time, as in createEvent.
        val client = availabilityIntervalsApi()
        val response = client.postIntervals(
            requestDto = AvailabilityIntervalsRequestDto(
                date = date,
                emails = users,
                exceptEventId = eventTypeId,
                tz = timezone,
                shape = AvailabilityIntervalsRequestDto.Shape.idsMinusOnly
            )
        )
        // The body may already have been read once; it is cached on the call attributes
        val call = response.response.call
        // Same cached body lookup as in the other two methods.
        val responseBody = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        response.logResponse(responseBody)

        if (!response.success) {
             // A failed HTTP response leaves here before any envelope decoding.
             throw response.throwNetworkException(responseBody)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(responseBody)
        // Only the first envelope part is checked.
        val data = envelope.data.first()
        // Only accept the payload when it belongs to the model that was requested
        if (data.status == "ok" && data.model == response.response.call.request.url.parameters["_models"]) {
            // Same list decoding as createEvent; a null payload ends in the !! throw.
            val payload = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<List<UserIntervalsDTO>?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<List<UserIntervalsDTO>?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            (data to payload).second!!
        } else {
            val message = data.message
            val error = data.details
            val requestId = envelope.requestId
            var code: Int? = null
            val errorFields = data.details
            if (errorFields != null) {
                // As above, only primitive status and code values count toward the error code.
                val codeValue = errorFields["code"] as? JsonPrimitive
                val statusValue = errorFields["status"] as? JsonPrimitive
                if (statusValue != null) {
                    code = statusValue.intOrNull
                }
                // A non-numeric code is only mapped when it reports a missing authorization
                if (codeValue != null) {
                    if (codeValue.intOrNull == null) {
                        if (codeValue.content == "AUTH_NO_AUTH") {
                            code = 401
                        }
                    } else {
                        code = codeValue.intOrNull
                    }
                }
            }
            // Receives the message, details, envelope request id and the code worked out above,
            // which stays null when neither field gave a usable number.
            response.throwNetworkException(message, code, error, requestId)
        }
    }
}
