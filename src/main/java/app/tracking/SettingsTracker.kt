package app.tracking

/**
 * Tracks the settings screen for analytics.
 */
interface SettingsTracker
