package app.schedule.day

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import solreLin.MarkColor
import solreLin.MarkColors
import solreLin.MarkColors2

/**
 * The event palettes of the light and dark themes: each event colour is the mark colour of the
 * same name; events with no decision yet take the gray one.
 */
object EventColorTheme {
    val lightTheme: EventColors = MarkColors2.getLightColors().toEventColors()
    val darkTheme: EventColors = MarkColors2.getDarkColors().toEventColors()
    val localEventColorTheme: ProvidableCompositionLocal<EventColors> get() = LocalEventColors
}

val LocalEventColors = staticCompositionLocalOf { EventColorTheme.lightTheme }

/** The event palette of the enclosing theme. */
val eventColors: EventColors @Composable get() = LocalEventColors.current

private fun MarkColor.toEventColor() = EventColor(main = main, light = background, text = text)

private fun MarkColors.toEventColors() = EventColors(
    blue = blue.toEventColor(),
    sky = sky.toEventColor(),
    orange = orange.toEventColor(),
    yellow = yellow.toEventColor(),
    green = green.toEventColor(),
    greenYellow = greenYellow.toEventColor(),
    red = red.toEventColor(),
    pink = pink.toEventColor(),
    violet = violet.toEventColor(),
    grey = gray.toEventColor(),
    noDecision = gray.toEventColor(),
)
