/*
 * Maps each sync state one-to-one onto its UI status object. Because the when has no else branch,
 * it only compiles while every state is handled.
 */
package app.sync.status

import app.sync4.SyncStatusProvider.SyncState

object SyncStatusMapper {
    @JvmStatic
    fun SyncState.toDisplayStatus(): SyncStatusUi = when (this) {
        SyncState.SYNCHRONIZED -> SyncStatusUi.Synchronized
        SyncState.WAITING_UPDATE -> SyncStatusUi.WaitingUpdate
        SyncState.IN_PROGRESS -> SyncStatusUi.InProgress
        SyncState.HAS_ERRORS -> SyncStatusUi.HasErrors
    }
}
