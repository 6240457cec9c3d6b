package app.schedule

import androidx.compose.ui.unit.dp

/** Bounds of the height of one hour in the schedule grid as the pinch zoom changes it. */
object ScheduleDimensions {
    val MinHeight = 32.dp
    val MaxHeight = 192.dp
}
