/*
 * Serializable request that names, by its numeric id, the one reservation to cancel; the id is
 * required.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.CancelReservationRequestApiDTO")
data class CancelReservationRequestApiDTO(
	val reservationId: Long,
)
