/*
 * Describes a settings update request for kotlinx.serialization, where every field is nullable and
 * defaults to null, so callers fill in only the settings they set.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.userSettings.api.model.settings.UpdateSettingsRequestDTO")
data class UpdateSettingsRequestDTO(
    val deviceId: String? = null,
    val autodetectTimezone: Boolean? = null,
    val lastOfferedGeoTz: String? = null,
    val offerTimezoneChange: Boolean? = null,
    val tz: String? = null,
    val showWeekends: Boolean? = null,
    val letParticipantsEdit: Boolean? = null,
    val eventShift: String? = null,
    val eventShiftMinutes: Int? = null,
)
