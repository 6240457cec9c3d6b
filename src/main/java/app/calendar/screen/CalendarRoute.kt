package app.calendar.screen

import app.util3.EventScreenParams
import event.navigation.EventNavParams

/**
 * Destinations of the calendar tab's NavHost. The keys the tab shares with [CalendarScreenRoute]
 * (day schedule, month, year, search) are the same strings, so either name reaches one entry.
 */
sealed class CalendarRoute(val route: String) {
    data object FullDay : CalendarRoute(CalendarScreenRoute.DaySchedule.route)

    data object Month : CalendarRoute(CalendarScreenRoute.Month.route)

    data object Year : CalendarRoute(CalendarScreenRoute.Year.route)

    data object Search : CalendarRoute(CalendarScreenRoute.Search.route)

    data object Disabled : CalendarRoute(CalendarScreenRoute.Error.route)

    data object Calendars : CalendarRoute(CalendarScreenRoute.LayersBottomSheet.route)

    data object Settings : CalendarRoute(CalendarScreenRoute.SdkSettings.route)
}

/** The event graph's route arguments for an event the tab is asked to open. */
fun EventScreenParams.toNavParams() = EventNavParams(
    eventId = eventId?.realId,
    layerId = layerId,
    uid = uid,
    decision = decision,
    instanceStartTs = eventId?.instanceStartTs,
    eventStartTime = eventStartTime?.toEpochMilliseconds(),
    applyToFuture = applyToFuture,
    initialModel = initialModel,
)
