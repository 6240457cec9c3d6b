/*
 * Draws one Glance widget row of all-day event chips, followed by a "+N" chip when not every event
 * fits. AllDayEvents sorts the events, decides how many chips the widget width allows and passes
 * both the visible slice and the full sorted list to the row content. The row content works out N
 * as the difference in size between those two lists. Each chip takes its color from
 * resolveEventColor and EventPalettes, and clicking a chip sends its own event to onEventClick.
 */
package app.widgets.events

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import app.resourceids.ColorIds
import app.strings.CalendarText
import calendar.event.CalendarEvent
import app.calendar.layer.CalendarLayer
import app.zentarel.ZentaRel
import calendar.ui.core.getString

/**
 * Row with all-day events (max 2, or 1 on narrow widgets).
 * Sorts, slices and displays chips plus "+N".
 * No I/O - only mapping and UI.
 */
@Composable
fun AllDayEvents(
    events: List<CalendarEvent>,
    layers: List<CalendarLayer>,
    marks: List<ZentaRel>,
    onEventClick: (CalendarEvent) -> Action,
    onOtherEventsAction: Action,
) {
    val size = LocalSize.current

    // Events are sorted by instance start, then by id, so events that start at the same time keep
    // a fixed order and the same ones get chosen as chips.
    val sorted = events.sortedWith(compareBy({ it.instanceStartTs }, { it.id }))

    // With no events, the function returns before the Row is emitted, so the padded row takes up
    // no space.
    if (sorted.isEmpty()) return
    // Widgets 130.dp wide or narrower show 1 chip, and wider ones show 2. For example, 5 events on
    // a 120.dp widget give 1 chip and "+4", while on a 200.dp widget they give 2 chips and "+3".
    val rowVisibleAllDayMax = if (size.width <= 130.dp) 1 else 2
    val visible = sorted.take(rowVisibleAllDayMax)

    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
    ) {
        AllDayEventsRowContent(
            visible = visible,
            allEvents = sorted,
            onOtherEventsAction = onOtherEventsAction,
            layers = layers,
            marks = marks,
            onEventClick = onEventClick
        )
    }
}

@Composable
private fun RowScope.AllDayEventsRowContent(
    visible: List<CalendarEvent>,
    allEvents: List<CalendarEvent>,
    onOtherEventsAction: Action,
    layers: List<CalendarLayer>,
    marks: List<ZentaRel>,
    onEventClick: (CalendarEvent) -> Action
) {
    // "chips"
    visible.forEachIndexed { idx, ev ->
        if (idx > 0) Spacer(GlanceModifier.width(4.dp))

        val baseColor = resolveEventColor(ev, layers, marks)
        val pal = EventPalettes.of(baseColor)

        // Attending events get a fill made from the palette's day and night colors at 30% alpha.
        // Other events use the bar brush.
        val bg: ColorProvider = if (ev.isAttending) {
            ColorProvider(
                day = pal.day.color.copy(alpha = 0.3f),
                night = pal.night.color.copy(alpha = 0.3f),
            )
        } else {
            EventPalettes.barBrush(pal)
        }

        // A null or blank name falls back to the default event name string, so a chip is never
        // left empty.
        val title = ev.name?.takeIf { it.isNotBlank() } ?: getString(CalendarText.EDIT_EVENT_DEFAULT_NAME)
        Text(
            text = title,
            modifier = GlanceModifier
                .cornerRadius(6.dp)
                .background(bg)
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .defaultWeight()
                .clickable(onClick = onEventClick(ev)),
            style = EventTextStyles.allDayTitle.copy(color = EventPalettes.textColor(pal)),
            maxLines = 1
        )
    }

    // The overflow chip appears only when some sorted events were cut off. Clicking it runs
    // onOtherEventsAction rather than an action for a single event.
    if (allEvents.size > visible.size) {
        Spacer(GlanceModifier.width(4.dp))
        val n = allEvents.size - visible.size
        Text(
            text = "+$n",
            modifier = GlanceModifier
                .cornerRadius(6.dp)
                .background(ColorIds.otherEventsBackground)
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .clickable(onClick = onOtherEventsAction),
            style = EventTextStyles.allDayTitle.copy(color = colorProviderResource(ColorIds.otherEventsText)),
            maxLines = 1
        )
    }
}
