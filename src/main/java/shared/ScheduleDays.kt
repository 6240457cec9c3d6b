package shared

import app.time.period.Instant2
import app.time.period.ZoneId
import kotlinx.datetime.Clock
import kotlinx.datetime.toLocalDateTime

/**
 * The schedule pagers' page of a day: the number of days from 1970-01-01 to the date of [instant]
 * in [timeZone]. No instant (nothing focused yet) gives today's page.
 */
fun getHourOfDay(instant: Instant2?, timeZone: ZoneId): Int =
    (instant ?: Clock.System.now()).toLocalDateTime(timeZone).date.toEpochDays()
