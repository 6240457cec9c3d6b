package time

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/** The instant of this wall-clock time in [timeZone], the zone's offset taken in seconds. */
fun LocalDateTime.withSecondsOffset(timeZone: TimeZone): Instant = toInstant(timeZone)
