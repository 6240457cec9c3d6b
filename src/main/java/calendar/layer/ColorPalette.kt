/*
 * Resolves an event's palette color from the layer it belongs to, and gives each palette color a
 * hex string for the light and dark themes. The event's layerId picks its layer, and that layer's
 * color string is looked up through UserLayer.paletteColorByName.
 */
package calendar.layer

import app.calendar.layer.CalendarLayer
import calendar.event.CalendarEvent

/**
 * The ten named palette colors: every EventColor except CUSTOM_COLOR.
 */
val colors = setOf(
    EventColor.BLUE, EventColor.SKY, EventColor.GREEN, EventColor.GREEN_YELLOW,
    EventColor.ORANGE, EventColor.YELLOW, EventColor.RED, EventColor.PINK,
    EventColor.VIOLET, EventColor.GREY
)

fun CalendarEvent.paletteColorOf(layers: List<CalendarLayer>): EventColor {
    // An event whose layerId matches no layer, or whose layer color is not a known code, gets
    // CUSTOM_COLOR.
    return layers.firstOrNull { it.id == layerId }
        ?.color
        ?.run(UserLayer.Companion::paletteColorByName)
        ?: EventColor.CUSTOM_COLOR
}

fun EventColor.hexColor(dark: Boolean): String = when (this) {
    EventColor.BLUE -> if (dark) "#3b82f6" else "#4887e1"
    EventColor.SKY -> if (dark) "#0ea5e9" else "#54addb"
    EventColor.GREEN -> if (dark) "#22c55e" else "#62bb71"
    EventColor.GREEN_YELLOW -> if (dark) "#84cc16" else "#adca2f"
    EventColor.ORANGE -> if (dark) "#f5800b" else "#e69933"
    EventColor.YELLOW -> if (dark) "#ffc107" else "#f7cc4e"
    EventColor.RED -> if (dark) "#ef4444" else "#d34c4b"
    EventColor.PINK -> if (dark) "#ec48be" else "#da78b8"
    EventColor.VIOLET -> if (dark) "#8b5cf6" else "#8d65e0"
    EventColor.GREY -> if (dark) "#b5b7c0" else "#9198ae"
    // CUSTOM_COLOR reuses BLUE's hex values in both themes.
    EventColor.CUSTOM_COLOR -> if (dark) "#3b82f6" else "#4887e1"
}
