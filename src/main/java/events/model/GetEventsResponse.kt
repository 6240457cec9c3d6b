package events.model

import calendar.event.CalendarEvent

/** The events of a period as the server sent them, with the server time they are valid for. */
data class GetEventsResponse(
    val events: List<CalendarEvent>,
    val lastUpdateTs: Long,
)
