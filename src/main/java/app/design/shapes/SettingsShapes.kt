package app.design.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The settings screen's sections as one card: the first rounded at the top, the last at the bottom. */
object SettingsShapes {
    val top: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val middle: Shape = RectangleShape
    val bottom: Shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
}
