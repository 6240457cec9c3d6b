/*
 * Declares five suspending calls, four keyed by a device id or a batch request, whose results
 * range from nothing to settings, a JSON object or a list of time-zone models.
 */
package app.calendar.features

import api.dto.GetUsersSettingsRequestDTO
import api.dto.GetUsersSettingsResponseDTO
import api.query.AccountEnv
import api.request.EditUserSettings
import api.request.TimeZoneModel
import api.request.UserSettings
import kotlinx.serialization.json.JsonObject

/**
 * Storage for settings, timestamps, events and batches, kept by the settings API.
 */
interface SyncStorage {

    suspend fun saveSettings(deviceId: String, settings: EditUserSettings)

    suspend fun saveTimestamp(deviceId: String, timestamp: Long): UserSettings

    suspend fun saveEvent(deviceId: String, env: AccountEnv): JsonObject

    /**
     * The only call here that takes no arguments.
     */
    suspend fun clearAll(): List<TimeZoneModel>

    suspend fun saveBatch(request: GetUsersSettingsRequestDTO): GetUsersSettingsResponseDTO
}
