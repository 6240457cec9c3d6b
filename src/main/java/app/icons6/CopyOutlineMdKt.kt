/*
 * Draws a 24 by 24 outline of two overlapping rounded squares, the rear one offset 6 units up and
 * to the right of the front one, as a single filled path with two holes. The ImageVector is built
 * on the first read of the IconGroup extension and cached in the private field for every later
 * read.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconset.IconGroup

public val IconGroup.CopyOutlineMd: ImageVector
    get() {
        if (_copyOutlineMd != null) {
            return _copyOutlineMd!!
        }
        _copyOutlineMd = Builder(name = "CopyOutlineMd", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Both inner subpaths wind opposite to the outer one, so with the NonZero rule their
            // interiors cancel to zero and only the 2-unit borders are filled.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first subpath is the combined outer edge of both squares: the rear one spans
                // x 7.997 to 21.997 and y 2 to 16, and the front one spans x 2 to 16 and y 8 to
                // 22, so each is 14 units across.
                moveTo(15.997f, 2.0f)
                // Each rounded corner is a chain of short cubic curves, for example from (15.997,
                // 2) through (19.528, 2.305) to (21.693, 4.47), rather than a single circular arc.
                curveTo(17.861f, 2.0f, 18.793f, 2.0f, 19.528f, 2.305f)
                curveTo(20.508f, 2.711f, 21.287f, 3.49f, 21.693f, 4.47f)
                curveTo(21.998f, 5.205f, 21.997f, 6.137f, 21.997f, 8.0f)
                verticalLineTo(10.0f)
                curveTo(21.997f, 11.863f, 21.998f, 12.795f, 21.693f, 13.53f)
                curveTo(21.287f, 14.51f, 20.508f, 15.289f, 19.528f, 15.695f)
                curveTo(18.793f, 16.0f, 17.861f, 16.0f, 15.997f, 16.0f)
                verticalLineTo(17.0f)
                curveTo(15.988f, 18.224f, 15.94f, 18.94f, 15.695f, 19.53f)
                curveTo(15.289f, 20.51f, 14.51f, 21.289f, 13.53f, 21.695f)
                curveTo(12.795f, 22.0f, 11.863f, 22.0f, 10.0f, 22.0f)
                horizontalLineTo(8.0f)
                curveTo(6.136f, 22.0f, 5.204f, 22.0f, 4.469f, 21.695f)
                curveTo(3.489f, 21.289f, 2.711f, 20.51f, 2.305f, 19.53f)
                curveTo(2.0f, 18.795f, 2.0f, 17.864f, 2.0f, 16.0f)
                lineTo(2.0f, 14.0f)
                curveTo(2.0f, 12.136f, 2.0f, 11.205f, 2.305f, 10.47f)
                curveTo(2.711f, 9.49f, 3.489f, 8.711f, 4.469f, 8.305f)
                // At (7.997, 8.008) the front square's top edge meets the rear square's left side,
                // so the outline switches back to the rear square before it closes along that
                // square's top.
                curveTo(4.985f, 8.091f, 6.745f, 8.027f, 7.997f, 8.008f)
                verticalLineTo(8.0f)
                curveTo(7.997f, 6.137f, 7.997f, 5.205f, 8.302f, 4.47f)
                curveTo(8.708f, 3.49f, 9.487f, 2.711f, 10.467f, 2.305f)
                curveTo(11.202f, 2.0f, 12.134f, 2.0f, 13.997f, 2.0f)
                lineTo(15.997f, 2.0f)
                close()
                // The second subpath is the visible inside of the front square, x 4 to 14 and y
                // about 10 to 20. Its top-right corner is cut away along the rear square's outer
                // corner, so the rear square's 2-unit border stays filled between the two holes.
                moveTo(7.997f, 10.006f)
                curveTo(7.287f, 10.01f, 6.165f, 10.018f, 5.947f, 10.033f)
                curveTo(5.491f, 10.064f, 5.318f, 10.118f, 5.234f, 10.152f)
                curveTo(4.744f, 10.355f, 4.355f, 10.745f, 4.152f, 11.234f)
                curveTo(4.118f, 11.318f, 4.064f, 11.491f, 4.033f, 11.947f)
                curveTo(4.001f, 12.421f, 4.0f, 13.041f, 4.0f, 14.0f)
                verticalLineTo(16.0f)
                curveTo(4.0f, 16.959f, 4.001f, 17.579f, 4.033f, 18.053f)
                curveTo(4.064f, 18.508f, 4.118f, 18.682f, 4.152f, 18.766f)
                curveTo(4.355f, 19.256f, 4.744f, 19.645f, 5.234f, 19.848f)
                curveTo(5.318f, 19.882f, 5.491f, 19.936f, 5.947f, 19.967f)
                curveTo(6.421f, 19.999f, 7.041f, 20.0f, 8.0f, 20.0f)
                horizontalLineTo(10.0f)
                curveTo(10.959f, 20.0f, 11.579f, 19.999f, 12.053f, 19.967f)
                curveTo(12.508f, 19.936f, 12.682f, 19.882f, 12.766f, 19.848f)
                curveTo(13.255f, 19.645f, 13.645f, 19.256f, 13.848f, 18.766f)
                curveTo(13.882f, 18.682f, 13.936f, 18.509f, 13.967f, 18.053f)
                curveTo(13.98f, 17.854f, 13.99f, 16.685f, 13.994f, 16.0f)
                // This curve traces the rear square's bottom-left outer corner in reverse, from
                // (13.994, 16) back up to (7.997, 10.006).
                curveTo(12.133f, 16.0f, 11.201f, 16.0f, 10.467f, 15.695f)
                curveTo(9.487f, 15.289f, 8.708f, 14.51f, 8.302f, 13.53f)
                curveTo(7.998f, 12.796f, 7.997f, 11.865f, 7.997f, 10.006f)
                close()
                // The third subpath is the inside of the rear square, x 9.997 to 19.997 and y 4 to
                // 14. This leaves a border of 2 units, one twelfth of the viewport.
                moveTo(13.997f, 4.0f)
                curveTo(13.038f, 4.0f, 12.419f, 4.001f, 11.945f, 4.033f)
                curveTo(11.49f, 4.064f, 11.316f, 4.118f, 11.232f, 4.152f)
                curveTo(10.742f, 4.355f, 10.352f, 4.744f, 10.149f, 5.234f)
                curveTo(10.115f, 5.318f, 10.062f, 5.491f, 10.031f, 5.947f)
                curveTo(9.999f, 6.421f, 9.997f, 7.041f, 9.997f, 8.0f)
                verticalLineTo(10.0f)
                curveTo(9.997f, 10.959f, 9.999f, 11.579f, 10.031f, 12.053f)
                curveTo(10.062f, 12.509f, 10.115f, 12.682f, 10.149f, 12.766f)
                curveTo(10.352f, 13.256f, 10.742f, 13.645f, 11.232f, 13.848f)
                curveTo(11.316f, 13.882f, 11.49f, 13.936f, 11.945f, 13.967f)
                curveTo(12.419f, 13.999f, 13.038f, 14.0f, 13.997f, 14.0f)
                horizontalLineTo(15.997f)
                curveTo(16.956f, 14.0f, 17.576f, 13.999f, 18.05f, 13.967f)
                curveTo(18.506f, 13.936f, 18.679f, 13.882f, 18.763f, 13.848f)
                curveTo(19.253f, 13.645f, 19.643f, 13.256f, 19.846f, 12.766f)
                curveTo(19.88f, 12.682f, 19.933f, 12.509f, 19.964f, 12.053f)
                curveTo(19.996f, 11.579f, 19.997f, 10.959f, 19.997f, 10.0f)
                verticalLineTo(8.0f)
                curveTo(19.997f, 7.041f, 19.996f, 6.421f, 19.964f, 5.947f)
                curveTo(19.933f, 5.491f, 19.88f, 5.318f, 19.846f, 5.234f)
                curveTo(19.643f, 4.744f, 19.253f, 4.355f, 18.763f, 4.152f)
                curveTo(18.679f, 4.118f, 18.506f, 4.064f, 18.05f, 4.033f)
                curveTo(17.576f, 4.001f, 16.956f, 4.0f, 15.997f, 4.0f)
                horizontalLineTo(13.997f)
                close()
            }
        }
                .build()
        return _copyOutlineMd!!
    }

private var _copyOutlineMd: ImageVector? = null
