package design.listitem.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Checkbox.
 *
 * A list item that can be checked.
 *
 * @param label The label of the list item.
 * @param modifier The modifier to apply to this [DsListItemActionCheckbox].
 * @param startSlot The slot to use on the start of [DsListItemActionCheckbox].
 * @param description Descriptive text that elaborates the label.
 * @param enabled Controls the enabled state of [DsListItemActionCheckbox].
 * @param onClick Action to trigger when the list item is clicked (pressed).
 */
@Composable
fun DsListItemActionCheckbox(
    label: Label,
    endSlot: ListItemAction.Checkbox,
    modifier: Modifier = Modifier,
    startSlot: StartSlot = StartSlot.None,
    description: Description? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) =
    DsListItemActionBase(
        label = label,
        endSlot = endSlot,
        modifier = modifier,
        startSlot = startSlot,
        description = description,
        enabled = enabled,
        onClick = onClick
    )
