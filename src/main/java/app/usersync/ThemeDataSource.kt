/*
 * Keeps an optional light or dark theme as a string preference in a preferences DataStore and
 * exposes it as a flow. Reads and writes both go through the same companion key and helper
 * functions, so the stored name and the parsed name always match.
 */
package app.usersync

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ThemeDataSource(private val dataStore: DataStore<Preferences>) {
    private val themeFlow = dataStore.data.map { prefs ->
        val name = prefs[THEME_KEY]
        // A missing entry gives null, and so does a stored name that matches no enum constant,
        // because fromKey finds nothing.
        name?.let(::fromKey)
    }

    val theme: Flow<ThemeMode?> = themeFlow

    // A null mode removes the stored theme.
    suspend fun setTheme(mode: ThemeMode?): Preferences = dataStore.edit { prefs ->
        if (mode != null) {
            // The stored string is the enum constant's name, so renaming a constant makes values
            // saved earlier read back as null.
            prefs[THEME_KEY] = keyOf(mode)
        } else {
            prefs.remove(THEME_KEY)
        }
    }

    enum class ThemeMode { LIGHT, DARK }

    companion object {
        private val THEME_KEY = stringPreferencesKey("theme")
        private fun fromKey(name: String): ThemeMode? = ThemeMode.entries.find { it.name == name }
        private fun keyOf(mode: ThemeMode): String = mode.name
    }
}
