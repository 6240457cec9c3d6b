package app.analytics.uid

import analytics.Analytics
import app.mapcall.MapSink
import app.session.UserTracking
import kotlinx.coroutines.flow.StateFlow

/**
 * Adds the params of the current uid to every analytics event. Reads
 * the current uid at send time.
 */
class UidEventLogger(
    private val analytics: Analytics,
    private val uid: StateFlow<Long?>,
) : MapSink {
    override fun send(
        message: String,
        params: Map<String, Any?>?,
    ) {
        // Null params become an empty map. Caller params come last in the sum, so they override a
        // uid param with the same key.
        analytics.logEvent(
            name = message,
            params = UserTracking.userParams(uid.value) + (params ?: emptyMap()),
        )
    }
}
