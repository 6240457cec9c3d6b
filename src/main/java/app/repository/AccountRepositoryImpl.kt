/*
 * Puts a local settings store and a network sync source behind one settings repository. Settings
 * are observed for whichever user id is current. A refresh sends a timestamp to the network and
 * stores what comes back locally. Every other setter and observer forwards straight to the local
 * store.
 */
package app.repository

import api.request.EditUserSettings
import api.request.UserSettings
import app.calendar.features.SyncStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class AccountRepositoryImpl(
    private val dataSource: SettingsStore,
    private val networkSource: SyncStorage,
    userId: StateFlow<Long?>,
) : EditUserSettingsRepository {

    /**
     * transformLatest cancels the previous user's observation whenever the id changes, and a null
     * id emits a single null instead of touching the store.
     */
    private val userFlow = userId.transformLatest { id ->
        emitAll(id?.let { dataSource.observeSettings(it) } ?: flowOf(null))
    }

    /**
     * The returned flow is cold, so each collector starts its own store observation.
     */
    override fun userSettings(): Flow<UserSettings?> {
        return userFlow
    }

    override suspend fun refreshSettings(uid: String, tzOffset: Long) {
        // The network call runs first; if it throws, nothing is saved locally.
        val saved = networkSource.saveTimestamp(uid, tzOffset)
        dataSource.saveSettings(tzOffset, saved)
    }

    override suspend fun clearRawSettings(offset: Long) {
        dataSource.clearRawSettings(offset) }

    override suspend fun setAskAndTimeZone(offset: Long, enabled: Boolean, value: String) =
        dataSource.setAskAndTimeZone(offset, enabled, value)

    override suspend fun setTimeZone(offset: Long, timeZone: String?) =
        dataSource.setTimeZone(offset, timeZone)

    override suspend fun loadTimeZoneOffset(studentId: Long, timeZoneOffsetLoadingEnabled: Boolean) =
        dataSource.setAskAboutTimeZoneChanging(studentId, timeZoneOffsetLoadingEnabled)

    override fun observeOverrides(offset: Long): Flow<EditUserSettings?> =
        dataSource.observeOverrides(offset)

    override suspend fun setShowWeekends(userId: Long, enabled: Boolean) =
        dataSource.setShowWeekends(userId, enabled)

    override suspend fun setDoBreaksBetween(userId: Long, enabled: Boolean) =
        dataSource.setDoBreaksBetween(userId, enabled)

    override suspend fun setCanParticipantsEdit(userId: Long, enabled: Boolean) =
        dataSource.setCanParticipantsEdit(userId, enabled)

    override suspend fun setStartOffset(uid: Long, day: Int?) =
        dataSource.setStartOffset(uid, day)
}
