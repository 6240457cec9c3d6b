/*
 * Removes stored tokens for an account and then refreshes push subscriptions and reports the drop.
 * It can remove all of an account's tokens by uid, or a single client token by its value. Both
 * public methods delete from the database before touching push subscriptions, and they report to
 * analytics last.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionManager

/**
 * Drops client tokens.
 */
internal class ClientTokenDroppingInteractor(
    private val databaseHelper: DatabaseHelper,
    private val eventReporter: EventReporter,
    private val pushSubscriber: PushSubscriber,
    private val pushSubscriptionScheduler: PushSubscriptionManager
) {

    private fun updatePushSubscriptions(uid: Uid) {
        pushSubscriber.updateSubscription(uid, disabled = false)
        pushSubscriptionScheduler.subscribeIfEnabled(uid)
    }

    fun dropAllTokens(masterAccount: MasterAccount) {
        val uid = masterAccount.uid
        databaseHelper.removeAllTokens(uid)
        updatePushSubscriptions(uid)
        eventReporter.reportTokensDropped(uid)
    }

    fun dropClientToken(clientTokenValue: String, masterAccount: MasterAccount?) {
        databaseHelper.removeClientToken(clientTokenValue)
        val uid = masterAccount?.uid
        // The token may match no known account. In that case push updates are skipped, but the
        // drop is still reported with a null uid.
        if (uid != null) {
            updatePushSubscriptions(uid)
        }
        eventReporter.reportTokensDropped(uid)
    }
}
