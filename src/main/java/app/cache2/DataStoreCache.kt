/*
 * Stores long timestamps in a Preferences DataStore under one key per id, name and zone, joined
 * with commas. A read takes the first snapshot the data flow emits and returns 0 when the key is
 * missing or no snapshot arrives.
 */
package app.cache2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.TimeZone as Zone

class DataStoreCache(private val dataStore: DataStore<Preferences>) {

    suspend fun readTimestamp(id: Long, name: String, zone: Zone) = dataStore.data
        .map { it[buildKey(id, name, zone)] }
        .firstOrNull() ?: 0L

    private fun buildKey(id: Long, name: String, zone: Zone) =
        longPreferencesKey("$id,$name,$zone")

    suspend fun saveTimestamp(id: Long, name: String, zone: Zone, value: Long) =
        dataStore.edit { it[buildKey(id, name, zone)] = value }

    /**
     * Removes every preference in this DataStore, not only the timestamp keys.
     */
    suspend fun clear() = dataStore.edit { it.clear() }
}
