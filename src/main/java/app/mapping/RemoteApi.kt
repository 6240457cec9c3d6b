/*
 * Implements NetworkProvider by calling the reservation endpoints of ReservationApi and turning
 * their envelope responses into calendar domain objects. Every method follows the same path on the
 * IO dispatcher. It builds a request DTO from the parameters, calls the API, reads and logs the
 * body, and hands transport failures on. It then decodes the envelope and checks its single data
 * part. An ok part for the requested model is decoded into the endpoint's DTO and mapped; any
 * other part yields an error code taken from its details, which goes to throwNetworkException.
 * getItem differs only in decoding a list envelope whose items are decoded one by one.
 */
package app.mapping

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.api.ListEnvelope
import app.calendar6.CalendarAvailableResourcesParams
import app.calendar6.CalendarMeetingRoomEditParams
import app.calendar6.CalendarAvailableNegotiation
import app.calendar6.CalendarMeetingRoomAvailabilities
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice
import app.calendar6.CalendarUserInfo
import app.calendar6.EventSummary
import app.time.IsoFormats
import app.time.period.DateFormatter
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
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * api is a provider invoked at the start of each request rather than a held instance, so every
 * call uses whatever ReservationApi it returns at that moment; json decodes both the outer
 * envelope and the inner DTOs.
 */
internal class RemoteApi(
    private val api: () -> ReservationApi,
    private val json: Json,
) : NetworkProvider {
    /**
     * Reserves the given rooms for a reservation and returns the subjects' availabilities; the
     * response's subjectAvailabilities list is mapped element by element through toReminder, so
     * its order and count are kept.
     */
    override suspend fun updateItem(
        params: CalendarMeetingRoomEditParams,
    ): List<CalendarMeetingRoomAvailabilities> = withContext(Dispatchers.IO) {
        // Start and end are written with the offset date-time format, while the recurring instance
        // start uses the seconds format; when instanceStartTs or repeatOptions is null, the
        // matching field stays null instead of being formatted.
        val request = ReserveResourcesRequestApiDTO(
            reservationId = params.reservationId,
            emails = params.meetingRoomsEmails,
            start = DateFormatter.format(params.start, IsoFormats.dateTimeOffsetFormat),
            end = DateFormatter.format(params.end, IsoFormats.dateTimeOffsetFormat),
            exceptEventId = params.exceptEventId,
            instanceStartTs = params.instanceStartTs?.let { DateFormatter.format(it, IsoFormats.dateTimeSecondsFormat) },
            repetition = params.repeatOptions?.toNotification(),
        )

        // The time zone id is passed beside the request body rather than inside it.
        val response = api().doReserveResources(params.tzId, request)

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        // If other client code has already stored the text under responseBodyKey, that copy is
        // reused; otherwise it is read here and stored, so logging, the failure branch and
        // decoding all work on one string.
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        // Logging happens before the success check, so bodies of failed responses are logged as
        // well.
        response.logText(body)

        // On a transport failure the raw body text is passed on as is, without any attempt to
        // decode the envelope.
        if (!response.success) {
            response.throwNetworkException(body)
        }

        // A body that does not fit ApiEnvelope makes decodeFromString throw a
        // SerializationException before any status is looked at.
        val root = json.decodeFromString<ApiEnvelope>(body)

        // single requires exactly one part: an empty data list, or one with two parts, throws
        // instead of picking one.
        val data = root.data.single()
        // The part is accepted only if it reports ok and its model equals the _models query
        // parameter of the URL that was actually sent; if the URL has no such parameter, the right
        // side is null.
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            // Object and array parts both decode their data into the same DTO type, an ErrorPart
            // yields null, and any other subtype throws IllegalArgumentException.
            val value = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<ReserveResourcesResponseApiDTO?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<ReserveResourcesResponseApiDTO?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            return@withContext value!!.subjectAvailabilities.map { it.toReminder() }
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        // Example: details {"status": 403, "code": "AUTH_NO_AUTH"} first set code to 403, then the
        // text code replaces it with 401; {"status": 500, "code": "OTHER"} keep 500; {"code": 404}
        // give 404.
        val details = data.details
        if (details != null) {
            // Values that are JSON objects or arrays fail the JsonPrimitive cast and are treated
            // as absent.
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                // A status that is not an integer, such as "abc", leaves code null here.
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                // A numeric code always overrides the status, while a non-numeric one overrides it
                // only when it is AUTH_NO_AUTH; otherwise the status value stays.
                if (codeValue.intOrNull == null) {
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        // Reached when the part is not an ok answer for the requested model; the message, the
        // derived code, the raw details and the envelope's requestId go to throwNetworkException,
        // with code null when details are missing.
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }

    /**
     * Searches for resources free between start and end, narrowed by query, filter and office, and
     * maps each returned resource through toEvent.
     */
    override suspend fun createItem(
        params: CalendarAvailableResourcesParams,
    ): List<CalendarAvailableNegotiation> = withContext(Dispatchers.IO) {
        // Formatting matches updateItem: offset format for the range, seconds format for the
        // instance start, and null optional values kept as null.
        val request = GetAvailableResourcesRequestApiDto(
            start = DateFormatter.format(params.start, IsoFormats.dateTimeOffsetFormat),
            end = DateFormatter.format(params.end, IsoFormats.dateTimeOffsetFormat),
            query = params.query,
            filter = params.filter,
            officeId = params.officeId,
            exceptEventId = params.exceptEventId,
            instanceStartTs = params.instanceStartTs?.let { DateFormatter.format(it, IsoFormats.dateTimeSecondsFormat) },
            repetition = params.repeatOptions?.toNotification(),
        )

        // As in updateItem, the time zone id is a separate argument of the call.
        val response = api().findAvailableResources(params.tzId, request)

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        // Same shared body lookup as in updateItem, so a body already read elsewhere on this call
        // is not read again.
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        response.logText(body)

        if (!response.success) {
            response.throwNetworkException(body)
        }

        val root = json.decodeFromString<ApiEnvelope>(body)

        // Same single-part rule as in updateItem: zero or several parts throw.
        val data = root.data.single()
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            val value = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<AvailableResourcesResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<AvailableResourcesResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // Only the resources list of the response is used; an empty list gives an empty
            // result.
            return@withContext value!!.resources.map { it.toEvent() }
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        val details = data.details
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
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
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }

    /**
     * Looks up resources by login or email and returns their details; it uses the same request and
     * endpoint as deleteItems but reads the resources list instead of users.
     */
    override suspend fun getItemsByIds(
        params: List<String>,
    ): List<CalendarMeetingRoomInfo> = withContext(Dispatchers.IO) {
        // The identifiers are joined with commas, so ["room1", "room2"] is sent as "room1,room2".
        val request = UsersAndResourcesRequest(
            loginOrEmails = params.joinToString(","),
        )

        // This endpoint takes no time zone id, unlike the reservation and search calls.
        val response = api().findUsersAndResources(request)

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        response.logText(body)

        if (!response.success) {
            response.throwNetworkException(body)
        }

        val root = json.decodeFromString<ApiEnvelope>(body)

        val data = root.data.single()
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            val value = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<UsersAndResourcesResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<UsersAndResourcesResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // Any users in the same response are ignored here; only resources are mapped through
            // toEventDetails.
            return@withContext value!!.resources.map { it.toEventDetails() }
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        val details = data.details
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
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
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }

    /**
     * Cancels the reservation with the given id and returns nothing when the server confirms it.
     */
    override suspend fun deleteItem(
        params: Long,
    ): Unit = withContext(Dispatchers.IO) {
        // The id goes into the request unchanged; no local check is made on its value.
        val request = CancelReservationRequestApiDto(
            reservationId = params,
        )

        val response = api().doCancelResourcesReservation(request)

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        response.logText(body)

        if (!response.success) {
            response.throwNetworkException(body)
        }

        val root = json.decodeFromString<ApiEnvelope>(body)

        val data = root.data.single()
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            val value = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<CancelReservationResponseApiDto?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<CancelReservationResponseApiDto?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // Besides the envelope's ok, the decoded DTO must report its own ok status; any other
            // value throws IllegalStateException with no message.
            if (value!!.status != "ok") {
                throw IllegalStateException()
            }
            // Only this branch returns normally, as cancellation has no data to map.
            return@withContext
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        val details = data.details
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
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
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }

    /**
     * Calls the same users-and-resources lookup as getItemsByIds but returns the users list mapped
     * through toAttendee, so the two methods differ only in which list they read.
     */
    override suspend fun deleteItems(
        params: List<String>,
    ): List<CalendarUserInfo> = withContext(Dispatchers.IO) {
        // Same comma-joined identifier string as in getItemsByIds.
        val request = UsersAndResourcesRequest(
            loginOrEmails = params.joinToString(","),
        )

        val response = api().findUsersAndResources(request)

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        response.logText(body)

        if (!response.success) {
            response.throwNetworkException(body)
        }

        val root = json.decodeFromString<ApiEnvelope>(body)

        val data = root.data.single()
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            val value = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<UsersAndResourcesResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<UsersAndResourcesResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // Resources in the same response are ignored here; only users are mapped.
            return@withContext value!!.users.map { it.toAttendee() }
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        val details = data.details
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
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
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }

    /**
     * Loads the office list, which needs no request parameters, and maps each office through
     * toAccount.
     */
    override suspend fun fetchAll(): List<CalendarOffice> = withContext(Dispatchers.IO) {
        // No request DTO is built, so the flow starts directly with the call.
        val response = api().getOffices()

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        response.logText(body)

        if (!response.success) {
            response.throwNetworkException(body)
        }

        val root = json.decodeFromString<ApiEnvelope>(body)

        val data = root.data.single()
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            val value = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<OfficesResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<OfficesResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            return@withContext value!!.offices.map { it.toAccount() }
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        val details = data.details
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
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
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }

    /**
     * Searches locations by the text part and maps each LocationDTO through toSummary; unlike the
     * other methods it reads the part's items array rather than a single data element.
     */
    override suspend fun getItem(
        part: String,
    ): List<EventSummary> = withContext(Dispatchers.IO) {
        // part is passed through as given, with no trimming or length check.
        val request = LocationsRequest(
            part = part,
        )

        val response = api().getLocations(request)

        // The body is cached on the call so that it is read only once.
        val call = response.httpResponse.call
        var body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
        if (body == null) {
            body = response.httpResponse.bodyAsText()
            call.attributes.put(HttpClientPlugins.responseBodyKey, body)
        }
        response.logText(body)

        if (!response.success) {
            response.throwNetworkException(body)
        }

        // ListEnvelope is used because this endpoint's answer is read as a list of items rather
        // than a single payload.
        val root = json.decodeFromString<ListEnvelope>(body)

        val data = root.data.single()
        if (data.status == "ok" && data.model == response.httpResponse.call.request.url.parameters["_models"]) {
            // Each item is decoded separately, so one malformed element makes the whole call
            // throw; an absent items field becomes an empty list, and the result is then empty.
            val items: List<LocationDTO>? = data.items?.map { json.decodeFromJsonElement<LocationDTO>(it) }
                ?: emptyList<LocationDTO>().toMutableList()
            if (items == null) {
                throw SerializationException("The response could not be parsed")
            }
            return@withContext items.map { it.toSummary() }
        }

        // The error code is taken from "status", then from "code", where AUTH_NO_AUTH stands for 401.
        var code: Int? = null
        val details = data.details
        if (details != null) {
            val codeValue = details["code"] as? JsonPrimitive
            val statusValue = details["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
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
        // As in the other methods, a part that is not ok for the requested model ends here with
        // the error code derived above.
        response.throwNetworkException(data.message, code, data.details, root.requestId)
    }
}
