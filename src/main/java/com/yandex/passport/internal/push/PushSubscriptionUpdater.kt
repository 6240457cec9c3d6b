/*
 * Runs a push subscription change on the default dispatcher. Each run resolves the lazily injected
 * PushRegistrar and lets the given PushAction call the matching registrar method. It then stores
 * the fixed push version string in preferences if the stored one differs.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage

internal class PushSubscriptionUpdater(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
    private val pushSubscriptionManager: dagger.Lazy<PushRegistrar>
) : UseCase<PushSubscriptionUpdater.PushAction, Unit>(coroutineDispatchers.getDefault()) {

    override suspend fun run(params: PushAction) = updateSubscription(params)

    private suspend fun updateSubscription(action: PushAction) {
        // The dagger Lazy creates the registrar on its first get, so constructing the updater does
        // not build it.
        val pushSubscriptionManager = pushSubscriptionManager.get()
        action.handle(pushSubscriptionManager)
        // Reached only after handle returns, so if handle throws, the stored version stays
        // unchanged; the comparison skips the write when it already matches.
        if ("7.47.0" != preferenceStorage.getPushVersion()) {
            preferenceStorage.setPushVersion("7.47.0")
        }
    }

    /**
     * Each subclass forwards its captured arguments to one registrar method: a possibly null uid
     * to onPushToken, a platform and token to onPushAction, or a uid to onPushMessage.
     */
    sealed class PushAction {
        abstract suspend fun handle(pushSubscriptionManager: PushRegistrar)

        class UidAction(private val uid: Uid?) : PushAction() {
            override suspend fun handle(pushSubscriptionManager: PushRegistrar) {
                pushSubscriptionManager.onPushToken(uid)
            }
        }

        class PushPlatformAction(
            private val pushPlatform: PushPlatform,
            private val pushToken: String?
        ) : PushAction() {
            override suspend fun handle(pushSubscriptionManager: PushRegistrar) =
                pushSubscriptionManager.onPushAction(pushPlatform, pushToken)
        }

        class UidQueryAction(private val uid: Uid) : PushAction() {
            override suspend fun handle(pushSubscriptionManager: PushRegistrar) =
                pushSubscriptionManager.onPushMessage(uid)
        }
    }
}
