/*
 * Holds a week's days alongside their all-day lane layouts.
 */
package app.week

data class WeekUi(
    val days: List<DayUi>,
    val allDayEvents: List<AllDayEvents>,
)
