package app.calendar.weeks

import fullschedule.weekStartFor
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/** The Monday of week page [week] (weeks counted as fullschedule.weekStartFor counts them). */
fun weekIndexToStartDate(week: Int, zone: TimeZone): LocalDate = weekStartFor(week, zone)
