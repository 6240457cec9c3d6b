package app.calendar.tasks

import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.ScheduleCalendarEvent
import calendar.event.ScheduleEvent
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.nanoseconds

/** Splits an event into the agenda's rows: one for each day of the range that it covers. */
object CalendarEventData {

    /**
     * The first day's row starts at the event's start, each later day's at the start of that day:
     * in UTC for an all-day event (whose days are kept in UTC), in [zoneId] otherwise. An event
     * ending at midnight does not cover the day that starts then; an event of no length covers
     * its start day. Only the rows of the range's days are kept.
     */
    fun toInstances(
        calendarEvent: ScheduleEvent,
        range: ClosedRange<Instant2>,
        zoneId: ZoneId,
    ): List<ScheduleCalendarEvent> {
        val zone = if (calendarEvent.isAllDay == true) ZoneId.UTC else zoneId
        val lastDay = maxOf(calendarEvent.startTs, calendarEvent.endsTs - 1.nanoseconds)
            .toLocalDateTime(zone).date
        var day = calendarEvent.startTs.toLocalDateTime(zone).date
        // An all-day row counts by its day, against the range's days in the view's zone.
        val rangeDays = range.start.toLocalDateTime(zoneId).date..range.endInclusive.toLocalDateTime(zoneId).date
        val rows = mutableListOf<ScheduleCalendarEvent>()
        while (day <= lastDay) {
            val start = maxOf(calendarEvent.startTs, day.atStartOfDayIn(zone))
            if (if (calendarEvent.isAllDay == true) day in rangeDays else start in range) {
                rows += ScheduleCalendarEvent(start, calendarEvent)
            }
            day = day.plus(DatePeriod(days = 1))
        }
        return rows
    }
}
