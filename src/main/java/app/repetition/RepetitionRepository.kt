/*
 * Fetches a readable description of a calendar repetition from the remote API and unwraps it from
 * the response envelope. getDescription builds the request DTO, then on the IO dispatcher calls a
 * RepetitionDescriptionApi newly obtained from the factory. It reads and logs the body once, then
 * either returns the description or throws a network exception. The injected Json decodes both the
 * envelope and its payload.
 */
package app.repetition

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.calendar.repetition.GetRepetitionDescriptionRequestDTO
import app.calendar.repetition.GetRepetitionDescriptionResponseDTO
import app.datetime.DateFormats
import calendar.event.CalendarEvent
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.offsetAt
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

public class RepetitionRepository(
  private val api: () -> RepetitionDescriptionApi,
  private val json: Json
) : RepetitionDataSource {
  public override suspend fun getDescription(
    repetition: CalendarEvent.Repetition,
    date: Instant,
    zone: TimeZone
  ): String? = withContext(Dispatchers.IO) {
    // start is the instant formatted with the offset the zone has at that moment; for example, in
    // a zone at +02:00 at that instant the +02:00 offset is used, and
    // DateFormats.isoDateTimeFormat decides the exact text.
    val requestDTO = GetRepetitionDescriptionRequestDTO(start =
        date.format(DateFormats.isoDateTimeFormat, zone.offsetAt(date)), repetition = repetition.toDescription())
    val response = api().fetchDescription(requestDTO)
    val httpResponse = response.response
    val responseCall = httpResponse.call
    val responseBodyKey = HttpClientPlugins.responseBodyKey
    // The body text is cached on the call so it is read only once.
    var responseBody =
        responseCall.attributes.getOrNull<kotlin.String>(responseBodyKey)
    if (responseBody == null) {
      responseBody = response.response.bodyAsText()
      responseCall.attributes.put<kotlin.String>(responseBodyKey, responseBody)
    }
    response.logResponse(responseBody)
    // An unsuccessful HTTP response throws with the raw body before any envelope parsing.
    if (!response.success) {
      response.throwNetworkException(responseBody)
    } else {
      val envelope = json.decodeFromString<ApiEnvelope>(responseBody)
      // Only the first model entry is read; an empty models list makes first() throw
      // NoSuchElementException.
      val data = envelope.models.first()
      when {
      // Success needs status "ok" and a model name equal to the _models parameter of the sent URL,
      // which is "get-repetition-description"; a null description is returned as an empty string.
      data.status == "ok" && data.model == responseCall.request.url.parameters["_models"] -> {
        val decoded = when (data) {
          is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<GetRepetitionDescriptionResponseDTO?>(data.data)
          is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<GetRepetitionDescriptionResponseDTO?>(data.data)
          is ApiEnvelopeData.ErrorPart -> null
          else -> throw IllegalArgumentException()
        }
        (data to decoded).second!!.description ?: ""
      }
      else -> {
        val details = data.details
        val message = data.message
        val requestId = envelope.requestId
        // httpStatus comes from details: a numeric status is taken first, a numeric code then
        // overrides it, and the string code AUTH_NO_AUTH maps to 401. For example, status 500 with
        // code AUTH_NO_AUTH gives 401, and status 404 with code "X" stays 404.
        var httpStatus: Int? = null
        val errorDetails = data.details
        if (errorDetails != null) {
          val code = errorDetails["code"] as? JsonPrimitive
          val status = errorDetails["status"] as? JsonPrimitive
          if (status != null) {
            httpStatus = status.intOrNull
          }
          if (code != null) {
            if (code.intOrNull == null) {
              if (code.content == "AUTH_NO_AUTH") {
                httpStatus = 401
              }
            } else {
              httpStatus = code.intOrNull
            }
          }
        }
        response.throwNetworkException(message, httpStatus, details, requestId)
      }
      }
    }
  }
}
