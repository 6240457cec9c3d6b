/*
 * Renders a data list item by converting the label, optional superscript and start-slot wrappers
 * into the models listItemBase expects, with the trailing slot fixed to none and both click
 * handlers passed through.
 */
package design.listitem.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.atoms.TrailingSlot
import ui.atoms.listItemBase

@Composable
fun ListItemData(
    label: ListItemLabel,
    modifier: Modifier = Modifier,
    startSlot: ListItemSlot = ListItemSlot.NoSlot,
    superscript: ListItemSuperscript? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // The positional null and false arguments fill base parameters that this item never sets.
    listItemBase(
        label = label.toLabelModel(),
        null,
        superscript = superscript?.toSuperscriptModel(),
        startSlot = startSlot.slot,
        null,
        endSlot = TrailingSlot.None,
        null,
        modifier = modifier,
        enabled = enabled,
        false,
        null,
        null,
        onClick = onClick,
        onLongClick = onLongClick
    )
}
