/*
 * Marks an account's upgrade as postponed, the stash mark that CompleteAccountUpgradeUseCase later
 * reads back. It first reports the flow as finished for the uid.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.UpgraderReporter

internal class UpgradeStashUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val stashUpdater: UpgradeStatusWriter,
    private val reporter: UpgraderReporter
) : UseCase<Uid, Unit>(coroutineDispatchers.default) {

    protected override suspend fun run(params: Uid) {
        // The finish is reported before the lookup, so it is reported even when no account matches
        // the uid and nothing is written.
        reporter.reportFinished(params)
        val account = getAccount(params)
        account?.let { stashUpdater.setUpgradePostponed(account) }
    }

    private fun getAccount(uid: Uid) = accountsRetriever.retrieve().findAccountByUid(uid)

}
