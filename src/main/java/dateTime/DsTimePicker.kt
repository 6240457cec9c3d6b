/*
 * Shows a dialog where the user picks a time either on a clock dial or by typing it, and hands the
 * chosen time to the caller as a kotlinx LocalTime. Both modes read and write one shared
 * TimePickerState, so switching modes keeps the hour and minute already chosen. The current mode
 * is saved state, and the toggle button flips it. The dismiss button appears only when dismiss
 * text is given.
 */
package dateTime

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerDialog
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.icons.IconGroup
import app.icons6.TimeOutlineMd
import app.icons6.getKeyboardOutline
import design.utils.EnabledState
import design.utils.rememberScreenReaderState
import kotlinx.datetime.LocalTime
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButtonIcon

/**
 * Confirming only calls onConfirmButtonClick and does not close the dialog, so the caller must
 * stop showing it; initialHour is passed to the state as given, e.g. 14 for 2 PM.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DsTimePicker(
    onConfirmButtonClick: (LocalTime) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    initialMode: BrandTypographies = BrandTypographies.Dial,
    initialHour: Int = 0,
    initialMinute: Int = 0,
    is24Hour: Boolean = true,
    title: String? = null,
    confirmText: String = DsStrings.saveButton(),
    dismissText: String? = null,
) {
    // Any screen reader state other than ENABLED counts as off.
    val isTalkBackEnabled = rememberScreenReaderState() == EnabledState.ENABLED

    // With TalkBack on, the keyboard input mode is used instead of the dial.
    var mode by rememberSaveable(initialMode, isTalkBackEnabled) {
        // The keys reset the saved mode whenever initialMode or the screen reader state changes;
        // otherwise the user's last choice survives recomposition and recreation.
        mutableStateOf(
            if (isTalkBackEnabled) BrandTypographies.Input else initialMode
        )
    }

    // Only the dial picker receives these colors; the keyboard input uses its default colors.
    val timePickerColors = TimePickerDefaults.colors(
        clockDialColor = DesignSystem.colors.surface,
        selectorColor = DesignSystem.brandColor.primary,
        timeSelectorSelectedContainerColor = DesignSystem.brandColor.primaryContainer,
        timeSelectorContainerColor = DesignSystem.colors.surface,
        timeSelectorSelectedContentColor = DesignSystem.brandColor.primary,
        timeSelectorContentColor = DesignSystem.colors.onSurfaceVariant,
    )

    // This one state backs both TimeInput and TimePicker, so a time typed in Input mode still
    // shows after switching to Dial.
    val state = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMinute,
        is24Hour = is24Hour
    )
    // Confirm builds LocalTime from the state's hour, which is 0–23 even when is24Hour is false.
    TimePickerDialog(
        onDismissRequest = onDismissRequest,
        title = { title?.let { Text(it) } },
        modifier = modifier,
        dismissButton = if (dismissText != null) {
            {
                // Dismiss reuses onDismissRequest, so tapping it acts the same as dismissing the
                // dialog any other way.
                pickerDialogButton(
                    text = dismissText,
                    containerColor = DesignSystem.colors.onSurface,
                    onClick = onDismissRequest
                )
            }
        } else {
            // With no dismissText, the dialog has no dismiss button at all.
            null
        },
        confirmButton = {
            pickerDialogButton(
                text = confirmText,
                containerColor = DesignSystem.brandColor.primary,
                onClick = {
                    onConfirmButtonClick(LocalTime(state.hour, state.minute))
                }
            )
        },
        modeToggleButton = {
            val icon = when (mode) {
                // The icon shows the mode the button switches to: a clock while typing, a keyboard
                // while on the dial.
                BrandTypographies.Input -> IconGroup.instance.TimeOutlineMd
                BrandTypographies.Dial -> IconGroup.instance.getKeyboardOutline()
            }
            val iconPainter = rememberVectorPainter(icon)
            DsButtonIcon(
                icon = iconPainter,
                onClick = {
                    mode = when (mode) {
                        // The toggle stays active with TalkBack on, so a screen reader user can
                        // still move to the dial.
                        BrandTypographies.Input -> BrandTypographies.Dial
                        BrandTypographies.Dial -> BrandTypographies.Input
                    }
                },
                variant = ButtonStyle.Contrast,
                size = ButtonSize.Lg
            )
        },
    ) {
        when (mode) {
            BrandTypographies.Input -> {
                // Without a title, an extra top padding of the medium size is added.
                TimeInput(
                    state = state,
                    modifier = Modifier
                        .padding(horizontal = DesignSystem.sizes.medium)
                        .then(if (title == null) Modifier.padding(top = DesignSystem.sizes.medium) else Modifier)
                )
            }

            BrandTypographies.Dial -> {
                // The dial gets wider side padding, using the large size rather than medium, and
                // the same top padding rule as the input.
                TimePicker(
                    state = state,
                    colors = timePickerColors,
                    modifier = Modifier
                        .padding(horizontal = DesignSystem.sizes.large)
                        .then(if (title == null) Modifier.padding(top = DesignSystem.sizes.medium) else Modifier)
                )
            }
        }
    }
}
