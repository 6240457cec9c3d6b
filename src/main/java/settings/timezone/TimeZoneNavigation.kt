/*
 * Adds a nested navigation graph, entered through the TimeZone tag and starting at the Settings
 * route, that holds a Settings screen and a Selection screen, both fading in and out. The back and
 * dismiss callbacks of both screens pop the back stack of the shared controller by route through
 * popBackStackOrLog.
 */
package settings.timezone

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.animation.AnimationSpecs
import app.ui.popBackStackOrLog
import feature.settings.user.UserSettingsScreens

fun NavGraphBuilder.timeZoneNavigation(navController: NavController) {
    navigation(
        route = UserSettingsScreens.TimeZone.tag,
        startDestination = TimeZoneDestination.Settings.route
    ) {
        composable(
            TimeZoneDestination.Settings.route,
            enterTransition = { AnimationSpecs.INSTANCE.fadeIn },
            exitTransition = { AnimationSpecs.INSTANCE.fadeOut }
        ) {
            TimeZoneSettingsScreen(
                navController,
                onBackClick = {
                    navigateToMainTimeZone(navController)
                }
            )
        }

        composable(
            TimeZoneDestination.Selection.route,
            enterTransition = { AnimationSpecs.INSTANCE.fadeIn },
            exitTransition = { AnimationSpecs.INSTANCE.fadeOut }
        ) {
            SelectionScreen(
                onDismiss = { navigateToSelection(navController) }
            )
        }
    }
}


/**
 * Back from the Settings screen pops by the Settings route.
 */
private fun navigateToMainTimeZone(navController: NavController) {
    navController.popBackStackOrLog(TimeZoneDestination.Settings.route)
}

/**
 * The Selection screen's dismiss passes the Selection route, not Settings, as the pop target.
 */
private fun navigateToSelection(navController: NavController) {
    navController.popBackStackOrLog(TimeZoneDestination.Selection.route)
}
