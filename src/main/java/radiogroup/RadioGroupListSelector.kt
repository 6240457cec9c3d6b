/*
 * Lays out every item as a list row ending in a radio button, marked when the item equals initial.
 * Tapping the row or its radio sends that item's payload to onSelect. The mark moves only when the
 * caller passes a new initial.
 */
package radiogroup

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.radiogroup.RadioGroupItem
import design.listitem.action.Label
import design.listitem.action.DsListItemActionBase
import design.listitem.action.ListItemAction
import design.listitem.action.StartSlot

/**
 * The default initial of items[0] throws on an empty list, so callers with possibly empty items
 * must pass initial.
 */
@Composable
fun RadioGroupListSelector(
    items: List<RadioGroupItem>,
    onSelect: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    initial: RadioGroupItem = items[0]
) {
    Column(modifier = modifier) {
        // Equality, not identity, picks the marked row, so every item equal to initial shows as
        // selected.
        items.forEach { item ->
            val isSelected = item == initial

            DsListItemActionBase(
                label = Label(item.title),
                endSlot = ListItemAction.Radio(
                    selected = isSelected,
                    onClick = { onSelect(item.payload) },
                ),
                startSlot = StartSlot.None,
                onClick = { onSelect(item.payload) }
            )
        }
    }
}
