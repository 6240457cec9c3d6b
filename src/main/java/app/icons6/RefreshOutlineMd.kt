/*
 * Builds the 24 by 24 RefreshOutlineMd vector on the first read of the IconGroup extension
 * property and caches it in a file-private variable for later reads. A single closed path traces
 * an open ring band with a right-angled tab at its upper right, filled with one solid color.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconGroup

val IconGroup.RefreshOutlineMd: ImageVector
    get() {
        if (_RefreshOutlineMd != null) {
            return _RefreshOutlineMd!!
        }
        _RefreshOutlineMd = ImageVector.Builder(
            name = "RefreshOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                               fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer edge starts at (5.631, 5.641) and arcs over the top to (18.359,
                // 5.631), about 9 units from a center near (12, 12).
                moveTo(5.631f, 5.641f)
                curveTo(9.143f, 2.123f, 14.842f, 2.119f, 18.359f, 5.631f)
                curveTo(18.408f, 5.679f, 18.456f, 5.729f, 18.503f, 5.778f)
                // The tab runs up to (18.5, 3.042), across to x 20.5, down to y 9.188, left to x
                // 14.311, up to y 7.192, then right to (17.086, 7.19). Each leg of the tab is 2
                // units thick.
                lineTo(18.5f, 3.042f)
                lineTo(20.5f, 3.04f)
                lineTo(20.506f, 9.188f)
                lineTo(14.311f, 9.192f)
                lineTo(14.31f, 7.192f)
                lineTo(17.086f, 7.19f)
                curveTo(17.04f, 7.142f, 16.994f, 7.094f, 16.946f, 7.047f)
                // The inner edge is about 7 units from the center; for example, (7.047, 7.054)
                // lies about 4.95 from 12 on each axis.
                curveTo(14.211f, 4.315f, 9.779f, 4.318f, 7.047f, 7.054f)
                curveTo(4.315f, 9.789f, 4.318f, 14.222f, 7.054f, 16.953f)
                curveTo(9.789f, 19.685f, 14.222f, 19.682f, 16.953f, 16.946f)
                curveTo(18.319f, 15.578f, 19.001f, 13.786f, 19.0f, 11.995f)
                lineTo(21.0f, 11.993f)
                curveTo(21.002f, 14.296f, 20.125f, 16.601f, 18.369f, 18.359f)
                curveTo(14.857f, 21.877f, 9.158f, 21.881f, 5.641f, 18.369f)
                curveTo(2.123f, 14.857f, 2.119f, 9.158f, 5.631f, 5.641f)
                close()
            }
        }.build()

        return _RefreshOutlineMd!!
    }

private var _RefreshOutlineMd: ImageVector? = null
