package app.tracking

/**
 * Tracks user actions for analytics.
 */
interface Tracker
