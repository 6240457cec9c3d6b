/*
 * Runs a query by looking up meeting-room info by ID through the network provider, ignoring any
 * non-string query elements.
 */
package app.exec

import app.mapping.NetworkProvider

class NetworkSearchSource(
    private val networkProvider: NetworkProvider
) : Runner {
    override suspend fun run(query: List<*>): List<app.calendar6.CalendarMeetingRoomInfo> {
        return networkProvider.getItemsByIds(query.filterIsInstance<String>())
    }
}
