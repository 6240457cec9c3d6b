package app.tracking

/**
 * Tracks the about-app screen for analytics.
 */
interface AboutAppTracker {
    fun trackOpenAboutApp()
}
