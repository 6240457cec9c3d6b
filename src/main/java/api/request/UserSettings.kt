package api.request

import kotlinx.serialization.Serializable

/**
 * The user's calendar settings as the app uses them; a field is null when it is not known.
 */
@Serializable
data class UserSettings(
    val useDeviceTimeZone: Boolean? = null,
    val tz: String? = null,
    val askAboutTimeZoneChanging: Boolean? = null,
    val showWeekends: Boolean? = null,
    val canParticipantsEdit: Boolean? = null,
    val doBreaksBetween: Boolean? = null,
    val startOffset: Int? = null,
    val useCustomHolidayGeoId: Boolean? = null,
    val holidayGeoId: Int? = null,
)
