/*
 * Builds the user settings part of the navigation graph as one nested graph, reached by the
 * settings route and opening on the main screen. It holds the main screen, a theme dialog, and the
 * time zone and breaks destinations added by their own builders. Leaving the main screen or
 * dismissing the dialog pops that destination's own route tag through popBackStackOrLog.
 */
package feature.settings.user

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import app.animation.AnimationSpecs
import app.webview.DialogDimAmount
import app.settings.compose.SettingsScreen
import app.theme.ThemeState
import app.ui.popBackStackOrLog
import app.ui.themeLabel
import breaksSettingsUi.registerBreaksSettings
import feature.settings.theme.DesignThemeScreen
import settings.timezone.timeZoneNavigation

/**
 * isEnabled and timeZoneUTCText are captured as plain values when the graph is built, while
 * settingsViewModelState.theme is read each time the main destination composes.
 */
internal fun NavGraphBuilder.addUserSettingsGraph(
    navController: NavController,
    isEnabled: Boolean,
    timeZoneUTCText: String,
    settingsViewModelState: ThemeState,
) {
    navigation(
        startDestination = UserSettingsScreens.Main.tag,
        route = SettingsScreen.Settings.tag,
    ) {
        buildUserSettingsGraph(
            navController = navController,
            isEnabled = isEnabled,
            timeZoneUTCText = timeZoneUTCText,
            settingsViewModelState = settingsViewModelState
        )
    }
}

private fun NavGraphBuilder.buildUserSettingsGraph(
    navController: NavController,
    isEnabled: Boolean,
    timeZoneUTCText: String,
    settingsViewModelState: ThemeState
) {
    composable(
        route = UserSettingsScreens.Main.tag,
        enterTransition = { AnimationSpecs.enterSpec() },
        exitTransition = { AnimationSpecs.exitSpec() },
        content = {
            UserSettingsScreen(
                navController = navController,
                isEnabled = isEnabled,
                timeZoneUTCText = timeZoneUTCText,
                designThemeText = settingsViewModelState.theme.themeLabel(),
                onBackClick = { navController.popBackStackOrLog(UserSettingsScreens.Main.tag) }
            )
        }
    )

    // These builders run on the same NavGraphBuilder, so their destinations join this nested
    // graph.
    timeZoneNavigation(
        navController = navController,
    )

    // Because this is a dialog destination, the theme picker appears over the screen beneath it
    // rather than replacing it.
    dialog(
        route = UserSettingsScreens.DesignTheme.tag,
        content = {
            DialogDimAmount(0f)
            DesignThemeScreen(
                onDismiss = { navController.popBackStackOrLog(UserSettingsScreens.DesignTheme.tag) }
            )
        }
    )

    registerBreaksSettings(
        navController = navController,
    )
}
