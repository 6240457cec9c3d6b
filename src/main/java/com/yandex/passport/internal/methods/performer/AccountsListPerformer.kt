/*
 * Lists accounts for the caller. It retrieves the accounts, keeps the available ones that the
 * method's filter accepts, and converts each to the public account form. Everything after the cast
 * runs inside runCatching, so errors come back as a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.methods.ApiMethod

/**
 * The accounts on the device that the method's filter lets in.
 */
internal class AccountsListPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val accountFilterRepository: AccountFilterRepository,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val filter = (method as ApiMethod.GetAccountsListMethod).filter
        return runCatching {
            accountFilterRepository.filter(accountsRetriever.retrieve().availableAccounts, filter)
                .map { it.toPassportAccount() }
        }
    }
}
