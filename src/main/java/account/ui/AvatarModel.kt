package account.ui

import androidx.compose.ui.graphics.Color

/**
 * buildUiModel picks Image, then OnlyName, then Placeholder, in that priority.
 */
sealed class AvatarModel {
    data class Image(
        val avatarUrl: String
    ) : AvatarModel()

    /**
     * Фолбэк - инициалы и их базовый цвет, цвет можно не указывать
     */
    data class OnlyName(
        val initials: String,
        val color: Color?
    ) : AvatarModel()

    /**
     * Used when there is no avatar URL and no usable monogram, name or email.
     */
    data object Placeholder : AvatarModel()
}
