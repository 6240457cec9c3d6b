/*
 * Implements TimedAction by passing each run's id and dirty flag straight to setDirty.
 */
package app.network.sync

import app.calendar.importer2.SyncRepository

class NetworkSyncAdapter(
    private val networkSource: SyncRepository,
) : TimedAction {
    override suspend fun run(id: Long, dirty: Boolean) {
        networkSource.setDirty(id, dirty)
    }
}
