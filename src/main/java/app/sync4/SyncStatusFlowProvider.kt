package app.sync4

import app.calendar.data.EventDatabase
import app.calendar4.NetworkType
import app.merge.CalendarSyncDataService
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Provides a flow of [SyncStatusProvider.SyncState] computed from the number of events
 * returned by the database for the current uid, network connectivity, the current uid
 * and the synchronization state of [CalendarSyncDataService].
 *
 * Priority logic:
 * 1. If there is no uid -> SYNCHRONIZED
 * 2. Else if no network connectivity -> WAITING_UPDATE
 * 3. Else if synchronization in progress -> IN_PROGRESS
 * 4. Else if the event count is positive -> HAS_ERRORS
 * 5. Else -> SYNCHRONIZED
 */
class SyncStatusFlowProvider(
    private val uid: StateFlow<Long?>,
    private val database: EventDatabase,
    private val networkState: Flow<NetworkType>,
    private val updateDataService: CalendarSyncDataService,
) : SyncStatusProvider {

    override fun observeState(): Flow<SyncStatusProvider.SyncState> {
        // Events in these two statuses are passed to observeEvents together with false for the
        // current uid.
        val system = setOf(CalendarEvent.SyncStatus.DELETED, CalendarEvent.SyncStatus.DETACHED)

        // Each uid emission is mapped to the size of its event list; distinctUntilChanged drops
        // repeated sizes so the status is not recomputed for an equal count.
        val pendingCountFlow = uid
            .flatMapLatest { database.observeEvents(it, false, system) }.map { it.size }
            .distinctUntilChanged()

        // combine emits only after all four sources have emitted once, then again whenever any of
        // them changes.
        return combine(
            pendingCountFlow,
            networkState,
            uid,
            updateDataService.syncing
        ) { localErrors, networkType, uid, isSyncing ->
            computeStatus(localErrors, networkType, uid, isSyncing)
        }
    }

    companion object {
        private fun computeStatus(
            localErrors: Int,
            networkType: NetworkType,
            uid: Long?,
            isSyncing: Boolean
        ): SyncStatusProvider.SyncState {
            // Order sets priority: no uid beats everything, and being offline hides both syncing
            // and errors. For example, offline with syncing on and 3 events gives WAITING_UPDATE.
            return when {
                uid == null -> SyncStatusProvider.SyncState.SYNCHRONIZED
                networkType.isConnected().not() -> SyncStatusProvider.SyncState.WAITING_UPDATE
                isSyncing -> SyncStatusProvider.SyncState.IN_PROGRESS
                localErrors > 0 -> SyncStatusProvider.SyncState.HAS_ERRORS
                else -> SyncStatusProvider.SyncState.SYNCHRONIZED
            }
        }
    }
}
