package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.usecase.ChallengeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Starts the challenge an account must pass: its page when the backend asks for one (on a second
 * check the page is not offered again), else the check's end, passed or not.
 */
internal class ChallengeMiddleware(
    private val challengeHelper: ChallengeHelper,
) : FlowTransformer<BouncerAction, BouncerAction> {

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.ChallengeRequired>().map { action ->
            when (val outcome = challengeHelper.resolveOutcome(action.uid)) {
                ChallengeUseCase.Outcome.NoChallenge -> BouncerAction.ChallengeFinished(action.bouncerParameters, true)
                is ChallengeUseCase.Outcome.Challenge -> outcome.takeUnless { action.isCheckAgain }
                    ?.let { challengeHelper.requestWebCase(action.uid, it, action.theme) }
                    ?.let { BouncerAction.ShowChallenge(BouncerState2.Challenge(it, action.uid, action.theme)) }
                    ?: BouncerAction.ChallengeFinished(action.bouncerParameters, false)
                is ChallengeUseCase.Outcome.Failure -> BouncerAction.ChallengeFinished(action.bouncerParameters, false)
            }
        }
}
