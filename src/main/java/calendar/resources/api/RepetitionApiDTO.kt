/*
 * Serializable repetition settings whose four fields are all optional and decode to null when
 * absent.
 */
package calendar.resources.api

import kotlinx.serialization.Serializable

@Serializable
data class RepetitionApiDTO(
    val type: String? = null,
    val each: Long? = null,
    val dueDate: String? = null,
    val weeklyDays: String? = null,
)
