package app.reporting

/**
 * Reports app events to analytics.
 */
interface Reporter
