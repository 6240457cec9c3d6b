/*
 * Pairs a schedule mode with an icon for its menu row.
 */
package fullschedule

import androidx.compose.ui.graphics.vector.ImageVector
import app.schedule.ScheduleMode

data class FullCalendarMenuItem(
    val type: ScheduleMode,
    val icon: ImageVector
)
