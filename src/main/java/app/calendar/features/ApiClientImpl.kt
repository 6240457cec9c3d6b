/*
 * Wraps a settings HTTP API behind SyncStorage: each method gets a SettingsApiClient from the api
 * factory, makes one call, and turns the reply into a domain value or an error. The four reading
 * methods share one pipeline. They read the body text once and cache it on the call attributes,
 * log it, hand non-success replies to throwNetworkException and decode the envelope. They accept
 * only the first model part, and only when its status is "ok" and its model matches the request's
 * _models parameter; otherwise an error code is derived from the part's details. saveSettings only
 * sends an update and reads nothing back.
 */
package app.calendar.features

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.api.RequestAnswerList
import api.dto.GetSettingsRequestDTO
import api.dto.GetSettingsResponseDTO
import api.dto.GetUsersSettingsRequestDTO
import api.dto.GetUsersSettingsResponseDTO
import api.dto.TimezoneDTO
import api.dto.UpdateSettingsRequestDTO
import api.query.AccountEnv
import api.request.EditUserSettings
import api.request.TimeZoneModel
import api.request.UserSettings
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * api builds a client per call from an optional device id and account environment; only saveEvent
 * passes non-null values, so every other method uses a client built with both null.
 */
class ApiClientImpl(
    private val api: (deviceId: String?, env: AccountEnv?) -> SettingsApiClient,
    private val json: Json
) : SyncStorage {

    /**
     * Fetches the settings of the user with the given id (sent as the request's uid, with the new
     * time zones) and maps them with toViewModel. The device id travels in the request body, not
     * in the client.
     */
    override suspend fun saveTimestamp(deviceId: String, timestamp: Long): UserSettings {
        // The timestamp is sent as its decimal string, so 1700 becomes "1700".
        val request = GetSettingsRequestDTO(
            deviceId = deviceId,
            uid = timestamp.toString(),
            isNewTimezonesEnabled = true
        )

        val apiResponse = api(null, null).getUserSettings(request)
        val call = apiResponse.response.call
        // The body text is cached on the call so it is read only once
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: apiResponse.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        // Logging happens before the success check, so failed replies are logged too.
        apiResponse.logResponse(body)
        if (!apiResponse.success) {
            // Non-success replies go to throwNetworkException with the raw body, before any JSON
            // decoding is tried.
            apiResponse.throwNetworkException(body)
        }

        // A body that is not a valid ApiEnvelope makes decodeFromString throw, and an empty models
        // list makes first() throw NoSuchElementException; only the first part is ever looked at.
        val envelope = json.decodeFromString<ApiEnvelope>(body)
        val result = envelope.models.first()
        // Both conditions must hold: a part with status "ok" but a model name other than the
        // request URL's _models query value falls through to the error path. With no such
        // parameter the right side is null.
        if (result.status == "ok" && result.model == apiResponse.response.call.request.url.parameters["_models"]) {
            // Object and array parts both decode their data into GetSettingsResponseDTO; ErrorPart
            // gives null and any other subtype throws IllegalArgumentException.
            val parsed = when (result) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<GetSettingsResponseDTO?>(result.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<GetSettingsResponseDTO?>(result.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // The pair's second is just parsed; when it is null, from JSON null data or an
            // ErrorPart, the !! throws NullPointerException instead of mapping.
            return (result to parsed).second!!.toViewModel()
        }

        // Error path: the part's message and details and the envelope's request id are forwarded
        // as they are.
        val message = result.message
        val data = result.details
        val requestId = envelope.requestId
        // code stays null unless details carries a usable status or code.
        var code: Int? = null
        val errorData = result.details
        if (errorData != null) {
            // Only primitive values count; an object or array under either key is dropped by the
            // safe cast.
            val codeValue = errorData["code"] as? JsonPrimitive
            val statusValue = errorData["status"] as? JsonPrimitive
            // status is read first, and a non-numeric status gives null through intOrNull.
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            // A numeric code replaces status; a text code replaces it only when it is
            // AUTH_NO_AUTH. Example: {status: 500, code: "X"} gives 500, {status: 500, code:
            // "AUTH_NO_AUTH"} gives 401, {status: 403, code: 409} gives 409.
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A textual "no auth" code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        // No return follows this call in a method that must return UserSettings, so this overload
        // returns Nothing and never returns normally.
        apiResponse.throwNetworkException(message, code, data, requestId)
    }

    /**
     * Same pipeline as saveTimestamp, but the client is built with the device id and environment,
     * and the part's data is returned as a raw JsonObject without mapping.
     */
    override suspend fun saveEvent(deviceId: String, env: AccountEnv): JsonObject {
        val apiResponse = api(deviceId, env).getStatus()
        val call = apiResponse.response.call
        // The body text is cached on the call so it is read only once
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: apiResponse.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        apiResponse.logResponse(body)
        if (!apiResponse.success) {
            apiResponse.throwNetworkException(body)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(body)
        val result = envelope.models.first()
        if (result.status == "ok" && result.model == apiResponse.response.call.request.url.parameters["_models"]) {
            val parsed = when (result) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<JsonObject?>(result.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<JsonObject?>(result.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // JSON null data or an ErrorPart with status "ok" ends in NullPointerException here.
            return (result to parsed).second!!
        }

        val message = result.message
        val data = result.details
        val requestId = envelope.requestId
        var code: Int? = null
        val errorData = result.details
        if (errorData != null) {
            val codeValue = errorData["code"] as? JsonPrimitive
            val statusValue = errorData["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A textual "no auth" code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        // Same code derivation as saveTimestamp: a numeric code wins over status, and AUTH_NO_AUTH
        // becomes 401.
        apiResponse.throwNetworkException(message, code, data, requestId)
    }

    /**
     * Reads the time zone list; its envelope is RequestAnswerList, whose part carries items rather
     * than a single data element.
     */
    override suspend fun clearAll(): List<TimeZoneModel> {
        val apiResponse = api(null, null).getTimezones()
        val call = apiResponse.response.call
        // The body text is cached on the call so it is read only once
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: apiResponse.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        apiResponse.logResponse(body)
        if (!apiResponse.success) {
            apiResponse.throwNetworkException(body)
        }

        val envelope = json.decodeFromString<RequestAnswerList>(body)
        val result = envelope.models.first()
        if (result.status == "ok" && result.model == apiResponse.response.call.request.url.parameters["_models"]) {
            val items = result.items
            // Missing items give an empty list, so the method then returns an empty list rather
            // than failing; each present item must decode as TimezoneDTO or the whole call throws.
            val parsed = if (items != null) {
                items.map { json.decodeFromJsonElement<TimezoneDTO>(it) }
            } else {
                emptyList<TimezoneDTO>().toMutableList()
            }
            val timezones: List<TimezoneDTO>? = (result to parsed).second
            if (timezones == null) {
                throw SerializationException("The response could not be parsed")
            }
            // Each DTO is mapped on its own with toUserSettings, keeping the server's order.
            return timezones.map { it.toUserSettings() }
        }

        val message = result.message
        val data = result.details
        val requestId = envelope.requestId
        var code: Int? = null
        val errorData = result.details
        if (errorData != null) {
            val codeValue = errorData["code"] as? JsonPrimitive
            val statusValue = errorData["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A textual "no auth" code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        apiResponse.throwNetworkException(message, code, data, requestId)
    }

    /**
     * The reply of updateUserSettings is discarded, with no logging, success check or envelope
     * decoding in this method.
     */
    override suspend fun saveSettings(deviceId: String, settings: EditUserSettings) {
        // Fields map one to one from EditUserSettings, except that startOffset feeds both
        // resolveMode, together with doBreaksBetween, and eventShiftMinutes.
        val update = UpdateSettingsRequestDTO(
            deviceId = deviceId,
            autodetectTimezone = settings.useDeviceTimeZone,
            offerTimezoneChange = settings.askAboutTimeZoneChanging,
            tz = settings.tz,
            showWeekends = settings.showWeekends,
            letParticipantsEdit = settings.canParticipantsEdit,
            eventShift = resolveMode(settings.doBreaksBetween, settings.startOffset),
            eventShiftMinutes = settings.startOffset,
        )

        api(null, null).updateUserSettings(update)
    }

    /**
     * Passes the caller's request unchanged and returns the decoded GetUsersSettingsResponseDTO
     * without mapping; parsing and error handling match saveTimestamp.
     */
    override suspend fun saveBatch(request: GetUsersSettingsRequestDTO): GetUsersSettingsResponseDTO {
        val apiResponse = api(null, null).getUsersSettings(request)
        val call = apiResponse.response.call
        // The body text is cached on the call so it is read only once
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: apiResponse.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        apiResponse.logResponse(body)
        if (!apiResponse.success) {
            apiResponse.throwNetworkException(body)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(body)
        val result = envelope.models.first()
        if (result.status == "ok" && result.model == apiResponse.response.call.request.url.parameters["_models"]) {
            val parsed = when (result) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<GetUsersSettingsResponseDTO?>(result.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<GetUsersSettingsResponseDTO?>(result.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            // As in the other methods, JSON null data or an ErrorPart reaching this branch makes
            // !! throw.
            return (result to parsed).second!!
        }

        val message = result.message
        val data = result.details
        val requestId = envelope.requestId
        var code: Int? = null
        val errorData = result.details
        if (errorData != null) {
            val codeValue = errorData["code"] as? JsonPrimitive
            val statusValue = errorData["status"] as? JsonPrimitive
            if (statusValue != null) {
                code = statusValue.intOrNull
            }
            if (codeValue != null) {
                if (codeValue.intOrNull == null) {
                    // A textual "no auth" code is reported as HTTP 401
                    if (codeValue.content == "AUTH_NO_AUTH") {
                        code = 401
                    }
                } else {
                    code = codeValue.intOrNull
                }
            }
        }
        // The derived code, message, details and request id reach throwNetworkException as in the
        // other methods.
        apiResponse.throwNetworkException(message, code, data, requestId)
    }
}
