package app.calendar4

import kotlinx.coroutines.flow.StateFlow

/**
 * The current network type, as the host app reports it.
 */
open class NetworkStateHolder(val state: StateFlow<NetworkType>)
