package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem
import app.marks.EventColor

/** The colours an event mark is drawn with: the palette colour and its soft tint. */
data class EventMarkColors(val primary: Color, val secondary: Color)

/**
 * The mark colours of [color] in the current theme: the palette's dark-theme colour in the dark
 * theme, its light-theme one otherwise; the tint is that colour at 20% alpha.
 */
@Composable
fun eventColors(color: EventColor): EventMarkColors {
    val hex = if (DesignSystem.isDarkTheme) color.primaryHex else color.secondaryHex
    val primary = Color(android.graphics.Color.parseColor(hex))
    return EventMarkColors(primary, primary.copy(alpha = 0.2f))
}
