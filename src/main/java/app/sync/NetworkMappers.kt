/*
 * Converts availability-interval DTOs from the network into domain EventListItems, one group per
 * user keyed by email. Each interval's start and end strings are parsed with the seconds date-time
 * format, and the time zone is attached via withSecondsOffset. applyFilter then drops short
 * records inside each group and keeps groups even when they end up empty.
 */
package app.sync

import domain.EventListItems
import domain.TimedRecord
import app.time.DateTimeFormats
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import api.model.availability_intervals.IntervalDTO as IntervalDto
import api.model.availability_intervals.UserIntervalsDTO
import time.withSecondsOffset
import kotlin.time.Duration

fun List<EventListItems>.applyFilter(minDuration: Duration?): List<EventListItems> {
    return filterFromTime(minDuration)
}

private fun List<EventListItems>.filterFromTime(minDuration: Duration?): List<EventListItems> {
    if (minDuration == null) return this
    // Each group is copied with only the records whose end.durationTo(start) is at least
    // minDuration, destructured from TimedRecord as (start, end).
    return map { group ->
        group.copy(events = group.events.filter { (start, end) ->
            end.durationTo(start) >= minDuration
        })
    }
}

fun IntervalDto.toTimedRecord(timeZone: TimeZone): TimedRecord {
    // Parsing throws if either string does not match dateTimeSecondsFormat, which aborts the
    // mapping of the whole response.
    val dateStart = LocalDateTime.parse(start, DateTimeFormats.dateTimeSecondsFormat)
        .withSecondsOffset(timeZone)
    val dateEnd = LocalDateTime.parse(end, DateTimeFormats.dateTimeSecondsFormat)
        .withSecondsOffset(timeZone)
    return TimedRecord(dateStart, dateEnd, eventIds)
}

fun UserIntervalsDTO.toDomainGroup(timeZone: TimeZone): EventListItems {
    return EventListItems(
        userId = email,
        events = intervals.map { interval ->
            interval.toTimedRecord(timeZone)
        }
    )
}
