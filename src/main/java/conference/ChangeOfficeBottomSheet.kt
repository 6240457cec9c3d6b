/*
 * Shows a full-height modal sheet that lists offices as radio rows, grouped under headings.
 * Picking an office reports it through onOfficeSelect and then closes the sheet. The offices map
 * is also flattened into one list whose positions match the LazyColumn's items, so the selected
 * office can be scrolled into view. Every close path hides the sheet with an animation before
 * calling onDismiss.
 */
package conference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottombar.CloseBehavior
import app.bottombar.modalNavigationBar
import app.design.compose.DesignSystem
import app.meetingroom.Office
import app.strings.MeetingRoomsText
import app.ui.NoFontScalingContentModalBottomSheet
import calendar.ui.core.getString
import design.listitem.action.ActionRadio
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.StartSlot
import kotlinx.coroutines.launch
import ui.atoms.ButtonAction
import ui.atoms.Heading

/**
 * Bottom sheet for selecting a meeting room office.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeOfficeBottomSheet(
    offices: Map<String, List<Office>>,
    selectedOffice: Office?,
    onOfficeSelect: (Office) -> Unit,
    onDismiss: () -> Unit
) {
    // Because skipPartiallyExpanded is true, the sheet opens straight to full expansion with no
    // half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Hides the sheet with animation, then reports the dismissal.
    fun close(dismissAction: () -> Unit) {
        // invokeOnCompletion also runs when the hide coroutine is cancelled, so the dismiss action
        // still fires then.
        coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion { dismissAction() }
    }

    // The order mirrors the LazyColumn: for each entry, one heading item and then its offices. For
    // example, {"A": [x, y], "B": [z]} becomes [A, x, y, B, z], so z is at index 4, the same as
    // its row. The list is rebuilt only when offices changes.
    val items = remember(offices) {
        buildList {
            offices.forEach { (header, officesInCategory) ->
                add(header)
                addAll(officesInCategory)
            }
        }
    }

    // This reruns whenever selectedOffice changes. A null selection or an index of -1 (not found)
    // skips the scroll, and if an office appears twice, indexOf returns the first match.
    LaunchedEffect(selectedOffice) {
        if (selectedOffice != null) {
            val index = items.indexOf(selectedOffice)
            if (index >= 0) listState.animateScrollToItem(index)
        }
    }

    // The drag handle is empty, so the sheet closes through the back button or the dismiss
    // request.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { close(onDismiss) },
        modifier = Modifier.statusBarsPadding(),
        sheetState = bottomSheetState,
        containerColor = DesignSystem.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        modalNavigationBar(
            false,
            title = getString(MeetingRoomsText.MeetingOffice),
            closeBehavior = CloseBehavior(ButtonAction.Back) { close(onDismiss) }
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState
        ) {
            (offices).forEach { (header, officesInCategory) ->
                item {
                    Heading(header)
                }

                // The radio and the whole row share one handler: select the office, then close.
                items(officesInCategory.size) { index ->
                    val office = officesInCategory[index]
                    ActionRadio(
                        label = Label(office.name),
                        endSlot = ListItemAction.Radio(
                            selected = selectedOffice == office,
                            onClick = {
                                onOfficeSelect(office)
                                close(onDismiss)
                            },
                        ),
                        startSlot = StartSlot.None,
                        modifier = Modifier.clickable(
                            onClick = {
                                onOfficeSelect(office)
                                close(onDismiss)
                            }
                        )
                    )
                }
            }
        }
    }
}
