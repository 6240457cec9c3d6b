/*
 * Shows a modal bottom sheet with one message, built by inserting eventTimezoneInfo into a
 * localized template, and a single full-width button. The sheet state and a coroutine scope are
 * remembered together. Both ways out, the system dismiss request and the button, run the same
 * sequence: hide the sheet in that scope, then call onDismiss once the hide job ends.
 */
package timezone2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.NoFontScalingContentModalBottomSheet
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.button
import calendar.ui.core.getFormattedString
import kotlinx.coroutines.launch
import app.localization.LocalizedString
import calendar.ui.core.getString
import app.strings.CalendarText
import app.design.compose.DesignSystem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventCreatingTimeZoneBottomSheet(
    onDismiss: () -> Unit,
    eventTimezoneInfo: String,
) {
    // Skipping the partially expanded stop means the sheet moves only between fully expanded and
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() suspends, so it needs a scope; this one is tied to the composition and is cancelled
    // when the sheet leaves it.
    val scope = rememberCoroutineScope()

    // Hides the sheet first and reports the dismissal once hiding has finished.
    val onClose: () -> Unit =
        remember(scope, sheetState, onDismiss) {
            {
                // invokeOnCompletion runs whether hide finishes or is cancelled, so onDismiss is
                // reported in both cases. The remember keys rebuild this lambda when the caller
                // passes a new onDismiss.
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { onDismiss() }
            }
        }

    // The empty dragHandle slot draws no handle, and zero tonal elevation keeps the surface colour
    // untinted.
    NoFontScalingContentModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onClose,
        containerColor = DesignSystem.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        Column {
            Text(
                text =
                    getFormattedString(
                        CalendarText.EVENT_WAS_CREATED_IN_TIME_ZONE,
                        eventTimezoneInfo,
                    ),
                modifier =
                    Modifier.padding(
                        horizontal = DesignSystem.spacing.horizontalPadding,
                        vertical = DesignSystem.spacing.verticalPadding,
                    ),
                style = DesignSystem.typography.body,
                color = DesignSystem.colors.onSurface,
            )
            // Repeats the hide-then-dismiss sequence of onClose inline, so the button and an
            // outside dismiss end the same way.
            button(
                title = getString(LocalizedString.IT_IS_CLEAR),
                onClick = {
                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion { onDismiss() }
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = DesignSystem.spacing.horizontalPadding,
                            vertical = DesignSystem.spacing.verticalPadding,
                        ),
                variant = ButtonStyle.Neutral,
                size = ButtonSize.Lg,
            )
        }
    }
}
