/*
 * Uses transform so one DeleteAccount yields two actions: Loading first, then the next step. The
 * login properties are read from the state before the removal starts. A failure ends the bouncer
 * with an exception result, except coroutine cancellation, which is rethrown.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Deletes the account the user chose to delete in the account chooser: the screen shows progress
 * while the account is removed, then the accounts are loaded again for the same login.
 */
internal class ProgressMiddleware(
    private val removeAccountUseCase: RemoveAccountUseCase,
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    /**
     * state.first() reads the current state once for each DeleteAccount.
     */
    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.DeleteAccount>().transform { action ->
            val loginProperties = state.first().loginProperties
            // Emitted before the suspending removal, so the reducer shows a progress screen that
            // cannot be cancelled while it runs.
            emit(BouncerAction.Loading)
            val next = try {
                removeAccountUseCase(action.accountToDelete)
                // On success the accounts are reloaded with the same properties. If the state held
                // none, the bouncer is cancelled instead.
                loginProperties?.let { BouncerAction.LoadAccounts(it) } ?: BouncerAction.OnResult(BouncerResult2.Cancelled)
            } catch (e: TimeoutCancellationException) {
                BouncerAction.OnResult(BouncerResult2.ExceptionResult(e))
            } catch (e: CancellationException) {
                // Any other cancellation is rethrown so the collecting coroutine stops.
                throw e
            } catch (e: Throwable) {
                // Any other failure ends the bouncer with that exception as its result.
                BouncerAction.OnResult(BouncerResult2.ExceptionResult(e))
            }
            emit(next)
        }
}
