/*
 * Turns the stored theme mode into a dark or light flag and wraps content in nested layers: the
 * design-system theme, then event and mark colour locals, then the calendar brand theme. SdkTheme
 * collects the mode from a StateFlow, so the whole theme recomposes when the stored mode changes.
 * sdkThemeScaffold takes the mode as a parameter, so callers can supply a fixed one.
 */
package sdk.calendar.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import app.data.ThemeMode
import app.design.compose.DesignSystem
import app.di5.ServiceLocator
import app.schedule.day.EventColorTheme
import app.design.brand.BrandType
import solreLin.MarkColors2

@Composable
fun SdkTheme(content: @Composable () -> Unit) {

    val settingsRepository =
        ServiceLocator.accountRepository

    val themeMode = settingsRepository
        .state
        .collectAsState()
        .value

    sdkThemeScaffold(
        sdkTheme = themeMode,
        content = content
    )
}

@Composable
fun sdkThemeScaffold(
    sdkTheme: ThemeMode,
    content: @Composable () -> Unit
) {

    // SYSTEM follows the device, so a phone in dark mode gives darkTheme = true; this when is
    // exhaustive over ThemeMode, so adding a mode forces a new branch here.
    val darkTheme = when (sdkTheme) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }

    DesignSystem.theme(
        isDark = darkTheme
    ) {
        darkThemeContent(
            darkTheme = darkTheme,
            content = content
        )
    }
}

@Composable
private fun darkThemeContent(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {

    // Both colour locals switch on the same flag as the design theme, so event and mark colours
    // always match it for every child that reads these locals.
    CompositionLocalProvider(
        EventColorTheme.localEventColorTheme provides if (darkTheme) { EventColorTheme.darkTheme } else {EventColorTheme.lightTheme},
        MarkColors2.getLocalMarkColors() provides if (darkTheme) { MarkColors2.getDarkColors() } else {MarkColors2.getLightColors()}
    ) {
        calendarContent(
            content = content
        )
    }
}

@Composable
private fun calendarContent(
    content: @Composable () -> Unit
) {
    // Applied innermost, so the brand theme wraps the content directly, inside the colour
    // providers.
    DesignSystem.brandTheme(
        BrandType.Calendar,
        content
    )
}
