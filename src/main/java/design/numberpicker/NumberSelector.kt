package design.numberpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ui.input.inputSelector

@Composable
fun numberSelector(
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
        // Dismissing clears expanded so the sheet leaves composition and the next click can show
        // it again. The caller's onDismiss runs first.
        NumberPickerBottomSheet.show(value, range, onDismiss = { onDismiss?.invoke(); expanded = false }, onSelected = onSelected, onSave = onSave, saveLabel = saveLabel, step = step)
    }
    inputSelector(value.toString(), onClick = { onClick?.invoke(); expanded = true })
}
