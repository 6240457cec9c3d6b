/*
 * Turns a theme mode into a dark flag and wraps content in nested layers: the design system theme,
 * then dark or light event and mark colors provided as composition locals, then the Calendar brand
 * theme innermost.
 */
package compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.data.ThemeMode
import app.design.brand.BrandType
import app.design.compose.DesignSystem
import app.di.connectivity.ExternalServices
import app.schedule.day.EventColorTheme
import solreLin.MarkColors2

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Starts at SYSTEM so the first frame follows the device setting before the flow emits; each
    // later emission recomposes with the new mode.
    val theme by ExternalServices.appThemeSource.get().collectAsState(initial = ThemeMode.SYSTEM)
    applyTheme(theme = theme, content = content)
}

@Composable
fun applyTheme(theme: ThemeMode, content: @Composable () -> Unit) {
    val dark = when (theme) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    DesignSystem.instance.theme(isDark = dark) {
        calendarThemeContent(dark, content)
    }
}

@Composable
private fun calendarThemeContent(dark: Boolean, content: @Composable () -> Unit) {
    // Both color sets switch on the same flag as the design system theme, keeping them in step.
    CompositionLocalProvider(
        EventColorTheme.localEventColorTheme provides if (dark) EventColorTheme.darkTheme else EventColorTheme.lightTheme,
        MarkColors2.getLocalMarkColors() provides if (dark) MarkColors2.getDarkColors() else MarkColors2.getLightColors()
    ) {
        calendarContent(content)
    }
}

@Composable
private fun calendarContent(content: @Composable () -> Unit) {
    DesignSystem.instance.brandTheme(BrandType.Calendar, content)
}
