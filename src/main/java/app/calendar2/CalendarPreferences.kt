/*
 * Reads and writes float settings in a preferences DataStore under caller-chosen string keys.
 * observe maps each Preferences snapshot from the store's data flow to the float under one key.
 * setFloat writes one key inside an edit transaction, and the store's data flow then carries the
 * updated snapshot to observers.
 */
package app.calendar2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarPreferences(private val dataStore: DataStore<Preferences>) {

    fun observe(key: String): Flow<Float?> = KeyFlow(dataStore.data, key)

    private class KeyFlow(private val flow: Flow<Preferences>, private val key: String) :
        Flow<Float?> {
        override suspend fun collect(collector: FlowCollector<Float?>) =
            flow.collect(KeyFlowCollector(collector, key))

        class KeyFlowCollector(
            private val collector: FlowCollector<Float?>,
            private val key: String,
        ) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The value is null when the key is absent. Every snapshot is forwarded, so an
                // unchanged value may be emitted again.
                collector.emit(value[floatPreferencesKey(key)])
            }
        }
    }

    suspend fun setFloat(key: String, value: Float) {
        dataStore.edit { prefs -> prefs[floatPreferencesKey(key)] = value }
    }
}
