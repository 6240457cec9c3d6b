/*
 * Wraps a nullable map from string keys to HolidaysInfoResponseDTO values, each holding one
 * geoId's holiday list.
 */
package holidays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.holidays.UserHolidaysInfoResponseDTO")
data class UserHolidaysInfoResponseDTO(
    val holidayInfo: Map<String, HolidaysInfoResponseDTO>?
) {
    companion object
}
