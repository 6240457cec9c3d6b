package ui.atoms

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Состояние плашки аватара
 */
sealed class AvatarState {
    /**
     * Значение плашки по умолчанию
     */
    data object Default : AvatarState() {
        /**
         * Prints the same text as Background.Default, so a logged value alone does not tell the
         * two types apart.
         */
        override fun toString() = "Default"
    }

    /**
     * Кастомное изображение
     */
    @Immutable
    data class Image(val avatar: Painter) : AvatarState()

    /**
     * Состояние только с именем
     *
     * @param name Имя
     * @param uid клиент id
     * @param color Цвет
     * @param textColor Цвет текста
     */
    @Immutable
    data class OnlyName
        (
        val name: String,
        val uid: Long? = null,
        val color: Color? = null,
        val textColor: Color? = null
    ) : AvatarState()
}
