/*
 * Stores per-chat notification toggles in a Preferences DataStore and exposes them as a
 * NotificationSettings flow. Each toggle setter writes its toggle and clears that chat's synced
 * flag in the same edit, so observers see the change as not yet synced. setSettingsSynced is the
 * only call that can set the flag back to true. The companion builds every key from the chat id,
 * so each chat's settings are kept apart.
 */
package app.notifications.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.layer.NotificationSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationSettingsRepository(
    private val dataStore: DataStore<Preferences>
){

    /**
     * Emits again on every DataStore change. A toggle that was never written reads as true, while
     * the synced flag reads as false until it is set, so a new chat starts fully enabled but
     * unsynced.
     */
    fun observeSettings(chatId: Long?): Flow<NotificationSettings> = dataStore.data.map { prefs->
        val pushOn = prefs[NotificationKeys.pushKey(chatId)] ?: true
        val reminderOn = prefs[NotificationKeys.reminderKey(chatId)] ?: true
        val newEventOn = prefs[NotificationKeys.newEventKey(chatId)] ?: true
        val changingOn = prefs[NotificationKeys.changingKey(chatId)] ?: true
        val deletingOn = prefs[NotificationKeys.deletingKey(chatId)] ?: true
        val settingsSynced = prefs[NotificationKeys.settingsSyncedKey(chatId)] ?: false

        NotificationSettings(
            isSynced = settingsSynced,
            isPushOn = pushOn,
            isReminderOn = reminderOn,
            isNewEventOn = newEventOn,
            isChangingOn = changingOn,
            isDeletingOn = deletingOn
        )
    }

    suspend fun setChangingNotification(chatId: Long?, enabled: Boolean) {
        // Both writes happen inside one edit transaction, so no emission can show the new toggle
        // together with the old synced value.
        dataStore.edit {
            it[NotificationKeys.changingKey(chatId)] = enabled
            it[NotificationKeys.settingsSyncedKey(chatId)] = false
        }
    }

    suspend fun setDeletingNotification(chatId: Long?, enabled: Boolean) {
        dataStore.edit {
            it[NotificationKeys.deletingKey(chatId)] = enabled
            it[NotificationKeys.settingsSyncedKey(chatId)] = false
        }
    }

    suspend fun setNewEventNotification(chatId: Long?, enabled: Boolean) {
        dataStore.edit {
            it[NotificationKeys.newEventKey(chatId)] = enabled
            it[NotificationKeys.settingsSyncedKey(chatId)] = false
        }
    }

    /**
     * Unlike the toggle setters, this changes only the flag and leaves every toggle as it is.
     */
    suspend fun setSettingsSynced(chatId: Long?, settingsSynced: Boolean) {
        dataStore.edit {
            it[NotificationKeys.settingsSyncedKey(chatId)] = settingsSynced
        }
    }

    suspend fun setPushNotification(chatId: Long?, enabled: Boolean) {
        dataStore.edit {
            it[NotificationKeys.pushKey(chatId)] = enabled
            it[NotificationKeys.settingsSyncedKey(chatId)] = false
        }
    }

    suspend fun setReminderNotification(chatId: Long?, enabled: Boolean) {
        dataStore.edit {
            it[NotificationKeys.reminderKey(chatId)] = enabled
            it[NotificationKeys.settingsSyncedKey(chatId)] = false
        }
    }

    // Preference keys are scoped per chat by prefixing the chat id.
    companion object NotificationKeys {
        /**
         * A null chatId becomes the text null in the template. For example, 42 gives
         * 42notificationChangingOnKey and null gives nullnotificationChangingOnKey, and the other
         * keys follow the same pattern.
         */
        private fun changingKey(chatId: Long?) = booleanPreferencesKey("${chatId}notificationChangingOnKey")
        private fun deletingKey(chatId: Long?) = booleanPreferencesKey("${chatId}notificationDeletingOnKey")
        private fun newEventKey(chatId: Long?) = booleanPreferencesKey("${chatId}notificationNewEventOnKey")
        private fun pushKey(chatId: Long?) = booleanPreferencesKey("${chatId}notificationPushOnKey")
        private fun reminderKey(chatId: Long?) = booleanPreferencesKey("${chatId}notificationReminderOnKey")
        private fun settingsSyncedKey(chatId: Long?) = booleanPreferencesKey("${chatId}settingsSyncedKey")
    }
}
