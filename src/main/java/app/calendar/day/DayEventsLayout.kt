/*
 * Places a day's events in a custom Layout. Each event's x, y, width and height are fractions,
 * scaled by the column's width and a fixed height of 24 hours of hourHeight. A resize reported by
 * drawEvent is divided by hourHeight, so onEventResized receives hours rather than dp.
 */
package app.calendar.day

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.PositionedEvent
import app.schedule.day.drawEvent
import calendar.event.EventId
import kotlinx.datetime.TimeZone
import kotlin.math.roundToInt

/**
 * A day's timed events, each placed by its share of the day's width and of its 24 hours of
 * [hourHeight], as the one-day page (FullDaySchedule) lays them out; the 3-, 5- and 7-day grids'
 * day columns lay theirs out with it too.
 */
@Composable
internal fun DayEventsLayout(
    events: List<PositionedEvent>,
    scrollState: ScrollState,
    timeZone: TimeZone,
    hourHeight: Dp,
    onEventClick: (EventId, Boolean) -> Unit,
    onEventLongPress: (CalendarItem) -> Boolean,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
    onTaskCheckboxClick: (CalendarItem, Boolean) -> Unit,
    modifier: Modifier,
) {
    // Pixel floor that short events are raised to, so they stay tappable.
    val minEventHeightPx = with(LocalDensity.current) { FullDayScheduleDefaults.minEventHeight.toPx() }.toDouble()
    val hourHeightPx = with(LocalDensity.current) { hourHeight.toPx() }
    Layout(
        content = {
            for (event in events) {
                drawEvent(
                    scrollState,
                    event.event,
                    timeZone,
                    onEventClick,
                    onEventLongPress,
                    { top, bottom -> onEventResized(event.event, top / hourHeight, bottom / hourHeight) },
                    onDragStarted,
                    onTaskCheckboxClick
                )
            }
        },
        modifier = modifier
    ) { measurables, constraints ->
        val width = constraints.maxWidth
        // The column is always a full day tall. At 64dp per hour and density 2 that is 128px × 24
        // = 3072px.
        val height = (24 * hourHeightPx).roundToInt()
        // Children are paired with events by index. This holds only while each drawEvent call
        // emits exactly one child, in the same order as events.
        val placeables = measurables.mapIndexed { index, measurable ->
            val event = events[index]
            val eventWidth = (event.width * width).roundToInt()
            // With event.height 0.005, 0.005 × 3072 = 15.36px. That is below the 40px floor (20dp
            // at density 2), so the event is measured 40px tall.
            val eventHeight = Math.round((event.height * height).coerceAtLeast(minEventHeightPx)).toInt()
            measurable.measure(
                constraints.copy(eventWidth, eventWidth, eventHeight, eventHeight)
            ) to events[index]
        }
        layout(width, height) {
            // Each event's top is event.y times the day height, so y 0.5 lands at 1536px, noon.
            placeables.forEach { (placeable, event) ->
                placeable.place(
                    (event.x * width).roundToInt(),
                    (event.y * height).roundToInt()
                )
            }
        }
    }
}
