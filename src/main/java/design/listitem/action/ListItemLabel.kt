/*
 * Holds a list item's caption text, line limit and optional colour, and turns them into the
 * LabelBase.Caption model that the base item renders.
 */
package design.listitem.action

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import ui.atoms.LabelBase

data class ListItemLabel(
    private val value: AnnotatedString,
    private val lineLimit: Int,
    private val color: Color?
) {
    /**
     * A plain string is wrapped in an AnnotatedString, and if no line limit is given it defaults
     * to the largest Int.
     */
    constructor(
        value: String,
        lineLimit: Int = Int.MAX_VALUE,
        color: Color? = null,
    ) : this(
        value = AnnotatedString(value),
        lineLimit = lineLimit,
        color = color
    )

    internal fun toLabelModel(): LabelBase.Caption {
        // The line limit becomes the caption's size argument.
        return LabelBase.Caption(value = value, size = lineLimit, null, color = color)
    }

    // String form uses the short model name.
    override fun toString(): String = "Label(value=$value, lineLimit=$lineLimit, color=$color)"
}
