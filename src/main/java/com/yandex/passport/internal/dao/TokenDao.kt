package com.yandex.passport.internal.dao

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription

/**
 * The store of an account's push subscriptions, which the push subscriber reads; it lives in the
 * accounts database (see DatabaseModule.provideDatabaseDao).
 */
internal interface TokenDao {

    /** The subscriptions made, one an account, with the hash of the token each was made with. */
    fun getSubscriptions(): List<PushSubscription>

    fun saveSubscription(subscription: PushSubscription)

    fun deleteSubscription(uid: Uid)
}
