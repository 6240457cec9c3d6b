/*
 * Shows a modal bottom sheet about a busy meeting room: a close header, a heading with the room
 * name and times, a confirmation checkbox and a reserve button. The caller owns the checked state.
 * The checkbox reports the toggled value through onConfirmClick, and the new value comes back as
 * isChecked, which enables or disables the button. Every dismissal path goes through the local
 * close function, which hides the sheet before calling onDismiss.
 */
package calendar.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import kotlinx.coroutines.launch
import calendar.ui.core.getString as translate
import app.meetingroom.MeetingRoomRepetitionInfo
import app.ui.NoFontScalingContentModalBottomSheet
import app.strings.MeetingRoomsText
import app.util.format as formatText
import ui.atoms.ButtonAction
import ui.atoms.ButtonClose
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.CheckState
import ui.atoms.DsButton
import ui.atoms.DsCheckbox
import ui.atoms.DsListItem
import ui.atoms.Heading
import ui.atoms.HeadingSize
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot

/**
 * Draws a row at least the design system's minimum height, holding only a vertically centred close
 * button that forwards taps to onClose.
 */
@Composable
private fun Header(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .heightIn(min = DesignSystem.sizes.minHeight)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ButtonClose(onClick = { onClose() }, action = ButtonAction.Close)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeetingRoomBusyBottomSheet(
    meetingRoomRepetitionInfo: MeetingRoomRepetitionInfo,
    isChecked: Boolean,
    onConfirmClick: (Boolean) -> Unit,
    onReserveClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Because confirmValueChange rejects any proposed change to Hidden, dragging the sheet down
    // does not dismiss it. Users close it through the close button or a dismiss request.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val scope = rememberCoroutineScope()

    // Hides the sheet and reports the dismissal once hiding has finished
    fun close() {
        // invokeOnCompletion fires when the hide job finishes for any reason, including
        // cancellation, so onDismiss still runs if the hide animation is interrupted.
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
    }

    // An empty dragHandle removes the handle. onDismissRequest, such as a scrim tap or back press,
    // is routed through close so the sheet animates out before onDismiss.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { close() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        Column {
            Header(
                onClose = ::close,
                modifier = Modifier
                    .background(DesignSystem.colors.background)
                    .padding(
                        start = DesignSystem.paddings.start,
                        bottom = DesignSystem.paddings.bottom
                    ),
            )

            // The three arguments are passed in the order room name, busyFrom, availableUntil, and
            // the format string's placeholders must follow that order.
            Heading(
                text = translate(MeetingRoomsText.MeetingRoomBookBefore).formatText(
                    meetingRoomRepetitionInfo.roomName,
                    meetingRoomRepetitionInfo.busyFrom,
                    meetingRoomRepetitionInfo.availableUntil
                ),
                size = HeadingSize.Sm,
            )

            // Only availableUntil is inserted here. The checkbox ignores the state it is given and
            // sends the inverse of isChecked, so until the caller feeds the new value back,
            // repeated taps send the same value.
            DsListItem(
                label = LabelBase.Heading(
                    value = translate(MeetingRoomsText.MeetingRoomConfirmBook).formatText(
                        meetingRoomRepetitionInfo.availableUntil
                    ),
                ),
                endContent = {
                        DsCheckbox(
                            state = if (isChecked) CheckState.Selected else CheckState.Unselected,
                            enabled = true,
                            onStateChanged = {
                                onConfirmClick(!isChecked)
                            }
                        )
                },
                startSlot = StartSlot.None,
            )

            // Reserving calls onReserveClick without hiding the sheet. The button stays disabled
            // while isChecked is false, so the caller's checked state gates the reservation.
            DsButton(
                text = translate(MeetingRoomsText.MeetingRoomUntil).formatText(
                    meetingRoomRepetitionInfo.availableUntil
                ),
                onClick = onReserveClick,
                style = ButtonStyle.Brand,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystem.sizes.horizontalPadding,
                        vertical = DesignSystem.sizes.verticalPadding
                    ),
                size = ButtonSize.Lg,
                enabled = isChecked,
            )
        }
    }
}
