/*
 * Builds the list of accounts that a GetAvailableAccountsMethod call returns. Accounts from the
 * retriever are filtered by the call's filter and copied into AccountRow values. When the
 * notLoggedInMembers flag is on, members found by the filter use case are appended after them,
 * with their account type converted to the public enum. The whole run happens inside
 * runBlockingCatching, so the caller receives a Result rather than the list itself.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.AccountRow
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.AccountType
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.usecase.FilterAccountsUseCase

internal class AccountsPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val accountFilterRepository: AccountFilterRepository,
    private val getNotLoggedInMembersUseCase: FilterAccountsUseCase,
    private val flagRepository: ExperimentFlagResolver
) : MethodPerformer {
    /**
     * Any other ApiMethod subtype fails the cast with ClassCastException; the value returned is
     * the Result from fetchAccounts.
     */
    override fun perform(method: ApiMethod): Any {
        return fetchAccounts(method as ApiMethod.GetAvailableAccountsMethod)
    }

    fun fetchAccounts(method: ApiMethod.GetAvailableAccountsMethod): Result<List<AccountRow>> {
        return CoroutineUtils.runBlockingCatching {
            val accountRows = mutableListOf<AccountRow>()
            val accountList = accountsRetriever.retrieve()
            // Only availableAccounts are filtered here, while the full accountList is later handed
            // unfiltered to the use case below.
            accountFilterRepository.filter(
                accountList.availableAccounts,
                method.filter
            ).forEach {
                accountRows += AccountRow(
                    it.name,
                    it.uid,
                    it.accountType,
                    it.displayName,
                    it.socialProviderCode,
                    it.avatarUrl,
                    it.email
                )
            }
            if (flagRepository.getValue(AnnouncingFlag.notLoggedInMembers)) {
                // The listed accounts are both the masters whose members are looked for and the
                // accounts already signed in, which are left out.
                val params = FilterAccountsUseCase.Params(
                    method.filter,
                    accountRows.mapNotNull { it.uid },
                    accountRows.mapNotNull { it.uid },
                    accountList
                )

                // Members are appended after the filtered accounts, so signed-in accounts always
                // come first in the result.
                getNotLoggedInMembersUseCase.filterAccounts(params)
                    .forEach {
                        accountRows += AccountRow(
                            it.name,
                            it.uid,
                            mapAccountType(it.accountType),
                            it.displayName,
                            it.socialProvider,
                            it.avatarUrl,
                            it.email
                        )
                    }
            }
            accountRows
        }
    }

    /**
     * The when has no else branch, so a new internal AccountType value will not compile until it
     * gets a mapping here.
     */
    private fun mapAccountType(type: AccountType): com.yandex.passport.api.AccountType {
        return when (type) {
            AccountType.PORTAL -> com.yandex.passport.api.AccountType.PORTAL
            AccountType.PHONISH -> com.yandex.passport.api.AccountType.PHONISH
            AccountType.LITE -> com.yandex.passport.api.AccountType.LITE
            AccountType.SOCIAL -> com.yandex.passport.api.AccountType.SOCIAL
            AccountType.PDD -> com.yandex.passport.api.AccountType.PDD
            AccountType.MAILISH -> com.yandex.passport.api.AccountType.MAILISH
            AccountType.CHILDISH -> com.yandex.passport.api.AccountType.CHILDISH
            AccountType.MUSIC_PHONISH -> com.yandex.passport.api.AccountType.MUSIC_PHONISH
        }
    }
}
