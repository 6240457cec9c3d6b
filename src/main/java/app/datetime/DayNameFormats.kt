/*
 * Builds a weekday, day and month format from names the caller passes in.
 */
package app.datetime

import kotlinx.datetime.LocalDate
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.char

object DayNameFormats {

    /**
     * Unlike DateFormats.dayNameWithMonthFormat, the day keeps its default zero padding here, so
     * English names give "Tuesday, 05 March".
     */
    fun dayNameWithMonthFormat (days: DayOfWeekNames, names: MonthNames): DateTimeFormat<LocalDate> = LocalDate.Format {
        date(LocalDate.Format {
            dayOfWeek(days)
            char(',')
            char(' ')
            dayOfMonth()
            char(' ')
            monthName(names)
        })
    }
}
