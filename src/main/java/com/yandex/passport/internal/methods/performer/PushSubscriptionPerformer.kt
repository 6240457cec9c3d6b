/*
 * Forwards a new push token and its platform to the subscription manager's enqueue call and
 * reports success.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.push.PushSubscriptionManager

internal class PushSubscriptionPerformer(
    private val pushSubscriptionScheduler: PushSubscriptionManager
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any? {
        return performSchedule(method as ApiMethod.OnNewPushTokenMethod)
    }

    fun performSchedule(method: ApiMethod.OnNewPushTokenMethod): Any {
        pushSubscriptionScheduler.enqueueTokenUpdate(
            method.pushPlatform,
            method.newToken
        )
        // Success is returned as soon as enqueueTokenUpdate returns, and an exception from it
        // propagates rather than becoming a failed Result.
        return Result.success(Unit)
    }
}
