/*
 * Serializable request carrying a list of emails; the list has no default, so decoding requires
 * it.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
public data class GetUsersSettingsRequestDTO(
    public val emails: List<String>,
)
