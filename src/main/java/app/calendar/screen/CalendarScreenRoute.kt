/*
 * Fixed set of navigation destinations for the calendar screen, each carrying the string route
 * used with the navigation controller.
 */
package app.calendar.screen

/**
 * TitleCollector compares destinations by this string, so each route must stay distinct.
 */
sealed class CalendarScreenRoute(val route: String) {
    data object DaySchedule : CalendarScreenRoute("daySchedule")

    data object Error : CalendarScreenRoute("error")

    data object LayersBottomSheet : CalendarScreenRoute("layersBottomSheet")

    data object Month : CalendarScreenRoute("month")

    data object SdkSettings : CalendarScreenRoute("sdkSettings")

    data object Search : CalendarScreenRoute("search")

    data object Year : CalendarScreenRoute("year")
}
