/*
 * Exposes whether notifications are enabled as a StateFlow, read once when the object is built and
 * not refreshed here. close forwards to the optional controller. The shared instance has no
 * controller, so closing it does nothing.
 */
package app.webview

import app.system.NotificationPermission
import host.HostController
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder(private val controller: HostController? = null) : HostAppDataProvider {

    override val state: MutableStateFlow<Boolean> =
        MutableStateFlow(NotificationPermission.isNotificationsEnabled())

    override fun close() {
        controller?.close()
    }

    companion object {
        private val DEFAULT: StateHolder = StateHolder()

        fun getInstance(): StateHolder = DEFAULT
    }
}
