/*
 * Draws a vertical column of 24 hour slots, each hourHeight tall, handing formatted times to
 * content.
 */
package fullschedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import app.schedule.day.ScheduleSidebarLabel

@Composable
fun FullScheduleSidebar(
    hourHeight: Dp,
    modifier: Modifier = Modifier,
    content: @Composable (String) -> Unit = { ScheduleSidebarLabel(it) }
) {
    // The empty semantics block strips all child labels from accessibility services.
    Column(modifier = modifier.clearAndSetSemantics { }) {
        for (hour in 0..23) {
            // The first hour keeps its slot but gets no label.
            Box(modifier = Modifier.height(hourHeight)) {
                if (hour != 0) {
                    content(formatHour(hour))
                }
            }
        }
    }
}

/**
 * Pads to two digits, so 9 gives "09:00" and 13 gives "13:00"; the range is not checked.
 */
fun formatHour(hour: Int): String =
    "${hour.toString().padStart(2, '0')}:00"
