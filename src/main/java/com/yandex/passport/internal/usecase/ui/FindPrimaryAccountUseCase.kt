/*
 * Picks one stored account among the member accounts linked to a master uid. It loads all stored
 * accounts and walks the member list in order, returning the first stored match that is primary.
 * If no match is primary, the first stored match is returned. Null is returned when no member has
 * a stored account.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.entities.Uid

internal class FindPrimaryAccountUseCase(
    dispatchers: CoroutineDispatchers,
    private val memberAccountRepository: MemberAccountRepository,
    private val accountsRetriever: AccountsRetriever
) : UseCase2<FindPrimaryAccountUseCase.Params, MasterAccount?>(dispatchers.default) {

    data class Params(val masterUid: Uid)

    override suspend fun doExecute(params: Params): MasterAccount? {
        val accounts = accountsRetriever.retrieve()
        val notPrimaryAccounts = mutableListOf<MasterAccount>()
        /**
         * Members whose uid matches no stored account are skipped entirely.
         */
        memberAccountRepository.getMemberAccounts(params.masterUid, accounts).forEach {
            val account = accounts.findAccountByUid(it.uid)
            if (account != null && account.isPrimary) {
                return account
            }
            if (account != null) {
                notPrimaryAccounts += account
            }
        }
        return notPrimaryAccounts.getOrNull(0)
    }
}
