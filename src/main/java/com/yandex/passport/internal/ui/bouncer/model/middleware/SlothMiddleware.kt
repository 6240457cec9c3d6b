/*
 * Converts each StartSloth action into a ShowSloth action and drops every other action from the
 * output flow. For each StartSloth it creates a session from the action's SlothParams and starts
 * it in the coroutine context of whoever collects the transformed flow. It then forwards the
 * session's event, state and UI-bridge flows to BouncerEvents. Those forwarding collectors run
 * under that same context, so cancelling the collecting job also stops them.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothComponentFactory
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class SlothMiddleware(
    private val slothSessionFactory: SlothComponentFactory,
    private val bouncerEvents: BouncerEvents,
) : FlowTransformer<BouncerAction, BouncerAction> {

    /**
     * Output actions come out in the same order as their StartSloth inputs, because each one is
     * emitted before the next input is collected.
     */
    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> = flow {
        actions.collect { action ->
            if (action is BouncerAction.StartSloth) {
                val newAction = startAction(action)
                emit(newAction)
            }
        }
    }

    private suspend fun startAction(action: BouncerAction.StartSloth): BouncerAction {
        return createSession(action.slothParams)
    }

    private suspend fun createSession(params: SlothParams): BouncerAction {
        val session = slothSessionFactory.createSloth(params)
        session.startWithContext(coroutineContext)

        // Building the scope from the current context makes the three launches children of the
        // collecting job, so createSession returns without waiting for them.
        with(CoroutineScope(coroutineContext)) {
            launch {
                session.eventFlow.collect {
                    if (Logger3.isEnabled()) {
                        Logger3.log(LogLevel2.DEBUG, null, "New sloth commandRequest: $it")
                    }
                    bouncerEvents.handleSlothResult(it)
                }
            }
            launch {
                session.stateFlow.collect {
                    if (Logger3.isEnabled()) {
                        Logger3.log(LogLevel2.DEBUG, null, "New sloth result: $it")
                    }
                    bouncerEvents.handleSlothAction(it)
                }
            }
            launch {
                session.uiBridge.events.collect {
                    bouncerEvents.handleSlothEvent(it)
                }
            }
        }
        // The returned state holds the same uiBridge whose events are forwarded above.
        return BouncerAction.ShowSloth(sloth = BouncerState2.Sloth(params, session.uiBridge))
    }
}
