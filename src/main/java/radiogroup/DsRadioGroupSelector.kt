/*
 * Shows a selector field labelled with selectorLabel and, while a remembered expanded flag is
 * true, a radio-group bottom sheet above it. Tapping the field calls onExpand before setting the
 * flag. Dismissing the sheet calls onCollapse before clearing it. Picks pass straight through to
 * onSelected.
 */
package radiogroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.design.radiogroup.RadioGroupItem
import ui.input.inputSelector

@Composable
fun DsRadioGroupSelector(
    initial: RadioGroupItem,
    items: List<RadioGroupItem>,
    onExpand: (() -> Unit)? = null,
    onCollapse: (() -> Unit)? = null,
    onSelected: (Any?) -> Unit,
    selectorLabel:String
) {
    // Starts collapsed. Flipping it recomposes this function, which adds or removes the sheet.
    var isExpanded by remember { mutableStateOf(false) }

    if (isExpanded) {
        RadioGroupBottomSheet(
            items = items,
            initial = initial,
            onSelected = onSelected,
            onDismiss = {
                onCollapse?.invoke()
                isExpanded = false
            }
        )
    }
    inputSelector(
        value = selectorLabel,
        onCLick = {
            onExpand?.invoke()
            isExpanded = true
        }
    )
}
