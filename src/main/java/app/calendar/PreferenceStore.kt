/*
 * Reads and writes string preferences by key in a DataStore. observe wraps dataStore.data in
 * KeyedFlow, whose collector turns each Preferences snapshot into that key's string value.
 * putValue writes through edit.
 */
package app.calendar

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Access to persisted preference values backed by DataStore.
 */
class PreferenceStore(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Cold: each collection starts a new collection of dataStore.data. A key that is absent emits
     * null.
     */
    fun observe(key: String): Flow<String?> =
        KeyedFlow(dataStore.data, key)

    /**
     * Returns the Preferences that edit produces after the write.
     */
    suspend fun putValue(key: String, value: String): Preferences =
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }

    private class KeyedFlow(
        private val upstream: Flow<Preferences>,
        private val key: String,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(KeyFilterCollector(collector, key))
        }

        private class KeyFilterCollector(
            private val collector: FlowCollector<String?>,
            private val key: String,
        ) : FlowCollector<Preferences> {
            /**
             * Emits once for every snapshot, so an unchanged value is emitted again whenever any
             * other key changes.
             */
            override suspend fun emit(value: Preferences) {
                collector.emit(value[stringPreferencesKey(key)])
            }
        }
    }
}
