package tracking

/**
 * Logs the time-zone sheet for analytics.
 */
interface TimeZoneSheetLogger {
    fun logOpenTimeZone()
}
