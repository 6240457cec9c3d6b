package calendar3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The default for a host without a VPN: the state never changes from "not connected" and load
 * does nothing.
 */
class NoCalendarCheckVpnService : CalendarCheckVpnService {
    override val vpnState: StateFlow<Boolean> = MutableStateFlow(false)

    override suspend fun load() = Unit
}
