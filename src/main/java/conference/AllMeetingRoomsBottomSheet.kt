/*
 * Shows a full-height modal sheet with a fixed navigation bar and a scrolling grouped list of
 * meeting rooms. Dismissing from outside and tapping the close button both go through animateHide,
 * which launches sheetState.hide() in the composition's coroutine scope and calls onDismiss once
 * that job ends. The sheet state and scope are created once in the top composable and handed to
 * the content, so the close button animates the same sheet.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package conference

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.atoms.ButtonAction
import app.bottombar.ModalNavigationBar as modalNavigationBar
import app.cells.CellStyle
import app.design.compose.DesignSystem
import app.meetingroom.MeetingRoomInfo
import app.strings.MeetingRoomsText
import app.ui.NoFontScalingContentModalBottomSheet
import avatar3.renderGroup
import calendar.ui.core.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.bottombar.CloseBehavior

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllMeetingRoomsBottomSheet(items: List<MeetingRoomInfo>, onDismiss: () -> Unit) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Coroutines launched from this scope are cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    NoFontScalingContentModalBottomSheet (
        onDismissRequest = { onHideRequest(scope, sheetState, onDismiss) },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
       // The content gets the same scope and sheet state, so its close button hides this sheet and
       // not another.
       bottomSheetContent(scope, sheetState, onDismiss, items)
    }
}

private fun onHideRequest(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    animateHide(scope, sheetState, onDismiss)
}

private fun animateHide(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // invokeOnCompletion fires whether hide() finishes, fails or is cancelled, so the caller's
    // onDismiss runs in every one of those cases, after the animation has stopped.
    scope
        .launch { sheetState.hide() }
        .invokeOnCompletion {
            runOnDismiss(onDismiss, it)
        }
}

/**
 * onDismiss is called whatever the completion cause, so the caller is notified even when the hide
 * animation was cancelled.
 */
private fun runOnDismiss(onDismiss: () -> Unit, e: Throwable?) {
    onDismiss()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.bottomSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    items: List<MeetingRoomInfo>
) {
    // The navigation bar is placed outside the scrolling column, so it stays in place while the
    // room list scrolls.
    modalNavigationBar(
        false,
        title = MeetingRoomsText.MeetingRooms.getString(),
        closeBehavior = CloseBehavior(ButtonAction.Close) {
            hideSheet(scope, sheetState, onDismiss)
        },
    )

    val halvesOfSmallPadding = DesignSystem.sizes.horizontalPadding
    val verticalPadding = DesignSystem.sizes.verticalPadding

    // Only the room list scrolls; its scroll position is remembered across recompositions.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        renderGroup(
            items = items,
            modifier = Modifier.padding(
                horizontal = halvesOfSmallPadding,
                vertical = verticalPadding
            ),
            style = CellStyle.Grouped
        )
    }
}

/**
 * Public route into the same hide-then-dismiss sequence that the sheet's own dismiss request uses.
 */
fun hideSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    animateHide(scope, sheetState, onDismiss)
}
