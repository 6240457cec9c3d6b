/*
 * Serializable settings request; every field defaults to null, so decoding accepts omitted keys.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
public data class GetSettingsRequestDTO(
    public val deviceId: String? = null,
    public val uid: String? = null,
    public val isNewTimezonesEnabled: Boolean? = null,
)
