package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The fill of a round radio mark, chosen or not. */
class RadioColors(val selectedColor: Color, val unselectedColor: Color)
