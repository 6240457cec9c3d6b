package api.request

import kotlinx.serialization.Serializable

/**
 * Settings the user changed on this device and that are to be sent; a null field is unchanged.
 */
@Serializable
data class EditUserSettings(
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
