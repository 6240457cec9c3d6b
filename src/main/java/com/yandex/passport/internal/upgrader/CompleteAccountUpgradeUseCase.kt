/*
 * Asks the server for an account's completion status and turns it into an UpgradeStatus. The
 * result is reported and then written to the account's stash. run looks up the account, builds a
 * user-info request from its master token, environment, location id and locale, and executes it. A
 * missing completion status becomes a failure. For an available upgrade, the stored postpone time
 * decides between NEEDED and SKIPPED. Every step runs inside Result, so a thrown error ends as a
 * failed Result instead of escaping.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.data.network.UserCompletion
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.stash.StashCell

internal class CompleteAccountUpgradeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val completeStatusRequest: GetUserInfoRequest,
    private val contextUtils: PassportAppInfo,
    private val stashUpdater: UpgradeStatusWriter,
    private val reporter: UpgraderReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<CompleteAccountUpgradeUseCase.Params, Result<UpgradeStatus>>(coroutineDispatchers.default) {

    /**
     * The first true flag wins, in the order required, needed, not needed, available. For example,
     * a status with both isRequired and isNeeded set gives REQUIRED. A status with no flag set
     * gives NOT_NEEDED.
     */
    private fun getUpgradeStatus(completeStatus: UserCompletion.CompleteStatus, lastCheck: Duration?) =
        when {
            completeStatus.isRequired -> UpgradeStatus.REQUIRED
            completeStatus.isNeeded -> UpgradeStatus.NEEDED
            completeStatus.isNotNeeded -> UpgradeStatus.NOT_NEEDED
            completeStatus.isAvailable -> {
                val defaultIfUnknown = Duration.ZERO
                // Only an available upgrade depends on history. If lastCheck equals Duration.ZERO
                // the result is NEEDED. Any other value, null included, gives SKIPPED.
                if (lastCheck != defaultIfUnknown) UpgradeStatus.SKIPPED else UpgradeStatus.NEEDED
            }
            else -> UpgradeStatus.NOT_NEEDED
        }

    /**
     * Reads the accounts anew on every call. run calls this up to three times, so each step sees
     * the accounts as they are at that moment.
     */
    private fun getAccount(uid: Uid) = accountsRetriever.retrieve().findAccountByUid(uid)

    /**
     * An unknown uid still yields a MasterToken, one built from null, so the request below can be
     * constructed.
     */
    private fun getAccountInfo(uid: Uid): MasterToken {
        return getAccount(uid)?.masterToken ?: MasterToken(null)
    }

    protected override suspend fun run(params: Params): Result<UpgradeStatus> {
        val uid = params.uid
        val account = getAccount(uid)
        val env = environmentDataMapper.map(uid.environment)
        // This fallback keeps the request buildable for an unknown uid: 0L for the location id.
        val locationId = account?.locationId ?: 0L
        val accountInfo = getAccountInfo(uid)
        val locale = contextUtils.localeLanguage
        // No ETag: the status is asked for afresh, never answered as "not modified".
        val reqP = GetUserInfoRequest.Params(accountInfo, env, locationId, locale, null)
        // The reporter sees the result after the null check and before the status mapping, so a
        // failed request or a missing status is reported too. The stash is written only on
        // success, and only if the account still exists. If lastCheckMillis finds no stored value,
        // it gives ZERO, which leads to NEEDED. A null last check, giving SKIPPED, happens only
        // when the account is gone by this step.
        return completeStatusRequest.execute(reqP)
            .mapCatching { it.completeStatus ?: throw IllegalStateException("no complete status for $uid") }
            .also { result ->
                reporter.reportUpgradeSource(uid, params.source, result)
            }.mapCatching { completeStatus ->
                getUpgradeStatus(completeStatus, getAccount(uid)?.lastCheckMillis())
            }.onSuccess { status ->
                getAccount(uid)?.let { stashUpdater.setUpgradeStatus(it, status) }
            }
    }

    /** When the upgrade was last postponed (ZERO if never), as UpgradeStatusWriter stores it. */
    private fun MasterAccount.lastCheckMillis() =
        Duration(stash[StashCell.UPGRADE_POSTPONED_AT]?.toLongOrNull() ?: 0L)

    /**
     * The source is used only for reporting; the uid drives every lookup and the request.
     */
    data class Params(
        val uid: Uid,
        val source: UpgradeSource
    )
}
