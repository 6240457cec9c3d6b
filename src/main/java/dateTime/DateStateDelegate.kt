package dateTime

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

// Forwards everything to [impl] and reports every change of the selected date.
@OptIn(ExperimentalMaterial3Api::class)
internal class DateStateDelegate(
    private val impl: DatePickerState,
    private val onSelectedDateMillisChanged: (Long?) -> Unit
) : DatePickerState by impl {
    override var selectedDateMillis: Long?
        get() = impl.selectedDateMillis
        set(value) {
            // The wrapped state is updated before the callback runs, so the callback reads the new
            // value; it fires even when the value is unchanged.
            impl.selectedDateMillis = value
            onSelectedDateMillisChanged(value)
        }
}
