/*
 * Converts the app's stream of theme modes into a UI ThemeMode StateFlow. The flow is collected
 * eagerly in the given scope from construction, so getState can be read synchronously. Until the
 * first upstream value arrives, it reports SYSTEM.
 */
package app.main

import app.data.AppThemeSource
import app.data.ThemeMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import theme2.ThemeProvider
import theme2.ThemeMode as UiThemeMode

class ThemeHolder(
    appThemeUseCase: AppThemeSource,
    scope: CoroutineScope
) : ThemeProvider {

    /**
     * Mapping is one-to-one and exhaustive, so adding a ThemeMode value requires a branch here.
     */
    private fun mapTheme(mode: ThemeMode): UiThemeMode = when (mode) {
        ThemeMode.SYSTEM -> UiThemeMode.SYSTEM
        ThemeMode.LIGHT -> UiThemeMode.LIGHT
        ThemeMode.DARK -> UiThemeMode.DARK
    }

    private val validatedDataState: StateFlow<UiThemeMode> =
        appThemeUseCase.get()
            .map { mode -> mapTheme(mode) }
            .filterNotNull()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = UiThemeMode.SYSTEM,
            )

    /**
     * Every call returns the same shared StateFlow instance.
     */
    override fun getState(): StateFlow<UiThemeMode> = validatedDataState
}
