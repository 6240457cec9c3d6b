/*
 * Renders a vertical list of single-line radio rows, one per item, and keeps the selected index in
 * remembered local state. Clicking a row or its radio updates that index first and then reports
 * the item's payload through onSelect. A fixed-height spacer closes the list.
 */
package app.design.radiogroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.design.compose.DesignSystem
import ui.atoms.DsRadio

/**
 * The default selectedItem reads items[0], so an empty list throws unless selectedItem is passed
 * explicitly.
 */
@Composable
fun DsSingleLineRadioGroup(
    items: List<RadioGroupItemUi>,
    onSelect: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    selectedItem: RadioGroupItemUi = items[0]
) {
    // The state resets whenever items or selectedItem change. indexOf uses data-class equality and
    // returns -1 for a missing item, so then no row shows as selected. For example, items A, B, C
    // with selectedItem B start at index 1.
    val (selectedIndex, onIndexChange) = remember(items, selectedItem) {
        mutableStateOf(items.indexOf(selectedItem))
    }
    Column(modifier = modifier) {
        items.forEachIndexed { index, item ->
            val selected = index == selectedIndex

            // Continuing the example, tapping C sets the index to 2 and then passes C's payload to
            // onSelect.
            DsRadioGroupItem(item, onClick = {
                onIndexChange(index)
                onSelect(item.payload)
            }, selected = selected, modifier = contentModifier) {
                // The radio repeats the row's click handling, so tapping the radio itself behaves
                // exactly like tapping the row.
                DsRadio(
                    selected = it,
                    onClick = {
                        onIndexChange(index)
                        onSelect(item.payload)
                    },
                    // The row already exposes the selection semantics
                    modifier = Modifier.clearAndSetSemantics { }
                )
            }
        }
        Spacer(
            modifier = Modifier.height(
                height = DesignSystem.sizes.xxl_40
            )
        )
    }
}

@Composable
private fun DsRadioGroupItem(
    item: RadioGroupItemUi,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
    content: @Composable (Boolean) -> Unit
) {
    // Padding is applied after selectable, so the padded area stays inside the clickable region.
    Row(modifier = modifier
        .fillMaxWidth()
        .selectable(
            selected = selected,
            onClick = onClick,
            role = Role.RadioButton
        )
        .then(
            Modifier.padding(
                vertical = DesignSystem.sizes.xxl_40,
                horizontal = DesignSystem.sizes.horizontalPadding
            )
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.title,
            style = DesignSystem.typography.textSTypography,
            color = DesignSystem.colorDefault.label
        )
        // Takes the leftover width, which pushes the radio to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        content(selected)
    }
}
