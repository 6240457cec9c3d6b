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
        superscript = null,
        startSlot = startSlot.toSlot(),
        endContent = null,
        endSlot = endSlot.toSlot(),
        centralContent = null,
        modifier = modifier,
        enabled = enabled,
        compact = false,
        startPadding = null,
        divider = null,
        onClick = onClick,
        onLongClick = null
    )
