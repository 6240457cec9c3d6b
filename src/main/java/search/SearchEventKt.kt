package search

import calendar.EventId

fun SearchEvent.toEventSpan(): EventId {
    // Only events with a repetition pass a start time into the id.
    return if (repetition!=null) EventId.createRecurring(
            eventId, startTs.u(), externalEventId
    ) else EventId.createPlain(eventId, externalEventId)
}

/**
 * Including startTs gives each occurrence of an event its own key.
 */
fun SearchEvent.toKey() = "$eventId-$startTs"
