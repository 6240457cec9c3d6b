/*
 * Builds a 24 by 24 picture icon, a rounded frame around a sun and a mountain line, as a Compose
 * ImageVector on the first read and returns the cached instance afterwards. Everything is one
 * black path filled with the non-zero rule. Clockwise subpaths add 1 and counter-clockwise ones
 * subtract 1, and only points whose total is not zero are painted.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * File-private cache, so each icon file can use the name cachedIcon without clashing. It is null
 * until the first read.
 */
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "unused", "UnusedReceiverParameter")
val IconGroup.ImageOutlineMd: ImageVector
    get() {
        if (cachedIcon == null) {
            cachedIcon = ImageVector.Builder(
                name = "ImageOutlineMd",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                addPath(
                    pathData = PathBuilder().run {
                        // Outer frame, clockwise: straight edges at 3 and 21 joined by corners
                        // that each span 6 units, for example from (15, 3) around to (21, 9).
                        moveTo(15.0f, 3.0f)
                        curveTo(16.864f, 3.0f, 17.795f, 3.0f, 18.53f, 3.305f)
                        curveTo(19.51f, 3.711f, 20.289f, 4.49f, 20.695f, 5.47f)
                        curveTo(21.0f, 6.205f, 21.0f, 7.136f, 21.0f, 9.0f)
                        verticalLineTo(15.0f)
                        curveTo(21.0f, 16.864f, 21.0f, 17.795f, 20.695f, 18.53f)
                        curveTo(20.289f, 19.51f, 19.51f, 20.289f, 18.53f, 20.695f)
                        curveTo(17.795f, 21.0f, 16.864f, 21.0f, 15.0f, 21.0f)
                        horizontalLineTo(9.0f)
                        curveTo(7.136f, 21.0f, 6.205f, 21.0f, 5.47f, 20.695f)
                        curveTo(4.49f, 20.289f, 3.711f, 19.51f, 3.305f, 18.53f)
                        curveTo(3.177f, 18.223f, 3.103f, 17.88f, 3.06f, 17.45f)
                        lineTo(3.0f, 17.371f)
                        lineTo(3.049f, 17.334f)
                        curveTo(3.0f, 16.753f, 3.0f, 16.015f, 3.0f, 15.0f)
                        verticalLineTo(9.0f)
                        curveTo(3.0f, 7.136f, 3.0f, 6.205f, 3.305f, 5.47f)
                        curveTo(3.711f, 4.49f, 4.49f, 3.711f, 5.47f, 3.305f)
                        curveTo(6.205f, 3.0f, 7.136f, 3.0f, 9.0f, 3.0f)
                        horizontalLineTo(15.0f)
                        close()
                        // Area below the mountain line, counter-clockwise, so it is cut out. It
                        // follows the lower ridge left from (11.819, 17.257) to (5.34, 18.116),
                        // runs right along the frame's inner bottom at y 19, rises to (18.999,
                        // 15.655) and returns along the ridge.
                        moveTo(11.819f, 17.257f)
                        lineTo(7.819f, 16.257f)
                        lineTo(5.34f, 18.116f)
                        curveTo(5.558f, 18.44f, 5.868f, 18.696f, 6.234f, 18.848f)
                        curveTo(6.318f, 18.882f, 6.491f, 18.936f, 6.947f, 18.967f)
                        curveTo(7.421f, 18.999f, 8.041f, 19.0f, 9.0f, 19.0f)
                        horizontalLineTo(15.0f)
                        curveTo(15.959f, 19.0f, 16.579f, 18.999f, 17.053f, 18.967f)
                        curveTo(17.509f, 18.936f, 17.682f, 18.882f, 17.766f, 18.848f)
                        curveTo(18.256f, 18.645f, 18.645f, 18.256f, 18.848f, 17.766f)
                        curveTo(18.882f, 17.682f, 18.936f, 17.509f, 18.967f, 17.053f)
                        curveTo(18.991f, 16.697f, 18.997f, 16.258f, 18.999f, 15.655f)
                        lineTo(15.706f, 14.216f)
                        lineTo(11.819f, 17.257f)
                        close()
                        // Area above the mountain line, also counter-clockwise and cut out. Its
                        // top and sides are the inner frame edge at y 5 and x 5 and 19, inset 2.
                        // Its lower edge is the upper ridge through (7.381, 14.085), (11.381,
                        // 15.085) and (15.494, 11.874) to (19, 13.456). The strip between the two
                        // ridges keeps a winding of 1 and draws as the mountain line.
                        moveTo(9.0f, 5.0f)
                        curveTo(8.041f, 5.0f, 7.421f, 5.001f, 6.947f, 5.033f)
                        curveTo(6.491f, 5.064f, 6.318f, 5.118f, 6.234f, 5.152f)
                        curveTo(5.745f, 5.355f, 5.355f, 5.745f, 5.152f, 6.234f)
                        curveTo(5.118f, 6.318f, 5.064f, 6.491f, 5.033f, 6.947f)
                        curveTo(5.001f, 7.421f, 5.0f, 8.041f, 5.0f, 9.0f)
                        verticalLineTo(15.0f)
                        curveTo(5.0f, 15.327f, 5.001f, 15.615f, 5.002f, 15.87f)
                        lineTo(7.381f, 14.085f)
                        lineTo(11.381f, 15.085f)
                        lineTo(15.494f, 11.874f)
                        lineTo(19.0f, 13.456f)
                        verticalLineTo(9.0f)
                        curveTo(19.0f, 8.041f, 18.999f, 7.421f, 18.967f, 6.947f)
                        curveTo(18.936f, 6.491f, 18.882f, 6.318f, 18.848f, 6.234f)
                        curveTo(18.645f, 5.745f, 18.256f, 5.355f, 17.766f, 5.152f)
                        curveTo(17.682f, 5.118f, 17.509f, 5.064f, 17.053f, 5.033f)
                        curveTo(16.579f, 5.001f, 15.959f, 5.0f, 15.0f, 5.0f)
                        horizontalLineTo(9.0f)
                        close()
                        // Sun, a clockwise circle of radius 3 about (10, 10). It lies inside the
                        // cut-out above, so its winding returns that area to 1 and fills it.
                        moveTo(10.0f, 7.0f)
                        curveTo(11.657f, 7.0f, 13.0f, 8.343f, 13.0f, 10.0f)
                        curveTo(13.0f, 11.657f, 11.657f, 13.0f, 10.0f, 13.0f)
                        curveTo(8.343f, 13.0f, 7.0f, 11.657f, 7.0f, 10.0f)
                        curveTo(7.0f, 8.343f, 8.343f, 7.0f, 10.0f, 7.0f)
                        close()
                        // A counter-clockwise circle of radius 1 at the same centre brings the
                        // middle back to 0, so the sun draws as a ring 2 units wide.
                        moveTo(10.0f, 9.0f)
                        curveTo(9.448f, 9.0f, 9.0f, 9.448f, 9.0f, 10.0f)
                        curveTo(9.0f, 10.552f, 9.448f, 11.0f, 10.0f, 11.0f)
                        curveTo(10.552f, 11.0f, 11.0f, 10.552f, 11.0f, 10.0f)
                        curveTo(11.0f, 9.448f, 10.552f, 9.0f, 10.0f, 9.0f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                )
            }
                .build()
        }
        // Non-null, because the branch above assigns it on the first read.
        return cachedIcon!!
    }
