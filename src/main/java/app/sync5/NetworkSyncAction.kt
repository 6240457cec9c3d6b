package app.sync5

import app.events2.ChangeUserDecisionParams
import app.time.ApiError

class NetworkSyncAction(
    private val networkProvider: ApiError
) : SyncAction {
    /**
     * Hands params unchanged to the network provider, with no retry or local state.
     */
    override suspend fun sync(params: ChangeUserDecisionParams) {
        networkProvider.request(params)
    }
}
