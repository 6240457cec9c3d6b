/*
 * Serializable office record where cityName and tzOffset may be absent and default to null.
 */
package calendar.resources.api

import kotlinx.serialization.Serializable

@Serializable
data class OfficesDTO(
    val name: String,
    val id: Long,
    val cityName: String? = null,
    val tzOffset: Long? = null,
) {

}
