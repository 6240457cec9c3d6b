/*
 * Sync action that passes the user-decision change straight to the reply repository's network
 * request.
 */
package app.sync5

import app.events2.ChangeUserDecisionParams
import app.reply.network.ReplyRepository

class NetworkSyncAction(
    private val networkProvider: ReplyRepository
) : SyncAction {
    override suspend fun sync(params: ChangeUserDecisionParams) {
        networkProvider.request(params)
    }
}
