/*
 * Turns each SortAccounts action in the bouncer action stream into a Route action that carries the
 * same parameters with the accounts reordered by the use case. This transformer emits nothing for
 * any other action type, and a failed ordering result is rethrown by getOrThrow, which ends the
 * mapped flow.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.usecase.ui.AccountsOrderUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class AccountSortMiddleware(
    private val accountSortUseCase: AccountsOrderUseCase
): FlowTransformer<BouncerAction, BouncerAction> {
    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.SortAccounts>()
            .map { action -> sortAccounts(action.bouncerParameters) }

    private suspend fun sortAccounts(params: BouncerParameters): BouncerAction {
        val sorted = accountSortUseCase.execute(
            AccountsOrderUseCase.Params(
                accounts = params.accounts,
                children = params.childInfoAccount,
            )
        ).getOrThrow()
        // Only the accounts list is replaced, so the child info and all other parameters reach
        // Route as they were in the incoming action.
        return BouncerAction.Route(params.copy(accounts = sorted))
    }
}
