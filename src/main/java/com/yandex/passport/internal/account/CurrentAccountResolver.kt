/*
 * Finds the current account by reading a fresh account list and matching it against the ids held
 * in CurrentAccountStorage; getCurrentUid and hasCurrentAccount both go through getCurrentAccount,
 * so each call retrieves the list again.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid

open class CurrentAccountResolver(
    private val accountsRetriever: AccountsRetriever,
    private val currentAccountStorage: CurrentAccountStorage
) {

    open fun getCurrentAccount(): MasterAccount? {
        return resolveAccount(accountsRetriever.retrieve())
    }

    // Prefers the stored uid; falls back to the stored string value.
    open fun resolveAccount(accountsSnapshot: AccountList): MasterAccount? {
        // A stored uid that matches no account in the snapshot does not end the search; the string
        // value is still tried.
        currentAccountStorage.getCurrentUid()?.let { accountsSnapshot.findAccountByUid(it) }?.let { return it }
        // The string is matched by account name, not by uid.
        currentAccountStorage.getCurrentUidString()?.let { return accountsSnapshot.findAccountByName(it) }
        return null
    }

    open fun getCurrentUid(): Uid? = getCurrentAccount()?.uid

    open fun hasCurrentAccount(): Boolean = getCurrentAccount() != null

}
