/*
 * Exposes the theme provider's mode as a StateFlow of app.data.ThemeMode, converting each emitted
 * value through mapTheme. The flow starts eagerly in the given scope, and its initial value is the
 * provider's current mode converted the same way, so getState always returns a converted value.
 */
package theme2

import app.state2.StateFlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ThemeFlowHolder(
    themeProvider: ThemeProvider,
    defaultCoroutineScope: CoroutineScope
) : StateFlowProvider<app.data.ThemeMode> {

    /**
     * The casts throw ClassCastException if the provider holds any value that is not
     * theme2.ThemeMode.
     */
    private val stateFlow: StateFlow<app.data.ThemeMode> = themeProvider.state
        .map { mode -> mapTheme(mode as ThemeMode) }
        .stateIn(
            scope = defaultCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = mapTheme(themeProvider.state.value as ThemeMode)
        )

    override fun getState(): StateFlow<app.data.ThemeMode> = stateFlow

    /**
     * As an exhaustive when expression, this stops compiling if a constant is added to the local
     * enum until that constant is mapped here.
     */
    private fun mapTheme(mode: ThemeMode): app.data.ThemeMode = when (mode) {
        ThemeMode.SYSTEM -> app.data.ThemeMode.SYSTEM
        ThemeMode.LIGHT -> app.data.ThemeMode.LIGHT
        ThemeMode.DARK -> app.data.ThemeMode.DARK
    }
}
