package app.mapping

import app.calendar6.CalendarAvailableNegotiation
import app.calendar6.CalendarAvailableResourcesParams
import app.calendar6.CalendarMeetingRoomAvailabilities
import app.calendar6.CalendarMeetingRoomEditParams
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice
import app.calendar6.CalendarUserInfo
import app.calendar6.EventSummary

/**
 * The calendar API's meeting-room, office, location and user calls (implemented by [RemoteApi]).
 */
interface NetworkProvider {
    /** Reserves the rooms for the interval; gives each room's availability. */
    suspend fun updateItem(params: CalendarMeetingRoomEditParams): List<CalendarMeetingRoomAvailabilities>

    /** The rooms free in the interval. */
    suspend fun createItem(params: CalendarAvailableResourcesParams): List<CalendarAvailableNegotiation>

    /** The rooms with these emails. */
    suspend fun getItemsByIds(params: List<String>): List<CalendarMeetingRoomInfo>

    /** Cancels the reservation with this id. */
    suspend fun deleteItem(params: Long)

    /** The users with these emails. */
    suspend fun deleteItems(params: List<String>): List<CalendarUserInfo>

    /** The organisation's offices. */
    suspend fun fetchAll(): List<CalendarOffice>

    /** Locations that match the text. */
    suspend fun getItem(part: String): List<EventSummary>
}
