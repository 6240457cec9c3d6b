/*
 * Turns each AccountAction into an Intent whose action is the AccountAction's string. The uid's
 * value and its environment integer ride along as extras under the companion's keys.
 */
package com.yandex.passport.internal.core.announcing

import android.content.Context
import android.content.Intent

/**
 * Tells the application's own receivers of account changes, by broadcasts kept to its package.
 */
internal class SelfAnnouncer(private val context: Context) {

    fun announce(action: AccountAction) {
        val intent = Intent(action.action)
            .setPackage(context.packageName)
            .putExtra(KEY_UID, action.uid.value)
            .putExtra(KEY_ENVIRONMENT, action.uid.environment.integer)
        context.sendBroadcast(intent)
    }

    /**
     * Sends one broadcast for each action, in list order. An empty list sends nothing.
     */
    fun announceAll(actions: List<AccountAction>) = actions.forEach(::announce)

    companion object {
        const val KEY_UID = "passport-account-uid"
        const val KEY_ENVIRONMENT = "passport-account-environment"
    }
}
