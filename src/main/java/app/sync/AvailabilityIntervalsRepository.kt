package app.sync

import domain.EventListItems
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlin.time.Duration

/** The users' busy intervals between dates, or from a date on, as the server computes them. */
interface AvailabilityIntervalsRepository {
    suspend fun getAvailableIntervals(
        start: LocalDate,
        end: LocalDate,
        timeZone: TimeZone,
        eventTypes: List<String>,
        userId: Long?,
        minDuration: Duration?,
    ): List<EventListItems>

    suspend fun getIntervalsFrom(
        start: LocalDate,
        timeZone: TimeZone,
        eventTypes: List<String>,
        userId: Long?,
        minDuration: Duration?,
    ): List<EventListItems>
}

/** The length of time between this instant and [other], whichever comes first. */
internal fun Instant.durationTo(other: Instant): Duration = (this - other).absoluteValue
