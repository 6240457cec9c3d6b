/*
 * Serializable set of optional avatar image URLs; the mobile and small variants are read from
 * snake_case keys.
 */
package social.avatars

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.calendar.socialAvatars.api.model.socialAvatars.SocialAvatarDTOAva")
data class SocialAvatarDTOAva(
	val url: String? = null,
	@SerialName("url_mobile")
	val urlMobile: String? = null,
	@SerialName("url_small")
	val urlSmall: String? = null,
)
