package calendar.event

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days

/** Whether the event lasts through the whole zone day that [day] falls on. */
fun CalendarEvent.coversWholeDay(day: Instant, timeZone: TimeZone): Boolean {
    val dayStart = day.toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
    return startTs <= dayStart && endsTs >= dayStart + 1.days
}
