/*
 * Converts between the app-level ThemeMode, which includes SYSTEM, and the data source's two-value
 * mode.
 */
package app.usersync

import app.data.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ThemeRepository(private val dataSource: ThemeDataSource) {

    val themeFlow: Flow<ThemeMode>
        get() = dataSource.theme.map { ds ->
            when (ds) {
                ThemeDataSource.ThemeMode.LIGHT -> ThemeMode.LIGHT
                ThemeDataSource.ThemeMode.DARK -> ThemeMode.DARK
                // Null covers both no saved theme and an unrecognized stored name, and both become
                // SYSTEM.
                null -> ThemeMode.SYSTEM
            }
        }

    suspend fun setThemeSetting(mode: ThemeMode) {
        dataSource.setTheme(
            when (mode) {
                // SYSTEM is saved by removing the key, so reading it back gives null, which maps
                // to SYSTEM again.
                ThemeMode.SYSTEM -> null
                ThemeMode.LIGHT -> ThemeDataSource.ThemeMode.LIGHT
                ThemeMode.DARK -> ThemeDataSource.ThemeMode.DARK
            }
        )
    }
}
