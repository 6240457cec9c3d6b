/*
 * Refreshes marks from the network whenever a connected network appears or the non-null uid
 * changes. Connectivity is deduplicated, filtered to connected types and combined with the uid,
 * then conflated so a slow refresh is followed only by the newest pending uid. Failures are logged
 * and collection continues.
 */
package app.marks.sync

import app.calendar4.NetworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.LogDispatcher

internal class MarksSyncController(
        private val networkConnectivity: Flow<NetworkType>,
        private val marksRepository: MarksRepository,
        private val uid: StateFlow<Long?>,
        private val ioScope: CoroutineScope) {

    /**
     * Each call launches a separate collection in ioScope.
     */
    fun startSyncing() {
        // combine emits nothing until a connected type and a non-null uid have both arrived; e.g.
        // WIFI, NONE, WIFI yields two refreshes of the current uid.
        networkConnectivity
                .distinctUntilChanged()
                .connected()
                .combine(uid.filterNotNull()) { _, uid -> uid }
                .conflate()
                .onEach {
                    // Sync.
                    runCatching {
                        marksRepository.refreshMarks(it)
                    }.onFailure {
                        LogDispatcher.error("failed to load marks", it)
                    }
                }.launchIn(ioScope)
    }

    private fun Flow<NetworkType>.connected(): Flow<NetworkType> {
        val upstream = this

        return flow {
            upstream.collect {
                // Disconnected values are dropped after deduplication, so reconnecting on the
                // same network type as before still refreshes.
                if (it.isConnected()) {
                    emit(it)
                }
            }
        }
    }
}
