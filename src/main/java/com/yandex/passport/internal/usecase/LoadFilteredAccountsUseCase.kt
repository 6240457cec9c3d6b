/*
 * Loads every account from the retriever and returns both that full snapshot and the subset
 * matching a filter built from the caller's parameters. When the caller's filter asks for phonish
 * accounts, the filter is narrowed to phonish ones. Otherwise social accounts are allowed or
 * blocked by the parameter flag, and lite accounts are always excluded. A SecurityException during
 * retrieval yields an empty snapshot and an empty result instead of an error.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.account.RelevantAccounts
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.filter.AccountFilterRepository

internal class LoadFilteredAccountsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val accountFilterRepository: AccountFilterRepository
) : UseCase2<LoadFilteredAccountsUseCase.Params, LoadFilteredAccountsUseCase.Loaded>(coroutineDispatchers.main) {

    data class Params(
        val filter: AccountsFilter,
        val isSocialAuthorizationEnabled: Boolean
    )

    data class Loaded(
        val accountsSnapshot: AccountList,
        val relevantAccounts: RelevantAccounts
    )

    override suspend fun execute(params: Params): Loaded {
        /**
         * Assigned in both the try body and the catch branch, so it is definitely initialized by
         * the time it reaches the returned Loaded.
         */
        var allAccounts: AccountList
        val allAccountsList = try {
            allAccounts = accountsRetriever.retrieve()
            allAccounts.availableAccounts
        } catch (e: SecurityException) {
            if (Logger3.isEnabled()) {
                Logger3.log(LogLevel2.ERROR, null, "SecurityException", e)
            }
            allAccounts = AccountList(emptyList())
            emptyList()
        }

        val filterToShowAccounts =
                if (params.filter.hasAccountType(AccountType.PHONISH)) {
                    if (Logger3.isEnabled()) {
                        Logger3.log(LogLevel2.DEBUG, null, "Going to filter only phonish accounts")
                    }
                    // A phonish request takes this branch even if other account types are also
                    // set; onlyPhonish derives the filter from the caller's one.
                    AccountsFilter.onlyPhonish(params.filter)
                } else {
                    // Copies the caller's filter and then overrides it, so the caller's own
                    // settings for the social and lite types do not survive.
                    AccountsFilter.Builder().from(params.filter).apply {
                        setAccountType(AccountType.SOCIAL, params.isSocialAuthorizationEnabled)
                        exclude(AccountType.LITE)
                    }.build()
                }
        val filteredAccounts = accountFilterRepository.filter(allAccountsList, filterToShowAccounts)

        /**
         * The snapshot stays unfiltered, so callers can still see accounts hidden by the filter.
         */
        return Loaded(allAccounts, RelevantAccounts(filteredAccounts))
    }
}
