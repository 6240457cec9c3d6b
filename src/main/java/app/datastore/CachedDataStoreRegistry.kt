/*
 * Caches one DataStore per name: the first lookup of a name asks the factory, and later lookups
 * return that same instance.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class CachedDataStoreRegistry(private val factory: DataStoreFactory) {
  private val dataStoreMap = mutableMapOf<String, DataStore<Preferences>>()

  fun getDataStore(name: String): DataStore<Preferences> {
    return dataStoreMap.getOrPut(name) {
      factory.createDataStore(name)
    }
  }
}
