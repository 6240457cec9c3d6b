package design.listitem.action

import ui.atoms.StartSlot

sealed interface ListItemSlot {
    val slot: StartSlot
        get() = when (this) {
            NoSlot -> StartSlot.None
        }

    data object NoSlot : ListItemSlot {
        // String form uses the short model name.
        override fun toString(): String = "None"
    }
}
