/*
 * Returns the weekday of the clock's current instant in the given time zone.
 */
package eventrepeat

import java.time.DayOfWeek
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun Clock.toDayOfWeek(timeZone: TimeZone): DayOfWeek {
    return now().toLocalDateTime(timeZone).date.dayOfWeek
}
