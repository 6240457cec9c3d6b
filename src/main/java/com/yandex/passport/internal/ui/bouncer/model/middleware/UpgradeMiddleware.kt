/*
 * Decides, after registration finishes, whether to open an account-upgrade web flow. Each
 * FinishRegistration action is paired with bouncer state, and the upgrade-URL use case is asked
 * for a URL for the account's uid. If one is returned, a StartSloth action launches the
 * AccountUpgrade variant, using the login theme and a force flag from shouldUpgrade. If the lookup
 * fails, the error is reported, the upgrade and registration steps are marked to be skipped on the
 * success result, and a VerifyResult action continues with that result.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toThemeMode
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.domik.DomikFlow
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import coroutines.util.combineLatestWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A middleware that checks if an authorized account should be upgraded.
 */
@Suppress("FunctionName")
internal class UpgradeMiddleware(
    private val upgradeUrlUseCase: GetUpgradeUrlUseCase,
    private val flagRepository: ExperimentFlagResolver,
    private val reporter: UpgraderReporter
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(
        actions: Flow<BouncerAction>,
        state: Flow<BouncerState>
    ): Flow<BouncerAction> {
        return actions.filterIsInstance<BouncerAction.FinishRegistration>().combineLatestWith(
            state
        ) { action, bouncerState ->
            val uid = action.bouncerResult.masterAccount.uid
            // fold runs the first lambda with the obtained URL and the second with the failure, so
            // every action maps to exactly one outgoing action.
            val upgradeUrl = upgradeUrlUseCase(uid)
            upgradeUrl.fold(
                {
                    // The theme falls back to FOLLOW_SYSTEM when there are no login properties or
                    // they carry no theme.
                    BouncerAction.StartSloth(
                        slothParams = SlothParams(
                            variant = SlothVariant.AccountUpgrade(
                                url = it.value,
                                uid = uid,
                                theme = bouncerState.loginProperties?.theme?.toThemeMode()
                                    ?: ThemeMode.FOLLOW_SYSTEM,
                                isForce = shouldUpgrade(bouncerState.loginProperties, action.bouncerResult)
                            ),
                            environment = uid.environment.toCommonEnvironment(),
                            properties = AuthProperties(true)
                        )
                    )
                },
                {
                    reporter.reportError(it, uid)
                    // The same SuccessResult instance is modified and passed on, so later handling
                    // sees the added skip flags.
                    addUpgradeFlagsToState(action.bouncerResult)
                }
            )
        }
    }

    private fun addUpgradeFlagsToState(successResult: BouncerResult2.SuccessResult): BouncerAction {
        // Adds to the result's own collection rather than a copy, so the caller-visible result
        // changes.
        successResult.skipFinishRegistrationActivities.addAll(
            listOf(
                DomikFlow.FORCE_UPGRADE,
                DomikFlow.LITE_REGISTRATION,
                DomikFlow.SOCIAL_REGISTRATION
            )
        )
        return BouncerAction.VerifyResult(successResult)
    }

    private fun shouldUpgrade(
        loginProperties: LoginProperties?,
        successResult: BouncerResult2.SuccessResult
    ): Boolean {
        // With no filter, or a filter without account types, the upgrade is forced.
        val filter = loginProperties?.filter ?: return true
        val availablePlatformSet = filter.accountTypes ?: return true
        // Forced only when the account's type is absent from the filter: with allowed types {A,
        // B}, an account of type C yields true, and one of type A yields false.
        return !availablePlatformSet.any {
            it == successResult.masterAccount.accountType
        }
    }
}
