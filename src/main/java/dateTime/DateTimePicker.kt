package dateTime

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Date and time picker dialog.
 *
 * The date is picked as [timeZone] wall-clock time read as UTC; the picked date and time are
 * converted back to an [Instant] in [timeZone].
 *
 * @param selectedDateTime Pre-selected [Instant].
 * @param timeZone Time zone used to interpret and emit the picked date-time.
 * @param maxDateTime Latest selectable moment, or `null` for no upper bound.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun DsDateTimePicker(
    selectedDateTime: Instant,
    timeZone: TimeZone,
    onConfirmClick: (Instant) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    confirmLabel: String = DsStrings.saveButton(),
    dismissLabel: String? = null,
    timeTitle: String = DsStrings.datePickerTimeTitle(),
    maxDateTime: Instant? = null,
) {
    // Local date and time of [selectedDateTime]. The time part is kept in its own state, apart
    // from the picker.
    val initialDateTimeInZone: LocalDateTime = selectedDateTime.toLocalDateTime(timeZone)
    var currentLocalTime by remember { mutableStateOf(initialDateTimeInZone.time) }
    // The picker is seeded with the local date-time in [timeZone] read as UTC.
    val initialPickerDateTimeMillis: Long = initialDateTimeInZone.toInstant(TimeZone.UTC)
        .toEpochMilliseconds()
    // Seeded only on first composition. Later changes to [selectedDateTime] do not move the
    // picker.
    val dateTimePickerState = rememberDatePickerState(initialPickerDateTimeMillis)
    // Runs on every recomposition, so the clamp is reapplied after each date or time change.
    if (maxDateTime != null) {
        // Keep the picked day at or before the bound's day.
        val maxMoment: LocalDateTime = maxDateTime.toLocalDateTime(timeZone)
        // Midnight of the bound's local day, read as UTC. A bound at 18:45 local gives that day's
        // 00:00 in picker millis.
        val maxDateTimeMillis = maxMoment.date.atTime(0, 0)
            .toInstant(TimeZone.UTC)
            .toEpochMilliseconds()
        // With no day picked and a bound set, the bound's day is selected.
        val currentDayMillis = dateTimePickerState.selectedDateMillis ?: maxDateTimeMillis
        dateTimePickerState.selectedDateMillis = currentDayMillis.coerceAtMost(maxDateTimeMillis)
        // On the bound's day, keep the time at or before the bound's time.
        val maxLocalTime = maxMoment.time
        val pickedDayMillis = dateTimePickerState.selectedDateMillis
        // The time is clamped only when the picked day is exactly the bound's day. Earlier days
        // keep any time.
        if (pickedDayMillis != null && pickedDayMillis == maxDateTimeMillis && currentLocalTime > maxLocalTime) {
            currentLocalTime = maxLocalTime
        }
    }
    // No dismiss button is shown unless a label is given.
    val dismissButton: (@Composable () -> Unit)? =
        if (dismissLabel != null) {
            {
                pickerDialogButton(dismissLabel, DesignSystem.palette.onSurface, onDismissRequest)
            }
        } else {
            null
        }
    val confirmDialogButton: @Composable () -> Unit = {
        val color = DesignSystem.colors.brand
        val onConfirm = remember(dateTimePickerState, selectedDateTime, timeZone, onConfirmClick) {
            {
                val dayMillis: Long = dateTimePickerState.selectedDateMillis
                    // Falls back to the initial date if nothing is picked.
                    ?: TimeFormats.toEpochMillis(selectedDateTime.toEpochMilliseconds(), timeZone)
                // Re-pin the picked wall-clock date + time (read as UTC) back to [timeZone]
                val moment = Instant.fromEpochMilliseconds(dayMillis + currentLocalTime.toMillisecondOfDay())
                // A picked day D at 14:30 gives D + 52_200_000. In UTC+2 the offset of 7_200_000
                // is subtracted, giving 12:30 UTC.
                onConfirmClick(moment.toLocalDateTime(TimeZone.UTC).toInstant(timeZone))
            }
        }
        pickerDialogButton(confirmLabel, color, onConfirm)
    }
    // [currentLocalTime] is read when the content composes. The remembered setter writes straight
    // to it.
    val content: @Composable ColumnScope.() -> Unit = {
        val initTime: LocalTime = currentLocalTime
        val onTimeSelected: (LocalTime) -> Unit = remember { { time: LocalTime -> currentLocalTime = time } }
        DateTimePickerContent(
            state = dateTimePickerState,
            timeTitle = timeTitle,
            selectedTime = initTime,
            onConfirmButtonClick = onTimeSelected,
        )
    }
    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmDialogButton,
        modifier = modifier,
        dismissButton = dismissButton,
        content = content,
    )
}
