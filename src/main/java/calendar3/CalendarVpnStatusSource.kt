/*
 * Adapts CalendarCheckVpnService to StatefulSource: load delegates to the service, and the exposed
 * flow is its vpnState.
 */
package calendar3

import app.api.StatefulSource

class CalendarVpnStatusSource(
    private val service: CalendarCheckVpnService
) : StatefulSource {

    /**
     * Read once at construction, so getStateFlow always returns this same captured value.
     */
    private val state = service.vpnState

    override suspend fun load() {
        service.load()
    }

    override fun getStateFlow() = state
}
