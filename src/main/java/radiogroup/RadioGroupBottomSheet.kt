/*
 * Presents items as a single-line radio group inside a modal bottom sheet. Picking an item marks
 * it, reports its payload, animates the sheet closed, then calls onDismiss. A swipe or outside tap
 * calls onDismiss through the sheet's own dismiss request.
 */
package radiogroup

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import app.design.radiogroup.DsSingleLineRadioGroup
import app.design.radiogroup.RadioGroupItem
import kotlinx.coroutines.launch
import theme.AppTheme

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun RadioGroupBottomSheet(
    items: List<RadioGroupItem>,
    initial: RadioGroupItem,
    onSelected: (Any?) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded the sheet has no half-height stop, so it opens and hides in one
    // step.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val scope = rememberCoroutineScope()
    // Holds the selected item itself, not an index. It is seeded from initial once. Because
    // remember has no key, a new initial is ignored while the sheet stays composed.
    var selectedRadioIndex by remember { mutableStateOf(initial) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme.colors.background,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // first throws NoSuchElementException when no item carries the given payload. With
        // duplicate payloads the earliest match wins.
        DsSingleLineRadioGroup(
            items = items,
            onSelect = { id ->
                val selected =
                    items.first { it.payload == id }

                selectedRadioIndex = selected
                onSelected(selectedRadioIndex.payload)

                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion runs even when the hide coroutine is cancelled, so
                    // onDismiss is called after either outcome.
                    onDismiss()
                }
            },
            selectedItem = selectedRadioIndex,
        )
    }
}
