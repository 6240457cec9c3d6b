package design.listitem.action

import androidx.compose.ui.text.AnnotatedString as d_2
import ui.atoms.LabelBase

/**
 * Description.
 */
data class Description(val value: d_2) {
    constructor(value: String) : this(d_2(value))

    /**
     * Maps to a Heading, not a Caption; size is always Int.MAX_VALUE.
     */
    fun toAction() = LabelBase.Heading(value = value, size = Int.MAX_VALUE)
}
