package sdk.dependencies

/**
 * Told by the SDK's trackers when the calendar's data should be refreshed.
 */
fun interface AnalyticsTrackerWrapper {
    fun refresh()
}
