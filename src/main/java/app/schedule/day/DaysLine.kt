/*
 * Lays out a full-width horizontal row with one DsDay per item, in list order, each given the same
 * click callback that receives an Instant2.
 */
package app.schedule.day

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ui2.DayItemUi
import app.time.period.Instant2

@Composable
fun DaysLine(
    items: List<DayItemUi>,
    onDayClick: (Instant2) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth()) {

        // An empty list leaves the row empty.
        for (item in items) {
            DsDay(item, onDayClick)
        }

    }
}
