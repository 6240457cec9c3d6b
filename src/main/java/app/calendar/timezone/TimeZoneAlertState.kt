package app.calendar.timezone

import kotlinx.datetime.TimeZone

/** Whether the calendar asks to follow the device into its new time zone. */
sealed interface TimeZoneAlertState {
    data object Hidden : TimeZoneAlertState

    data class Visible(val newTimeZone: TimeZone) : TimeZoneAlertState
}
