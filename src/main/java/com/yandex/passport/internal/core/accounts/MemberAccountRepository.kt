package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.entities.AccountInfo
import com.yandex.passport.internal.entities.Uid

/**
 * The member accounts of a master account: the accounts on the device whose master uid is its
 * uid.
 */
class MemberAccountRepository {

    fun getMemberAccounts(masterUid: Uid, accounts: AccountList): List<AccountInfo> =
        accounts.availableAccounts.filter { it.optionalUid == masterUid }.map { AccountInfo.from(it) }

    /** Every account of the snapshot that is a member of some master account. */
    fun getAccounts(accountsSnapshot: AccountsSnapshot): List<AccountInfo> =
        accountsSnapshot.availableAccounts.filter { it.optionalUid != null }.map { AccountInfo.from(it) }
}
