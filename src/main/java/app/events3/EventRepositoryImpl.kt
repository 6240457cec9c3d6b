package app.events3

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.ApiResponse
import app.api.HttpClientPlugins
import app.event.EventPatch
import app.time.IsoFormats
import app.time.period.Instant2
import calendar.event.CalendarEvent
import calendar.event.CalendarEventUpdate
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.api.CalendarEventApiDTO
import calendar.event.api.CountEventsRequest
import calendar.event.api.CountEventsResponse
import calendar.event.api.CreateEventResponseApiDTO
import calendar.event.api.DeleteEventRequest
import calendar.event.api.DeleteEventResponse
import calendar.event.api.DetachEventRequest
import calendar.event.api.DetachEventResponse
import calendar.event.api.DetachRecurrenceEventRequest
import calendar.event.api.GetEventRequestApiDTO
import calendar.event.api.GetEventsRequestApiDTO
import calendar.event.api.GetEventsResponseApiDTO
import calendar.event.api.GetModifiedEventsRequestApiDTO
import calendar.event.api.GetModifiedEventsResponse
import calendar.event.api.SearchEventsRequestApiDTO
import calendar.event.api.SearchEventsResponse
import calendar.event.api.getString
import events.model.GetEventsResponse
import events.model.ModifiedEvents
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import search.SearchEventData

/**
 * API-backed implementation of [EventRepository].
 *
 * Each method calls [EventsClient] on the IO dispatcher and maps the response
 * envelope to [EventRepository] result types.
 *
 * The [api] factory is invoked on every call, so each call gets whatever instance the provider
 * returns at that moment.
 */
class EventRepositoryImpl(
    private val api: () -> EventsClient,
    private val json: Json,
) : EventRepository {

    // The server is asked in GMT, so instants are written as their UTC wall time.
    private fun Instant.format(format: kotlinx.datetime.format.DateTimeFormat<kotlinx.datetime.LocalDateTime>): String =
        toLocalDateTime(TimeZone.UTC).format(format)

    // region Query

    override suspend fun loadEvent(
        eventId: EventId,
        value: Long?,
        flag: Boolean?,
    ): CalendarEvent = withContext(Dispatchers.IO) {
        // The timezone is fixed to "Etc/GMT". The instance start in epoch millis is sent as a
        // formatted timestamp, or null for a non-instance event. The layer id is sent as a
        // string.
        val request = GetEventRequestApiDTO(
            eventId = eventId.realId,
            layerId = value?.toString(),
            tz = "Etc/GMT",
            instanceStartTs = eventId.instanceStartTs
                ?.let { Instant.fromEpochMilliseconds(it) }
                ?.format(IsoFormats.dateTimeOffsetFormat),
            recurrenceAsOccurrence = flag,
        )
        // This throws NullPointerException when the result has no data or its data decodes to
        // JSON null.
        api().`get-event-summary`(request).readEnvelope<CalendarEventApiDTO>(json).second!!.parseEvent()
    }

    override suspend fun loadEventWithExternalId(
        config: String,
        startDate: Instant2,
        endDate: Instant2,
        forceMatch: Boolean,
    ): CalendarEvent = withContext(Dispatchers.IO) {
        val apiResponse =
            api().getEvents(
                GetEventsRequestApiDTO(
                    from = startDate.format(IsoFormats.dateFormat),
                    to = endDate.format(IsoFormats.dateFormat),
                    externalId = listOf(config)
                ),
                modelsVersion(forceMatch))

        // Only the first event matching the externalId is returned.
        apiResponse.executeOrThrow<GetEventsResponseApiDTO>().events!!.first().parseEvent()
    }

    override suspend fun modifyEvent(
        timestamp: Instant2,
        startDate: Instant2,
        eventId: Long,
        filterByAccount: Boolean,
    ): GetEventsResponse {
        // Any failure, including API errors thrown by executeOrThrow, is caught and thrown again
        // to the caller by getOrThrow.
        return runSuspendCatching {
            val apiResponse =
                api().getEvents(GetEventsRequestApiDTO(
                        from = timestamp.format(IsoFormats.dateTimeOffsetFormat),
                        to = startDate.format(IsoFormats.dateTimeOffsetFormat),
                        uid = eventId.toString(),
                        tz = "Etc/GMT"
                    ), modelsVersion(filterByAccount))
            apiResponse.executeOrThrow<GetEventsResponseApiDTO>().let { dto ->
                GetEventsResponse(
                    events = dto.events?.map { it.parseEvent() } ?: emptyList(),
                    lastUpdateTs = dto.lastUpdateTs
                        ?: Clock.System.now().toEpochMilliseconds()
                )
            }
        }.getOrThrow()
    }

    /**
     * Получает обновлённые события с указанного момента времени.
     */
    private suspend fun fetchModifiedEvents(
        since: Long,
        from: Instant,
        to: Instant,
        uid: Long,
        layerIds: List<String>
    ): Result<ModifiedEvents> {
        return runSuspendCatching {
            val apiResponse = api().getModifiedEvents(GetModifiedEventsRequestApiDTO(
                since = since,
                from = from.format(IsoFormats.dateTimeOffsetFormat),
                to = to.format(IsoFormats.dateTimeOffsetFormat),
                uid = uid.toString(),
                tz = "Etc/GMT",
                layerId = layerIds
            ))
            val data = apiResponse.executeOrThrow<GetModifiedEventsResponse>()
            val events = buildMap<String, MutableSet<CalendarEvent>> {
                data.eventsByExternalId?.mapValues { (_, v) ->
                    v.map { it.parseEvent() }.toMutableSet()
                }?.let(::putAll)
                // This runs after putAll, so events from layers join the sets already
                // keyed by the same externalId instead of replacing them.
                data.eventsByLayerId?.values
                    ?.flatten()
                    ?.forEach {
                        val setForLayer = getOrPut(it.externalId) { mutableSetOf() }
                        setForLayer.add(it.parseEvent())
                    }
            }.mapValues { (_, v) -> v.toSet() }

            ModifiedEvents(events, data.lastUpdateTs)
        }
    }

    override suspend fun loadEventsByName(
        name: String,
        value: Long?,
        offset: Int,
        count: Int,
    ): SearchEventData = withContext(Dispatchers.IO) {
        val searchRequest =
            SearchEventsRequestApiDTO(
                query = name,
                prev = offset,
                next = count,
                near = value,
            )
        val (data, models) = api().getEventsFilter(searchRequest).readEnvelope<SearchEventsResponse>(json)
        when (data.findStatus()) {
            ApiEnvelopeData.AnswerStatus.OK -> {
                val events = models!!
                val mapped = events.events.toModels()
                SearchEventData(
                    events = mapped,
                    hasPrev = events.hasPrev,
                    hasNext = events.hasNext,
                )
            }
            ApiEnvelopeData.AnswerStatus.ERROR -> {
                // An ERROR status is not mapped for searches and throws IllegalStateException.
                error("Not supported")
            }
        }
    }

    // endregion Query

    // region Count

    override suspend fun saveEventTags(
        request: CountEventsRequest,
    ): CountEventsResponse = withContext(Dispatchers.IO) {
        // The non-null assertion throws NullPointerException when the result is Empty or its data
        // decodes to null.
        api().postCountEvents(request).readEnvelope<CountEventsResponse>(json).second!!
    }

    // endregion Count

    // region Persistence

    override suspend fun storeEventBatch(payload: EventCreate): EventRepository.EventOperationResult = withContext(Dispatchers.IO) {
        val request = mapCreateEventRequest(payload)
        // These checks throw IllegalArgumentException before any request is sent when the mapped
        // request lacks a start or end.
        require(request.start != null)
        require(request.end != null)
        val (result, created) = api().createEvent(request).readEnvelope<CreateEventResponseApiDTO>(json)
        when (result.findStatus()) {
            // An OK result must carry both the response data and showEventId. Otherwise the
            // assertions throw NullPointerException.
            ApiEnvelopeData.AnswerStatus.OK -> EventRepository.EventOperationResult.Found(created!!.showEventId!!)
            ApiEnvelopeData.AnswerStatus.ERROR -> toAddResult(result)
        }
    }

    // endregion Persistence

    // region Mutation

    override suspend fun loadEvents(updateEvent: CalendarEventUpdate): EventRepository.DeleteResult = withContext(Dispatchers.IO) {
        val request = updateEvent.buildEventRequestAlt()
        val (data, models) = api().getEventsUpdate(request).readEnvelope<CreateEventResponseApiDTO>(json)
        when (data.findStatus()) {
            ApiEnvelopeData.AnswerStatus.OK -> {
                // An OK update response must carry the id of the event to show, or this throws.
                val id = models!!.showEventId!!
                EventRepository.DeleteResult.DeleteFound(id)
            }
            ApiEnvelopeData.AnswerStatus.ERROR -> {
                // Unlike the search path, an ERROR status here is turned into a result instead
                // of thrown.
                toUpdateResult(data)
            }
        }
    }

    override suspend fun updateEventStatus(
        eventId: Long,
        instanceTs: Instant2?,
        layerId: Long?,
        applyToFuture: Boolean?,
    ): EventRepository.ResultMapper = withContext(Dispatchers.IO) {
        // The recurrence detach is used only when applyToFuture is explicitly false and an instance
        // start is given. A null applyToFuture takes the single-event path. In the else branch
        // instanceTs is smart-cast to non-null.
        val apiCall = if (applyToFuture != false || instanceTs == null) {
            // Detach single event
            val request = DetachEventRequest(
                id = eventId,
                layerId = layerId,
            )
            api().getEventsSync(request)
        } else {
            // Detach recurrence event
            val request = DetachRecurrenceEventRequest(
                id = eventId,
                instanceStart = instanceTs.format(IsoFormats.dateTimeOffsetFormat),
                layerId = layerId,
            )
            api().checkDetachWithHttpInfo(request)
        }
        val (result, _) = apiCall.readEnvelope<DetachEventResponse>(json)
        when (result.findStatus()) {
            ApiEnvelopeData.AnswerStatus.OK -> EventRepository.ResultMapper.IdMapping(eventId)
            ApiEnvelopeData.AnswerStatus.ERROR -> toRemoveResult(result)
        }
    }

    override suspend fun updateEventRange(
        uid: Long,
        start: Instant2,
        end: Instant2,
        lastUpdateTs: Long,
        layerIds: List<String>,
    ): ModifiedEvents = withContext(Dispatchers.IO) {
        fetchModifiedEvents(lastUpdateTs, start, end, uid, layerIds).getOrThrow()
    }

    override suspend fun saveEvent(eventData: EventPatch) {
        withContext(Dispatchers.IO) {
            api().patchEvent(mapSyncResult(eventData)).readEnvelope<JsonElement>(json)
        }
    }

    override suspend fun deleteEvent(
        eventId: Long,
        date: Instant2?,
        value: Int?,
        applyToFuture: Boolean?,
    ): EventRepository.ModifyResult = withContext(Dispatchers.IO) {
        val request = DeleteEventRequest(
            id = eventId,
            instanceStartTs = date?.format(IsoFormats.dateTimeOffsetFormat),
            sequence = value,
            applyToFuture = applyToFuture,
        )
        val (result, _) = api().deleteEvent(request).readEnvelope<DeleteEventResponse>(json)
        // A matching "ok" result is still mapped by its outcome, so ERROR returns a result
        // instead of failing the call. The decoded data is not used.
        when (result.findStatus()) {
            ApiEnvelopeData.AnswerStatus.OK -> EventRepository.ModifyResult.Failed(eventId)
            ApiEnvelopeData.AnswerStatus.ERROR -> toModifyResult(result)
        }
    }

    // endregion Mutation

    // The request asks for the second models version only when the caller wants it.
    private fun modelsVersion(useAlternateApiPath: Boolean): Int? = if (useAlternateApiPath) 1 else null

    /**
     * Reads the response body, checks the envelope status and decodes its payload,
     * or throws the error described by the response.
     */
    private suspend inline fun <reified T : Any> ApiResponse.executeOrThrow(checkModels: Boolean = true): T =
        readEnvelope<T>(json, checkModels).second!!

    /**
     * Reads the response body (cached in the call attributes), fails on an unsuccessful
     * response and decodes the first result of the envelope together with its data.
     * A result that is not `ok`, or whose `_models` differ from the request's, is
     * reported through [ApiResponse.throwNetworkException].
     */
    private suspend inline fun <reified T> ApiResponse.readEnvelope(
        format: Json,
        checkModels: Boolean = true,
    ): Pair<ApiEnvelopeData, T?> {
        val call = response.call
        // The body is cached in the call attributes because the response stream can be read only
        // once. A later read on the same call, here or elsewhere, reuses the stored text instead
        // of consuming the channel again.
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        // This runs before the success check, so the hook sees the body of failed responses too.
        logResponse(body)
        if (!success) {
            throwNetworkException(body)
        }
        val envelope = format.decodeFromString<ApiEnvelope>(body)
        // Only the first result is used. An envelope with an empty results list throws
        // NoSuchElementException here.
        val result = envelope.models.first()
        // The result's models must match the request's `_models` query parameter. When the request
        // has no such parameter, the parameter reads as null. Passing checkModels = false skips
        // this comparison. An error part of the call comes back too: the callers map its error.
        if ((result.status == "ok" || result is ApiEnvelopeData.ErrorPart) &&
            (!checkModels || result.model == response.call.request.url.parameters["_models"])
        ) {
            // Object and array answers both decode their data as T. An error part yields null,
            // and any other result kind throws IllegalArgumentException.
            val data: T? = when (result) {
                is ApiEnvelopeData.AnswerPartObject -> format.decodeFromJsonElement<T?>(result.data)
                is ApiEnvelopeData.AnswerPartArray -> format.decodeFromJsonElement<T?>(result.data)
                is ApiEnvelopeData.ErrorPart -> null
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
        private fun toAddResult(b: ApiEnvelopeData): EventRepository.EventOperationResult {
            return when (b.errorKey()) {
                "event-already-exists" -> EventRepository.EventOperationResult.AlreadyExists
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Handles `event-modified` → Modified, `event-not-found` → NotFound.
         */
        private fun toModifyResult(b: ApiEnvelopeData): EventRepository.ModifyResult {
            return when (b.errorKey()) {
                "event-modified" -> EventRepository.ModifyResult.Modified
                "event-not-found" -> EventRepository.ModifyResult.NotFound
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Handles `event-modified` → EventModified, `event-not-found` → EventNotFound.
         */
        private fun toRemoveResult(b: ApiEnvelopeData): EventRepository.ResultMapper {
            return when (b.errorKey()) {
                "event-modified" -> EventRepository.ResultMapper.EventModified
                "event-not-found" -> EventRepository.ResultMapper.EventNotFound
                else -> TODO("Yet unsupported")
            }
        }

        /**
         * Handles `event-modified` → DeleteModified, `event-not-found` → DeleteNotFound.
         * The code `504` is treated like `event-not-found`.
         */
        private fun toUpdateResult(b: ApiEnvelopeData): EventRepository.DeleteResult {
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
        private fun ApiEnvelopeData.errorKey(): String? =
            this.details?.getString("name")
                ?: this.details.getString("code")
    }
}

/** runCatching for suspending blocks: a cancellation is not turned into a failed result. */
internal suspend inline fun <T> runSuspendCatching(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
