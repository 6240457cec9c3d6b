/*
 * Holds the decoded arguments of a social-auth command, where the JSON key provider fills
 * socialConfiguration.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SocialAuthData(
    @SerialName("provider")
    val socialConfiguration: String?,
) {
    companion object
}
