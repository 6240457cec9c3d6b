/*
 * Defines the two navigation routes, settings and selection, as sealed objects.
 */
package settings.timezone

sealed class TimeZoneDestination(val route: String) {
    data object Settings : TimeZoneDestination("settings")
    data object Selection : TimeZoneDestination("selection")
}
