/*
 * Holds description text as an AnnotatedString and converts it to a LabelBase.Heading for
 * listItemBase.
 */
package design.listitem.action

import androidx.compose.ui.text.AnnotatedString
import ui.atoms.LabelBase

/**
 * Description.
 */
data class Description(val value: AnnotatedString) {
    constructor(value: String) : this(AnnotatedString(value))

    fun toAction() = LabelBase.Heading(value = value, size = Int.MAX_VALUE)
}
