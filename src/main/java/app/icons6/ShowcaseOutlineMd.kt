/*
 * Supplies a 24 by 24 vector image as an IconGroup extension property, built once and then
 * returned from a file-private cache. One black path with four subpaths draws it. The first is a
 * rounded rectangle spanning x 6 to 18 and y 2 to 22. The second is a rounded rectangle 2 units
 * inside the first that winds the other way and so becomes a hole. The last two are narrow side
 * pieces at x 2 to 4 and x 20 to 22. None of the pieces touch, so the result is a hollow central
 * frame flanked by two solid strips, separated by 2-unit gaps.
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
import app.icons.IconGroup

/**
 * File-private cache that stays null until the getter first builds the image; other icon files
 * keep their own variable of the same name.
 */
private var icon: ImageVector? = null

public val IconGroup.ShowcaseOutlineMd: ImageVector
    get() {
        // Fast path: a stored image is returned as is, so the build below runs only while the
        // cache is null.
        val current = icon
        if (current != null) return current

        // Default size and viewport are both 24, so the coordinates below read directly as dp at
        // the default size.
        val built = ImageVector.Builder(
            name = "ShowcaseOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only a fill is set. With stroke null, the width, cap, join and miter are ignored,
            // and NonZero decides holes from how each subpath winds.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Companion.Butt,
                strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // Outer frame, clockwise on screen, starting at the middle of the top edge. The
                // top and bottom have no straight run: three cubics carry each corner from x = 12
                // round to the side, where straight edges run only from y = 8 to y = 16.
                moveTo(12f, 2f)
                curveTo(
                    13.863f,
                    2f,
                    14.795f,
                    2f,
                    15.53f,
                    2.305f,
                )
                curveTo(
                    16.51f,
                    2.711f,
                    17.289f,
                    3.49f,
                    17.695f,
                    4.47f,
                )
                // Reaches the right edge x = 18 at y = 8. The control points at y = 5.205 and y =
                // 6.136 keep the curve flat against that edge before the straight run.
                curveTo(
                    18f,
                    5.205f,
                    18f,
                    6.136f,
                    18f,
                    8f,
                )
                verticalLineTo(16f)
                curveTo(
                    18f,
                    17.864f,
                    18f,
                    18.795f,
                    17.695f,
                    19.53f,
                )
                curveTo(
                    17.289f,
                    20.51f,
                    16.51f,
                    21.289f,
                    15.53f,
                    21.695f,
                )
                // The bottom-right corner ends back at x = 12 on y = 22, mirroring the top-right
                // corner about y = 12 (2 ↔ 22, 2.305 ↔ 21.695).
                curveTo(
                    14.795f,
                    22f,
                    13.863f,
                    22f,
                    12f,
                    22f,
                )
                curveTo(
                    10.137f,
                    22f,
                    9.205f,
                    22f,
                    8.47f,
                    21.695f,
                )
                curveTo(
                    7.49f,
                    21.289f,
                    6.711f,
                    20.51f,
                    6.305f,
                    19.53f,
                )
                curveTo(
                    6f,
                    18.795f,
                    6f,
                    17.864f,
                    6f,
                    16f,
                )
                verticalLineTo(8f)
                curveTo(
                    6f,
                    6.136f,
                    6f,
                    5.205f,
                    6.305f,
                    4.47f,
                )
                curveTo(
                    6.711f,
                    3.49f,
                    7.49f,
                    2.711f,
                    8.47f,
                    2.305f,
                )
                curveTo(
                    9.205f,
                    2f,
                    10.137f,
                    2f,
                    12f,
                    2f,
                )
                // Closes at (12, 2); the last cubic already ended there, so the close adds no
                // visible segment.
                close()
                // Inner edge of the frame, 2 units in on every side (x 8 to 16, y 4 to 20). It
                // heads left first and winds counterclockwise, so it cancels the outer subpath and
                // the region inside is not painted.
                moveTo(12f, 4f)
                curveTo(
                    11.041f,
                    4f,
                    10.421f,
                    4.001f,
                    9.947f,
                    4.033f,
                )
                curveTo(
                    9.491f,
                    4.064f,
                    9.318f,
                    4.118f,
                    9.234f,
                    4.152f,
                )
                curveTo(
                    8.745f,
                    4.355f,
                    8.355f,
                    4.745f,
                    8.152f,
                    5.234f,
                )
                curveTo(
                    8.118f,
                    5.318f,
                    8.064f,
                    5.491f,
                    8.033f,
                    5.947f,
                )
                curveTo(
                    8.001f,
                    6.421f,
                    8f,
                    7.041f,
                    8f,
                    8f,
                )
                // Straight left inner edge over the same y = 8 to y = 16 span as the outer edge,
                // so the frame is exactly 2 units thick there.
                verticalLineTo(16f)
                curveTo(
                    8f,
                    16.959f,
                    8.001f,
                    17.579f,
                    8.033f,
                    18.053f,
                )
                curveTo(
                    8.064f,
                    18.509f,
                    8.118f,
                    18.682f,
                    8.152f,
                    18.766f,
                )
                curveTo(
                    8.355f,
                    19.256f,
                    8.745f,
                    19.645f,
                    9.234f,
                    19.848f,
                )
                curveTo(
                    9.318f,
                    19.882f,
                    9.491f,
                    19.936f,
                    9.947f,
                    19.967f,
                )
                curveTo(
                    10.421f,
                    19.999f,
                    11.041f,
                    20f,
                    12f,
                    20f,
                )
                curveTo(
                    12.959f,
                    20f,
                    13.579f,
                    19.999f,
                    14.053f,
                    19.967f,
                )
                curveTo(
                    14.509f,
                    19.936f,
                    14.682f,
                    19.882f,
                    14.766f,
                    19.848f,
                )
                curveTo(
                    15.255f,
                    19.645f,
                    15.645f,
                    19.256f,
                    15.848f,
                    18.766f,
                )
                curveTo(
                    15.882f,
                    18.682f,
                    15.936f,
                    18.509f,
                    15.967f,
                    18.053f,
                )
                curveTo(
                    15.999f,
                    17.579f,
                    16f,
                    16.959f,
                    16f,
                    16f,
                )
                verticalLineTo(8f)
                curveTo(
                    16f,
                    7.041f,
                    15.999f,
                    6.421f,
                    15.967f,
                    5.947f,
                )
                curveTo(
                    15.936f,
                    5.491f,
                    15.882f,
                    5.318f,
                    15.848f,
                    5.234f,
                )
                curveTo(
                    15.645f,
                    4.745f,
                    15.255f,
                    4.355f,
                    14.766f,
                    4.152f,
                )
                curveTo(
                    14.682f,
                    4.118f,
                    14.509f,
                    4.064f,
                    14.053f,
                    4.033f,
                )
                curveTo(
                    13.579f,
                    4.001f,
                    12.959f,
                    4f,
                    12f,
                    4f,
                )
                // Finishes the hole; the last cubic already ended at (12, 4).
                close()
                // Left strip, clockwise. From (4, 19.464) it curves out to x = 2, runs up that
                // edge from y = 14 to y = 10, curves back to (4, 4.536) and drops straight down x
                // = 4. Its ends sit 7.464 above and below y = 12. Because it winds like the outer
                // frame, it is filled.
                moveTo(4f, 19.464f)
                curveTo(
                    3.242f,
                    19.026f,
                    2.643f,
                    18.348f,
                    2.305f,
                    17.53f,
                )
                curveTo(
                    2f,
                    16.795f,
                    2f,
                    15.863f,
                    2f,
                    14f,
                )
                verticalLineTo(10f)
                curveTo(
                    2f,
                    8.137f,
                    2f,
                    7.205f,
                    2.305f,
                    6.47f,
                )
                curveTo(
                    2.643f,
                    5.652f,
                    3.242f,
                    4.974f,
                    4f,
                    4.536f,
                )
                // This straight edge at x = 4 leaves a 2-unit gap to the frame's outer edge at x =
                // 6.
                verticalLineTo(19.464f)
                close()
                // Right strip, the mirror of the left one about x = 12 (3.242 ↔ 20.758, 2.305 ↔
                // 21.695). It also winds clockwise, starting at the top and finishing with a
                // straight run up x = 20, so it is filled too.
                moveTo(20f, 4.536f)
                curveTo(
                    20.758f,
                    4.974f,
                    21.357f,
                    5.652f,
                    21.695f,
                    6.47f,
                )
                curveTo(
                    22f,
                    7.205f,
                    22f,
                    8.137f,
                    22f,
                    10f,
                )
                verticalLineTo(14f)
                curveTo(
                    22f,
                    15.863f,
                    22f,
                    16.795f,
                    21.695f,
                    17.53f,
                )
                curveTo(
                    21.357f,
                    18.348f,
                    20.758f,
                    19.026f,
                    20f,
                    19.464f,
                )
                // The straight edge at x = 20 sits 2 units from the frame's outer edge at x = 18.
                verticalLineTo(4.536f)
                close()
            }
        }.build()

        // Stores the built image so later reads take the fast path.
        icon = built
        return built
    }
