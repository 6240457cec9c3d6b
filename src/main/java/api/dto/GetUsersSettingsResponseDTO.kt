/*
 * Serializable response whose single required field holds a list of UsersSettingsDTO entries.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
public data class GetUsersSettingsResponseDTO(
    val usersSettings: List<UsersSettingsDTO>,
)
