/*
 * Closed set of four app screens, each with a fixed snake_case name string.
 */
package com.yandex.calendar.app

sealed class AppScreen(val name: String) {
    data object Onboarding: AppScreen("onboarding")
    data object AvailabilityIntervalsOnboarding: AppScreen("availability_intervals_onboarding")
    data object PushPermission: AppScreen("push_permission")
    data object Calendar: AppScreen("calendar")
}
