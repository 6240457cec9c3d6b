package design.listitem.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.atoms.listItemBase

/**
 * Shared list item used by the action list items.
 */
@Composable
fun DsListItemActionBase(
    startSlot: StartSlot,
    endSlot: ListItemAction,
    label: Label,
    modifier: Modifier = Modifier,
    description: Description? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) =
    listItemBase(
        label = label.toAction(),
        description = description?.toAction(),
        headline = null,
        startSlot = startSlot.toSlot(),
        startBottomSlot = null,
        endSlot = endSlot.toSlot(),
        endBottomSlot = null,
        modifier = modifier,
        enabled = enabled,
        dense = false,
        labelAlignment = null,
        leadingVector = null,
        onClick = onClick,
        startVectorSlots = null
    )
