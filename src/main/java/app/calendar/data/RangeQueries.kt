/*
 * Builds event-range queries on EventDatabase by deriving day-boundary instants in the given time
 * zone from the start and end times, then delegating to the database's between-queries.
 */
package app.calendar.data

import kotlinx.datetime.Instant
import app.time.period.ZoneId
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.time3.startOfDayAt
import calendar.event.CalendarEvent

/**
 * The end-of-day bound is startOfDayAt applied to endTime plus one second, then reduced by one
 * second; startTime and endTime themselves pass through unchanged.
 */
fun EventDatabase.flowRange(
    calendarId: Long?,
    startTime: Instant,
    endTime: Instant,
    timeZone: ZoneId,
    enterprise: Boolean,
) =
    flowEventsBetween(
        calendarId = calendarId,
        startTime = startTime,
        endTime = endTime,
        startOfDay = startTime.startOfDayAt(timeZone),
        endOfDay = (endTime + 1.0.toDuration(DurationUnit.SECONDS)).startOfDayAt(timeZone) - 1.0.toDuration(DurationUnit.SECONDS),
        enterprise = enterprise,
    )

/**
 * Unlike flowRange, endOfDay here is endTime.startOfDayAt with no one-second shift, and the
 * eventId collection is forwarded as the statuses filter.
 */
suspend fun EventDatabase.fetchRange(
    calendarId: Long?,
    startTime: Instant,
    endTime: Instant,
    timeZone: ZoneId,
    eventId: Collection<CalendarEvent.SyncStatus>,
) = fetchEventsBetween(
    calendarId = calendarId,
    startTime = startTime,
    endTime = endTime,
    startOfDay = startTime.startOfDayAt(timeZone),
    endOfDay = endTime.startOfDayAt(timeZone),
    statuses = eventId,
)
