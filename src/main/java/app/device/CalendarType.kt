package app.device

/**
 * The platform the calendar runs on, as reported to the backend and analytics.
 */
enum class CalendarType {
    Android,
}
