package app.events3

import app.api.ApiEnvelope
import app.api.ApiResponse
import app.api.HttpClientPlugins
import calendar.event.api.GetEventsRequestApiDTO
import calendar.event.api.GetEventsResponseApiDTO
import calendar.event.api.GetModifiedEventsRequestApiDTO
import calendar.event.api.GetModifiedEventsResponse
import events.model.GetEventsResponse
import events.model.ModifiedEvents
import io.ktor.client.statement.bodyAsText
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.format
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import app.time.IsoFormats

/**
 * eventsApi is invoked on every request, so each call gets whatever instance the provider returns
 * at that moment.
 */
class EventRepositoryImpl(
        private val eventsApi: () -> EventsApi,
        private val json: Json
) {
        private suspend fun loadEventWithExternalId(externalId: String, from : Instant, to : Instant,
                                                    useAlternateApiPath: Boolean = false): Event? {
                    val apiResponse =
                        eventsApi().getEvents(
                            GetEventsRequestApiDTO(
                                from = from.format(IsoFormats.dateFormat),
                                to = to.format(IsoFormats.dateFormat),
                                externalId = listOf(externalId)
                            ),
                        modelsVersion(useAlternateApiPath))


                    // Only the first event matching the externalId is returned.
                    return apiResponse.executeOrThrow<GetEventsResponseApiDTO>().data!!.first().parseEvent()
        }

        suspend fun modifyEvent(from: Instant, to: Instant, uid: Long,
                                              useAlternateApiPath: Boolean): Result<GetEventsResponse> {
                    // Any failure, including API errors thrown by executeOrThrow, is returned as a
                    // failed Result.
                    return runSuspendCatching {
                        val apiResponse =
                            eventsApi().getEvents(GetEventsRequestApiDTO(
                                    from = from.format(IsoFormats.dateTimeOffsetFormat),
                                    to = to.format(IsoFormats.dateTimeOffsetFormat),
                                    uid = uid.toString(),
                                    tz = "Etc/GMT"
                                ), modelsVersion(useAlternateApiPath))
                            apiResponse.executeOrThrow<GetEventsResponseApiDTO>().let { dto ->
                                GetEventsResponse(
                                    events = dto.data?.map { it.parseEvent() } ?: emptyList(),
                                    lastUpdateTs = dto.lastUpdateTs
                                        ?: Clock.System.now().toEpochMilliseconds()
                                )
                            }
                        }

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
                        val apiResponse = eventsApi().getModifiedEvents(GetModifiedEventsRequestApiDTO(
                            since = since,
                            from = from.format(IsoFormats.dateTimeOffsetFormat),
                            to = to.format(IsoFormats.dateTimeOffsetFormat),
                            uid = uid.toString(),
                            tz = "Etc/GMT",
                            layerId = layerIds
                        ))
                        val data = apiResponse.executeOrThrow<GetModifiedEventsResponse>()
                        val events = buildMap<String, MutableSet<Event>> {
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

        /**
         * Reads the response body, checks the envelope status and decodes its payload,
         * or throws the error described by the response.
         */
        private suspend inline fun <reified T : Any> ApiResponse.executeOrThrow(checkModels: Boolean = true): T {
                    val call = response.call
                    // The body is cached on the call so that it is read only once
                    var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
                    if (body == null) {
                        body = response.bodyAsText()
                        call.attributes.put(HttpClientPlugins.responseBodyKey, body)
                    }
                    // This is called before the status check, so failed responses are reported
                    // too.
                    onBodyReceived(body)
                    // HTTP failures are thrown before any JSON decoding, so an error body never
                    // has to be a valid envelope.
                    if (!isSuccessful) {
                        throwHttpError(body)
                    }
                    val envelope = json.decodeFromString<ApiEnvelope>(body)
                    // Only the first entry of the envelope is read, and an empty list throws
                    // NoSuchElementException.
                    val data = envelope.data.first()
                    // The answer only counts when it was made for the requested models
                    if (data.status == "ok" &&
                        (!checkModels || data.models == response.call.request.url.parameters["_models"])
                    ) {
                        val payload: T? = when (data) {
                            is ApiEnvelope.Data.Content -> json.decodeFromJsonElement<T?>(data.element)
                            is ApiEnvelope.Data.Payload -> json.decodeFromJsonElement<T?>(data.element)
                            is ApiEnvelope.Data.Empty -> null
                            else -> throw IllegalArgumentException()
                        }
                        return payload!!
                    }
                    val message = data.message
                    val details = data.details
                    val traceId = envelope.traceId
                    // An integer "code" detail overrides the "status" detail. For example, status
                    // 500 with code 404 gives 404, status 500 with code "X" gives 500, and status
                    // 403 with code "AUTH_NO_AUTH" gives 401.
                    var code: Int? = null
                    if (details != null) {
                        val codeValue = details["code"] as? JsonPrimitive
                        val statusValue = details["status"] as? JsonPrimitive
                        if (statusValue != null) {
                            code = statusValue.intOrNull
                        }
                        if (codeValue != null) {
                            // A non-numeric code replaces the status only when it is
                            // "AUTH_NO_AUTH", which becomes 401; any other text keeps the status
                            // value.
                            if (codeValue.intOrNull == null) {
                                if (codeValue.content == "AUTH_NO_AUTH") {
                                    code = 401
                                }
                            } else {
                                code = codeValue.intOrNull
                            }
                        }
                    }
                    throwApiError(message, code, details, traceId)
        }

}
