/*
 * Stores in preferences whether templates are shown, how many times they were hidden and when they
 * were first hidden. Hiding records the time of the first hide and counts hides up to two.
 * observeShowTemplates reads these keys and can re-show templates once: this happens when they are
 * hidden after exactly one hide and the delay has passed since it. It then writes them back as
 * shown with the count set to two, so later hides stay in force.
 */
package app.templates

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Clock

class TemplatesDataStore(private val dataStore: DataStore<Preferences>) {
    suspend fun setTemplatesDisabled(disabled: Boolean) {
        if (disabled) {
            dataStore.edit { preferences ->
                preferences[showTemplatesKey] = disabled
            }
        } else {
            writeTemplatesDisabledAt(Clock.System.now().toEpochMilliseconds())
        }
    }

    fun observeShowTemplates(): Flow<Boolean> {
        return dataStore.data.transformLatest { preferences ->
            val showTemplates = preferences[showTemplatesKey] ?: true
            if (showTemplates) {
                emit(true)
                return@transformLatest
            }

            val disableCount = preferences[templatesDisableCountKey] ?: 0
            val disabledAt = preferences[templatesDisabledAtKey]

            // Only the state after exactly one recorded hide can be re-shown. A count of two means
            // the one re-show is used up, and any other count keeps templates hidden.
            if (disableCount != 1 || disabledAt == null) {
                emit(false)
                return@transformLatest
            }

            val now = Clock.System.now().toEpochMilliseconds()
            // Example: first hide at 0 and a read at 100000000 ms gives 100000000 < 172800000, so
            // false. The check runs only when preferences emit, not as time passes.
            if (now - disabledAt < TEMPLATES_REENABLE_DELAY_MS) {
                emit(false)
                return@transformLatest
            }

            // This write makes the preferences emit again, which takes the showTemplates branch
            // and emits true. transformLatest may cancel this block before its own emit, but true
            // is emitted either way.
            dataStore.edit { p ->
                p[showTemplatesKey] = true
                p[templatesDisableCountKey] = 2
            }
            emit(true)
        }
    }

    private suspend fun writeTemplatesDisabledAt(value: Long) {
        dataStore.edit { preferences ->
            preferences[showTemplatesKey] = false

            val disableCount = preferences[templatesDisableCountKey] ?: 0
            // From two hides on, only the hidden flag is written, so the timestamp and count stay
            // fixed.
            if (disableCount >= 2) return@edit

            // Keeps the first hide time, so the delay counts from the first hide rather than the
            // latest.
            if (preferences[templatesDisabledAtKey] == null) {
                preferences[templatesDisabledAtKey] = value
            }
            preferences[templatesDisableCountKey] = disableCount + 1
        }
    }

    private companion object {
        val showTemplatesKey = booleanPreferencesKey("showTemplates")
        val templatesDisabledAtKey = longPreferencesKey("templatesDisabledAt")
        val templatesDisableCountKey = intPreferencesKey("templatesDisableCount")

        // Two days after the first disabling, templates are shown again once.
        const val TEMPLATES_REENABLE_DELAY_MS = 172800000L
    }
}
