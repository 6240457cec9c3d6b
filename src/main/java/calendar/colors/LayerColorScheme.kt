package calendar.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem
import calendar.layer.EventColor
import calendar.layer.hexColor
import design.utils.parseColor

/** A layer's palette colour as the current theme draws it. */
class LayerColorScheme(val color: Color)

/** The palette colour in the theme shown: the dark theme takes the colour's dark code. */
@Composable
fun EventColor.toEventColor(): LayerColorScheme =
    LayerColorScheme(Color(parseColor(hexColor(DesignSystem.isDarkTheme))))
