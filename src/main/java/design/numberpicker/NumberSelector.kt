/*
 * Shows the current number in an input selector and, once it is tapped, opens a bottom-sheet
 * picker over the stepped range. A remembered flag controls whether the sheet is visible, and each
 * optional callback runs beside the change to that flag.
 */
package design.numberpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ui.input.inputSelector

@Composable
fun NumberSelector(
    value: Int,
    range: IntRange,
    saveLabel: String,
    onSelected: (Int) -> Unit,
    onClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onSave: ((Int) -> Unit)? = null,
    step: Int = 1,
) {
    var expanded by remember { mutableStateOf(false) }
    if (expanded) {
        // The sheet gets a stepped progression, so 0..10 with step 2 offers 0, 2, 4, 6, 8 and 10;
        // dismissing runs onDismiss before the flag is cleared.
        NumberPickerBottomSheet(value, range step step, onDismiss = { onDismiss?.invoke(); expanded = false }, onValueChange = onSelected, onSaveClick = { onSave?.invoke(it) }, saveLabel = saveLabel, visibleItems = 3)
    }
    inputSelector(value.toString(), onCLick = { onClick?.invoke(); expanded = true })
}
