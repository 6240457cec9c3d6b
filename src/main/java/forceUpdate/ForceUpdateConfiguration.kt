package forceupdate

import app.analytics.Analytics as AnalyticsEventReporter

/**
 * Only appVersion and productName are required; every other field has a default.
 */
data class ForceUpdateConfiguration(
    val appVersion: AppVersion,
    val productName: String,
    val updateReason: String? = null,
    /** Base retry delay in seconds. Default 3600 (1h). */
    val retryDelaySeconds: Long = 3600,
    /** Store channels in priority order. */
    val storePriority: List<StoreEntry> = emptyList(),
    /** Optional analytics callback. */
    val analyticsReporter: AnalyticsEventReporter? = null,
)
