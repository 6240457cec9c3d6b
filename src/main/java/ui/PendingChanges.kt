package ui

import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.pending.PendingChange

/** The events less the one a pending change moves: the grid shows the moved copy in its place. */
fun List<CalendarEvent>.exclude(pendingChange: PendingChange?): List<CalendarEvent> =
    if (pendingChange == null) this else filterNot { EventId.fromEvent(it) == pendingChange.eventId }
