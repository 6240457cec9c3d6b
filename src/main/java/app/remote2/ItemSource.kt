/*
 * Declares suspend fetches of event attendee users by event id.
 */
package app.remote2

import calendar.event.CalendarEvent

interface ItemSource {
    suspend fun fetchItems(eventId: Long): List<CalendarEvent.User>
    suspend fun fetchItemsPage(eventId: Long): List<CalendarEvent.User>
}
