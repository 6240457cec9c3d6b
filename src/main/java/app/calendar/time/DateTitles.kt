package app.calendar.time

import app.calendar.text.DateTitleFormat
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toLocalDateTime

/** Writes [date] in [timeZone] with [format]; a date in this year ([inCurrentYear]) goes without its year. */
fun formatDate(date: Instant, format: DateTitleFormat, inCurrentYear: Boolean, timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val zoned = date.toJavaInstant().atZone(timeZone.toJavaZoneId())
    return (if (inCurrentYear) format.withoutYear else format.withYear).format(zoned)
}

/** Whether [date] falls in this year in [timeZone]. */
fun isInCurrentYear(timeZone: TimeZone, date: Instant): Boolean =
    date.toLocalDateTime(timeZone).year == Clock.System.now().toLocalDateTime(timeZone).year
