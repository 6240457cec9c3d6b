/*
 * Works out which account a token drop refers to and hands the removal to
 * ClientTokenDroppingInteractor. Each lookup calls accountsRetriever.retrieve() again. Dropping by
 * uid does nothing when no account matches, while dropping by client token goes ahead even when no
 * account owns it.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid

/**
 * Drops master tokens.
 */
internal class MasterTokenDroppingInteractor(
    private val databaseHelper: DatabaseHelper,
    private val accountsRetriever: AccountsRetriever,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor
) {

    private fun findAccountByClientToken(clientTokenValue: String): MasterAccount? {
        // Scans the accounts in order, reading each one's client token from the database, and
        // returns the first account whose token equals the given value, or null if none does.
        return accountsRetriever.retrieve().masterAccounts.find {
            databaseHelper.getClientTokenValue(it.uid) == clientTokenValue
        }
    }

    fun dropMasterAccount(masterAccount: MasterAccount) {
        clientTokenDroppingInteractor.dropAllTokens(masterAccount)
    }

    fun dropByUid(uid: Uid) {
        val accounts = accountsRetriever.retrieve()
        val account = accounts.findAccountByUid(uid)
        if (account != null) {
            dropMasterAccount(account)
        }
    }

    fun dropByClientToken(clientTokenValue: String) {
        val masterAccount: MasterAccount? = findAccountByClientToken(clientTokenValue)
        clientTokenDroppingInteractor.dropClientToken(clientTokenValue, masterAccount)
    }
}
