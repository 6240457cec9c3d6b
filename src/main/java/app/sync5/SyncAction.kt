package app.sync5

import app.events2.ChangeUserDecisionParams

/** Sends my answer to an invitation (see NetworkSyncAction). */
interface SyncAction {
    suspend fun sync(params: ChangeUserDecisionParams)
}
