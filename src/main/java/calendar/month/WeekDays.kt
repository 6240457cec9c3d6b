/*
 * One week row of a month, holding only that month's days.
 */
package calendar.month

data class WeekDays(
        val weekNo: Int,
        val isFirstWeekOfTheMonth: Boolean,
        val days: List<DayItem>
)
