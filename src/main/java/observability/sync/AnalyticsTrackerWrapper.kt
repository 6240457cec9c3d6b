package observability.sync

/**
 * The tracker AndroidApp starts once the services are up: ObservabilityManager when mobile
 * observability is on, the companion object (nothing more to start) when it is off.
 */
interface AnalyticsTrackerWrapper {
    fun init()

    companion object : AnalyticsTrackerWrapper {
        override fun init() = Unit
    }
}
