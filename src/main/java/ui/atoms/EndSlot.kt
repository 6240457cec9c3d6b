/*
 * Models what a list row shows at its end: nothing, or a radio control with selection state, click
 * callback and enabled flag.
 */
package ui.atoms

sealed interface EndSlot {
    data object NoneSlot : EndSlot{
        override fun toString(): String {
            return "None"
        }

    }

    data class RadioSlot(
        val selected: Boolean,
        val onClick: () -> Unit,
        val enabled: Boolean = true
    ) : EndSlot {
        override fun toString(): String {
            return "Radio(selected=$selected, onClick=$onClick, enabled=$enabled)"
        }
    }
}
