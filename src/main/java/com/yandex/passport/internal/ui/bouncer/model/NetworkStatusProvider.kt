/*
 * Exposes whether the device has a connected active network as a StateFlow of UiState, which stays
 * null until the first subscriber arrives. A collector started in init watches the state's own
 * subscriptionCount on the activity scope. When the count becomes positive, it registers a
 * ConnectivityManager callback and pushes the current state. When the count drops to zero, it
 * unregisters the callback. While the callback is registered, each available, lost or unavailable
 * event launches a fresh read of the active network on the same scope and emits the mapped state.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.sloth.ui.StateFlowProvider
import com.yandex.passport.sloth.ui.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class NetworkStatusProvider(
    private val activity: Activity,
    private val coroutineScopes: CoroutineScopeProvider
) : StateFlowProvider {

    private val mutableState: MutableStateFlow<UiState?> = MutableStateFlow(null)
    private val networkCallback = NetworkStatusCallback()
    private val connectivityManager =
        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A request with nothing set beyond the builder's defaults.
     */
    private val networkRequest = NetworkRequest.Builder()
        .build()

    val state: StateFlow<UiState?> = mutableState.asStateFlow()

    override fun getStateFlow(): StateFlow<UiState?> = state

    init {
        // The network callback is registered only while the state has subscribers.
        var isRegistered = false
        // subscriptionCount is itself a StateFlow, so counts can be conflated; the isRegistered
        // flag keeps the callback registered at most once, however many positive counts arrive.
        mutableState.subscriptionCount
            .onEach { count ->
                if (count > 0) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, " networkStatus.onSubscription")
                    }

                    if (!isRegistered) {
                        isRegistered = true
                        connectivityManager.registerNetworkCallback(
                            networkRequest,
                            networkCallback
                        )
                    }
                    // Runs on every positive count change, so a new subscriber triggers a fresh
                    // reading; tryEmit on a MutableStateFlow does not suspend, and an equal value
                    // is not re-delivered.
                    mutableState.tryEmit(
                        getCurrentNetworkState()
                    )
                } else {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "networkStatus.onCompletion $isRegistered")
                    }

                    // Unregistering a callback that was never registered makes ConnectivityManager
                    // throw, hence the guard.
                    if (isRegistered) {
                        isRegistered = false

                        connectivityManager.unregisterNetworkCallback(networkCallback)
                    }
                }
            }
            .launchIn(coroutineScopes.getActivityScope(activity))

    }

    private fun onNetworkChanged() {
        // Callbacks are delivered by ConnectivityManager outside this scope; launching here runs
        // the emit on the activity scope, and nothing is emitted once that scope is cancelled.
        coroutineScopes.getActivityScope(activity).launch {
            mutableState.emit(getCurrentNetworkState())
        }
    }

    private fun getCurrentNetworkState(): UiState {
        // A thrown exception or a null activeNetworkInfo both count as disconnected, so no active
        // network gives false and then DoneState.
        val isConnected = kotlin.runCatching {
            connectivityManager.activeNetworkInfo
        }.getOrNull()?.isConnected ?: false

        return isConnected.toNetworkState()
    }

    /**
     * Connected maps to IdleState and disconnected maps to DoneState.
     */
    private fun Boolean.toNetworkState(): UiState = when (this) {
        true -> UiState.IdleState
        false -> UiState.DoneState
    }

    private inner class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {

        /**
         * The network argument is ignored; every event re-reads the active network, so losing a
         * non-active network still emits the active network's current state.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            onNetworkChanged()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onNetworkChanged()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onNetworkChanged()
        }
    }
}
