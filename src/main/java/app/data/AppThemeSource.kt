package app.data

import kotlinx.coroutines.flow.Flow

/**
 * The app's theme setting: read as a flow, changed with sync.
 */
interface AppThemeSource {
    suspend fun sync(themeMode: ThemeMode)

    fun get(): Flow<ThemeMode>
}
