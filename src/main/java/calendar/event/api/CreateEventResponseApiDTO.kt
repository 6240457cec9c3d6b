/*
 * Holds the serializable result of creating an event: a required status string, plus optional
 * fields that default to null when absent from the input.
 */
package calendar.event.api

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventResponseApiDTO(
    val status: String,
    val resourceEmail: String? = null,
    val instanceStart: String? = null,
    val overlapStart: String? = null,
    val showEventId: Long? = null,
    val showDate: String? = null,
    val sequence: Long? = null,
    val externalIds: List<String>? = null,
) {
    companion object
}
