/*
 * Three suspend callbacks that drive push subscriptions; PushSubscriptionManager2 implements them.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.entities.Uid

/**
 * Each method is a suspend function.
 */
interface PushRegistrar {

    suspend fun onPushMessage(uid: Uid)

    /**
     * A null uid covers every account.
     */
    suspend fun onPushToken(uid: Uid?)

    suspend fun onPushAction(pushPlatform: PushPlatform, str: String?)
}
