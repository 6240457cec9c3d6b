/*
 * Groups a list of holiday entries under one integer geoId; both fields are required when
 * decoding.
 */
package holidays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.holidays.HolidaysInfoResponseDTO")
data class HolidaysInfoResponseDTO(
    val holidays: List<HolidaysInfoDTO>,
    val geoId: Int
) {
    companion object
}
