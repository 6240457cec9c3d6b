/*
 * Models the trailing controls a list item can show (radio, checkbox or toggle) and maps each one
 * to the matching TrailingSlot, passing its state, enabled flag and callback through unchanged.
 */
package design.listitem.action

import ui.atoms.CheckState
import ui.atoms.TrailingSlot

sealed interface ListItemAction {
    /**
     * The when is exhaustive over the sealed interface, so adding a subtype fails compilation
     * until it is mapped here.
     */
    fun toSlot(): TrailingSlot =
        when (this) {
            is Toggle -> {
                TrailingSlot.Toggle(
                    selected = selected,
                    enabled = enabled,
                    onSelectedChange = onSelectedChange
                )
            }

            is Checkbox -> {
                TrailingSlot.Checkbox(
                    state = state,
                    enabled = enabled,
                    onStateChanged = onStateChanged
                )
            }

            is Radio -> {
                TrailingSlot.Radio(
                    selected = selected,
                    enabled = enabled,
                    onClick = onClick
                )
            }
        }

    data class Radio(
        val selected: Boolean,
        val enabled: Boolean = true,
        val onClick: () -> Unit
    ) : ListItemAction

    /**
     * Unlike Radio and Toggle, enabled has no default here, so callers must always pass it.
     */
    data class Checkbox(
        val state: CheckState,
        val enabled: Boolean,
        val onStateChanged: (CheckState) -> Unit
    ) : ListItemAction

    data class Toggle(
        val selected: Boolean,
        val enabled: Boolean = true,
        val onSelectedChange: (Boolean) -> Unit
    ) : ListItemAction
}
