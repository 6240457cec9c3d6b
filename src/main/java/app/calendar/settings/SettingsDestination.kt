package app.calendar.settings

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.calendar.animation.ScreenTransitions
import app.calendar.screen.CalendarRoute

/**
 * Registers the settings and calendars (layers) destinations the schedule's top bar opens. Their
 * graphs (sdk.calendar.settings, layers.navigation) are not in the build yet; until then the
 * destinations only hold their place on the stack.
 */
fun NavGraphBuilder.settingsDestination(navController: NavController) {
    composable(
        route = CalendarRoute.Settings.route,
        enterTransition = { ScreenTransitions.enter },
        exitTransition = { ScreenTransitions.exit },
    ) {
    }
    composable(
        route = CalendarRoute.Calendars.route,
        enterTransition = { ScreenTransitions.enter },
        exitTransition = { ScreenTransitions.exit },
    ) {
    }
}
