/*
 * Turns layer-loading outcomes into analytics: an empty result logs an event, a failure logs an
 * error, and each is tagged with the uid read at call time.
 */
package layers.analytics

import analytics.Analytics
import app.analytics3.ErrorAnalyticsInfo
import app.analytics3.toLogMessage
import app.session.UserTracking
import kotlinx.coroutines.flow.StateFlow
import layers.api.LayersReporter

class LayersAnalyticsReporter(
    private val analytics: Analytics,
    private val uid: StateFlow<Long?>
) : LayersReporter {

    override fun reportLayersEmpty(params: Map<String, Any?>) {
        // Map plus puts the caller's params after the user params, so on duplicate keys the
        // caller's values win.
        analytics.logEvent(
            name = "layers_are_empty",
            params = UserTracking.userParams(uid.value) + params
        )
    }

    override fun reportLayersError(errorAnalyticsInfo: ErrorAnalyticsInfo) {
        analytics.logError(
            name = "get_layers_error",
            message = errorAnalyticsInfo.toLogMessage(
                uid.value,
                action = "can't load layers"
            ),
            throwable = errorAnalyticsInfo.throwable
        )
    }
}
