package app.calendar.day

import androidx.compose.ui.unit.dp

/** The one-day schedule's sizes before the pinch zoom scales the hour. */
object FullDayScheduleDefaults {
    val hourHeight = 64.dp

    /** Short events are drawn at least this tall, so they stay readable and tappable. */
    val minEventHeight = 20.dp

    /** Space before the hour labels' column. */
    val sidebarPadding = 8.dp
}
