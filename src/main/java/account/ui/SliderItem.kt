/*
 * Defines the slider's cells, each carrying a string key. An avatar cell is keyed by its account
 * uid value, and the add-account button has a fixed key. create picks the avatar background from
 * hasPlus, using Background.Fill.YaPlusFill when it is true and Background.Default otherwise.
 */
package account.ui

import account.AccountUid
import ui.atoms.Background

sealed class SliderItem(val key: String) {
    /**
     * Плашки и аватар аккаунта
     */
    data class Avatar(
        val uid: AccountUid,
        val style: Background,
        val avatarModel: AvatarModel,
        val contentDescription: String?,
    ) : SliderItem(key = uid.value.toString())

    /**
     * Кнопка добавления аккаунта
     */
    data object AddAccount : SliderItem(key = "ADD_ACCOUNT_ID")

    companion object {
        fun create(
            uid: AccountUid,
            hasPlus: Boolean,
            avatarModel: AvatarModel,
            contentDescription: String?,
        ): Avatar {
            val background = when (hasPlus) {
                true -> Background.Fill.YaPlusFill
                else -> Background.Default
            }
            return Avatar(uid, background, avatarModel, contentDescription)
        }
    }
}
