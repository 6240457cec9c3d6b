package data.device

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import identity.DeviceIdSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository class responsible for managing the device ID.
 *
 * This class handles the loading and storing of the device ID using a [DataStore].
 * If the device ID does not exist, it saves a newly created one to the data store.
 *
 * @property dataStore The [DataStore] instance used for storing preferences.
 */
class DeviceIdRepository(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Generated once per instance, even when an id is already stored, and only used if the store
     * has none.
     */
    private lateinit var newDeviceId: String

    init {
        loadDeviceId()
    }

    private fun loadDeviceId() {
        newDeviceId = DeviceIdSource.get()
            .id()
    }

    /**
     * A [Flow] that emits the current device ID as a [String].
     */
    val deviceIdFlow: Flow<String> =
        dataStore
            .data
            .map { preferences ->
                preferences[DEVICE_ID_KEY] ?: run {
                    // Storing the id makes the data store emit again, now with the key present.
                    // The same value is then emitted a second time.
                    dataStore.writeDeviceId(newDeviceId)
                    newDeviceId
                }
            }

    /**
     * Writes the provided device ID to the data store.
     *
     * @param value The device ID to be stored.
     * @return The updated [Preferences] instance after the write operation.
     */
    private suspend fun DataStore<Preferences>.writeDeviceId(value: String) = edit { preferences ->
        preferences[DEVICE_ID_KEY] = value
    }

    companion object {
        /**
         * Changing this key name would make previously stored ids unreadable, and a new id would
         * be written in their place.
         */
        private val DEVICE_ID_KEY = stringPreferencesKey("deviceId")
    }
}
