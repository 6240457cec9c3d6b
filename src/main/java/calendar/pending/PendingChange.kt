package calendar.pending

import calendar.event.EventId
import app.calendar.ui2.CalendarItem
import app.time.period.Instant2

/**
 * Pairs the edited item with the item it came from, for one event.
 */
data class PendingChange(
    val eventId: EventId,
    val updated: CalendarItem,
    val original: CalendarItem,
) {
    // Moves the original item to the given start and keeps its length.
    constructor(eventId: EventId, updated: Instant2, original: CalendarItem) : this(
        eventId = eventId,
        updated = original.copy(updated, updated.plus(original.end.minus(original.start))),
        original = original,
    )
}
