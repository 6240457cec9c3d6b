package app.calendar.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import layers.navigation.addLayersGraph
import sdk.calendar.settings.sdkSettingsNavigation

/**
 * Registers the settings and calendars (layers) destinations the schedule's top bar opens: the
 * settings graph (sdk.calendar.settings) under CalendarRoute.Settings, which is its route, and the
 * layers graph's own route.
 */
fun NavGraphBuilder.settingsDestination(navController: NavHostController) {
    sdkSettingsNavigation(navController)
    addLayersGraph(navController)
}
