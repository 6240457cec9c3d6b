package sdk.calendar.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import app.data.ThemeMode
import app.design.compose.DesignSystem
import app.di5.ServiceLocator
import app.schedule.day.eventColorTheme
import app.schedule.day.eventColorThemeDark
import app.schedule.day.eventColorThemeLight
import brand.BrandType
import solreLin.LocalMarkColors
import solreLin.darkColors
import solreLin.lightColors

@Composable
fun SdkTheme(content: @Composable () -> Unit) {

    val settingsRepository =
        ServiceLocator.getAccountRepository()

    // collectAsState recomposes the theme whenever the stored theme mode changes.
    val themeMode = settingsRepository
        .themeModeFlow()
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

    // SYSTEM follows the device setting, so it can flip while the app runs.
    val darkTheme = when (sdkTheme) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }

    DesignSystem.theme(
        darkTheme = darkTheme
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

    // Event and mark colors use the same darkTheme flag as DesignSystem.theme, so all palettes
    // switch together.
    CompositionLocalProvider(
        eventColorTheme provides if (darkTheme) { eventColorThemeDark } else {eventColorThemeLight},
        LocalMarkColors provides if (darkTheme) { darkColors } else {lightColors}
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
    // The brand theme sits innermost, inside the color providers above it.
    DesignSystem.brandTheme(
        BrandType.Calendar,
        content
    )
}
