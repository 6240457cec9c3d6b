/*
 * Request body for an availability query over a list of emails, serialized by
 * kotlinx.serialization under fully qualified serial names.
 */
package api.model.availability_intervals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only emails is required; each other field defaults to null when absent from the input.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.availability_intervals.AvailabilityIntervalsRequestDTO")
data class AvailabilityIntervalsRequestDTO(
    val emails: List<String>,
    val date: String? = null,
    val from: String? = null,
    val to: String? = null,
    val exceptEventId: Long? = null,
    val tz: String? = null,
    val shape: Shape? = null,
) {
    @Serializable
    @SerialName("com.yandex.calendar.calendarShared.api.model.availability_intervals.AvailabilityIntervalsRequestDTO.Shape")
    @Suppress("EnumEntryName")
    enum class Shape(private val value: String) {
        @SerialName("ids-only")
        idsMinusOnly("ids-only"),

        @SerialName("omit-participants")
        omitMinusParticipants("omit-participants"),
    }
}
