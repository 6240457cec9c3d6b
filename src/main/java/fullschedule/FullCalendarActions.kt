/*
 * Builds the toolbar actions for the full schedule screen: a layers or SDK settings button, a
 * calendar button with a dropdown of schedule modes, and an optional search button. State is
 * hoisted. The caller owns whether the menu is expanded and which mode is current, and clicks or
 * dismissals only report back through callbacks. So the menu opens, closes or moves its tick only
 * after the caller passes new expanded or scheduleType values. Row text comes from the label
 * extension at the end of the file.
 */
package fullschedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.design.compose.DesignSystem
import app.icons.CalendarIcon
import app.icons.CalendarIcons
import app.icons6.IconGroup
import app.icons6.ListOutline
import app.icons6.TickOutlineMd
import app.schedule.ScheduleMode
import app.strings.CalendarText
import app.strings.ScheduleViewStrings
import calendar.layers2.LayersAction
import calendar.ui.core.getString
import design.widgets.buttons.SearchAction

/**
 * Menu rows appear in this order. Month is removed at render time when showMonth is false, and the
 * other five keep their relative order.
 */
private val menuItems = listOf(
    FullCalendarMenuItem(ScheduleMode.OneDay, CalendarIcons.CalendarIcon),
    FullCalendarMenuItem(ScheduleMode.ThreeDays, CalendarIcons.CalendarIcon),
    FullCalendarMenuItem(ScheduleMode.FiveDays, CalendarIcons.CalendarIcon),
    FullCalendarMenuItem(ScheduleMode.SevenDays, CalendarIcons.CalendarIcon),
    FullCalendarMenuItem(ScheduleMode.Month, CalendarIcons.CalendarIcon),
    FullCalendarMenuItem(ScheduleMode.List, IconGroup.ListOutline)
)

@Composable
fun FullCalendarAction(
    onCalendarClick: () -> Unit,
    onItemSelected: (ScheduleMode) -> Unit,
    onDismiss: () -> Unit,
    expanded: Boolean,
    scheduleType: ScheduleMode,
    showMonth: Boolean,
) {
    Column {
        // The click only notifies the caller. The dropdown shows only when the caller passes
        // expanded = true.
        IconButton(onClick = onCalendarClick) {
            Icon(imageVector = CalendarIcons.CalendarIcon, contentDescription = null)
        }
        // The menu's own shape follows the design system's corner radius.
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(
                extraSmall = RoundedCornerShape(DesignSystem.borders.cornerRadius)
            )
        ) {
            // onDismissRequest runs on an outside tap or back press, and the caller must then pass
            // expanded = false. Clip and background use the same radius, so neither content nor
            // fill shows past the rounded corners.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismiss,
                modifier = Modifier
                    .clip(RoundedCornerShape(DesignSystem.borders.cornerRadius))
                    .background(
                        DesignSystem.colors.menuBackground,
                        RoundedCornerShape(DesignSystem.borders.cornerRadius)
                    ),
            ) {
                // The month view is offered only when showMonth is set.
                val items = if (showMonth) menuItems else menuItems.filter { it.type != ScheduleMode.Month }
                items.forEach { item ->
                    DropdownMenuItem(
                        modifier = Modifier.semantics(mergeDescendants = true) {
                            // Exactly one row is marked selected when scheduleType is among the
                            // listed modes. If scheduleType is Month while showMonth is false, no
                            // row is selected.
                            selected = scheduleType == item.type
                            // With the selected flag and mergeDescendants, screen readers announce
                            // each row as one single-choice item, combining its label and tick.
                            role = Role.RadioButton
                        },
                        text = { Text(item.type.label) },
                        onClick = { onItemSelected(item.type) },
                        trailingIcon = {
                            if (scheduleType == item.type) {
                                // The tick is the only visual sign of the current mode. Because it
                                // has no content description, the selected semantics carry that
                                // state for accessibility.
                                Icon(
                                    imageVector = IconGroup.TickOutlineMd,
                                    tint = DesignSystem.colors.selectionTint,
                                    contentDescription = null
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun FullToolbarActions(
    onLayersClick: () -> Unit,
    onCalendarClick: () -> Unit,
    onItemSelected: (ScheduleMode) -> Unit,
    onSearchClick: () -> Unit,
    onDismiss: () -> Unit,
    expanded: Boolean,
    scheduleType: ScheduleMode,
    showSearch: Boolean,
    showMonth: Boolean,
    showSdkSettings: Boolean,
    onSdkSettingsClick: () -> Unit,
) {
    // The SDK settings button replaces the layers button rather than adding to it, so exactly one
    // of the two comes before the calendar action.
    if (showSdkSettings) {
        SdkSettingsAction(onSdkSettingsClick)
    } else {
        LayersAction(onClick = onLayersClick)
    }
    FullCalendarAction(
        onCalendarClick = onCalendarClick,
        onItemSelected = onItemSelected,
        onDismiss = onDismiss,
        expanded = expanded,
        scheduleType = scheduleType,
        showMonth = showMonth
    )
    // When present, search is placed last, after the calendar action.
    if (showSearch) {
        SearchAction(
            contentDescription = CalendarText.SEARCH_HINT.getString(),
            onSearchClick = onSearchClick
        )
    }
}

/**
 * The getter is composable because getString is called during composition. List mode uses the
 * Schedule string rather than a list-named one.
 */
val ScheduleMode.label: String
    @Composable
    get() = when (this) {
        ScheduleMode.OneDay -> ScheduleViewStrings.OneDay
        ScheduleMode.ThreeDays -> ScheduleViewStrings.ThreeDays
        ScheduleMode.FiveDays -> ScheduleViewStrings.FiveDays
        ScheduleMode.SevenDays -> ScheduleViewStrings.SevenDays
        ScheduleMode.List -> ScheduleViewStrings.Schedule
        ScheduleMode.Month -> ScheduleViewStrings.Month
    }.getString()
