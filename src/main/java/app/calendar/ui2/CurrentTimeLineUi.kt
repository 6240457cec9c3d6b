/*
 * Pairs a current time line's text label with its offset in minutes into the day.
 */
package app.calendar.ui2

data class CurrentTimeLineUi(
    val label: String,
    val minutesSinceStartOfDay: Int
)
