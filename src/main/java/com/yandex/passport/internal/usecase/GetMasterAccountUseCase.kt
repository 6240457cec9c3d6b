/*
 * Finds an account by uid among the retrieved accounts and returns its location id as an Int
 * inside a Result; execute only forwards to fetchMasterAccount.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.runCatchingCancellable
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid

internal class GetMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever
) :
    UseCase<Uid, Int>(coroutineDispatchers.default) {

    override suspend fun execute(uid: Uid): Result<Int> {
        return fetchMasterAccount(uid)
    }

    /**
     * Returns the account's location id, not the account. An unknown uid gives a failed Result
     * with AccountNotFoundException, never null.
     */
    protected suspend fun fetchMasterAccount(
        uid: Uid
    ): Result<Int> = runCatchingCancellable {
        // The accounts are retrieved again on every call, with no caching between lookups.
        val account = accountsRetriever.retrieve().findAccountByUid(uid)
        if (account != null) {
            // toInt converts the stored id. A missing id throws IllegalStateException, which
            // runCatchingCancellable turns into a failed Result.
            checkNotNull(account.userInfo.locationId) { "Account has no location id" }.toInt()
        } else throw AccountNotFoundException(uid)
    }
}
