package app.widgets.events

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.color.ColorProvider
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.marks.EventColor
import solreLin.MarkColor
import solreLin.MarkColors
import solreLin.MarkColors2

/** One event colour in the light (day) and dark (night) theme, as the app's mark palettes give it. */
class EventPalette(val day: Swatch, val night: Swatch)

/** [color] is the event's full colour, [bar] the paler fill of events not accepted, [text] the text on them. */
class Swatch(val color: Color, val bar: Color, val text: Color)

object EventPalettes {
    fun of(color: EventColor): EventPalette =
        EventPalette(MarkColors2.getLightColors().swatch(color), MarkColors2.getDarkColors().swatch(color))

    fun barBrush(palette: EventPalette): ColorProvider = ColorProvider(day = palette.day.bar, night = palette.night.bar)

    fun attendingBrush(palette: EventPalette): ColorProvider =
        ColorProvider(day = palette.day.color, night = palette.night.color)

    fun textColor(palette: EventPalette): ColorProvider = ColorProvider(day = palette.day.text, night = palette.night.text)

    private fun MarkColors.swatch(color: EventColor): Swatch = when (color) {
        EventColor.BLUE -> blue
        EventColor.SKY -> sky
        EventColor.GREEN -> green
        EventColor.GREEN_YELLOW -> greenYellow
        EventColor.ORANGE -> orange
        EventColor.YELLOW -> yellow
        EventColor.RED -> red
        EventColor.PINK -> pink
        EventColor.VIOLET -> violet
        EventColor.GRAY -> gray
        EventColor.OLIVE -> olive
        EventColor.PINK_GREEN -> pinkGreen
        EventColor.MINT -> mint
        EventColor.BLUE_GREEN -> blueGreen
    }.let { it: MarkColor -> Swatch(it.main, it.background, it.text) }
}

object EventTextStyles {
    val allDayTitle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
    val title = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val subtitle = TextStyle(fontSize = 12.sp)
}

/** A colour resource as a Glance colour. */
fun colorProviderResource(resId: Int): ColorProvider = ColorProvider(resId)
