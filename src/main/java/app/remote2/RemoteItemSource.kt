/*
 * Fetches an event's attendees through an API client and turns them into calendar user models.
 * Both fetches follow the same path on the IO dispatcher: send the request, read and cache the
 * body text, log it, reject unsuccessful HTTP responses, decode the envelope and inspect its first
 * part. A matching "ok" part yields the mapped attendees. Any other part is turned into a network
 * exception, with a numeric status code worked out from its details.
 */
package app.remote2

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.remote2.AttendeesClient as AttendeesApi
import app.api.HttpClientPlugins
import attendees.AttendeeDTO
import attendees.GetAttendeesRequestDTO
import attendees.GetAttendeesResponseDTO
import calendar.event.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * The client is obtained from the factory on each fetch, so every request uses whatever instance
 * the factory returns at that moment.
 */
class RemoteItemSource(
    private val api: () -> AttendeesApi,
    private val json: Json
) : ItemSource {
    override suspend fun fetchItems(eventId: Long): List<CalendarEvent.User> = withContext(Dispatchers.IO) {
        val response = api().getAttendees(GetAttendeesRequestDTO(false, eventId))

        // The body text is cached on the call so it is only read once
        val call = response.httpResponse.call
        // Another reader may already have stored the text under this key; otherwise it is read now
        // and stored for later readers.
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.httpResponse.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }

        response.logResponse(body)

        if (!response.success)
            // HTTP-level failures are handled from the raw body before any envelope decoding.
            response.throwNetworkException(body)

        val envelope =
            json.decodeFromString<ApiEnvelope>(body)
        // Only the first part is examined; an empty data list makes first() throw
        // NoSuchElementException.
        val first = envelope.data.first()
        return@withContext when {
            // The part counts as an answer only when its model equals the request URL's "_models"
            // query parameter; a missing parameter matches only a null model.
            first.status == "ok" && first.model == response.httpResponse.call.request.url.parameters["_models"] -> {
                val data = when (first) {
                    is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<GetAttendeesResponseDTO?>(first.data)
                    is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<GetAttendeesResponseDTO?>(first.data)
                    is ApiEnvelopeData.ErrorPart -> null
                    else -> throw IllegalArgumentException()
                }
                // A null result, from an ErrorPart or a JSON null payload, makes this assertion
                // throw.
                val dto = data!!
                // A missing attendees list gives an empty result rather than null.
                dto.attendees?.map(AttendeeDTO::toModel) ?: emptyList()
            }

            else -> {
                val details = first.details
                val codeValue = details?.get("code") as? JsonPrimitive
                val statusValue = details?.get("status") as? JsonPrimitive
                // The numeric "status" detail is the starting code, and a numeric "code" detail
                // replaces it. For example, status 403 with code 404 gives 404, status 403 with
                // code "AUTH_NO_AUTH" gives 401, and any other text code leaves 403.
                var code: Int? = statusValue?.intOrNull
                if (codeValue != null) {
                    if (codeValue.intOrNull == null) {
                        // A missing session is reported as a text code
                        if (codeValue.content == "AUTH_NO_AUTH") code = 401
                    } else {
                        code = codeValue.intOrNull
                    }
                }
                // The part's message and details and the envelope's request id are passed along
                // with the derived code, which may be null.
                response.throwNetworkException(
                    message = first.message,
                    statusCode = code,
                    details = first.details,
                    requestId = envelope.requestId,
                )
            }
        }
    }

    /**
     * Follows the same steps as fetchItems but sends the request through getOptionalAttendees.
     */
    override suspend fun fetchItemsPage(eventId: Long): List<CalendarEvent.User> = withContext(Dispatchers.IO) {
        val response = api().getOptionalAttendees(GetAttendeesRequestDTO(false, eventId))

        // The body text is cached on the call so it is only read once
        val call = response.httpResponse.call
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.httpResponse.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }

        response.logResponse(body)

        if (!response.success)
            response.throwNetworkException(body)

        val envelope =
            json.decodeFromString<ApiEnvelope>(body)
        val first = envelope.data.first()
        return@withContext when {
            first.status == "ok" && first.model == response.httpResponse.call.request.url.parameters["_models"] -> {
                val data = when (first) {
                    is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<GetAttendeesResponseDTO?>(first.data)
                    is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<GetAttendeesResponseDTO?>(first.data)
                    is ApiEnvelopeData.ErrorPart -> null
                    else -> throw IllegalArgumentException()
                }
                val dto = data!!
                dto.attendees?.map(AttendeeDTO::toModel) ?: emptyList()
            }

            else -> {
                val details = first.details
                val codeValue = details?.get("code") as? JsonPrimitive
                val statusValue = details?.get("status") as? JsonPrimitive
                var code: Int? = statusValue?.intOrNull
                if (codeValue != null) {
                    if (codeValue.intOrNull == null) {
                        // A missing session is reported as a text code
                        if (codeValue.content == "AUTH_NO_AUTH") code = 401
                    } else {
                        code = codeValue.intOrNull
                    }
                }
                response.throwNetworkException(
                    message = first.message,
                    statusCode = code,
                    details = first.details,
                    requestId = envelope.requestId,
                )
            }
        }
    }
}
