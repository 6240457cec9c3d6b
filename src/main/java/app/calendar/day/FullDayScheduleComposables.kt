/*
 * Holds a shared composable that draws a schedule sidebar time label.
 */
package app.calendar.day

import androidx.compose.runtime.Composable
import app.schedule.day.ScheduleSidebarLabel

object FullDayScheduleComposables {
    val timeTextComposable: @Composable (String) -> Unit = { text ->
        ScheduleSidebarLabel(time = text)
    }
}
