/*
 * perform narrows the method and hands it to performGetStatus, which runs as a suspend Result. The
 * request type picks the path: either the cached status read off the found account, or the use
 * case, given a source that tells the two backend requests apart. Whatever comes out, success or
 * failure, is reported and then returned unchanged.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.util.runCatchingCancellable
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.upgrader.CompleteAccountUpgradeUseCase
import com.yandex.passport.internal.upgrader.UpgradeSource
import com.yandex.passport.internal.upgrader.UpgradeType

/**
 * GetAccountUpgradeStatus: CACHED answers the status stored with the account; ACTUAL (asked by the
 * host) and RELEVANCE_CHECK ask the backend, whose answer the use case stores. Each answer is
 * reported with the type asked for.
 */
internal class AccountUpgradeStatusPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val getUpgradeStatusUseCase: CompleteAccountUpgradeUseCase,
    private val reporter: UpgraderReporter
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any? {
        return performGetStatus(method as ApiMethod.GetAccountUpgradeStatusMethod)
    }

    fun performGetStatus(method: ApiMethod.GetAccountUpgradeStatusMethod): Result<UpgradeStatus> = runSuspendResult {
        val uid = method.uid
        val result = when (method.requestType) {
            UpgradeType.CACHED -> runCatchingCancellable {
                // A missing account fails checkNotNull with IllegalStateException reading "no
                // account" plus the uid, and that error is caught into a failed Result.
                checkNotNull(accountsRetriever.retrieve().findAccountByUid(uid)) { "no account $uid" }.upgradeStatus
            }
            UpgradeType.ACTUAL -> fetch(uid, UpgradeSource.REQUEST)
            UpgradeType.RELEVANCE_CHECK -> fetch(uid, UpgradeSource.RELEVANCE)
        }
        // Reporting comes before the return and sees failures as well as successes.
        reporter.reportUpgradeType(uid, method.requestType, result)
        result
    }

    /**
     * execute answers a Result that holds a Result; fold flattens it, passing the inner one
     * through and turning an outer failure into a failed Result.
     */
    private suspend fun fetch(uid: Uid, source: UpgradeSource): Result<UpgradeStatus> =
        getUpgradeStatusUseCase.execute(CompleteAccountUpgradeUseCase.Params(uid, source)).fold({ it }, { Result.failure(it) })
}
