package app.sync.network

import app.calendar6.CalendarMeetingRoomAvailabilities
import app.calendar6.CalendarMeetingRoomEditParams

/** Reserves the given meeting rooms for an event's time and tells how available each one is. */
interface ItemFetcher {
    suspend fun fetchItems(params: CalendarMeetingRoomEditParams): List<CalendarMeetingRoomAvailabilities>
}
