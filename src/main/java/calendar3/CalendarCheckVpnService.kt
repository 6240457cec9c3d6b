package calendar3

import kotlinx.coroutines.flow.StateFlow

/**
 * The host app's VPN check: vpnState tells whether the corporate network is reachable, and load
 * refreshes it.
 */
interface CalendarCheckVpnService {
    val vpnState: StateFlow<Boolean>

    suspend fun load()
}
