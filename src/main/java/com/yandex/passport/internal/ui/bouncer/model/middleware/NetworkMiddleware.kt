package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.domik.DomikFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Verifies a signed-in account before the bouncer answers with it: an account that must be
 * upgraded for this login (its upgrade is required, or the login does not take its type) first
 * finishes its registration unless that was skipped; an account that is not the current one yet
 * is made current; then the login answers with it.
 */
internal class NetworkMiddleware(
    flagRepository: ExperimentFlagResolver,
    frontendUrls: FrontendUrls,
    private val currentAccountResolver: CurrentAccountResolver,
    private val accountFilterRepository: AccountFilterRepository,
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.VerifyResult>().map { verify(it.bouncerResult, state.first()) }

    private fun verify(result: BouncerResult2.SuccessResult, state: BouncerState): BouncerAction {
        val account = result.masterAccount
        val filter = state.loginProperties?.filter
        val mustUpgrade = account.upgradeStatus == UpgradeStatus.REQUIRED ||
            (filter != null && accountFilterRepository.filter(listOf(account), filter).isEmpty())
        return when {
            mustUpgrade && DomikFlow.FORCE_UPGRADE !in result.skipFinishRegistrationActivities ->
                BouncerAction.FinishRegistration(result, state.bouncerParameters?.isRelogin ?: false)
            currentAccountResolver.getCurrentUid() != account.uid -> BouncerAction.SetCurrentAccount(result)
            else -> BouncerAction.OnResult(result)
        }
    }
}
