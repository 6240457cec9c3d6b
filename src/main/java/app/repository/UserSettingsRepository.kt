package app.repository

import api.request.UserSettings
import kotlinx.coroutines.flow.Flow

/** The settings of the signed-in user: their time zone, week start, breaks and the like. */
interface UserSettingsRepository {
    fun observeUserSettings(): Flow<UserSettings?>
}

