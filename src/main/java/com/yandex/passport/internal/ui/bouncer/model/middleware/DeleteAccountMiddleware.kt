/*
 * Turns each DeletedAccountAuth action into a result action by looking up the account for its uid
 * and passing it to the removal use case; other action types are dropped. A completed removal
 * yields an InProgress result, while failures, including timeouts, become ExceptionResult actions,
 * and ordinary coroutine cancellation is rethrown.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class DeleteAccountMiddleware(
    private val accountsRetriever: AccountsRetriever,
    private val deleteAccountUseCase: RemoveAccountUseCase
) : FlowTransformer<BouncerAction, BouncerAction> {

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions.filterIsInstance<BouncerAction.DeletedAccountAuth>().map { action ->
            try {
                deleteAccountUseCase(
                    accountsRetriever.retrieve().findAccountByUid(action.uid)
                        ?: throw MasterTokenMissingException()
                )
                BouncerAction.OnResult(BouncerResult2.InProgress)
            } catch (e: TimeoutCancellationException) {
                BouncerAction.OnResult(BouncerResult2.ExceptionResult(e))
            } catch (e: CancellationException) {
                // Rethrown so real cancellation is not swallowed by the Throwable branch.
                throw e
            } catch (e: Throwable) {
                BouncerAction.OnResult(BouncerResult2.ExceptionResult(e))
            }
        }
    }
}
