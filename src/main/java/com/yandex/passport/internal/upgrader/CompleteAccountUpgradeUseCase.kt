package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.network.UserCompletion
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.UpgraderReporter

internal class CompleteAccountUpgradeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val completeStatusRequest: UserCompletion,
    private val contextUtils: PassportAppInfo,
    private val stashUpdater: UpgradeStatusWriter,
    private val reporter: UpgraderReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<CompleteAccountUpgradeUseCase.Params, Result<UpgradeStatus>>(coroutineDispatchers.default) {

    /**
     * Flags are checked in priority order: REQUIRED, then NEEDED, then NOT_NEEDED. A status with
     * none of the flags set maps to NOT_NEEDED.
     */
    private fun getUpgradeStatus(completeStatus: UserCompletion.CompleteStatus, lastCheck: Duration?) =
        when {
            completeStatus.isRequired -> UpgradeStatus.REQUIRED
            completeStatus.isNeeded -> UpgradeStatus.NEEDED
            completeStatus.isNotNeeded -> UpgradeStatus.NOT_NEEDED
            completeStatus.isAvailable -> {
                val defaultIfUnknown = Duration.zero
                // Only an available upgrade depends on history. If lastCheck equals Duration.zero
                // the result is NOT_NEEDED. Any other value, null included, gives SKIPPED.
                if (lastCheck != defaultIfUnknown) UpgradeStatus.SKIPPED else UpgradeStatus.NOT_NEEDED
            }
            else -> UpgradeStatus.NOT_NEEDED
        }

    private fun getAccount(uid: Uid) = accountsRetriever.retrieve().findAccountByUid(uid)

    private fun getAccountInfo(uid: Uid): MasterToken {
        // A missing account still sends the request, with MasterToken(null).
        return getAccount(uid)?.masterToken ?: MasterToken(null)
    }

    protected override suspend fun run(params: Params): Result<UpgradeStatus> {
        val uid = params.uid
        val account = getAccount(uid)
        val env = environmentDataMapper.map(uid.environment)
        // These fallbacks keep the request buildable for an unknown uid: 0L for the email value
        // and Duration.zero for the last check.
        val userEmail = account?.userEmail() ?: 0L
        val accountInfo = getAccountInfo(uid)
        val locale = contextUtils.getLocaleLanguage()
        val lastCheck = account?.lastCheckMillis() ?: Duration.zero
        val reqP = UserCompletion.Params(accountInfo, env, userEmail, locale, lastCheck)
        // The account is looked up again after the request, so a change or removal during the call
        // is seen. The status is stored only on success, and only if the account still exists.
        return completeStatusRequest.execute(reqP)
            .also { result ->
                reporter.reportUpgradeSource(uid, params.source, result)
            }.mapCatching { completeStatus ->
                getUpgradeStatus(completeStatus, getAccount(uid)?.lastCheckMillis())
            }.onSuccess { status ->
                getAccount(uid)?.let { stashUpdater.setUpgradeStatus(it, status) }
            }
    }

    data class Params(
        val uid: Uid,
        val source: UpgradeSource
    )
}
