package app.netcache

import app.time.period.ZoneId

/**
 * Another user's calendar settings, as the settings API gives them for an e-mail.
 */
data class UserSettings(
    val zoneId: ZoneId?,
    val email: String,
    val isDismissed: Boolean?,
    val weekStartDay: String?,
    val dayStartHour: Int?,
    val eventShift: String?,
    val currentOfficeId: Int?,
    val currentOfficeTz: String?,
    val workHoursStart: String?,
    val workHoursEnd: String?,
    val useCustomHolidayGeoId: Boolean?,
    val holidayOutputMode: String?,
    val conferenceType: String?,
    val summarizationOverride: String?,
    val maximumMeetingsTime: Int?,
)
