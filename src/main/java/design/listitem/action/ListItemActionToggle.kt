/*
 * Renders a list item whose end slot is a toggle by passing every argument unchanged to
 * DsListItemActionBase.
 */
package design.listitem.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ListItemActionToggle(
    label: Label,
    endSlot: ListItemAction.Toggle,
    modifier: Modifier = Modifier,
    startSlot: StartSlot = StartSlot.None,
    description: Description? = null,
    enabled: Boolean = true,
    onSelectedChange: (() -> Unit)? = null,
) {
    // onSelectedChange takes no argument, so the base click handler reports a change without
    // passing the new selected value.
    DsListItemActionBase(
        startSlot = startSlot,
        endSlot = endSlot,
        label = label,
        modifier = modifier,
        description = description,
        enabled = enabled,
        onClick = onSelectedChange
    )
}
