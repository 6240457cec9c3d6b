package app.sync.network

import app.calendar6.CalendarMeetingRoomAvailabilities
import app.calendar6.CalendarMeetingRoomEditParams

/** Reserves the meeting rooms of the request and gives each room's availability. */
interface ItemFetcher {
    suspend fun fetchItems(params: CalendarMeetingRoomEditParams): List<CalendarMeetingRoomAvailabilities>
}
