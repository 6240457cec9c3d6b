package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.ui.bouncer.loading.LoadingStateSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * A login that met no connection waits for one: the waiting screen shows its message (and, unless
 * hidden, its close button) at once, and goes on once the network is back.
 */
internal class DefaultMiddleware : FlowTransformer<BouncerAction, BouncerAction> {

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.CheckConnection>().map {
            BouncerAction.WaitConnection(BouncerState2.WaitConnection(it.hideCLoseButton, ShownAtOnce))
        }

    private object ShownAtOnce : LoadingStateSource {
        override fun getFlow(): Flow<Unit> = flowOf(Unit)
    }
}
