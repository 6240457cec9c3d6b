/*
 * Reads and writes Boolean settings by string key in a Preferences DataStore. Writes are
 * suspending edits, and reads return flows that emit again whenever the stored preferences change.
 */
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.map

class SettingsRepository(
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun setBoolean(
        key: String,
        value: Boolean,
    ) = dataStore.edit { settings ->
        val prefKey = booleanPreferencesKey(key)
        settings[prefKey] = value
    }

    /**
     * Emits null while the key has never been written.
     */
    fun observe(key: String) = dataStore.data.map { preferences -> preferences[booleanPreferencesKey(key)] }

    fun observeKeys(keys: Set<String>) = dataStore.data.map { preferences ->
        preferences
            .asMap()
            .filterKeys { it.name in keys }
            .mapKeys { it.key.name }
            .mapValues { it.value as Boolean }
    }
}
