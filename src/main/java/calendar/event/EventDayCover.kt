package calendar.event

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days

/** Whether the event lasts through the whole zone day that [day] falls on. */
fun CalendarEvent.coversWholeDay(day: Instant, timeZone: TimeZone): Boolean {
    val date = day.toLocalDateTime(timeZone).date
    val dayStart = date.atStartOfDayIn(timeZone)
    val dayEnd = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
    return startTs <= dayStart && endsTs >= dayEnd
}
