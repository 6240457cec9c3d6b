package social.avatars

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be missing from the payload. The class-level
 * SerialName names the type only; field keys come from their own annotations.
 */
@Serializable
@SerialName("com.example.calendar.socialAvatars.api.model.socialAvatars.SocialAvatarDTO")
/**
 * Модель аватара пользователя
 *
 * @param color - цвет плашки с инициалами
 * @param displayName - отображаемое имя пользователя
 * @param domain - Домен
 * @param email - Email пользователя
 * @param local - Так же известный как account - часть email до @, так же известный как логин
 * @param mono - инициалы
 * @param valid - является ли аватар валидным
 * @param isSelf - является ли текущим пользователем
 */
data class SocialAvatarDTO(
	val valid: Boolean? = null,
	@SerialName("is_self")
	val isSelf: Boolean? = null,
	@SerialName("display_name")
	val displayName: String? = null,
	val domain: String? = null,
	val local: String? = null,
	val email: String? = null,
	val ava: SocialAvatarDTOAva? = null,
	val mono: String? = null,
	val color: String? = null,
)
