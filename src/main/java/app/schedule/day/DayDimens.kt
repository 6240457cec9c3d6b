package app.schedule.day

import androidx.compose.ui.unit.dp

/** The one-day pager's sizes. */
object DayDimens {
    /** A dragged event held within this distance of the screen's side turns the page that way. */
    val timeLabelWidth = 48.dp
}
