/*
 * Starts an upgrade flow. It reports the start, fetches the upgrade URL for the uid held in the
 * UpgraderExtras, reports that outcome, and pairs a successful URL with the matching account. A
 * failure to fetch the URL passes through as a failed Result.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.ui.account_upgrade.UpgraderExtras

internal class UpgradeLaunchUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUpgradeUrlUseCase: GetUpgradeUrlUseCase,
    private val accountsRetriever: AccountsRetriever,
    private val reporter: UpgraderReporter
) : UseCase<UpgradeLaunchUseCase.Params, Result<UpgradeLaunchUseCase.AccountUpgradeLaunchResult>>(coroutineDispatchers.default) {

    /**
     * The uid comes only from the extras; Params carries nothing else.
     */
    private val Params.uid get() = upgraderExtras.uid

    protected override suspend fun run(params: Params): Result<AccountUpgradeLaunchResult> {
        val uid = params.uid
        reporter.reportStarted(uid)
        // The reporter gets the URL result whether it succeeded or failed. The account lookup runs
        // only on success. It may give a null account, which still counts as success, while an
        // exception thrown by retrieve becomes a failure.
        return getUpgradeUrlUseCase.execute(uid)
            .also { result ->
                reporter.reportUpgradeResult(uid, result)
            }.mapCatching { upgradeUrl ->
                AccountUpgradeLaunchResult(
                    url = upgradeUrl,
                    account = accountsRetriever.retrieve().findAccountByUid(uid)
                )
            }
    }

    data class Params(
        val upgraderExtras: UpgraderExtras
    )

    data class AccountUpgradeLaunchResult(
        val url: CommonUrl,
        val account: MasterAccount?
    )
}
