package app.schedule.day

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.calendar.ui2.CalendarItem
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The shape of an event's cell in the schedule. */
object EventShapes {
    val card = RoundedCornerShape(4.dp)
}

/** A 1dp outline in [color] around the cell, only when [condition] holds. */
fun Modifier.outlineIf(condition: Boolean, color: Color): Modifier =
    if (condition) border(1.dp, color, EventShapes.card) else this

/** What a screen reader says for an event's cell: its title, then its times in [timeZone] unless it is all day. */
fun eventContentDescription(event: CalendarItem, timeZone: TimeZone): String {
    if (event.isAllDay) return event.name
    fun time(instant: kotlinx.datetime.Instant) = instant.toLocalDateTime(timeZone).time.toString().take(5)
    return "${event.name}, ${time(event.start)}–${time(event.end)}"
}
