/*
 * Serializable record of one holiday: date and type are required, while transferDate and name
 * default to null when absent.
 */
package holidays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.holidays.HolidaysInfoDTO")
data class HolidaysInfoDTO(
    val date: String,
    val type: String,
    val transferDate: String? = null,
    val name: String? = null
) {
    companion object
}
