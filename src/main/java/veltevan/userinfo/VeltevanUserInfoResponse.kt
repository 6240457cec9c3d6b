/*
 * Holds the decoded user-info reply for Veltevan: three optional settings read from snake_case
 * JSON keys, each null when absent.
 */
package veltevan.userinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets the descriptor name, and every field defaults to null, so missing JSON keys
 * still decode.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.veltevan_user_info.GetVeltevanUserInfoResponseDTO")
data class VeltevanUserInfoResponse(
    @SerialName("default_access_level")
    val defaultAccessLevel: String? = null,

    @SerialName("can_use_access_level")
    val canUseAccessLevel: Boolean? = null,

    @SerialName("can_use_cohosts")
    val canUseCohosts: Boolean? = null,
) {

    // Text form uses the DTO name of the API model
    override fun toString(): String =
        "GetVeltevanUserInfoResponseDTO(defaultAccessLevel=$defaultAccessLevel, canUseAccessLevel=$canUseAccessLevel, canUseCohosts=$canUseCohosts)"
}
