package app.analytics.uid

import analytics.Analytics
import app.device.DeviceInfo
import app.mapcall.StartupLogger
import app.session.UserTracking
import kotlinx.coroutines.flow.StateFlow

/**
 * Sends `AppStartup` to analytics with the platform name and the
 * params of the current uid.
 */
class StartupTracker(
    private val analytics: Analytics,
    private val uid: StateFlow<Long?>,
) : StartupLogger {

    override fun logStartup() {

        val params = buildMap {
            put("platform", DeviceInfo.platform.name)
            // Added after platform, so a uid param keyed "platform" would replace it. uid is read
            // on each call, not at construction.
            putAll(UserTracking.userParams(uid.value))
        }

        analytics.logEvent(
            name = "AppStartup",
            params = params
        )
    }

    private companion object
}
