package domain

import kotlinx.datetime.Instant

/** One busy interval of a user, with the events that fill it. */
data class TimedRecord(
    val start: Instant,
    val end: Instant,
    val eventIds: List<Long>,
)

/** A user's busy intervals, as the availability-intervals API returns them per user. */
data class EventListItems(
    val userId: String,
    val events: List<TimedRecord>,
)
