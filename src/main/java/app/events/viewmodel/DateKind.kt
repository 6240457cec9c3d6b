package app.events.viewmodel

import app.time.period.CalendarDate
import app.time.period.Instant2
import app.time.period.ZoneId
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/** The dates a week page shows. */
internal object DateKind {
    /** Seven consecutive dates, from the date [start] falls on in [zone]. */
    fun weekDates(start: Instant2, zone: ZoneId): List<CalendarDate> {
        val first = start.toLocalDateTime(zone).date
        return List(7) { first.plus(it, DateTimeUnit.DAY) }
    }
}
