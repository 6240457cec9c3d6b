/*
 * Builds a 24 by 24 vector icon made of a rounded body outline with a raised top edge and a
 * circular ring inside it, the first time the PhotoOutlineMd extension property is read. It keeps
 * the result in the file-private icon field, so later reads return that same instance. The getter
 * is the only code here that reads or writes icon: it returns the cached value when set, and
 * otherwise runs ImageVector.Builder, stores the result and returns it. All four contours sit in
 * one path filled with the even-odd rule, so nested contours alternate between painted and empty
 * instead of all being solid.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconpack.IconGroup

/**
 * Cache for the built vector. It is private at top level, so it is visible only inside this file,
 * and each icon file keeps its own field of the same name. It is null until the first getter call,
 * and nothing here resets it.
 */
private var icon: ImageVector? = null

/**
 * Read-only extension property with a custom getter and no backing field, which is why the cache
 * lives in the top-level icon variable above.
 */
public val IconGroup.PhotoOutlineMd: ImageVector
    get() {
        val currentIcon = icon
        // Fast path: after the first build, reads skip the builder entirely and hand back the
        // stored instance.
        if (currentIcon != null) return currentIcon

        // The default size is 24dp and the viewport is 24 units, so one path unit is one dp at
        // default size; drawn at 48dp, each unit would cover 2dp.
        val newIcon =
            ImageVector
                .Builder(
                    name = "PhotoOutlineMd",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).apply {
                    // Even-odd counts the contours around a point: inside only the outer body is 1
                    // (filled), inside the inner body is 2 (empty), inside the larger circle is 3
                    // (filled) and inside the smaller circle is 4 (empty). The result is a 2-unit
                    // border and a 2-unit ring.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // First contour: the outer edge of the body. It starts on the top edge at
                        // (13.219, 2), rises through the raised section that ends at y = 5, runs
                        // down the right side at x = 22 and along the bottom at y = 21, then comes
                        // back up the left at x = 2.
                        moveTo(13.219f, 2f)
                        curveTo(14.115f, 2f, 14.564f, 2f, 14.966f, 2.114f)
                        curveTo(15.502f, 2.267f, 15.984f, 2.565f, 16.36f, 2.977f)
                        curveTo(16.755f, 3.409f, 17.013f, 3.964f, 17.265f, 4.506f)
                        curveTo(17.342f, 4.673f, 17.42f, 4.839f, 17.5f, 5f)
                        curveTo(17.707f, 5.069f, 17.92f, 5.134f, 18.135f, 5.199f)
                        curveTo(18.916f, 5.438f, 19.722f, 5.684f, 20.369f, 6.16f)
                        curveTo(21.045f, 6.657f, 21.549f, 7.355f, 21.807f, 8.154f)
                        curveTo(22f, 8.753f, 22f, 9.619f, 22f, 11f)
                        verticalLineTo(15f)
                        // Two cubics turn the right edge at (22, 15) into the bottom edge at (16,
                        // 21), a 6-unit rounded corner; the bottom-left corner from (8, 21) to (2,
                        // 15) mirrors it.
                        curveTo(22f, 16.864f, 22f, 17.795f, 21.695f, 18.53f)
                        curveTo(21.289f, 19.51f, 20.51f, 20.289f, 19.53f, 20.695f)
                        curveTo(18.795f, 21f, 17.864f, 21f, 16f, 21f)
                        horizontalLineTo(8f)
                        curveTo(6.136f, 21f, 5.205f, 21f, 4.47f, 20.695f)
                        curveTo(3.49f, 20.289f, 2.711f, 19.51f, 2.305f, 18.53f)
                        curveTo(2f, 17.795f, 2f, 16.864f, 2f, 15f)
                        verticalLineTo(11f)
                        curveTo(2f, 9.619f, 2f, 8.753f, 2.193f, 8.154f)
                        curveTo(2.451f, 7.355f, 2.954f, 6.657f, 3.631f, 6.16f)
                        curveTo(4.138f, 5.787f, 4.793f, 5.569f, 6.103f, 5.133f)
                        lineTo(6.5f, 5f)
                        lineTo(6.756f, 4.487f)
                        curveTo(7.157f, 3.686f, 7.358f, 3.285f, 7.64f, 2.977f)
                        curveTo(8.015f, 2.565f, 8.498f, 2.267f, 9.034f, 2.114f)
                        curveTo(9.436f, 2f, 9.885f, 2f, 10.781f, 2f)
                        horizontalLineTo(13.219f)
                        close()
                        // Second contour: the body edge again, 2 units further in (sides at x = 4
                        // and 20, bottom at y = 19). Even-odd cuts it out, leaving only the band
                        // between the two edges painted.
                        moveTo(10.781f, 4f)
                        curveTo(9.766f, 4f, 9.651f, 4.018f, 9.581f, 4.038f)
                        curveTo(9.403f, 4.089f, 9.241f, 4.188f, 9.116f, 4.325f)
                        curveTo(9.067f, 4.379f, 8.999f, 4.473f, 8.545f, 5.382f)
                        lineTo(7.918f, 6.636f)
                        lineTo(6.735f, 7.03f)
                        curveTo(5.293f, 7.511f, 5.008f, 7.63f, 4.815f, 7.771f)
                        curveTo(4.477f, 8.02f, 4.226f, 8.369f, 4.097f, 8.769f)
                        curveTo(4.023f, 8.996f, 4f, 9.479f, 4f, 11f)
                        verticalLineTo(15f)
                        curveTo(4f, 15.959f, 4.001f, 16.579f, 4.033f, 17.053f)
                        curveTo(4.064f, 17.509f, 4.118f, 17.682f, 4.152f, 17.766f)
                        curveTo(4.355f, 18.256f, 4.745f, 18.645f, 5.234f, 18.848f)
                        curveTo(5.318f, 18.882f, 5.491f, 18.936f, 5.947f, 18.967f)
                        curveTo(6.421f, 18.999f, 7.041f, 19f, 8f, 19f)
                        horizontalLineTo(16f)
                        curveTo(16.959f, 19f, 17.579f, 18.999f, 18.053f, 18.967f)
                        curveTo(18.509f, 18.936f, 18.682f, 18.882f, 18.766f, 18.848f)
                        curveTo(19.256f, 18.645f, 19.645f, 18.256f, 19.848f, 17.766f)
                        curveTo(19.882f, 17.682f, 19.936f, 17.509f, 19.967f, 17.053f)
                        curveTo(19.999f, 16.579f, 20f, 15.959f, 20f, 15f)
                        verticalLineTo(11f)
                        curveTo(20f, 9.479f, 19.977f, 8.996f, 19.903f, 8.769f)
                        curveTo(19.774f, 8.369f, 19.523f, 8.02f, 19.185f, 7.771f)
                        curveTo(18.992f, 7.63f, 18.707f, 7.511f, 17.265f, 7.03f)
                        lineTo(16.082f, 6.636f)
                        lineTo(15.455f, 5.382f)
                        curveTo(15.001f, 4.473f, 14.933f, 4.379f, 14.884f, 4.325f)
                        curveTo(14.759f, 4.188f, 14.597f, 4.089f, 14.419f, 4.038f)
                        curveTo(14.349f, 4.018f, 14.234f, 4f, 13.219f, 4f)
                        horizontalLineTo(10.781f)
                        close()
                        // Third contour: a circle centred at (12, 12.5) with radius 5, built from
                        // four cubic quarter arcs. The control offset 2.761 is 5 × 0.5523, the
                        // usual constant for approximating a quarter circle with a cubic.
                        moveTo(12f, 7.5f)
                        curveTo(14.761f, 7.5f, 17f, 9.739f, 17f, 12.5f)
                        curveTo(17f, 15.261f, 14.761f, 17.5f, 12f, 17.5f)
                        curveTo(9.239f, 17.5f, 7f, 15.261f, 7f, 12.5f)
                        curveTo(7f, 9.739f, 9.239f, 7.5f, 12f, 7.5f)
                        close()
                        // Fourth contour: a concentric circle of radius 3 (control offset 1.657 =
                        // 3 × 0.5523). Because it lies inside three other contours it is left
                        // empty, so the circle shows as a ring from radius 3 to 5.
                        moveTo(12f, 9.5f)
                        curveTo(10.343f, 9.5f, 9f, 10.843f, 9f, 12.5f)
                        curveTo(9f, 14.157f, 10.343f, 15.5f, 12f, 15.5f)
                        curveTo(13.657f, 15.5f, 15f, 14.157f, 15f, 12.5f)
                        curveTo(15f, 10.843f, 13.657f, 9.5f, 12f, 9.5f)
                        close()
                    }
                }.build()

        // Store before returning so that the next read takes the fast path above.
        icon = newIcon
        return newIcon
    }
