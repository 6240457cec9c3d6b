package schedule

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The date of [instant] in [timeZone]. */
fun localDateOf(instant: Instant, timeZone: TimeZone): LocalDate = instant.toLocalDateTime(timeZone).date
