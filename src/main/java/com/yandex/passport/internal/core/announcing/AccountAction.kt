/*
 * Pairs an action string with a uid, and turns an AccountsBackuper.Result into a list of such
 * pairs that SelfAnnouncer sends out as broadcasts.
 */
package com.yandex.passport.internal.core.announcing

import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.entities.Uid

/**
 * A change of one account told to the library's own process: [action] names what happened.
 */
internal data class AccountAction(val action: String, val uid: Uid) {

    companion object {
        private const val ACCOUNT_ADDED = "com.yandex.passport.client.ACCOUNT_ADDED"
        private const val ACCOUNT_UPDATED = "com.yandex.passport.client.ACCOUNT_UPDATED"
        private const val ACCOUNT_REMOVED = "com.yandex.passport.client.ACCOUNT_REMOVED"

        fun from(action: String, uid: Uid) = AccountAction(action, uid)

        /**
         * All added uids come first, then updated, then removed, each in the backup's own order.
         * For example, one added uid and two removed uids give three actions with ADDED first. An
         * empty result gives an empty list.
         */
        fun from(backup: AccountsBackuper.Result): List<AccountAction> =
            backup.added.map { AccountAction(ACCOUNT_ADDED, it) } +
                backup.updated.map { AccountAction(ACCOUNT_UPDATED, it) } +
                backup.removed.map { AccountAction(ACCOUNT_REMOVED, it) }
    }
}
