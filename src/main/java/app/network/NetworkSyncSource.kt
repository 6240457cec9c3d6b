/*
 * Fulfils the event source contract by passing the fetch parameters straight to the network
 * provider's createItem call.
 */
package app.network

import app.mapping.NetworkProvider
import app.calendar6.CalendarAvailableResourcesParams

class NetworkSyncSource(
    private val networkProvider: NetworkProvider
) : EventSource {
    override suspend fun fetch(params: CalendarAvailableResourcesParams) =
        networkProvider.createItem(params)
}
