/*
 * Registers and removes a device's push subscription through a PushSubscriptionClient. Any
 * response status other than 1 becomes a PushException that carries that status. Muted topics are
 * sent as one joined string of labels.
 */
package push2

import api.query.AccountEnv
import logging.LogDispatcher

internal class PushSubscriptionManager(private val networkProvider: PushSubscriptionClient) {
    suspend fun subscribe(
        deviceToken: String,
        accessToken: String,
        muteConfig: Set<PushTopic>,
        env: AccountEnv,
        platform: String,
    ) {
        val logger = LogDispatcher
        logger.debug("Subscribing to push notifications")
        // joinToString's default separator is ", ", so labels a and b become "a, b". An empty set
        // gives "".
        val topicsCombined = muteConfig.joinToString(transform = { it.label() })
        val result = networkProvider.subscribe(deviceToken, accessToken, topicsCombined, env, platform)
        if (result.status.status != 1) {
            throw PushException(result.status.status, "Failed to subscribe to push notifications")
        }
    }

    suspend fun unsubscribe(
        accessToken: String,
        env: AccountEnv,
        platform: String,
    ) {
        // Only the access token identifies what to remove; no device token is sent.
        val result = networkProvider.unsubscribe(accessToken, env, platform)
        if (result.status.status != 1) {
            throw PushException(result.status.status, "Failed to unsubscribe from push notifications")
        }
    }

    companion object
}
