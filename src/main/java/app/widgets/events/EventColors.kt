package app.widgets.events

import app.marks.EventColor
import app.marks.MarkUi
import app.marks.toPaletteColor
import calendar.event.CalendarEvent
import app.calendar.layer.CalendarLayer
import calendar.layer.paletteColorOf
import app.zentarel.ZentaRel

/**
 * === Event color resolution ===
 *  1) If event has mark with color - use mark color
 *  2) Otherwise - use fallback color based on calendar
 */
fun resolveEventColor(
    event: CalendarEvent,
    layers: List<CalendarLayer>,
    userMarks: List<ZentaRel>
): EventColor {
    // A mark for this occurrence, keyed by its start timestamp, takes precedence over the event's
    // default mark.
    val instanceId = event.marks?.instances?.get(event.instanceStartTs)?.id
    val markId = instanceId ?: event.marks?.default?.id
    // If the mark id is missing from userMarks or the mark has no color, the calendar color is
    // used. The default mark is not tried in that case.
    if (markId != null) {
        val mark = userMarks.firstOrNull { it.id == markId }
        val colorKey = mark?.color
        if (colorKey != null) {
            return MarkUi.fromColorName(colorKey)
        }
    }
    return event.paletteColorOf(layers).toPaletteColor()
}
