package app.events3

import calendar.EventId
import app.datetime.DateFormats
import calendar.event.api.CalendarEventApiDTO
import calendar.event.api.DeleteEventRequest
import calendar.event.api.DeleteEventResponse
import calendar.event.api.DetachEventRequest
import calendar.event.api.DetachEventResponse
import calendar.event.api.DetachRecurrenceEventRequest
import calendar.event.api.GetEventRequestApiDTO
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.format
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import app.api.ApiEnvelope
import app.api.HttpClientPlugins
import app.time.IsoFormats

/**
 * api is invoked once per call, and every method runs on Dispatchers.IO.
 */
class EventRepositoryImpl(
    private val api: () -> EventApi,
    private val json: Json,
) : EventRepository {

    override suspend fun getEvent(
        eventId: EventId,
        largeThumbnailSideLength: Long?,
        isExpand: Boolean?,
    ) = withContext(Dispatchers.IO) {
        // The timezone is fixed to "Etc/GMT". The instance start in epoch millis is sent as a
        // formatted timestamp, or null for a non-instance event. The thumbnail side length is sent
        // as a string.
        val request = GetEventRequestApiDTO(
            eventId = eventId.id,
            largeThumbnailSideLength = largeThumbnailSideLength?.toString(),
            timezone = "Etc/GMT",
            instanceStartTs = eventId.instanceStartTs
                ?.let { Instant.fromEpochMilliseconds(it) }
                ?.format(DateFormats.dateTimeOffset),
            doExpandResources = isExpand,
        )
        val apiCall = api().getEventsSummary(request)

        // The body text is cached on the call so it is read only once
        val call = apiCall.response.call
        var body = call.attributes.getOrNull(HttpClientPlugins.cachedBodyKey)
        if (body == null) {
            body = apiCall.response.bodyAsText()
            call.attributes.put(HttpClientPlugins.cachedBodyKey, body)
        }
        // The raw body is stored before the success check, so a failing call and the later
        // decoding both see the same text.
        apiCall.setRawBody(body)
        if (!apiCall.isSuccessful) {
            apiCall.fail(body)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(body)
        // Only the first result is read. An empty results list throws NoSuchElementException.
        val item = envelope.results.first()
        val checkModel = true
        // A result counts as success only if its status is "ok" and its model equals the request
        // URL's "_models" query parameter. checkModel is always true here, so the model check
        // always applies. With no such parameter, only a null model matches.
        if (item.status == "ok" &&
            (!checkModel || item.model == apiCall.response.call.request.url.parameters["_models"])
        ) {
            // Any response subtype other than these three is rejected with
            // IllegalArgumentException.
            val data = when (item) {
                is ApiEnvelope.Response.WithData -> json.decodeFromJsonElement<CalendarEventApiDTO?>(item.data)
                is ApiEnvelope.Response.WithErrorData -> json.decodeFromJsonElement<CalendarEventApiDTO?>(item.data)
                is ApiEnvelope.Response.WithoutData -> null
                else -> throw IllegalArgumentException()
            }
            val parsed = item to data
            // This throws NullPointerException when the result has no data or its data decodes to
            // JSON null.
            return@withContext parsed.second!!.parseEvent()
        }

        val message = item.message
        val details = item.details
        val requestId = envelope.requestId
        // The error code comes from details: a numeric "status" is taken first, then a numeric
        // "code" overrides it. A non-numeric "code" becomes 401 only when it is "AUTH_NO_AUTH";
        // otherwise the status value stays. For example, status 500 with code "AUTH_NO_AUTH" gives
        // 401, status 400 with code 7 gives 7, and status 403 with code "X" gives 403.
        var code: Int? = null
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A non-numeric auth error code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        apiCall.fail(message, code, details, requestId)
    }

    override suspend fun deleteEvent(
        id: Long,
        instanceStart: Instant?,
        seqNumber: Int?,
        allowEditExistence: Boolean?,
    ): EventRepository.DeleteResult = withContext(Dispatchers.IO) {
        val request = DeleteEventRequest(
            id = id,
            instanceStartTs = instanceStart?.format(IsoFormats.dateTimeOffset),
            seqNumber = seqNumber,
            allowEditExistance = allowEditExistence,
        )
        val apiCall = api().getEventsHistory(request)

        // The body text is cached on the call so it is read only once
        val call = apiCall.response.call
        var body = call.attributes.getOrNull(HttpClientPlugins.cachedBodyKey)
        if (body == null) {
            body = apiCall.response.bodyAsText()
            call.attributes.put(HttpClientPlugins.cachedBodyKey, body)
        }
        apiCall.setRawBody(body)
        if (!apiCall.isSuccessful) {
            apiCall.fail(body)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(body)
        val item = envelope.results.first()
        val checkModel = true
        if (item.status == "ok" &&
            (!checkModel || item.model == apiCall.response.call.request.url.parameters["_models"])
        ) {
            val data = when (item) {
                is ApiEnvelope.Response.WithData -> json.decodeFromJsonElement<DeleteEventResponse?>(item.data)
                is ApiEnvelope.Response.WithErrorData -> json.decodeFromJsonElement<DeleteEventResponse?>(item.data)
                is ApiEnvelope.Response.WithoutData -> null
                else -> throw IllegalArgumentException()
            }
            val parsed = item to data
            val result = parsed.first
            // A matching "ok" result is still mapped by its outcome, so ERROR returns Failed
            // instead of failing the call. The decoded data is not used.
            return@withContext when (result.outcome) {
                ApiEnvelope.Response.Outcome.OK -> EventRepository.DeleteResult.Success(id)
                ApiEnvelope.Response.Outcome.ERROR -> toDeleteResult(result)
            }
        }

        val message = item.message
        val details = item.details
        val requestId = envelope.requestId
        // Same code derivation as in getEvent.
        var code: Int? = null
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A non-numeric auth error code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        apiCall.fail(message, code, details, requestId)
    }

    override suspend fun detachEvent(
        id: Long,
        instanceStart: Instant?,
        parentEventLayerId: Long?,
        isInclusive: Boolean?,
    ): EventRepository.DetachResult = withContext(Dispatchers.IO) {
        // The recurrence detach is used only when isInclusive is explicitly false and an instance
        // start is given. A null isInclusive takes the single-event path. In the else branch
        // instanceStart is smart-cast to non-null.
        val apiCall = if (isInclusive != false || instanceStart == null) {
            // Detach single event
            val request = DetachEventRequest(
                eventId = id,
                parentEventLayerId = parentEventLayerId,
            )
            api().getEventsSync(request)
        } else {
            // Detach recurrence event
            val request = DetachRecurrenceEventRequest(
                eventId = id,
                instanceStartTs = instanceStart.format(IsoFormats.dateTimeOffset),
                parentEventLayerId = parentEventLayerId,
            )
            api().getEventsRecord(request)
        }

        // The body text is cached on the call so it is read only once
        val call = apiCall.response.call
        var body = call.attributes.getOrNull(HttpClientPlugins.cachedBodyKey)
        if (body == null) {
            body = apiCall.response.bodyAsText()
            call.attributes.put(HttpClientPlugins.cachedBodyKey, body)
        }
        apiCall.setRawBody(body)
        if (!apiCall.isSuccessful) {
            apiCall.fail(body)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(body)
        val item = envelope.results.first()
        val checkModel = true
        if (item.status == "ok" &&
            (!checkModel || item.model == apiCall.response.call.request.url.parameters["_models"])
        ) {
            val data = when (item) {
                is ApiEnvelope.Response.WithData -> json.decodeFromJsonElement<DetachEventResponse?>(item.data)
                is ApiEnvelope.Response.WithErrorData -> json.decodeFromJsonElement<DetachEventResponse?>(item.data)
                is ApiEnvelope.Response.WithoutData -> null
                else -> throw IllegalArgumentException()
            }
            val parsed = item to data
            val result = parsed.first
            return@withContext when (result.outcome) {
                ApiEnvelope.Response.Outcome.OK -> EventRepository.DetachResult.Success(id)
                ApiEnvelope.Response.Outcome.ERROR -> toDetachResult(result)
            }
        }

        val message = item.message
        val details = item.details
        val requestId = envelope.requestId
        // Same code derivation as in getEvent.
        var code: Int? = null
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A non-numeric auth error code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        apiCall.fail(message, code, details, requestId)
    }

    companion object {
        /**
         * Failed results carry only the item's message. Details and request id are dropped.
         */
        private fun toDeleteResult(result: ApiEnvelope.Response): EventRepository.DeleteResult =
            EventRepository.DeleteResult.Failed(result.message)

        private fun toDetachResult(result: ApiEnvelope.Response): EventRepository.DetachResult =
            EventRepository.DetachResult.Failed(result.message)
    }
}
