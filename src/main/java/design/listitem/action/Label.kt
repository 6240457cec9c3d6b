/*
 * Holds label text as an AnnotatedString and converts it to a LabelBase.Caption for listItemBase.
 */
package design.listitem.action

import androidx.compose.ui.text.AnnotatedString
import ui.atoms.LabelBase

/**
 * Label.
 */
data class Label(val value: AnnotatedString) {
    constructor(value: String) : this(AnnotatedString(value))

    fun toAction() = LabelBase.Caption(value = value, size = Int.MAX_VALUE)
}
