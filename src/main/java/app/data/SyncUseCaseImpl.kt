/*
 * Bridges AppThemeSource to ThemeRepository: sync stores the given theme mode, and get returns the
 * repository's theme flow unchanged.
 */
package app.data

import app.usersync.ThemeRepository
import kotlinx.coroutines.flow.Flow

class SyncUseCaseImpl(
    private val repository: ThemeRepository,
) : AppThemeSource {

    override suspend fun sync(themeMode: ThemeMode) {
        repository.setThemeSetting(mode = themeMode)
    }

    override fun get(): Flow<ThemeMode> {
        return repository.themeFlow
    }
}
