package app.calendar.ui2

import calendar.event.CalendarEvent
import calendar.event.toEventId
import calendar.pending.PendingChange

// Drops the events that point to the same event instance as the pending change.
fun Collection<CalendarEvent>.excludeMatching(
    filter: PendingChange?
): Collection<CalendarEvent> {
    // Without a pending change nothing is dropped, and the same collection is returned.
    if (filter == null) return this
    return this.filter { event ->
        val eventId = event.toEventId()
        // An event stays if any one of the three id parts differs.
        eventId.realId != filter.eventId.realId ||
                eventId.externalId != filter.eventId.externalId ||
                eventId.instanceStartTs != filter.eventId.instanceStartTs
    }
}
