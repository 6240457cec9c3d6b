/*
 * Runs a challenge check for one caller uid and publishes each stage to stateFlow. It runs in a
 * scope built from the view model's scope. start launches emitChallengeState, which emits Started
 * and asks challengeHelper for an outcome. It then either runs the subclass's
 * proceedWithChallenge, fails, or shows a web page whose answer triggers a second check.
 * Subclasses supply the uid and the real work, and cancel stops everything launched in the scope.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.coroutine.ScopeFactory
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.usecase.ChallengeUseCase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal abstract class ChallengeModel(
    val callerUid: Uid,
    viewModel: ChallengeViewModel,
    private val challengeHelper: ChallengeHelper,
    private val theme: PassportTheme,
    private val interactive: Boolean = true
) {
    private val scope = ScopeFactory.createScope(viewModel.viewModelScope)

    /**
     * replay = 1 lets a collector that arrives late, such as one given a reused model's flow,
     * still receive the latest state.
     */
    val stateFlow = MutableSharedFlow<ChallengeViewModel.ChallengeState>(replay = 1)

    protected abstract fun currentUid(): Uid?

    fun start(): Job = scope.launch {
        if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "Model started")
        emitChallengeState()
    }

    fun cancel() {
        scope.cancel()
    }

    protected abstract suspend fun proceedWithChallenge(): ChallengeViewModel.ChallengeState

    protected fun createFailureResult() =
        ChallengeViewModel.ChallengeState.Result(false)

    protected fun createSuccessResult() =
        ChallengeViewModel.ChallengeState.Result(true)

    /**
     * Used only after the web page reports success. Only NoChallenge proceeds. A challenge that is
     * still pending, a failure or a missing uid clears the helper's state and ends in failure, so
     * no second web round is offered.
     */
    private suspend fun resolveState() =
        when (currentUid()?.let { challengeHelper.resolveOutcome(it) }) {
            ChallengeUseCase.Outcome.NoChallenge -> {
                proceedWithChallenge()
            }
            is ChallengeUseCase.Outcome.Failure,
            is ChallengeUseCase.Outcome.Challenge,
            null -> {
                currentUid()?.let { challengeHelper.clearState(it) }
                createFailureResult()
            }
        }

    private suspend fun emitChallengeState() {
        stateFlow.emit(ChallengeViewModel.ChallengeState.Started)
        // A non-interactive model or a null uid skips the helper entirely and counts as
        // NoChallenge, so proceedWithChallenge runs directly.
        val outcome =
            currentUid()
                ?.takeIf { interactive }
                ?.let { challengeHelper.resolveOutcome(it) }
                ?: ChallengeUseCase.Outcome.NoChallenge
        if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "ChallengeState = $outcome")
        when (outcome) {
            is ChallengeUseCase.Outcome.Challenge -> {
                val challengeCase = challengeHelper.requestWebCase(
                    currentUid() ?: throw IllegalStateException("internal error"),
                    outcome,
                    theme
                )
                // If requestWebCase returns null, the result is failure. Otherwise Web is emitted
                // first on the line below. The launched child later emits Started and then the
                // final state once the page answers.
                val state = challengeCase?.let {
                    // Waits for the web page result in the calling coroutine's context
                    CoroutineScope(coroutineContext).launch {
                        val state =
                            if (it.result.await()) {
                                stateFlow.emit(ChallengeViewModel.ChallengeState.Started)
                                resolveState()
                            } else {
                                createFailureResult()
                            }
                        stateFlow.emit(state)
                    }
                    ChallengeViewModel.ChallengeState.Web(it)
                } ?: createFailureResult()
                stateFlow.emit(state)
            }
            ChallengeUseCase.Outcome.NoChallenge -> {
                stateFlow.emit(proceedWithChallenge())
            }
            is ChallengeUseCase.Outcome.Failure -> {
                stateFlow.emit(createFailureResult())
            }
        }
    }
}
