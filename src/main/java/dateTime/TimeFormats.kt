/*
 * Holds shared time formatting and a conversion that rounds a moment down to the start of its
 * local day as epoch milliseconds.
 */
package dateTime

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

object TimeFormats {
    /**
     * Zero-pads both fields, so 9:05 renders as "09:05".
     */
    val timeFormat: DateTimeFormat<LocalTime> = LocalTime.Format {
        hour(Padding.ZERO)
        char(':')
        minute(Padding.ZERO)
    }

    // Start of the day in [timeZone] containing [millis] (or now, if null), as epoch milliseconds.
    fun toEpochMillis(millis: Long?, timeZone: TimeZone): Long {
        // Goes through the local date, so the result is midnight in timeZone rather than in UTC. A
        // null input uses the current moment.
        return (millis?.let { Instant.fromEpochMilliseconds(it) } ?: Clock.System.now())
            .toLocalDateTime(timeZone)
            .date
            .atStartOfDayIn(timeZone)
            .toEpochMilliseconds()
    }
}
