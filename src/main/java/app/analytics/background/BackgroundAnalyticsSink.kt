package app.analytics.background

/**
 * Analytics of the background sync: its scheduling, each run and silent pushes.
 */
interface BackgroundAnalyticsSink {
    fun onUpdateCompleted()

    fun onUpdateError(errorMessage: String)

    fun onUpdateStarted()

    fun onTasksRegistered(isRegistered: Boolean)

    fun onTaskStarted()

    fun onSilentPushReceived()

    /**
     * Called by the SDK's starter before the sync starter. The reporter sends each event as it
     * comes and holds nothing to start.
     */
    fun startTracking() = Unit
}
