/*
 * Looks up an account by uid and writes NOT_NEEDED as its upgrade status through
 * UpgradeStatusWriter. If no account matches the uid, it does nothing.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid

internal class MarkUpgradeNotNeededUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val stashUpdater: UpgradeStatusWriter,
    private val accountsRetriever: AccountsRetriever
) : UseCase<Uid, Unit>(coroutineDispatchers.default) {

    protected override suspend fun run(params: Uid) {
        val account = getAccount(params)
        // An unknown uid gives null here, so nothing is written and no error is raised.
        account?.let { stashUpdater.setUpgradeStatus(it, UpgradeStatus.NOT_NEEDED) }
    }

    private fun getAccount(uid: Uid): MasterAccount? {
        return accountsRetriever.retrieve().findAccountByUid(uid)
    }
}
