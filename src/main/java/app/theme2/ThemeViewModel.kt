/*
 * Exposes the saved theme mode as a StateFlow and forwards user choices to the theme source.
 */
package app.theme2

import androidx.lifecycle.viewModelScope
import app.data.AppThemeSource
import app.data.ThemeMode
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ThemeViewModel(
    private val appTheme: AppThemeSource,
) : BaseViewModel() {

    /**
     * Eagerly collects from creation and reports SYSTEM until the source first emits.
     */
    val themeState: StateFlow<ThemeMode> =
        appTheme.get().stateIn(viewModelScope, SharingStarted.Eagerly, ThemeMode.SYSTEM)

    private val scopedTheme = ScopedFlowImpl(viewModelScope, themeState)

    fun updateTheme(theme: ThemeMode) {
        // Only writes to the source. themeState changes when appTheme.get() emits.
        viewModelScope.launch { appTheme.sync(theme) }
    }

    companion object
}
