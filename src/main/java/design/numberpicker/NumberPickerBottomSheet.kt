/*
 * Shows a modal bottom sheet with a header row of close and save buttons above a number picker.
 * The chosen number lives in local state seeded from initial; the picker writes it, and save
 * passes it to onSaveClick. The close and save buttons, and a direct selection when a screen
 * reader is on, hide the sheet in a coroutine and call onDismiss once hiding ends. A swipe or an
 * outside tap goes through onDismissRequest, which calls onDismiss straight away.
 */
package design.numberpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.design.compose.DsSize
import design.widgets.buttons.DsTextButton
import kotlinx.coroutines.launch
import design.utils.EnabledState
import design.utils.rememberScreenReaderState
import ui.atoms.ButtonAction
import ui.atoms.closeButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NumberPickerBottomSheet(
    initial: Int,
    range: Iterable<Int>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSaveClick: (Int) -> Unit,
    onValueChange: ((Int) -> Unit)? = null,
    saveLabel: String,
    visibleItems: Int
){
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Both states start from these values and keep the user's edits across recompositions.
    val value: MutableState<Int> = remember { mutableStateOf(initial) }
    // Stays false until the picker reports its first change, so that first change updates value
    // without reaching the caller's onValueChange.
    val edited: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Hides the sheet, then reports the dismissal.
    fun close() {
        // invokeOnCompletion runs when the hide coroutine finishes or is cancelled, so onDismiss
        // comes after the sheet has left the screen.
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
    }

    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // Keyed on what close captures, so a new function reference is made only when one of these
        // changes.
        val onClickClose = remember(scope, sheetState, onDismiss) {
            ::close
        }
        val onClickSave: () -> Unit = remember(onSaveClick, value, scope, sheetState, onDismiss) {
            {
                // Reads value at click time, so the last scrolled number is saved, then closes the
                // same way close() does.
                onSaveClick(value.value)
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            }
        }

        Header(onClickClose, onClickSave, saveLabel)

        NumberPicker(
            modifier = Modifier
                .fillMaxWidth(),
            value = value.value,
            onValueChange = remember(onValueChange, edited, value) {
                {
                    // Example: starting at 5, the picker reports 6 and then 7; 6 only sets edited,
                    // and 7 is forwarded; value ends at 7 either way.
                    if (onValueChange != null) {
                        if (edited.value) {
                            onValueChange(it)
                        }
                    }
                    value.value = it
                    if (!edited.value) edited.value = true
                }
            },
            range = range,
            visibleItems = visibleItems,
            onSelect = if (rememberScreenReaderState() == EnabledState.ENABLED) remember(onSaveClick, scope, sheetState, onDismiss) {
                { value: Int ->
                    onSaveClick(value)
                    // With a screen reader on, selecting an item saves that item's number
                    // directly, not the state value, then hides the sheet and dismisses. With it
                    // off, onSelect is null.
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                }
            } else null
        )
    }
}

/**
 * Lays out the close button at the start and the save button at the end of a full-width row with
 * horizontal padding from DsSize.
 */
@Composable
private fun Header(
    onClickClose: () -> Unit,
    onClickSave: () -> Unit,
    saveLabel: String
) {
    val modifier = Modifier
        .padding(
            horizontal = DsSize.INSTANCE.size16.dp
        )
        .fillMaxWidth()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        closeButton(
            onClick = onClickClose,
            ButtonAction.Close
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )
        DsTextButton(
            text = saveLabel,
            true,
            onClick = onClickSave,
            contentDescription = saveLabel
        )
    }
}
