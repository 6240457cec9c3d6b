/*
 * Skips the network request and returns an empty list when the params name no meeting-room emails.
 * Otherwise it delegates to the provider's updateItem.
 */
package app.sync.network

import app.calendar6.CalendarMeetingRoomEditParams
import app.mapping.NetworkProvider

class NonEmptyFetcher(private val networkProvider: NetworkProvider) : ItemFetcher{
    override suspend fun fetchItems(params: CalendarMeetingRoomEditParams) =
        if (params.meetingRoomsEmails.isEmpty()) emptyList() else networkProvider.updateItem(params)
}
