/*
 * Keeps one string under a single preferences key in a DataStore. It reads the current snapshot
 * once, and writes or clears the value inside an edit transaction.
 */
package app.timezone3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class TimeZoneCacheStore(
    private val dataStore: DataStore<Preferences>
) {
    suspend fun getTimeZoneList(): String? {
        // Takes only the first emitted snapshot, so later changes aren't observed here; an absent
        // key yields null.
        return dataStore.data.firstOrNull()?.get(timeZoneListKey)
    }

    suspend fun setTimeZone(tz: String?) {
        dataStore.edit {
            if (tz != null) {
                it[timeZoneListKey] = tz
            } else {
                // A null value wipes every preference in this store.
                it.clear()
            }
        }
    }

    companion object {
        private val timeZoneListKey = stringPreferencesKey("timeZoneListCache")
    }
}
