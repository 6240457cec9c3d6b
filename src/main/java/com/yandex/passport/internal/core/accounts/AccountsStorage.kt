package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.internal.ModernAccount

/**
 * The account synchronizer: brings one stored account up to date with the backend. The system's
 * sync adapter calls it, and so do the profile and avatar updates (forced).
 */
internal class AccountsStorage(
    private val modernAccountRefresher: AccountsSynchronizer,
    private val accountsRetriever: AccountsRetriever,
) {

    /**
     * Returns false when no stored account stands behind [account]; only modern accounts are
     * refreshed.
     */
    fun syncAccount(account: Account, force: Boolean): Boolean {
        val masterAccount = accountsRetriever.retrieve().findRowByAccount(account)?.masterAccount ?: return false
        if (masterAccount is ModernAccount) {
            modernAccountRefresher.refreshModernAccountIfNecessary(masterAccount, force)
        }
        return true
    }
}
