package events.model

import calendar.event.CalendarEvent

/** The events changed since a server time, keyed by external id; an empty set marks a removed event. */
data class ModifiedEvents(
    val events: Map<String, Set<CalendarEvent>>,
    val lastUpdateTs: Long?,
)
