package design.listitem.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Radio.
 *
 * A list item that can be selected.
 *
 * @param label The label of the list item.
 * @param modifier The modifier to apply to this [ActionRadio].
 * @param startSlot The slot to use on the start of [ActionRadio].
 * @param description Descriptive text that elaborates the label.
 * @param enabled Controls the enabled state of [ActionRadio].
 * @param onClick Action to trigger when the list item is clicked (pressed).
 */
@Composable
fun ActionRadio(
    label: Label,
    endSlot: ListItemAction.Radio,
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
