/*
 * Derives an event id and a string key from a SearchEvent.
 */
package search

import calendar.event.EventId

fun SearchEvent.toEventSpan(): EventId {
    return if (repetition!=null) EventId.createRecurring(
            eventId, startTs.toEpochMilliseconds(), externalEventId
    ) else EventId.createPlain(eventId, externalEventId)
}

/**
 * Including startTs separates occurrences that share one eventId.
 */
fun SearchEvent.toKey() = "$eventId-$startTs"
