/*
 * Narrows stored accounts to the ones that may still be offered. An account passes only if its
 * type is in the filter, its uid is in masterUids and its passportUid is not in loggedInUids.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.toAccountType
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.entities.AccountInfo
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid

internal class FilterAccountsUseCase(
    private val memberAccountRepository: MemberAccountRepository
) {
    class Params(
        val filter: AccountsFilter,
        val masterUids: List<Uid>,
        val loggedInUids: List<Uid>,
        val accountsSnapshot: AccountsSnapshot
    )

    suspend fun filterAccounts(params: Params): List<AccountInfo> {
        /**
         * Accounts come from the repository for the given snapshot, and the result keeps the
         * repository's order.
         */
        val storedAccounts = memberAccountRepository.getAccounts(params.accountsSnapshot)
        return storedAccounts.filter {
            params.filter.accountTypes.contains(it.accountType.toAccountType()) &&
                    params.masterUids.contains(it.uid) &&
                    !params.loggedInUids.contains(it.passportUid)
        }
    }
}
