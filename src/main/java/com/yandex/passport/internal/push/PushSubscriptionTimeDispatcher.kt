package com.yandex.passport.internal.push

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import java.util.concurrent.ConcurrentHashMap

/**
 * When a subscription whose push token has not changed is sent again: once in each process, then
 * once a day, so the backend's subscription does not lapse.
 */
internal class PushSubscriptionTimeDispatcher(
    private val clock: TimeProviderImpl,
    private val flagRepository: ExperimentFlagResolver,
) {
    private val subscribedAt = ConcurrentHashMap<Uid, Long>()

    fun isDue(uid: Uid): Boolean =
        subscribedAt[uid]?.let { clock.currentTimeMillis - it >= RESUBSCRIBE_PERIOD_MS } ?: true

    fun onSubscribed(uid: Uid) {
        subscribedAt[uid] = clock.currentTimeMillis
    }

    private companion object {
        const val RESUBSCRIBE_PERIOD_MS = 24 * 60 * 60 * 1000L
    }
}
