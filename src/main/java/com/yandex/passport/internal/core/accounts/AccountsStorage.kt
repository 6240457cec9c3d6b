package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.linkage.LinkageRefresher

/**
 * The account synchronizer: brings one stored account up to date with the backend. The system's
 * sync adapter calls it, and so do the profile and avatar updates (forced).
 */
internal class AccountsStorage(
    private val modernAccountRefresher: AccountsSynchronizer,
    private val accountsRetriever: AccountsRetriever,
    private val linkageRefresher: LinkageRefresher,
) {

    /**
     * Returns false when no stored account stands behind [account]; only modern accounts are
     * refreshed, and then their linkage with the other stored accounts.
     */
    fun syncAccount(account: Account, force: Boolean): Boolean {
        val masterAccount = accountsRetriever.retrieve().findRowByAccount(account)?.masterAccount ?: return false
        if (masterAccount is ModernAccount) {
            val refreshed = modernAccountRefresher.refreshModernAccountIfNecessary(masterAccount, force) ?: masterAccount
            linkageRefresher.refreshLinkage(accountsRetriever.retrieve(), refreshed)
        }
        return true
    }
}
