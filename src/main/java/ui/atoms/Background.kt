/*
 * Models a component's background as a closed set: the default, or a Fill that is either a solid
 * color or the Ya+ plate.
 */
package ui.atoms

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

sealed class Background {
    /**
     * По умолчанию
     */
    data object Default : Background() {

        override fun toString() = "Default"
    }

    /**
     * Groups the painted variants, so a when can match any Fill apart from Default.
     */
    sealed class Fill : Background() {

        /**
         * Сплошной цвет
         *
         * @param color Цвет фона
         */
        @Immutable
        data class SolidFill(val color: Color) : Fill() {
            /**
             * Prints as SolidColor, not SolidFill.
             */
            override fun toString() = "SolidColor(color=$color)"
        }

        /**
         * Плашка Ya+
         */
        @Immutable
        data object YaPlusFill : Fill() {
            override fun toString() = "YaPlus"
        }
    }
}
