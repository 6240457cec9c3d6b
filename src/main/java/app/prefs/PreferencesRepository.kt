package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

/**
 * Repository for persisting application preference snapshots.
 * 
 * Works with a Preferences data store.
 * 
 * @param dataStore - The Preferences data store for storing data.
 */
internal class PreferencesRepository(private val dataStore: DataStore<Preferences>) {

    companion object {

        /**
         * Key for storing the version.
         */
        private val VERSION_KEY = longPreferencesKey("version")

        /**
         * Key for storing the main preferences snapshot.
         */
         private val SNAPSHOT_KEY = stringPreferencesKey("snapshot")
    }


    /**
     * Returns the current preferences snapshot, or null if not yet stored.
     */
    suspend fun getSnapshot(): String? {
        // Takes only the current emission. It gives null if the flow completes empty or the key is
        // absent.
        return dataStore.data.firstOrNull()?.get(SNAPSHOT_KEY)
    }

    /**
     * Returns the current version, or null if not yet stored.
     */
    suspend fun getVersion(): Long? {
        return dataStore.data.firstOrNull()?.get(VERSION_KEY)
    }

    /**
     * Sets or updates the preferences snapshot.
     * @param snapshot - The snapshot string to store, or null to clear all stored preferences.
     */
    suspend fun setSnapshot(snapshot: String?) {
        // edit is an atomic read-modify-write and suspends until the change is persisted.
        dataStore.edit { prefs ->
            when (snapshot) {
                // Null clears every key, the version included, not just the snapshot.
                null -> prefs.clear()
                else -> prefs[SNAPSHOT_KEY] = snapshot
            }
        }
    }

    /**
     * Sets or updates the version.
     * @param version - The version number to store, or null to remove.
     */
    suspend fun setVersion(version: Long?) {
        dataStore.edit { prefs ->
            when (version) {
                // Null removes only the version and keeps the snapshot.
                null -> prefs.remove(VERSION_KEY)
                else -> prefs[VERSION_KEY] = version
            }
        }
    }
}
