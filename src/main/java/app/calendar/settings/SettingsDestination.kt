package app.calendar.settings

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.calendar.animation.ScreenTransitions
import app.calendar.screen.CalendarRoute
import layers.navigation.addLayersGraph

/**
 * Registers the settings and calendars (layers) destinations the schedule's top bar opens. The
 * calendars route is the layers graph's own route; the settings graph (sdk.calendar.settings) is not
 * in the build yet, so until then its destination only holds its place on the stack.
 */
fun NavGraphBuilder.settingsDestination(navController: NavController) {
    composable(
        route = CalendarRoute.Settings.route,
        enterTransition = { ScreenTransitions.enter },
        exitTransition = { ScreenTransitions.exit },
    ) {
    }
    addLayersGraph(navController)
}
