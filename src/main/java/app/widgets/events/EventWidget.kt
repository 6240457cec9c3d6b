/*
 * Draws one agenda event as a clickable widget row. The row holds a 4dp vertical color strip, a
 * 5dp gap, then a column with the title and the event's time range formatted in tz. The strip and
 * the title color both come from EventPalettes.of(color).
 */
package app.widgets.events

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import app.calendar.tasks.formatRange
import app.resourceids.ColorIds
import app.marks.EventColor
import app.strings.CalendarText
import calendar.event.CalendarEvent
import calendar.ui.core.getString
import kotlinx.datetime.TimeZone

/**
 * Agenda event card.
 * Displays:
 * - Vertical color bar
 * - Name and time
 */
@Composable
fun Event(
    event: CalendarEvent,
    tz: TimeZone,
    color: EventColor,
    onClickAction: Action,
) {
    // Because clickable comes before padding, the click area takes in the 16dp horizontal padding
    // as well.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .clickable(onClick = onClickAction)
            .padding(horizontal = 16.dp)
    ) {
        EventRowContent(color, event, tz)
    }
}

@Composable
private fun RowScope.EventRowContent(
    color: EventColor,
    event: CalendarEvent,
    tz: TimeZone
) {
    // Vertical color mark
    val strip = GlanceModifier
        .width(4.dp)
        .fillMaxHeight()
        .cornerRadius(2.dp)
    val pal = EventPalettes.of(color)

    // The strip's brush depends on attendance: attendingBrush for events the user is attending,
    // barBrush otherwise. The empty content block makes the Box draw only its background.
    Box(
        modifier = if (event.isAttending) {
            strip.background(EventPalettes.attendingBrush(pal))
        } else {
            strip.background(EventPalettes.barBrush(pal))
        },
    ) {}
    Spacer(GlanceModifier.width(5.dp))

    // Text
    Column {
        EventTextColumn(event, color, tz)
    }
}

@Composable
private fun ColumnScope.EventTextColumn(
    event: CalendarEvent,
    color: EventColor,
    tz: TimeZone
) {
    val pal = EventPalettes.of(color)
    // A null or blank name falls back to the default event name string.
    val title = event.name?.takeIf { it.isNotBlank() } ?: getString(CalendarText.EDIT_EVENT_DEFAULT_NAME)
    Text(
        text = title,
        style = EventTextStyles.title.copy(color = EventPalettes.textColor(pal)),
        maxLines = 1
    )
    // The time range is formatted in the given tz and shown in the secondary text color on a
    // single line.
    Text(
        text = event.formatRange(tz),
        style = EventTextStyles.subtitle.copy(color = colorProviderResource(ColorIds.secondaryText)),
        maxLines = 1
    )
}
