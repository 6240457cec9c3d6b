package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Makes the preferences store kept under a path.
 */
interface DataStoreFactory {
    fun createDataStore(path: String): DataStore<Preferences>
}
