package app.events3

import app.api.ApiEnvelope
import app.api.ApiResponse
import app.api.HttpClientPlugins
import app.event.EventPatch
import calendar.event.CalendarEventUpdate
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.api.CountEventsResponse
import calendar.event.api.CreateEventResponseApiDTO
import calendar.event.api.EventDetailsResponse
import calendar.event.api.EventsQueryRequest
import calendar.event.api.EventsQueryResponse
import calendar.event.api.stringValue
import app.time.period.l_2
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * API-backed implementation of [EventRepository].
 *
 * Each method calls [EventsClient] on the IO dispatcher and maps the response
 * envelope to [EventRepository] result types.
 *
 * The [api] factory is invoked on every call.
 */
class EventRepositoryImpl(
    private val api: () -> EventsClient,
    private val json: Json,
) : EventRepository {

    // region Query

    override suspend fun loadEvents(
        update: CalendarEventUpdate,
    ): PeriodCursorResult = withContext(Dispatchers.IO) {
        // The non-null assertion throws NullPointerException when the result is Empty or its data
        // decodes to null.
        api().getEventsList(update).readEnvelope<PeriodCursorResult>(json).second!!
    }

    override suspend fun loadEvent(
        eventId: EventId,
        revision: Long?,
        expand: Boolean?,
    ): EventDetailsResponse? = withContext(Dispatchers.IO) {
        // A null revision or expand is passed to the client unchanged.
        api().getEventsGroup(eventId, revision, expand).readEnvelope<EventDetailsResponse>(json).second
    }

    override suspend fun loadEventWithExternalId(
        externalId: String,
        start: l_2,
        end: l_2,
        isAllDay: Boolean,
    ): EventDetailsResponse? = withContext(Dispatchers.IO) {
        api().getEventsByExternalId(externalId, start, end, isAllDay)
            .readEnvelope<EventDetailsResponse>(json)
            .second
    }

    override suspend fun queryEvents(
        request: EventsQueryRequest,
    ): EventsQueryResponse = withContext(Dispatchers.IO) {
        // The non-null assertion throws NullPointerException when the result is Empty or its data
        // decodes to null.
        api().getEventsQuery(request).readEnvelope<EventsQueryResponse>(json).second!!
    }

    // endregion Query

    // region Count

    override suspend fun loadEventsByName(
        query: String,
        since: Long?,
        offset: Int,
        limit: Int,
    ): CountEventsResponse? = withContext(Dispatchers.IO) {
        api().getEventsBatch(query, since, offset, limit).readEnvelope<CountEventsResponse>(json).second
    }

    // endregion Count

    // region Persistence

    override suspend fun storeEventBatch(event: EventCreate): EventRepository.EventOperationResult = withContext(Dispatchers.IO) {
        val request = mapCreateEventRequest(event)
        // These checks throw IllegalArgumentException before any request is sent when the mapped
        // request lacks an owner, start or end.
        require(request.ownerId != null)
        require(request.startTime != null)
        require(request.endTime != null)
        val (result, created) = api().getEventsUpdate(request).readEnvelope<CreateEventResponseApiDTO>(json)
        when (result.statusType) {
            // An OK result must carry both the response data and showEventId. Otherwise the
            // assertions throw NullPointerException.
            ApiEnvelope.ApiEnvelopeData.Status.OK -> EventRepository.EventOperationResult.Found(created!!.showEventId!!)
            ApiEnvelope.ApiEnvelopeData.Status.ERROR -> toAddResult(result)
        }
    }

    // endregion Persistence

    // region Mutation

    override suspend fun updateEventStatus(
        eventId: Long,
        start: l_2,
        seriesId: Long?,
        notify: Boolean?,
    ): EventRepository.ModifyResult = withContext(Dispatchers.IO) {
        // The data is decoded as a plain JsonElement and dropped. Only the result status decides
        // the outcome.
        val (result, _) = api().getEventsStatus(eventId, start, seriesId, notify).readEnvelope<JsonElement>(json)
        when (result.statusType) {
            ApiEnvelope.ApiEnvelopeData.Status.OK -> EventRepository.ModifyResult.Success
            ApiEnvelope.ApiEnvelopeData.Status.ERROR -> toModifyResult(result)
        }
    }

    override suspend fun modifyEvent(
        start: l_2,
        end: l_2,
        eventId: Long,
        isAllDay: Boolean,
    ): EventRepository.ModifyResult = withContext(Dispatchers.IO) {
        // The data is decoded as a plain JsonElement and dropped. Only the result status decides
        // the outcome.
        val (result, _) = api().getEventsModify(start, end, eventId, isAllDay).readEnvelope<JsonElement>(json)
        when (result.statusType) {
            ApiEnvelope.ApiEnvelopeData.Status.OK -> EventRepository.ModifyResult.Success
            ApiEnvelope.ApiEnvelopeData.Status.ERROR -> toModifyResult(result)
        }
    }

    override suspend fun updateEventRange(
        eventId: Long,
        start: l_2,
        end: l_2,
        seriesId: Long,
        ids: List<*>,
    ): EventRepository.ResultMapper = withContext(Dispatchers.IO) {
        // The arguments are passed in a different order than this method's parameters: seriesId
        // and ids come first, and eventId comes last.
        val (result, _) = api().getEventsGrouped(seriesId, ids, start, end, eventId).readEnvelope<JsonElement>(json)
        when (result.statusType) {
            ApiEnvelope.ApiEnvelopeData.Status.OK -> EventRepository.ResultMapper.Success
            ApiEnvelope.ApiEnvelopeData.Status.ERROR -> toRemoveResult(result)
        }
    }

    override suspend fun saveEvent(event: EventPatch) {
        withContext(Dispatchers.IO) {
            api().getEventsDetail(mapSyncResult(event))
        }
    }

    override suspend fun deleteEvent(
        eventId: Long,
        start: l_2,
        occurrence: Int?,
        notify: Boolean?,
    ): EventRepository.DeleteResult = withContext(Dispatchers.IO) {
        // The data is decoded as a plain JsonElement and dropped. Only the result status decides
        // the outcome.
        val (result, _) = api().getEventsSubmit(eventId, start, occurrence, notify).readEnvelope<JsonElement>(json)
        when (result.statusType) {
            ApiEnvelope.ApiEnvelopeData.Status.OK -> EventRepository.DeleteResult.Deleted
            ApiEnvelope.ApiEnvelopeData.Status.ERROR -> toUpdateResult(result)
        }
    }

    // endregion Mutation

    /**
     * Reads the response body (cached in the call attributes), fails on an unsuccessful
     * response and decodes the first result of the envelope together with its data.
     * A result that is not `ok`, or whose `_models` differ from the request's, is
     * reported through [ApiResponse.throwNetworkException].
     */
    private suspend inline fun <reified T> ApiResponse.readEnvelope(
        format: Json,
        checkModels: Boolean = true,
    ): Pair<ApiEnvelope.ApiEnvelopeData, T?> {
        val call = response.call
        // The body is cached in the call attributes because the response stream can be read only
        // once. A later read on the same call, here or elsewhere, reuses the stored text instead
        // of consuming the channel again.
        var body = call.attributes.getOrNull(HttpClientPlugins.bodyTextKey)
        if (body == null) {
            body = response.bodyAsText()
            call.attributes.put(HttpClientPlugins.bodyTextKey, body)
        }
        // This runs before the success check, so the hook sees the body of failed responses too.
        onBodyRead(body)
        if (!success) {
            throwNetworkException(body)
        }
        val envelope = format.decodeFromString<ApiEnvelope>(body)
        // Only the first result is used. An envelope with an empty results list throws
        // NoSuchElementException here.
        val result = envelope.results.first()
        // The result's models must match the request's `_models` query parameter. When the request
        // has no such parameter, the parameter reads as null. Passing checkModels = false skips
        // this comparison.
        if (result.status == "ok" &&
            (!checkModels || result.models == response.call.request.url.parameters["_models"])
        ) {
            // Item and Items both decode their data as T. Empty yields null, and any other result
            // kind throws IllegalArgumentException.
            val data: T? = when (result) {
                is ApiEnvelope.ApiEnvelopeData.Item -> format.decodeFromJsonElement<T?>(result.data)
                is ApiEnvelope.ApiEnvelopeData.Items -> format.decodeFromJsonElement<T?>(result.data)
                is ApiEnvelope.ApiEnvelopeData.Empty -> null
                else -> throw IllegalArgumentException()
            }
            return result to data
        }
        // An integer `status` sets the code first. A numeric `code` then overrides it. A
        // non-numeric `code` overrides it only when it is `AUTH_NO_AUTH`, which maps to 401. For
        // example, status 403 with code "AUTH_NO_AUTH" gives 401, and status 500 with code "X"
        // stays 500.
        var code: Int? = null
        val details = result.details
        if (details != null) {
            val codeElement = details["code"] as? JsonPrimitive
            val statusElement = details["status"] as? JsonPrimitive
            if (statusElement != null) {
                code = statusElement.intOrNull
            }
            if (codeElement != null) {
                if (codeElement.intOrNull == null) {
                    if (codeElement.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeElement.intOrNull
                }
            }
        }
        // The function has no return after this call, so throwNetworkException must have type
        // Nothing and never returns normally.
        throwNetworkException(result.message, code, result.details, envelope.requestId)
    }

    /**
     * Maps error results of the events API to [EventRepository] result types.
     */
    companion object {

        /**
         * Maps an error result from the create-event endpoint to a port result type.
         * Handles the `event-already-exists` error code → AlreadyExists.
         */
        private fun toAddResult(b: ApiEnvelope.ApiEnvelopeData): EventRepository.EventOperationResult {
            return when (b.errorKey()) {
                "event-already-exists" -> EventRepository.EventOperationResult.AlreadyExists
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Handles `event-modified` → Modified, `event-not-found` → NotFound.
         */
        private fun toModifyResult(b: ApiEnvelope.ApiEnvelopeData): EventRepository.ModifyResult {
            return when (b.errorKey()) {
                "event-modified" -> EventRepository.ModifyResult.Modified
                "event-not-found" -> EventRepository.ModifyResult.NotFound
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Handles `event-modified` → ModifiedMapping, `event-not-found` → NotFoundMapping.
         */
        private fun toRemoveResult(b: ApiEnvelope.ApiEnvelopeData): EventRepository.ResultMapper {
            return when (b.errorKey()) {
                "event-modified" -> EventRepository.ResultMapper.ModifiedMapping
                "event-not-found" -> EventRepository.ResultMapper.NotFoundMapping
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Handles `event-modified` → DeleteModified, `event-not-found` → DeleteNotFound.
         * The code `504` is treated like `event-not-found`.
         */
        private fun toUpdateResult(b: ApiEnvelope.ApiEnvelopeData): EventRepository.DeleteResult {
            return when (b.errorKey()) {
                "event-modified" -> EventRepository.DeleteResult.DeleteModified
                "504", "event-not-found" -> EventRepository.DeleteResult.DeleteNotFound
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Extracts the error key from a result.
         * Checks `details["name"]` first, then `details["code"]`.
         */
        private fun ApiEnvelope.ApiEnvelopeData.errorKey(): String? =
            this.details?.stringValue("name")
                ?: this.details.stringValue("code")
    }
}
