package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import dateTime.DsTimePicker

/**
 * The chosen hours of the day as [text]; a tap opens a time picker for the start, and the range
 * moves there keeping its length (hours as fractions, 9.5 is 09:30).
 */
@Composable
fun HoursRangeSelector(
    range: ClosedRange<Float>,
    text: String,
    onRangeSelected: (ClosedRange<Float>) -> Unit,
) {
    var isPickerShown by remember { mutableStateOf(false) }
    Text(
        text,
        color = DesignSystem.colors.textPrimary,
        modifier = Modifier.clickable { isPickerShown = true },
    )
    if (isPickerShown) {
        DsTimePicker(
            onConfirmButtonClick = { time ->
                isPickerShown = false
                val start = time.hour + time.minute / 60f
                onRangeSelected(start..start + (range.endInclusive - range.start))
            },
            onDismissRequest = { isPickerShown = false },
            initialHour = range.start.toInt(),
            initialMinute = ((range.start - range.start.toInt()) * 60).toInt(),
        )
    }
}
