/*
 * Calls three contacts endpoints (availabilities, favorite contacts and contact suggestions) and
 * turns their enveloped JSON replies into lists of domain objects. Each method follows the same
 * steps on the IO dispatcher: build a request DTO, call the ContactsApi from the supplier, get the
 * response text, log it, and decode the envelope. Only the first envelope entry is read. It counts
 * as success when its status is "ok" and its model equals the request's "_models" URL parameter.
 * Otherwise an error code is taken from its details and passed to throwNetworkException with the
 * message and request id.
 */
package api

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.api.ListEnvelope
import app.contacts.dto.FindFavoriteContactsRequestDTO as FindFavoriteContactsRequestDto
import app.contacts.dto.FindFavoriteContactsResponseDTO as FindFavoriteContactsResponseDto
import app.contacts.dto.GetAvailabilitiesRequestDTO as GetAvailabilitiesRequestDto
import app.contacts.dto.SuggestContactsRequestDTO
import app.contacts.dto.SuggestContactsResponseDTO
import app.contacts.dto.UserAvailabilitiesDTO
import app.time.IsoFormats
import app.time.period.DateFormatter
import app.time.period.Instant2
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.SerializationException
import contacts.FavoriteContact as PresenceInfo
import contacts.SuggestContact as ContactDetails
import contacts.UserAvailability as PresenceStatus

/**
 * The api supplier is invoked afresh inside every request, so each call uses whatever ContactsApi
 * the supplier returns at that moment; json decodes both the envelope and its inner items.
 */
internal class ModelRepository(
    private val api: () -> ContactsApi,
    private val json: Json
) : ApiService {

    /**
     * Returns availabilities for the given emails between start and end, with exceptEventId passed
     * through in the request body; allDay is not read in this body.
     */
    override suspend fun request(
        email: String,
        start: Instant2,
        end: Instant2,
        emails: List<String>,
        allDay: Boolean,
        exceptEventId: Long?
    ): List<PresenceStatus> =
        withContext(Dispatchers.IO) {
            // Both bounds are sent as strings formatted with the date-time-with-offset pattern,
            // not as raw instants.
            val body = GetAvailabilitiesRequestDto(
                emails = emails,
                start = DateFormatter.format(start, IsoFormats.dateTimeOffsetFormat),
                end = DateFormatter.format(end, IsoFormats.dateTimeOffsetFormat),
                exceptEventId = exceptEventId
            )
            // The email argument goes to getAvailabilities separately, while the emails list
            // travels in the body.
            val response = api().getAvailabilities(email, body)
            val call = response.response.call
            // The body text is cached in the call's attributes: if some earlier step already
            // stored it under responseBodyKey it is reused, otherwise it is read once and stored,
            // so later readers of that key see the same text.
            val responseText = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
                ?: response.response.bodyAsText().also {
                    call.attributes.put(HttpClientPlugins.responseBodyKey, it)
                }
            // The text is logged before the success check, so failed responses are logged too.
            response.logResponse(responseText)
            if (!response.success) {
                response.throwNetworkException(responseText)
            }
            // Availabilities use ListEnvelope, whose entries expose items directly, unlike the
            // ApiEnvelope used by the other two methods.
            val envelope = json.decodeFromString<ListEnvelope>(responseText)
            // first() throws NoSuchElementException when the envelope's data list is empty.
            val first = envelope.data.first()
            // If the URL carries no "_models" parameter, the lookup yields null, so this passes
            // only when the entry's model is also null.
            if (first.status == "ok" && first.model == call.request.url.parameters["_models"]) {
                // A missing items list gives an empty result, not an error; each element is
                // decoded to UserAvailabilitiesDTO, and a malformed one makes decoding throw.
                val items = first.items?.map { element ->
                    json.decodeFromJsonElement<UserAvailabilitiesDTO>(element)
                }.orEmpty()

                val output = items
                    ?: throw SerializationException("The response could not be parsed")

                return@withContext output.map { it.toPresenceStatus() }
            }
            // A numeric "code" wins over "status"; a non-numeric AUTH_NO_AUTH code maps to 401.
            val details = first.details
            // Example: details {"status":"503","code":"X"} gives 503, because "X" is neither
            // numeric nor AUTH_NO_AUTH; {"status":"503","code":"AUTH_NO_AUTH"} gives 401; with no
            // details the code stays null.
            var code: Int? = null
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
            // The original details object and the envelope's requestId go along with the derived
            // code, so callers can read the raw fields too.
            response.throwNetworkException(
                message = first.message,
                statusCode = code,
                details = first.details,
                requestId = envelope.requestId
            )
        }

    /**
     * Fetches favorite contacts with an empty FindFavoriteContactsRequestDto and maps each one to
     * PresenceInfo.
     */
    override suspend fun logout(): List<PresenceInfo> = withContext(Dispatchers.IO) {
        val body = FindFavoriteContactsRequestDto()
        val response = api().findFavoriteContacts(body)
        val call = response.response.call
        val responseText = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also {
                call.attributes.put(HttpClientPlugins.responseBodyKey, it)
            }
        response.logResponse(responseText)
        if (!response.success) {
            response.throwNetworkException(responseText)
        }
        // ApiEnvelope entries come in subtypes, so the payload is read according to the shape of
        // the first entry.
        val envelope = json.decodeFromString<ApiEnvelope>(responseText)
        val first = envelope.data.first()
        if (first.status == "ok" && first.model == call.request.url.parameters["_models"]) {
            // Array and object answers are both decoded as a nullable response DTO, an ErrorPart
            // gives null, and any other subtype throws IllegalArgumentException.
            val data = when (first) {
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<FindFavoriteContactsResponseDto?>(first.data)
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<FindFavoriteContactsResponseDto?>(first.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // A null DTO or a null contacts list both end as an empty list.
            return@withContext data?.contacts?.map {
                it.toPresenceInfo()
            }.orEmpty()
        }
        // A numeric "code" wins over "status"; a non-numeric AUTH_NO_AUTH code maps to 401.
        val details = first.details
        // The code is derived from details exactly as in request above.
        var code: Int? = null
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
        response.throwNetworkException(
            message = first.message,
            statusCode = code,
            details = first.details,
            requestId = envelope.requestId
        )
    }

    /**
     * Asks for contact suggestions for the query, which may be null and is sent as q, and maps
     * each contact to ContactDetails.
     */
    override suspend fun fetchProfile(query: String?): List<ContactDetails> =
        withContext(Dispatchers.IO) {

            val body = SuggestContactsRequestDTO(q = query)
            val response = api().suggestContacts(body)
            val call = response.response.call
            val responseText = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
                ?: response.response.bodyAsText().also {
                    call.attributes.put(HttpClientPlugins.responseBodyKey, it)
                }
            response.logResponse(responseText)
            if (!response.success) {
                response.throwNetworkException(responseText)
            }
            // From here on the steps match logout, but SuggestContactsResponseDTO is used and
            // toPresenceDetails does the mapping.
            val envelope = json.decodeFromString<ApiEnvelope>(responseText)
            val first = envelope.data.first()
            if (first.status == "ok" && first.model == call.request.url.parameters["_models"]) {
                val data = when (first) {
                    is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<SuggestContactsResponseDTO?>(first.data)
                    is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<SuggestContactsResponseDTO?>(first.data)
                    is ApiEnvelopeData.ErrorPart -> null
                    else -> throw IllegalArgumentException()
                }
                // An ErrorPart entry whose status is still "ok" and whose model matches yields an
                // empty list here rather than an error.
                return@withContext data?.contacts?.map {
                    it.toPresenceDetails()
                }.orEmpty()
            }
            // A numeric "code" wins over "status"; a non-numeric AUTH_NO_AUTH code maps to 401.
            val details = first.details
            var code: Int? = null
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
            // An entry whose status is not "ok", or whose model does not match, always ends here,
            // even when details is null.
            response.throwNetworkException(
                message = first.message,
                statusCode = code,
                details = first.details,
                requestId = envelope.requestId
            )
        }


}
