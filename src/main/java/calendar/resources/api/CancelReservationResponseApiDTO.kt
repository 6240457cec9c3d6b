/*
 * Serializable cancellation reply; status defaults to null, so input that lacks it still decodes.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.CancelReservationResponseApiDTO")
data class CancelReservationResponseApiDTO(
	val status: String? = null
)
