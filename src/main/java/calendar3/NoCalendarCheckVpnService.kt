package calendar3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The default for a host without a VPN: such a host waits for none, so the state is "reachable"
 * from the start and never changes, and load does nothing.
 */
class NoCalendarCheckVpnService : CalendarCheckVpnService {
    override val vpnState: StateFlow<Boolean> = MutableStateFlow(true)

    override suspend fun load() = Unit
}
