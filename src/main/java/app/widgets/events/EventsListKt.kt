/*
 * Lays out a widget's event list as one leading lazy item that groups the all-day and long events,
 * followed by one row for each remaining timed event. Each timed row gets a color resolved from
 * layers and marks and its own click action.
 */
package app.widgets.events

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import calendar.event.CalendarEvent
import calendar.event.isAllDayOrLong
import app.calendar.layer.CalendarLayer as Layer
import app.marks.sync.Mark
import kotlinx.datetime.TimeZone

@Composable
fun EventsList(
    tz: TimeZone,
    events: List<CalendarEvent>,
    layers: List<Layer>,
    marks: List<Mark>,
    onClickAction: (CalendarEvent) -> Action,
    onOtherAllDayEventsAction: Action,
) {
    LazyColumn {
        item {
            // The whole all-day group is a single lazy item placed before the timed rows.
            addMatchingEvents(events, layers, marks, onClickAction, onOtherAllDayEventsAction, tz)
        }
        // This is the complement of the all-day filter with the same tz, so each event lands in
        // exactly one section.
        items(events.filter { !it.isAllDayOrLong(tz) }) { event ->
            Column {
                val eventColor = resolveEventColor(event, layers, marks)
                val onClick = onClickAction(event)
                Event(event, tz, eventColor, onClick)
                // The 8dp gap follows every row, the last one included.
                Spacer(GlanceModifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun LazyItemScope.addMatchingEvents(
    events: List<CalendarEvent>,
    layers: List<Layer>,
    marks: List<Mark>,
    onClickAction: (CalendarEvent) -> Action,
    onOtherAllDayEventsAction: Action,
    tz: TimeZone,
) {
    // Only the all-day or long subset is passed on, along with the unchanged layers, marks and
    // both actions.
    AllDayEvents(
        events.filter { it.isAllDayOrLong(tz) },
        layers,
        marks,
        onClickAction,
        onOtherAllDayEventsAction,
    )
}
