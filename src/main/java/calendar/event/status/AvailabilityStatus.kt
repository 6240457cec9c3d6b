/*
 * Shows an editable row for the user's availability status during a meeting, with the status icon
 * and label, and opens a bottom sheet for picking a new status when tapped. The chosen status goes
 * straight back to the caller through onStatusChanged, so the caller holds the status and this
 * code only tracks whether the sheet is open. One analytics instance records both opening and
 * closing. In read-only mode the row has no action and no trailing indicator, so the sheet cannot
 * be opened from it.
 */
package calendar.event.status

import app.analytics.sheets.AvailabilityStatusSheetAnalytics
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.atoms.DsLayoutGroup
import calendar.ui.core.getString
import app.design.compose.DesignSystem
import app.di.resolveCacheEntry
import ui.input.inputSpecial
import ui.items.ExpandIndicator as ItemSeparator
import app.strings.CalendarText
import app.util3.AvailabilityStatus

@Composable
fun AvailabilityStatusInput(
    status: AvailabilityStatus,
    readOnly: Boolean,
    onStatusChanged: (AvailabilityStatus) -> Unit,
    modifier: Modifier,
) {
    // Resolved once and kept across recompositions, so both tracking lambdas below use the same
    // instance.
    val analytics = remember { resolveCacheEntry<AvailabilityStatusSheetAnalytics>() }
    val (isExpanded, setExpanded) = remember { mutableStateOf(false) }

    DsLayoutGroup(modifier) {
        val label = getString(CalendarText.USER_STATUS_DURING_THE_MEETING)

        // Keyed on analytics, so the same lambda is kept across recompositions unless the
        // analytics instance changes.
        val onExpandClick = remember(analytics) {
            {
                analytics.trackOpenSheet()
                setExpanded(true)
            }
        }
        // A null action when readOnly leaves the row with nothing to do on tap, so isExpanded
        // cannot become true.
        inputSpecial(
            title = label,
            action = if (readOnly) null else onExpandClick,
            leadingContent = {
                Icon(
                    imageVector = status.statusIcon(),
                    contentDescription = getString(status.statusLabelKey()),
                )
            },
            trailingContent = {
                if (readOnly.not()) {
                    // Drawn only when the row can be tapped.
                    ItemSeparator()
                }
            },
            subtitle = {
                Text(
                    text = getString(status.statusLabelKey()),
                    color = DesignSystem.color.textPrimary,
                    maxLines = 1,
                    style = DesignSystem.typography.dsInfoRegular
                )
            },
        )
    }

    // The sheet is in the composition only while isExpanded is true, and setting it to false
    // removes it.
    if (isExpanded) {
        val onCollapseClick = remember(analytics) {
            {
                analytics.trackCloseSheet()
                setExpanded(false)
            }
        }
        // Selections are passed on unchanged. isExpanded is reset only through onDismiss, which
        // also records the close event.
        SelectUserAvailabilityStatusBottomSheet(
            initialStatus = status,
            onStatusSelected = onStatusChanged,
            onDismiss = onCollapseClick,
        )
    }
}
