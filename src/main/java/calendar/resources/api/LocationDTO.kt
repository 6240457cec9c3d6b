/*
 * Serializable record of three required strings: description, value and uri.
 */
package calendar.resources.api

import kotlinx.serialization.Serializable

@Serializable
data class LocationDTO(
    val description: String,
    val value: String,
    val uri: String
) {

}
