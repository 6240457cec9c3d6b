/*
 * Serializable request body holding an optional list of email addresses, null by default.
 */
package com.yandex.calendar.socialAvatars.api.model.socialAvatars

import kotlinx.serialization.Serializable

@Serializable
data class SocialAvatarsRequestDTO(
    val emails: List<String>? = null,
)
