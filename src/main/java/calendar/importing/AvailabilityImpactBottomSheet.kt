/*
 * Shows a modal bottom sheet with one radio row per BusynessStatusUi value, and the row equal to
 * `selected` is marked. A tap on a row, or on its radio, reports that status and then closes the
 * sheet through hideSheet. A system dismiss request takes the same path. hideSheet animates the
 * sheet away in the composition's coroutine scope and calls onDismiss only when that job ends.
 * getLabel maps each status to its localized text.
 */
package calendar.importing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottombar.ModalNavigationBar
import app.calendar.layerimport.BusynessStatusUi
import app.design.compose.DesignSystem
import app.strings.LayersText
import app.ui.NoFontScalingContentModalBottomSheet
import calendar.ui.core.getString
import design.listitem.action.ActionRadio
import design.listitem.action.ListItemAction
import design.listitem.action.Label
import design.listitem.action.StartSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailabilityImpactBottomSheet(
    selected: BusynessStatusUi,
    onAvailabilityImpactSelected: (BusynessStatusUi) -> Unit,
    onDismiss: () -> Unit,
) {
    // Decides whether the sheet may change its state.
    val sheetChangeAllowed: MutableState<Boolean> = remember { mutableStateOf(true) }
    // The lambda is read on every state-change request, so it sees the flag's current value. It
    // starts as true, and nothing in this file changes it. With skipPartiallyExpanded false, the
    // sheet may also rest half-expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { sheetChangeAllowed.value },
    )
    // This scope belongs to the composition, so a hide still running when the sheet leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()

    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { scope.hideSheet(sheetState, onDismiss) },
        sheetState = sheetState,
        containerColor = DesignSystem.instance.colors.surface,
        tonalElevation = 0.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ModalNavigationBar(true)
            // Rows follow the enum's declaration order. Exactly one row is marked because
            // `selected` is a single value.
            BusynessStatusUi.entries.forEach { status ->
                ActionRadio(
                    label = Label(status.getLabel()),
                    endSlot = ListItemAction.Radio(
                        selected = status == selected,
                        onClick = {
                            onAvailabilityImpactSelected(status)
                            scope.hideSheet(sheetState, onDismiss)
                        },
                    ),
                    modifier = Modifier.clickable {
                        // The whole row and its radio run the same two calls, so either target
                        // reports the status and closes the sheet.
                        onAvailabilityImpactSelected(status)
                        scope.hideSheet(sheetState, onDismiss)
                    },
                    startSlot = StartSlot.None,
                )
            }
        }
    }
}

/**
 * The when expression must cover every constant, so adding a status fails to compile until it gets
 * a label.
 */
@Composable
fun BusynessStatusUi.getLabel(): String = when (this) {
    BusynessStatusUi.ALL_EVENTS -> getString(LayersText.AvailabilityImpactAllEvents)
    BusynessStatusUi.ONLY_ACCEPTED -> getString(LayersText.AvailabilityImpactOnlyAccepted)
    BusynessStatusUi.NONE -> getString(LayersText.AvailabilityImpactNone)
}

@OptIn(ExperimentalMaterial3Api::class)
private fun CoroutineScope.hideSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // invokeOnCompletion fires whether the hide ends normally or is cancelled, so onDismiss still
    // runs if the scope is torn down mid-animation.
    launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
}
