/*
 * Fixed shapes, each built once when AppShapes is first used; card and container are separate 16
 * dp shapes.
 */
package app.design.shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shapes the app's sheets and cards clip to. */
object AppShapes {
    val round: Shape = CircleShape
    val card: Shape = RoundedCornerShape(16.dp)
    val container: Shape = RoundedCornerShape(16.dp)
    val eventShape: Shape = RoundedCornerShape(4.dp)
    val rounded: Shape = RoundedCornerShape(8.dp)
    /**
     * Only the top corners are rounded, at 8 dp; the bottom stays square.
     */
    val topRounded: Shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
}
