package push2

import api.query.AccountEnv
import logging.LogDispatcher

internal class PushSubscriptionManager(private val networkProvider: PushSubscriptionClient) {
    suspend fun subscribe(
        deviceId: String,
        packageId: String,
        topics: Set<PushTopic>,
        env: AccountEnv,
        token: String,
    ) {
        val logger = LogDispatcher
        logger.debug("Subscribing to push notifications")
        // Topics are sent as one string of labels joined by the default ", " separator, so two
        // topics labelled a and b become "a, b".
        val topicsCombined = topics.joinToString(transform = { it.label() })
        val result = networkProvider.subscribe(deviceId, packageId, topicsCombined, env, token)
        // Only status 1 counts as success; any other status is thrown as a PushException carrying
        // that status code.
        if (result.meta.status != 1) {
            throw PushException(result.meta.status, "Failed to subscribe to push notifications")
        }
    }

    suspend fun unsubscribe(
        deviceId: String,
        env: AccountEnv,
        packageID: String,
    ) {
        val result = networkProvider.unsubscribe(deviceId, env, packageID)
        if (result.meta.status != 1) {
            throw PushException(result.meta.status, "Failed to unsubscribe from push notifications")
        }
    }

    companion object
}
