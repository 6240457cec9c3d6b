/*
 * Renders a start and an end field for editing a time range. Tapping a field opens a date picker
 * or a date-time picker, chosen by isAllDay, and a confirmed pick goes back through that field's
 * change callback. Each field keeps its own open flag and reports open, confirm and dismiss events
 * to EventTimeAnalytics. The caller owns the instants and display strings and must pass updated
 * values back in.
 */
package calendar.timerange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.analytics.sheets.EventTimeAnalytics
import app.design.compose.DesignSystem
import app.design.shapes.DsShapes
import app.di.resolveCacheEntry
import app.localization.LocalizedString
import app.strings.CalendarText
import app.time3.TimeZoneUtils
import calendar.ui.core.getString
import dateTime.DsDatePicker
import dateTime.DsDateTimePicker
import design.listitem.action.ListItemData
import design.listitem.action.ListItemLabel
import design.listitem.action.ListItemSlot
import design.listitem.action.ListItemSuperscript
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * Shows one tappable field and, while its flag is set, its picker; both confirm and dismiss clear
 * the flag, and only confirm calls onChanged, after clearing it.
 */
@Composable
private fun ColumnScope.DateTimeField(
    label: String,
    text: String,
    minimum: Instant? = null,
    instant: Instant,
    timeZone: TimeZone,
    onChanged: (Instant) -> Unit,
    isDateOnly: Boolean,
    isStart: Boolean,
) {

    // Resolved once per field instance and kept across recompositions by remember.
    val analytics: EventTimeAnalytics = remember { resolveCacheEntry<EventTimeAnalytics>() }

    // Held per field, so the start and end pickers open independently of each other.
    var isPickerOpen by remember { mutableStateOf(false) }

    // weight(1f) gives this field the same share of the column's spare height as the other field.
    ListItemData(
        label = ListItemLabel(text),
        modifier = Modifier
            .clip(DsShapes.field)
            .background(DesignSystem.colors.fieldBackground)
            .weight(1f),
        startSlot = ListItemSlot.NoSlot,
        superscript = ListItemSuperscript(label),
        onClick = {
            isPickerOpen = true
        },
    )

    if (isPickerOpen) {
        if (isDateOnly) {
            DsDatePicker(
                selectedDate = instant,
                timeZone = timeZone,
                onConfirmClick = {
                    analytics.confirmTimeRange()
                    isPickerOpen = false
                    onChanged(it)
                },
                onDismissRequest = {
                    analytics.dismissTimeRange()
                    isPickerOpen = false
                },
                confirmLabel = getString(LocalizedString.COMPLETE),
                minDate = minimum?.let {
                    // The date-only picker gets the minimum passed through withZeroTime; the
                    // date-time picker takes no minimum (it bounds only the latest moment).
                    TimeZoneUtils.withZeroTime(it, 0L, timeZone)
                },
            )
            // Keyed on Unit inside the open branch, so the open event fires once each time this
            // picker enters composition, with the value shown then, and not on later
            // recompositions.
            LaunchedEffect(Unit) {
                analytics.openTimeRangePicker(
                    isStart = isStart,
                    value = instant,
                    isAllDay = true
                )
            }
        } else {
            // Unlike the date-only branch, this picker gets no minimum and also takes a title for
            // its time part.
            DsDateTimePicker(
                selectedDateTime = instant,
                timeZone = timeZone,
                onConfirmClick = {
                    analytics.confirmTimeRange()
                    isPickerOpen = false
                    onChanged(it)
                },
                onDismissRequest = {
                    analytics.dismissTimeRange()
                    isPickerOpen = false
                },
                confirmLabel = getString(LocalizedString.COMPLETE),
                timeTitle = getString(LocalizedString.TIME),
            )
            // Same once-per-opening report as above, with isAllDay false.
            LaunchedEffect(Unit) {
                analytics.openTimeRangePicker(
                    isStart = isStart,
                    value = instant,
                    isAllDay = false
                )
            }
        }
    }
}

/**
 * Changes reach the caller only through onStartDateChanged and onEndDateChanged, and the shown
 * text comes from startUi and endUi rather than being formatted here, so the caller must update
 * both the instants and the strings.
 */
@Composable
fun TimeRangeEditing(
    timeZone: TimeZone,
    startTime: Instant,
    startUi: String,
    endTime: Instant,
    endUi: String,
    onStartDateChanged: (Instant) -> Unit,
    onEndDateChanged: (Instant) -> Unit,
    modifier: Modifier = Modifier,
    isAllDay: Boolean,
) {
    Column(
        modifier = modifier
    ) {
        // No minimum is passed, so the start picker is unbounded from below.
        DateTimeField(
            label = getString(CalendarText.TIME_START),
            text = startUi,
            instant = startTime,
            timeZone = timeZone,
            onChanged = onStartDateChanged,
            isDateOnly = isAllDay,
            isStart = true
        )

        Spacer(modifier = Modifier.height(DesignSystem.sizes.large))

        // The start time bounds an all-day end's date from below. Both fields switch
        // to date-only together via isAllDay.
        DateTimeField(
            label = getString(CalendarText.TIME_END),
            text = endUi,
            minimum = startTime,
            instant = endTime,
            timeZone = timeZone,
            onChanged = onEndDateChanged,
            isDateOnly = isAllDay,
            isStart = false
        )
    }
}
