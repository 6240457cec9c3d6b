package app.repository

import api.request.EditUserSettings
import api.request.UserSettings
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's settings, read-only.
 */
interface UserSettingsRepository {
    fun userSettings(): Flow<UserSettings?>

    /** The name most readers call [userSettings] by. */
    fun observeUserSettings(): Flow<UserSettings?> = userSettings()
}

/**
 * The user's settings with the edits the settings screens make. Each edit is keyed by the user id
 * it applies to.
 */
interface EditUserSettingsRepository : UserSettingsRepository {
    suspend fun refreshSettings(uid: String, tzOffset: Long)

    suspend fun clearRawSettings(offset: Long)

    suspend fun setAskAndTimeZone(offset: Long, enabled: Boolean, value: String)

    suspend fun setTimeZone(offset: Long, timeZone: String?)

    /** Whether the user is asked to switch zones when the device's time zone changes. */
    suspend fun loadTimeZoneOffset(studentId: Long, timeZoneOffsetLoadingEnabled: Boolean)

    fun observeOverrides(offset: Long): Flow<EditUserSettings?>

    suspend fun setShowWeekends(userId: Long, enabled: Boolean)

    suspend fun setDoBreaksBetween(userId: Long, enabled: Boolean)

    suspend fun setCanParticipantsEdit(userId: Long, enabled: Boolean)

    suspend fun setStartOffset(uid: Long, day: Int?)
}
