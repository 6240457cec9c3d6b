/*
 * The remembered properties live in a local variable, so each collection of combine keeps its own
 * copy.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/** Restarts the login: a reset loads the accounts again for the login the bouncer was opened with. */
internal class SimpleMiddleware : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> {
        // Holds the properties of the last LoadAccounts seen. The state cannot be used, because
        // Reset clears loginProperties in the reducer.
        var opened: LoginProperties? = null
        return actions.transform { action ->
            when (action) {
                is BouncerAction.LoadAccounts -> opened = action.loginProperties
                // Only a Reset emits. A Reset before any LoadAccounts emits nothing, and all other
                // actions are dropped.
                BouncerAction.Reset -> opened?.let { emit(BouncerAction.LoadAccounts(it)) }
                else -> Unit
            }
        }
    }
}
