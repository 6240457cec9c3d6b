package app.mapcall

/**
 * The calendar's settings as the SDK's container hands them to its screens.
 */
interface CalendarSettings
