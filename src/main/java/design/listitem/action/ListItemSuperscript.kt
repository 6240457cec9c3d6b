/*
 * Wraps a list item's superscript text and converts it into the LabelBase.Plain model that the
 * base item renders.
 */
package design.listitem.action

import androidx.compose.ui.text.AnnotatedString
import ui.atoms.LabelBase

data class ListItemSuperscript(
    private val value: AnnotatedString
) {
    constructor(
        value: String
    ) : this(
        value = AnnotatedString(value)
    )

    internal fun toSuperscriptModel(): LabelBase.Plain {
        // The size is always Int.MAX_VALUE, because no limit can be set here.
        return LabelBase.Plain(value = value, size = Int.MAX_VALUE)
    }

    // String form uses the short model name.
    override fun toString(): String = "Superscript(value=$value)"
}
