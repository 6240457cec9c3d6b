package data.repository

import calendar.event.CalendarEvent
import calendar.event.EventId

/** Gets an event: the stored copy, or the server's, which is then stored. */
interface EventGetInfoUseCase {
    /** The newest stored copy of the event in the layer, or null; plain reads the event row alone. */
    suspend fun loadItems(eventId: EventId, layerId: Long?, plain: Boolean): CalendarEvent?

    /** Loads the event (as its occurrence when asOccurrence) from the server and stores it. */
    suspend fun refreshItems(eventId: EventId, layerId: Long?, asOccurrence: Boolean?): CalendarEvent
}
