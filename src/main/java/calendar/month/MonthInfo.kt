/*
 * Identifies a month by year and 1-based month number, with its first and last dates.
 */
package calendar.month

import app.time.period.CalendarDate

data class MonthInfo(
        val year: Int,
        val month: Int
) {
    val firstDate = CalendarDate(year, month, 1)
    val lastDate = CalendarDate(year, month, daysInMonth())

    companion object {
        // The month with index 0 for monthIndex and fromMonthIndex.
        val EPOCH = MonthInfo(1970, 1)
    }
}
