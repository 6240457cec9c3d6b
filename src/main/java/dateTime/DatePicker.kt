package dateTime

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Date picker dialog.
 *
 * The picker works in [timeZone] wall-clock millis read as UTC; the picked date is converted back
 * to an [Instant] in [timeZone], keeping the time of day of [selectedDate].
 *
 * @param selectedDate Pre-selected [Instant].
 * @param timeZone Time zone used to interpret and emit the selected date.
 * @param minDate Lower date bound passed to the picker (earlier days cannot be picked), or `null`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun DsDatePicker(
    selectedDate: Instant,
    timeZone: TimeZone,
    onConfirmClick: (Instant) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    confirmLabel: String = DsStrings.saveButton(),
    dismissLabel: String? = null,
    minDate: Instant? = null,
) {
    // Offset at [selectedDate] in millis, used for the initial date. For UTC+2 it is
    // 7_200_000.
    val offsetMillis: Long = timeZone.offsetAt(selectedDate).totalSeconds.seconds.inWholeMilliseconds
    // Time of day in [timeZone]. For 12:30 UTC in UTC+2 the local time is 14:30, giving
    // 52_200_000, so the initial value is the instant plus 7_200_000 minus 52_200_000.
    val timeOfDayMillis: Long = selectedDate.toLocalDateTime(timeZone).time.toMillisecondOfDay().toLong()
    // Midnight of [selectedDate]'s calendar date in [timeZone], as UTC epoch millis.
    val initialEpochMillis: Long = selectedDate.toEpochMilliseconds() + offsetMillis - timeOfDayMillis
    // Seeded once, so a later [selectedDate] does not reset a date the user has already picked.
    var pickerStartMillis by remember { mutableStateOf(initialEpochMillis) }
    // Midnight of [minDate]'s calendar date, in the same wall-clock-read-as-UTC scale as the picker.
    val minPickerDate: Instant? = minDate?.let {
        it.plus(timeZone.offsetAt(it).totalSeconds.seconds)
            .minus(it.toLocalDateTime(timeZone).time.toMillisecondOfDay().toLong().milliseconds)
    }
    // No dismiss button is shown unless a label is given.
    val dismissButton: (@Composable () -> Unit)? =
        if (dismissLabel != null) { { pickerDialogButton(dismissLabel, DesignSystem.palette.onSurface, onDismissRequest) } } else { null }
    val confirmDialogButton: @Composable () -> Unit = {
        val color = DesignSystem.colors.brand
        val onConfirm = remember(offsetMillis, timeOfDayMillis, onConfirmClick) {
            {
                // Put the time of day of [selectedDate] back onto the picked date.
                val epochMillis = Instant.fromEpochMilliseconds(pickerStartMillis + timeOfDayMillis)
                    .toLocalDateTime(TimeZone.UTC).toInstant(timeZone).toEpochMilliseconds()
                // Reads [pickerStartMillis] when clicked, so the latest pick is used even though
                // the lambda is remembered.
                onConfirmClick(Instant.fromEpochMilliseconds(epochMillis))
            }
        }
        pickerDialogButton(confirmLabel, color, onConfirm)
    }
    // A cleared selection is stored as 0L.
    val content: @Composable ColumnScope.() -> Unit = {
        val pickedDate: Instant = Instant.fromEpochMilliseconds(pickerStartMillis)
        val minDateMillis: Long? = minPickerDate?.toEpochMilliseconds()
        val onDateSelect = remember { { millis: Long? -> pickerStartMillis = millis ?: 0L } }
        DatePickerContent(
            selectedDate = pickedDate,
            onDateChange = onDateSelect,
            minDate = minDateMillis,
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
