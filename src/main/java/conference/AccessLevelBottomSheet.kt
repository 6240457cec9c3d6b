/*
 * Shows a modal bottom sheet with a single-choice radio list of three access levels and marks the
 * level passed in as selected. Picking an option reports it through onAccessLevelClick and then
 * closes the sheet. Dismissing the sheet without picking only closes it. Both paths go through
 * close(), so the sheet always animates away before onDismiss is called, and the caller should
 * remove the sheet from composition only in onDismiss.
 */
package conference

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.design.radiogroup.DsSingleLineRadioGroup
import app.design.radiogroup.RadioGroupItem
import app.strings.VeltevanSettingsStrings as ImportMethod
import app.ui.NoFontScalingContentModalBottomSheet
import app.util3.AccessLevel
import calendar.ui.core.getString
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessLevelBottomSheet(
    accessLevel: AccessLevel,
    onAccessLevelClick: (AccessLevel) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set to false, the sheet can rest half-expanded when its content
    // is tall.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()

    // Each item pairs a label with the AccessLevel it selects. The selected item is found by
    // matching payload with first, so accessLevel must equal one of these three values or the
    // lookup throws.
    val items = listOf(
        RadioGroupItem(getString(ImportMethod.ForAllParticipants), AccessLevel.ADMINS),
        RadioGroupItem(getString(ImportMethod.ForExternalParticipants), AccessLevel.ORGANIZATION),
        RadioGroupItem(getString(ImportMethod.TurnedOff), AccessLevel.PUBLIC),
    )

    // Hides the sheet first and reports the dismissal once hiding has finished.
    fun close() {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            // invokeOnCompletion runs whether hide finishes or the coroutine is cancelled, so
            // onDismiss is still reported if the animation is interrupted.
            onDismiss()
        }
    }

    NoFontScalingContentModalBottomSheet(
        onDismissRequest = ::close,
        sheetState = sheetState,
        containerColor = DesignSystem.color.background,
        tonalElevation = 0.dp,
        dragHandle = {},
        content = {
            Spacer(Modifier.height(DesignSystem.spacing.sharpSquare16dp))

            val selectedOption = items.first { it.payload == accessLevel }

            DsSingleLineRadioGroup(
                items = items,
                onSelect = { acl ->
                    onAccessLevelClick(acl as AccessLevel)
                    close()
                },
                selectedItem = selectedOption
            )
        }
    )
}
