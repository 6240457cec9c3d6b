/*
 * Converts epoch days to instants, and instants to local hours, in a given zone.
 */
package app.schedule.day

import app.time.period.CalendarDate
import app.time.period.Instant2
import app.time.period.ZoneId
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * Returns the first instant of that date in timeZone.
 */
fun toZonedDate(time: Int, timeZone: ZoneId): Instant2 {
    val d = CalendarDate.fromEpochDays(time)
    return d.atStartOfDayIn(timeZone)
}

/**
 * The result ranges from 0 to 23.
 */
fun Instant2.getHourOfDay(timeZone: ZoneId): Int {
    val localTime = toLocalDateTime(timeZone).time
    return localTime.hour
}
