/*
 * Binds the wait-for-connection state to the loading view by starting two collectors in the
 * caller's coroutine context. The first fades in the error text and back button on each new
 * interactor value. The second asks the bouncer to add an account whenever the network status
 * turns idle. Both run as children of the job that called bind, so they end when that job is
 * cancelled.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import app.slot.BaseBinder
import app.view.setOnClickAction
import java.io.Closeable
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider
import com.yandex.passport.sloth.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class LoadingViewModel(
    override val ui: LoadingView,
    private val wishSource: BouncerWishSource,
    private val networkObserver: NetworkStatusProvider
) : BaseBinder<BouncerState2.WaitConnection, LoadingView, View>() {

    private var closeable: Closeable? = null

    override suspend fun bind(state: BouncerState2.WaitConnection) {
        // Equal consecutive values are dropped, so the fade-in does not replay when the interactor
        // re-emits the same value.
        val interactorFlow = state.interactor.flow.distinctUntilChanged()
        // Collection never returns on its own, so each flow gets its own coroutine; otherwise bind
        // would suspend here and the network collector would never start.
        CoroutineScope(coroutineContext).launch {
            interactorFlow.collect {
                with(ui.errorText) {
                    if (visibility == View.VISIBLE) {
                        // Resetting to transparent first makes fadeIn start from zero even if the
                        // view was already fully shown; hidden views are left alone.
                        alpha = 0.0f
                        fadeIn()
                    }
                }
                with(ui.backButton) {
                    // When the close button is hidden, this skips both the dismiss handler and the
                    // fade for the back button.
                    if (state.hideCLoseButton) return@with
                    setOnClickAction { wishSource.sendWish(BouncerAction2.Dismiss) }
                    if (visibility == View.VISIBLE) {
                        alpha = 0.0f
                        fadeIn()
                    }
                }
            }
        }

        val networkStatusFlow = networkObserver.stateFlow
        CoroutineScope(coroutineContext).launch {
            networkStatusFlow.collect { status ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "SlothNetworkStatus $status")
                }
                if (status == UiState.IdleState) {
                    // Each idle emission sends a fresh AddAccount wish.
                    wishSource.sendWish(BouncerAction2.AddAccount)
                } else if (status == UiState.DoneState) {
                }
            }
        }
    }

    override fun unbind() {
        super.unbind()
        // Clearing the field after closing makes a second unbind skip the close.
        closeable?.close()
        closeable = null
    }
}
