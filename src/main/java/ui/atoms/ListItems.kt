/*
 * Holds one list row's data: label, click handler, start and end slots, a line limit defaulting to
 * one, and optional label colour.
 */
package ui.atoms

import androidx.compose.ui.graphics.Color

sealed interface ListItems {
    data class ListItemData(
        val label: String,
        val onClick: () -> Unit,
        val startSlot: BadgeContent,
        val endSlot: EndSlot,
        val labelLineLimit: Int = 1,
        val labelColor: Color? = null,
    ) : ListItems {
        /**
         * Prints the type as "Item" rather than ListItemData.
         */
        override fun toString(): String {
            return "Item(label=$label, onClick=$onClick, startSlot=$startSlot, endSlot=$endSlot, " +
                "labelLineLimit=$labelLineLimit, labelColor=$labelColor)"
        }
    }
}
