package app.time3

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The current time of day in [timeZone]. */
fun zoneTime(timeZone: TimeZone): LocalTime = Clock.System.now().toLocalDateTime(timeZone).time

/**
 * The time from midnight to the first mark of [stepMinutes] after [time]. Seconds are ignored, so
 * with 30, 10:29 gives 10:30 and 10:30 gives 11:00.
 */
fun stepDuration(time: LocalTime, stepMinutes: Int): Duration {
    val minuteOfDay = time.hour * 60 + time.minute
    return ((minuteOfDay / stepMinutes + 1) * stepMinutes).minutes
}
