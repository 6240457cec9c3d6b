/*
 * Shows a modal bottom sheet that offers two event visibility options as radio rows, with the
 * current value marked. Tapping a row or its radio first reports the chosen value to the caller
 * and then starts the hide animation. The dismiss callback runs once that hide coroutine finishes
 * or is cancelled. Outside taps and back presses take the same hide-then-dismiss path, so
 * onDismiss is invoked only from hideAndDismiss.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.event.visibility

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.bottombar.modalNavigationBar
import app.visibility.EventVisibility
import design.listitem.action.ActionRadio
import design.listitem.action.Description
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.StartSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun EventVisibilityStatusBottomSheet(
    selected: EventVisibility,
    onVisibilityStatusSelected: (EventVisibility) -> Unit,
    onDismiss: () -> Unit
) {
    // confirmValueChange consults this flag, which starts true and is not changed here, so every
    // sheet state transition is accepted.
    val sheetOpen = remember { mutableStateOf(true) }
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = {
            sheetOpen.value
        }
    )
    val scope = rememberCoroutineScope()
    // Keyed on scope, sheetState and onDismiss, so the same lambda instance is reused across
    // recompositions and rebuilt only when one of them changes.
    val close = remember(scope, sheetState, onDismiss) {
        {
            hideAndDismiss(
                scope = scope,
                sheetState = sheetState,
                onDismiss = onDismiss
            )
        }
    }
    // No drag handle is drawn, and tonal elevation is zero so the design system background color
    // is shown without a tint.
    ModalBottomSheet(
        onDismissRequest = close,
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        SheetContent(
            selected = selected,
            onVisibilityStatusSelected = onVisibilityStatusSelected,
            scope = scope,
            sheetState = sheetState,
            onDismiss = onDismiss
        )
    }
}

// Hides the sheet and notifies the caller once the hide animation has finished
private fun hideAndDismiss(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {

    // invokeOnCompletion fires when the job ends for any reason, so onDismiss still runs if hide()
    // is cancelled, for example when the scope leaves composition.
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        onDismiss()
    }
}

@Composable
private fun ColumnScope.SheetContent(
    selected: EventVisibility,
    onVisibilityStatusSelected: (EventVisibility) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        modalNavigationBar(true)
        // The options appear in this fixed order, participants-only first. The option that is
        // already selected stays clickable and still reports itself and closes the sheet.
        listOf(
            EventVisibility.VISIBILITY_PARTICIPANTS_ONLY,
            EventVisibility.VISIBILITY_ALL
        ).forEach { visibility ->
            ActionRadio(
                label = Label(visibility.getLabel()),
                description = Description(visibility.getDescription()),
                startSlot = StartSlot.None,
                endSlot = ListItemAction.Radio(
                    selected = selected == visibility,
                    onClick = {
                        onOptionClicked(
                            onVisibilityStatusSelected,
                            visibility,
                            scope,
                            sheetState,
                            onDismiss
                        )
                    }
                ),
                modifier = Modifier.clickable {
                    // The whole row and its radio run the same select-then-close sequence, so a
                    // tap anywhere on the item has the same effect.
                    onOptionTapped(
                        onVisibilityStatusSelected,
                        visibility,
                        scope,
                        sheetState,
                        onDismiss
                    )
                }
            )
        }
    }
}

private fun onOptionClicked(
    onVisibilityStatusSelected: (EventVisibility) -> Unit,
    visibility: EventVisibility,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The selection is reported before the hide starts, so the caller already has the new value
    // when onDismiss runs.
    onVisibilityStatusSelected(visibility)
    hideAndDismiss(scope, sheetState, onDismiss)
}

private fun onOptionTapped(
    onVisibilityStatusSelected: (EventVisibility) -> Unit,
    visibility: EventVisibility,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    onVisibilityStatusSelected(visibility)
    hideAndDismiss(scope, sheetState, onDismiss)
}
