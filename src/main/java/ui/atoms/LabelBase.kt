package ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * Базовый класс текста
 *
 * @param value значение [AnnotatedString]
 * @param size размер
 */
sealed class LabelBase constructor(
    val value: AnnotatedString,
    val size: Int,
    val decoration: Decoration?
) {
    /**
     * Декорация
     */
    abstract class Decoration constructor() {
        /** With a count, a label too long for its line keeps this many last characters after the ellipsis. */
        open val endCharacters: Int? get() = null
    }

    /**
     * Заголовок
     *
     * @param value значение [AnnotatedString]
     * @param size размер
     */
    class Heading constructor(
        value: AnnotatedString,
        size: Int = DEFAULT_CODE,
        decoration: Decoration? = null,
        val color: Color? = null
    ) : LabelBase(value = value, size = size, decoration = decoration) {
        /**
         * Convenience overload: wraps the plain string in an unstyled AnnotatedString and passes
         * every other argument through unchanged.
         */
        constructor(
            value: String,
            size: Int = DEFAULT_CODE,
            decoration: Decoration? = null,
            color: Color? = null
        ) : this(
            value = AnnotatedString(value),
            size = size,
            decoration = decoration,
            color = color
        )

        companion object {
            // Size code used when none is passed; Caption also defaults to 2, Plain to 1.
            const val DEFAULT_CODE = 2
        }
    }

    /**
     * Мелкий текст
     *
     * @param value значение [AnnotatedString]
     * @param size размер
     */
    class Caption constructor(
        value: AnnotatedString,
        size: Int = DEFAULT_CODE,
        decoration: Decoration? = null,
        val color: Color? = null
    ) : LabelBase(value = value, size = size, decoration = decoration) {
        /**
         * String overload; both constructors read DEFAULT_CODE, so changing it moves both defaults
         * together.
         */
        constructor(
            value: String,
            size: Int = DEFAULT_CODE,
            decoration: Decoration? = null,
            color: Color? = null
        ) : this(
            value = AnnotatedString(value),
            size = size,
            decoration = decoration,
            color = color
        )

        companion object {
            const val DEFAULT_CODE = 2
        }
    }

    /**
     * Класс обычного текста
     *
     * @param value значение [AnnotatedString]
     * @param size размер
     * @param accent акцент
     */
    class Plain constructor(
        value: AnnotatedString,
        size: Int = DEFAULT_CODE,
        decoration: Decoration? = null,
        val accent: Accent? = null
    ) : LabelBase(value = value, size = size, decoration = decoration) {
        /**
         * Takes accent rather than color, unlike the Heading and Caption overloads.
         */
        constructor(
            value: String,
            size: Int = DEFAULT_CODE,
            decoration: Decoration? = null,
            accent: Accent? = null
        ) : this(
            value = AnnotatedString(value),
            size = size,
            decoration = decoration,
            accent = accent
        )

        /**
         * Акцент
         */
        abstract class Accent constructor() {}

        companion object {
            /**
             * Plain text defaults to size code 1, unlike the 2 of Heading and Caption.
             */
            const val DEFAULT_CODE = 1
        }
    }
}
