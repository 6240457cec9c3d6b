/*
 * Builds the filled success disc on the first read and keeps it in a file-private variable.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import icons.IconGroup

private var cachedIcon: ImageVector? = null

/** The success mark of a toast: a solid 20-unit disc on the 24-unit grid. */
public val IconGroup.successSolidMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder("SuccessSolidMd", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f).apply {
            val pathBuilder = PathBuilder().apply {
                moveTo(12.0f, 2.0f)
                // The arc ends a thousandth of a unit short of (12, 2). An arc back to its own
                // start point would draw nothing, so this end point plus close gives a full disc
                // around (12, 12).
                arcTo(10.0f, 10.0f, 0.0f, true, true, 11.999f, 2.0f)
                close()
            }
            // The arguments are, in order: nodes, fill rule, empty name, black fill, fill alpha 1,
            // no stroke, stroke alpha 1, stroke width 0, butt cap, miter join and miter limit 4.
            addPath(
                pathBuilder.nodes,
                PathFillType.NonZero,
                "",
                SolidColor(Color(0xFF000000)),
                1.0f,
                null,
                1.0f,
                0.0f,
                StrokeCap.Butt,
                StrokeJoin.Miter,
                4.0f,
            )
        }
            .build()
        return cachedIcon!!
    }
