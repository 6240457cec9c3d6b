/*
 * Shows a modal bottom sheet of free availability slots, grouped into one section per date, where
 * each section has a day-and-month title and a flow of small buttons, one per slot.
 * FreeSlotsBottomSheet groups the flat list by date and hands each group to DayItem inside a lazy
 * column. Tapping a slot button passes that slot's interval to the caller. The close button hides
 * the sheet before reporting dismissal, while the modal's own onDismiss path reports it directly.
 */
package availability.slots

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.bottombar.DsModal
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.rememberDsModalState
import app.design.compose.DesignSystem
import app.datetime.DayNameFormats
import app.strings.AvailabilityIntervalsText
import app.strings.CalendarText
import calendar.availability.AvailabilityFreeSlotsUi
import calendar.availability.AvailabilityInterval
import calendar.ui.core.days
import calendar.ui.core.getString
import calendar.ui.core.monthsGenitive
import kotlinx.coroutines.launch
import kotlinx.datetime.format
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import ui.atoms.DsButton
import ui.atoms.ButtonSize
import ui.molecules.ButtonAction
import ui.molecules.ButtonFlow

@Composable
private fun DayItem(
    items: List<AvailabilityFreeSlotsUi>,
    modifier: Modifier = Modifier,
    onSlotClick: (AvailabilityInterval) -> Unit,
) {
    // The title below calls items.first(), which throws on an empty list, so this guard must stay
    // ahead of it.
    if (items.isEmpty()) return

    val theme = DesignSystem
    val topPadding = theme.spacing.small
    val bottomPadding = theme.spacing.medium
    // Padding is chained onto the caller's modifier, so a caller's fillMaxWidth applies before
    // this inner spacing.
    val paddingModifier = modifier.padding(
        start = theme.spacing.large,
        top = topPadding,
        end = theme.spacing.large,
        bottom = bottomPadding
    )
    // All items of a group share the same date, so the first one titles the group
    val dayTitle = items.first().date.format(
        DayNameFormats.dayNameWithMonthFormat(
            DayOfWeekNames(days()),
            MonthNames(monthsGenitive())
        )
    )

    Column(
        modifier = paddingModifier
    ) {
        Text(
            text = dayTitle,
            color = theme.colors.textSecondary,
            style = theme.typography.body,
        )

        Spacer(Modifier.height(theme.spacing.medium))

        // Buttons follow the group's list order, and each click reports the slot's interval rather
        // than its label.
        ButtonFlow(
            buttons = items.map {
                ButtonAction(
                    text = it.label,
                    onClick = {
                        onSlotClick(it.interval)
                    }
                )
            },
            size = ButtonSize.Sm,
        )
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeSlotsBottomSheet(
    items: List<AvailabilityFreeSlotsUi>,
    onSlotClick: (AvailabilityInterval) -> Unit,
    onDismiss: () -> Unit
) {
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    val sheetState = rememberDsModalState()

    val freeTimeTitle = getString(AvailabilityIntervalsText.FREE_TIME_TITLE)
    val closeDescription = getString(CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION)

    // Hides the sheet first and reports the dismissal once it is hidden
    val dismissSheet: () -> Unit = {
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }

    // This direct callback skips the hide step that dismissSheet performs for the close button.
    DsModal(
        onDismiss = onDismiss,
        topLabel = freeTimeTitle,
        closeBehavior = CloseBehaviorWithLabel(
            closeType = ui.atoms.ButtonAction.Close,
            onClose = dismissSheet,
            label = closeDescription,
        ),
        sheetStateHolder = sheetState,
    ) {
        // groupBy keeps dates in first-seen order and keeps slot order within each date without
        // sorting, so inputs Mon, Tue, Mon give a Mon section with two slots, then a Tue section
        // with one.
        val grouped = items.groupBy { it.date }

        // Converting to a list allows the index-based lookups that items(count) needs.
        val groupedByDate = grouped.toList()

        LazyColumn {
            items(
                count = groupedByDate.size,
                key = { index -> groupedByDate[index].first.toString() }
            ) { index ->
                DayItem(
                    items = groupedByDate[index].second,
                    modifier = Modifier.fillMaxWidth(),
                    onSlotClick = onSlotClick,
                )
            }
        }
    }


}
