/*
 * Converts BaseModel's network states into NetworkType values and exposes them as an eagerly
 * shared StateFlow, wrapped in a NetworkStateHolder subclass. A hand-written Flow wrapper passes
 * each upstream state through a collector that maps it, and stateIn caches the latest mapped
 * value.
 */
package app.di.connectivity

import app.calendar4.NetworkStateHolder
import app.calendar4.NetworkType
import app.model.BaseModel
import app.model.ConnectionState
import app.model.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ConnectivityStateFlow(flow: StateFlow<NetworkType>) : NetworkStateHolder(flow)

fun toConnectionStateFlow(model: BaseModel, scope: CoroutineScope): ConnectivityStateFlow {
    return createStateFlow(model, scope)
}

private fun createStateFlow(model: BaseModel, scope: CoroutineScope): ConnectivityStateFlow {
    val flow = model.networkStateFlow.toConnectionType()
    // Upstream collection starts at once in the given scope. The seed is the model's current state
    // mapped the same way, so readers get a value before the first emission.
    return ConnectivityStateFlow(
        flow = flow.stateIn(
            scope,
            SharingStarted.Eagerly,
            model.networkStateFlow.value.toConnectionType()
        )
    )
}

private fun Flow<NetworkState>.toConnectionType(): Flow<NetworkType> {
    return object : Flow<NetworkType> {
        override suspend fun collect(collector: FlowCollector<NetworkType>) {
            this@toConnectionType.collect(
                ConnectivityCollector(
                    collector,
                )
            )
        }
    }
}

/**
 * The when has no else branch, so a new ConnectionState case fails to compile until it is handled
 * here.
 */
fun isActive(state: ConnectionState): Boolean {
    return when (state) {
        ConnectionState.Active -> true
        ConnectionState.Inactive -> false
    }
}

// Maps each network state to its network type before passing it on.
private class ConnectivityCollector(private val collector: FlowCollector<NetworkType>) :
    FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        collector.emit(value.toConnectionType())
    }
}

/**
 * Maps one to one, so an upstream WIFI is read as NetworkType.WIFI downstream.
 */
fun NetworkState.toConnectionType(): NetworkType {
    return when (this) {
        NetworkState.WIFI -> NetworkType.WIFI
        NetworkState.MOBILE -> NetworkType.MOBILE
        NetworkState.NOT_CONNECTED -> NetworkType.NOT_CONNECTED
    }
}
