package screens

/**
 * A screen whose opening is reported to analytics.
 */
interface AnalyticsScreen
