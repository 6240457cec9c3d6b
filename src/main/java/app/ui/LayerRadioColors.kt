package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem
import app.ui.theme.RadioColors
import design.utils.parseColor

/** A layer's radio mark is filled with the layer's own colour (the accent when it can't be read). */
@Composable
fun layerRadioColors(color: String): RadioColors {
    val fill = runCatching { Color(parseColor(color)) }.getOrNull() ?: DesignSystem.colors.accent
    return RadioColors(selectedColor = fill, unselectedColor = fill)
}
