/*
 * Handles a scheduling request by passing its time to the network provider's deleteItem.
 */
package app.sync3

import app.mapping.NetworkProvider

class NetworkSyncer(private val networkProvider: NetworkProvider) : Scheduler {

    override suspend fun scheduleAt(time: Long) {
        networkProvider.deleteItem(time)
    }
}
