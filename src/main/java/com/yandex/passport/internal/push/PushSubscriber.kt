package com.yandex.passport.internal.push

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Whether each account is to be subscribed to pushes; the subscription manager subscribes only
 * those.
 */
internal class PushSubscriber(private val preferenceStorage: PreferenceStorage) {

    fun isSubscribed(uid: Uid): Boolean = !preferenceStorage.forUid(uid).isPushSubscriptionDisabled

    fun setSubscribed(uid: Uid, subscribed: Boolean) = updateSubscription(uid, disabled = !subscribed)

    fun updateSubscription(uid: Uid, disabled: Boolean) {
        preferenceStorage.forUid(uid).isPushSubscriptionDisabled = disabled
    }
}
