package calendar.pending

import app.time.period.CalendarDate
import app.time.period.Instant
import app.time.period.ZoneId
import kotlinx.datetime.toLocalDateTime

/** The calendar date a day falls on in a zone, with that zone. */
data class DateKind(val date: CalendarDate, val zone: ZoneId) {
    companion object {
        fun combine(day: Instant, zone: ZoneId): DateKind = DateKind(day.toLocalDateTime(zone).date, zone)

        @JvmName("combineOrNull")
        fun combine(day: Instant?, zone: ZoneId): DateKind? = day?.let { combine(it, zone) }
    }
}
