package layers.api

import app.analytics3.ErrorAnalyticsInfo

/**
 * Reports what the layers sync met: an answer that listed no layers, and a failed load.
 */
interface LayersReporter {
    fun reportLayersEmpty(params: Map<String, Any?>)

    fun reportLayersError(errorAnalyticsInfo: ErrorAnalyticsInfo)
}
