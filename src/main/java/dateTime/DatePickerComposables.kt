/*
 * Builds the calendar UI in two forms: a date picker that reports each newly selected day, and a
 * date-and-time picker whose time row opens a time dialog. DatePickerContent starts a remembered
 * Material 3 picker state at the given instant. It can limit choice to days at or after a minimum,
 * and it wraps the state in DateStateDelegate so each selection write reaches onDateChange.
 * DateTimePickerContent uses a state owned by the caller, stacks the picker, a divider and
 * TimePickerRow, and hands the confirmed time to the caller. Both pickers map the same
 * DesignSystem colours.
 */
package dateTime

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerContent(
    selectedDate: Instant,
    onDateChange: (dateInMillis: Long?) -> Unit,
    modifier: Modifier = Modifier,
    minDate: Long? = null
) {
    // Dates before minDate are not selectable
    val minDateAllSelectableDates = minDate?.let {
        // Compares raw UTC milliseconds, so minDate should be a day's UTC midnight. If the picker
        // checks a day by its UTC midnight, a minDate of 10:00 UTC on that same day rejects the
        // day itself, because midnight is smaller.
        object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis >= it
        }
    } ?: DatePickerDefaults.AllDates

    val newState =
        rememberDatePickerState(
            initialSelectedDateMillis = selectedDate.toEpochMilliseconds(),
            selectableDates = minDateAllSelectableDates
        )

    // Keyed on both the state and the callback, so a new callback instance rebuilds the wrapper.
    // The wrapper keeps no state of its own; the selection stays in newState, so rebuilding loses
    // nothing.
    val newStateObserver =
        remember(newState, onDateChange) {
            DateStateDelegate(newState, onDateChange)
        }

    // Gets the wrapper rather than newState, so selection writes go through its setter and call
    // onDateChange. Passing newState directly would still select days but would stop the
    // notifications.
    DatePicker(
        state = newStateObserver,
        modifier = modifier
            .padding(
                top = DesignSystem.sizes.large
            ),
        title = null,
        headline = null,
        showModeToggle = false,
        colors = DatePickerDefaults.colors(
            containerColor = DesignSystem.colors.background,
            selectedDayContentColor = DesignSystem.accentColors.onPrimary,
            selectedDayContainerColor = DesignSystem.accentColors.primary,
            todayDateBorderColor = DesignSystem.accentColors.primary,
            todayContentColor = DesignSystem.accentColors.primary,
            selectedYearContentColor = DesignSystem.colors.textOnAccent,
            dayInSelectionRangeContainerColor = DesignSystem.accentColors.primaryLight,
            dayInSelectionRangeContentColor = DesignSystem.colors.textPrimary,
            yearContentColor = DesignSystem.colors.textPrimary,
            navigationContentColor = DesignSystem.colors.textPrimary,
            dividerColor = DesignSystem.colors.surfaceVariant
        )
    )
}

/**
 * The caller owns and reads the date selection from state, and this composable adds no date
 * callback. The time reaches the caller only when the time dialog is confirmed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePickerContent(
    state: DatePickerState,
    timeTitle: String,
    selectedTime: LocalTime,
    onConfirmButtonClick: (LocalTime) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        DatePicker(
            state = state,
            modifier = Modifier
                .padding(
                    top = DesignSystem.sizes.large
                ),
            title = null,
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = DesignSystem.colors.background,
                selectedDayContentColor = DesignSystem.accentColors.onPrimary,
                selectedDayContainerColor = DesignSystem.accentColors.primary,
                todayDateBorderColor = DesignSystem.accentColors.primary,
                todayContentColor = DesignSystem.accentColors.primary,
                selectedYearContentColor = DesignSystem.colors.textOnAccent,
                dayInSelectionRangeContainerColor = DesignSystem.accentColors.primaryLight,
                dayInSelectionRangeContentColor = DesignSystem.colors.textPrimary,
                yearContentColor = DesignSystem.colors.textPrimary,
                navigationContentColor = DesignSystem.colors.textPrimary,
                dividerColor = DesignSystem.colors.surfaceVariant
            )
        )

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = DesignSystem.sizes.medium),
            color = DesignSystem.colors.surfaceVariant
        )

        // onConfirmButtonClick fires only on confirming the dialog, not on date changes or
        // dismissal.
        TimePickerRow(
            title = timeTitle,
            selectedTime = selectedTime,
            onTimeChange = onConfirmButtonClick,
            modifier = Modifier
                .padding(horizontal = DesignSystem.sizes.small, vertical = 10.dp)
        )
    }
}

@Composable
private fun TimePickerRow(
    title: String,
    selectedTime: LocalTime,
    onTimeChange: (LocalTime) -> Unit,
    modifier: Modifier = Modifier
) {
    // Whether the time dialog is open; rememberSaveable keeps it across configuration changes, so
    // an open dialog is shown again after recreation.
    var visibilityState by rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier.height(DesignSystem.heights.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = DesignSystem.typography.body,
            color = DesignSystem.colors.textPrimary
        )

        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .height(DesignSystem.heights.small)
                .clip(RoundedCornerShape(6.dp))
                .background(DesignSystem.colors.surfaceVariant)
                .clickable {
                    visibilityState = true
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            // In inspection mode a fixed sample time is shown instead of the formatted
            // selectedTime.
            Text(
                text = if (LocalInspectionMode.current) "18:20"
                else selectedTime.format(TimeFormats.timeFormat),
                style = DesignSystem.typography.body,
                color = DesignSystem.colors.textPrimary
            )
        }
    }

    // The dialog exists only while the flag is set. Confirm and dismiss both clear it, and confirm
    // then forwards the time. Each opening starts from the current selectedTime's hour and minute.
    if (visibilityState) {
        DsTimePicker(
            onConfirmButtonClick = { time ->
                visibilityState = false
                onTimeChange(time)
            },
            onDismissRequest = {
                visibilityState = false
            },
            initialHour = selectedTime.hour,
            initialMinute = selectedTime.minute
        )
    }
}
