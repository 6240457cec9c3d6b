package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under its original serial name so the wire format stays unchanged.
@Serializable
@SerialName("com.yandex.calendar.userSettings.api.model.settings.UsersSettingsDTO")
data class UsersSettingsDTO(
    val tz: String? = null,
    val email: String? = null,
    val isDismissed: Boolean? = null,
    val weekStartDay: String? = null,
    val dayStartHour: Int? = null,
    val eventShift: String? = null,
    val currentOfficeId: Int? = null,
    val currentOfficeTz: String? = null,
    val workHoursStart: String? = null,
    val workHoursEnd: String? = null,
    val useCustomHolidayGeoId: Boolean? = null,
    val holidayOutputMode: String? = null,
    val conferenceType: String? = null,
    val summarizationOverride: String? = null,
    val maximumMeetingsTime: Int? = null,
)
