/*
 * Serializable request pairing an optional start string with optional repetition settings; each
 * field is null when absent.
 */
package app.calendar.repetition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.repetition.GetRepetitionDescriptionRequestDTO")
data class GetRepetitionDescriptionRequestDTO (
  val start: String? = null,
  val repetition: GetRepetitionDescriptionRequestDTORepetition? = null,
)
