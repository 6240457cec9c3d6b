/*
 * Turns each SetCurrentAccount action into exactly one follow-up action by calling the injected
 * use case with the selected account's uid; every other action is dropped. Success forwards the
 * same success result as VerifyResult, while failure becomes an OnResult wrapping an
 * ExceptionResult.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.usecase.LogoutAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class SetCurrentAccountMiddleware(
    private val setCurrentAccountUseCase: LogoutAccountUseCase
) : FlowTransformer<BouncerAction, BouncerAction> {

    /**
     * Passes only the uid on to the use case's execute and returns its Result.
     */
    private suspend fun setCurrentAccount(masterAccount: MasterAccount): Result<Unit> = setCurrentAccountUseCase.execute(masterAccount.uid)

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filterIsInstance<BouncerAction.SetCurrentAccount>()
            .map {
                val result = setCurrentAccount(it.successResult.masterAccount)
                if (result.isSuccess) {
                    BouncerAction.VerifyResult(it.successResult)
                } else {
                    // A failed Result always holds its throwable, so the non-null assertion holds
                    // in this branch.
                    BouncerAction.OnResult(BouncerResult2.ExceptionResult(result.exceptionOrNull()!!))
                }
            }
    }
}
