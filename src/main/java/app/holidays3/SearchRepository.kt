/*
 * Fetches holidays for a date range, an optional group and a list of names, and returns them
 * grouped by the keys in the response. searchModels formats the request, calls a client obtained
 * from the factory, and reads the raw body once, caching it in the call attributes. It logs the
 * body and rejects a failed transport or an envelope whose first part is not "ok" for the
 * requested model. It then decodes that part and converts each list to Holiday objects. findByName
 * runs the same search for one name and picks its entry.
 */
package app.holidays3

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.holidays3.HolidayMapper.Companion.toHolidays
import app.api.HttpClientPlugins
import app.datetime.DateFormats
import holiday.Holiday
import holidays.UserHolidaysInfoRequestDTO as HolidaysRequest
import holidays.UserHolidaysInfoResponseDTO as HolidaysResponse
import app.time.period.DateFormatter
import app.time.period.Instant2
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * The client factory is invoked on every search, so no client instance is held by the repository.
 */
class SearchRepository(
    private val api: () -> UsersHolidaysClient,
    private val json: Json,
) : SearchApi {
    override suspend fun searchModels(
        from: Instant2,
        until: Instant2,
        groupId: Int?,
        names: List<String>
    ): Map<String, List<Holiday>> = withContext(Dispatchers.IO) {

        val dateFormat: DateFormats = DateFormats
        val fromStr = DateFormatter.format(from, dateFormat.dashedDateFormat)
        val untilStr = DateFormatter.format(until, dateFormat.dashedDateFormat)

        // A null group is sent as an empty string.
        val groupStr = groupId?.toString() ?: ""

        val request = HolidaysRequest(
            fromStr,
            untilStr,
            names,
            groupStr
        )

        val apiClient = api()
        val apiResponse = apiClient.fetchUsersHolidays(request)
        val httpResponse = apiResponse.response

        // Читаем body один раз (кешируем в HttpCallAttributes)
        val call = httpResponse.call
        val responseBodyKey = HttpClientPlugins.responseBodyKey
        // The body text is stored under responseBodyKey, so later readers of this call reuse it
        // instead of reading the response body again.
        val body = call.attributes.getOrNull(responseBodyKey) ?: run {
            val text = httpResponse.bodyAsText()
            call.attributes.put(responseBodyKey, text)
            text
        }

        // Логируем сырой ответ
        apiResponse.logResponse(body)

        // The transport check runs before any JSON parsing, and the raw body is handed over with
        // it.
        if (!apiResponse.success) {
            apiResponse.throwNetworkException(body)
        }

        // Парсинг ApiEnvelope из сырого body
        val envelope: ApiEnvelope = json.decodeFromString<ApiEnvelope>(body)

        // берём первый data-узел в envelope
        val first = envelope.data.first()

        // The part's model must equal the request URL's "_models" query parameter. A numeric
        // "code" is used as the status, "AUTH_NO_AUTH" becomes 401, and otherwise a numeric
        // "status" is used; for example, code "E1" with status 503 gives 503.
        if (first.status != "ok" || first.model != httpResponse.call.request.url.parameters["_models"]) {
            val code = first.details?.let { details ->
                (details["code"] as? JsonPrimitive)?.let { codePrim ->
                    if (codePrim.intOrNull != null) codePrim.intOrNull
                    else if (codePrim.content == "AUTH_NO_AUTH") 401
                    else null
                }
                ?: (details["status"] as? JsonPrimitive)?.intOrNull
            }
            apiResponse.throwNetworkException(
                message = first.message,
                statusCode = code,
                details = first.details,
                requestId = envelope.requestId
            )
        }

        // Распаковка в зависимости от типа payload'а
        val payload = when (first) {
            is ApiEnvelopeData.AnswerPartObject -> {
                // Object and array parts decode the same data field into the response type.
                json.decodeFromJsonElement<HolidaysResponse?>(first.data)
            }
            is ApiEnvelopeData.AnswerPartArray -> {
                json.decodeFromJsonElement<HolidaysResponse?>(first.data)
            }
            is ApiEnvelopeData.ErrorPart -> null
            else -> throw IllegalArgumentException()
        }

        // A response without holidayInfo yields an empty map, and keys keep the case the server
        // returned.
        payload!!.holidayInfo?.mapValues { (_, list) ->
            list.toHolidays()
        } ?: emptyMap()
    }

    override suspend fun findByName(
        from: Instant2,
        until: Instant2,
        groupId: Int?,
        name: String
    ): List<Holiday> {
        val map = searchModels(from, until, groupId, listOf(name))
        // The lookup uses the lowercased name, so "Team" is found only under the key "team", and a
        // missing key gives an empty list.
        return map[name.lowercase()] ?: emptyList()
    }

}
