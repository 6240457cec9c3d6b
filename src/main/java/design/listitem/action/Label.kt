package design.listitem.action

import androidx.compose.ui.text.AnnotatedString as d_2
import ui.atoms.LabelBase

/**
 * Label.
 */
data class Label(val value: d_2) {
    constructor(value: String) : this(d_2(value))

    /**
     * Maps to a Caption, unlike Description's Heading; size is always Int.MAX_VALUE.
     */
    fun toAction() = LabelBase.Caption(value = value, size = Int.MAX_VALUE)
}
