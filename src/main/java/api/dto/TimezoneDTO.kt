/*
 * Serializable timezone pairing an id string with an integer offset; neither has a default, so
 * both are required.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
public data class TimezoneDTO(
    val id: String,
    val offset: Int,
)
