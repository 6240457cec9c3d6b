/*
 * save hands the account and its reason to AccountsUpdater.saveAccount, which writes the row and
 * announces the change. It then returns the same instance so calls can chain.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.flags.ExperimentFlagResolver

/**
 * Stores an account that signed in (or came from another application) and announces it.
 */
internal class AccountsSaver(
    private val accountsUpdater: AccountsUpdater,
    private val accountsStore: AccountsStore,
    private val eventReporter: EventReporter,
    private val flagRepository: ExperimentFlagResolver,
) {

    fun save(account: ModernAccount, reason: AnalyticsEvents.Event): ModernAccount {
        // The reason becomes the announcement's reason; if this throws, the exception reaches the
        // caller and nothing is returned.
        accountsUpdater.saveAccount(account, reason)
        return account
    }
}
