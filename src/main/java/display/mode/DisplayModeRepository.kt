/*
 * Stores the chosen list density in a Preferences DataStore and exposes it as a flow: saveDensity
 * writes the enum's name as a string under one key, and observeDensity maps each stored snapshot
 * back to a ListDensity.
 */
package display.mode

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import display.model.DensityStore
import display.model.ListDensity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Реализация DensityStore через Jetpack DataStore.
 * Сохраняет и предоставляет текущий режим списка (ListDensity).
 */
class DisplayModeRepository(
    private val dataStore: DataStore<Preferences>,
) : DensityStore {

    companion object {
        private val CURRENT_MODE_KEY = stringPreferencesKey("current_mode")
        private val DEFAULT_MODE = ListDensity.Middle
    }

    override suspend fun saveDensity(density: ListDensity) {
        dataStore.edit { prefs -> prefs[CURRENT_MODE_KEY] = density.name }
    }

    /**
     * Emits again on every DataStore update; a missing key or any string matching neither Middle
     * nor Compact reads back as Middle.
     */
    override fun observeDensity(): Flow<ListDensity> = dataStore.data.map { prefs ->
        when (prefs[CURRENT_MODE_KEY]) {
            ListDensity.Middle.name -> ListDensity.Middle
            ListDensity.Compact.name -> ListDensity.Compact
            else -> DEFAULT_MODE
        }
    }
}
