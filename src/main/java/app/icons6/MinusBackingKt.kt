/*
 * Builds a 28×28 vector of a single translucent horizontal bar and caches it in a file-private
 * variable after the first call.
 */
package app.icons6

import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

private var cachedIcon: ImageVector? = null

public fun IconGroup.getMinusBacking(): ImageVector {
    // Returns the cached instance early when it is present.
    cachedIcon?.also { return@getMinusBacking it }
    // The viewport and default size are both 28, so coordinates here sit on a 28-unit grid, not
    // the 24-unit grid of the other icons.
    return ImageVector.Builder(
        name = "MinusBacking",
        defaultWidth = 28.dp,
        defaultHeight = 28.dp,
        viewportWidth = 28f,
        viewportHeight = 28f
    ).apply {
        // fillAlpha 0.3 scales the color's full alpha, so the bar draws at 30% opacity.
        path(
            fill = SolidColor(Color(0xFFB5B7C0)),
            fillAlpha = 0.3f,
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero
        ) {
            // Relative moves from (6,12): +16 to x 22, +4 to y 16, then −16 back to x 6. This
            // gives a 16×4 bar centred at (14,14).
            moveTo(6f, 12f)
            horizontalLineToRelative(16f)
            verticalLineToRelative(4f)
            horizontalLineToRelative(-16f)
            close()
        }
    }.build().also { cachedIcon = it }
}
