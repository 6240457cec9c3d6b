/*
 * Supplies a 24 by 24 vector image as an extension property on IconGroup, built on first access
 * and then served from a file-private cache. The getter returns the cached ImageVector if there is
 * one. Otherwise it runs ImageVector.Builder with one black, unstroked path, stores the result and
 * returns it. The path has two subpaths: a rounded square spanning 3 to 21 on both axes, with two
 * tabs rising to y = 2, and a band cut out of its upper part between y ≈ 5 and y = 9. The cut-out
 * works because the second subpath winds opposite to the first under the NonZero fill rule.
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
 * Cache for the built image, null until the getter first runs. Being private at top level, it is
 * visible only in this file, so other files can declare a variable of the same name without a
 * clash.
 */
private var icon: ImageVector? = null

public val IconGroup.CalendarSolidMd: ImageVector
    get() {
        // Copying the field into a local lets the null check smart-cast it. Once an image is
        // stored, later reads return that instance without rebuilding.
        val current = icon
        if (current != null) return current

        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size.
        val built = ImageVector.Builder(
            name = "CalendarSolidMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Opaque black fill with stroke set to null, so the stroke width, cap, join and miter
            // values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Companion.Butt,
                strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // Outer outline, traced clockwise on screen. It runs right along the top, over the
                // right tab, down the right side, across the bottom and up the left side, then
                // back through the left tab. The tabs span x 7 to 9 and x 15 to 17, mirrored about
                // x = 12.
                moveTo(9f, 3.001f)
                // Eases the edge from y = 3.001 at the tab to y = 3, so the straight top runs from
                // x = 9.84 to x = 14.16.
                curveTo(
                    9.264f,
                    3f,
                    9.544f,
                    3f,
                    9.84f,
                    3f,
                )
                horizontalLineTo(14.16f)
                curveTo(
                    14.456f,
                    3f,
                    14.736f,
                    3f,
                    15f,
                    3.001f,
                )
                verticalLineTo(2f)
                horizontalLineTo(17f)
                verticalLineTo(3.053f)
                // Three cubics form the top-right corner, which leaves each straight edge only
                // 14.16 − 9.84 = 4.32 units long. The same corner shape repeats, mirrored, at the
                // other three corners.
                curveTo(
                    17.927f,
                    3.119f,
                    18.577f,
                    3.27f,
                    19.117f,
                    3.606f,
                )
                curveTo(
                    19.634f,
                    3.929f,
                    20.071f,
                    4.366f,
                    20.394f,
                    4.883f,
                )
                curveTo(
                    21f,
                    5.854f,
                    21f,
                    7.183f,
                    21f,
                    9.84f,
                )
                verticalLineTo(14.16f)
                curveTo(
                    21f,
                    16.817f,
                    21f,
                    18.146f,
                    20.394f,
                    19.117f,
                )
                curveTo(
                    20.071f,
                    19.634f,
                    19.634f,
                    20.071f,
                    19.117f,
                    20.394f,
                )
                curveTo(
                    18.146f,
                    21f,
                    16.817f,
                    21f,
                    14.16f,
                    21f,
                )
                horizontalLineTo(9.84f)
                curveTo(
                    7.183f,
                    21f,
                    5.854f,
                    21f,
                    4.883f,
                    20.394f,
                )
                curveTo(
                    4.366f,
                    20.071f,
                    3.929f,
                    19.634f,
                    3.606f,
                    19.117f,
                )
                curveTo(
                    3f,
                    18.146f,
                    3f,
                    16.817f,
                    3f,
                    14.16f,
                )
                verticalLineTo(9.84f)
                curveTo(
                    3f,
                    7.183f,
                    3f,
                    5.854f,
                    3.606f,
                    4.883f,
                )
                curveTo(
                    3.929f,
                    4.366f,
                    4.366f,
                    3.929f,
                    4.883f,
                    3.606f,
                )
                curveTo(
                    5.423f,
                    3.27f,
                    6.073f,
                    3.119f,
                    7f,
                    3.053f,
                )
                verticalLineTo(2f)
                horizontalLineTo(9f)
                verticalLineTo(3.001f)
                close()
                // Inner subpath, wound counterclockwise: along the top near y = 5, down the left
                // side to y = 9, left to right along y = 9, and back up the right side. Because it
                // winds opposite to the outer outline, the winding numbers cancel under NonZero,
                // and this band is left unpainted.
                moveTo(9f, 5.001f)
                // The notch down to y = 6 between x 7 and 9 keeps a filled stub below the left
                // tab. The matching steps after the right-hand corner do the same below the right
                // tab.
                verticalLineTo(6f)
                horizontalLineTo(7f)
                verticalLineTo(5.06f)
                curveTo(
                    6.974f,
                    5.062f,
                    6.948f,
                    5.064f,
                    6.922f,
                    5.066f,
                )
                curveTo(
                    6.285f,
                    5.128f,
                    6.057f,
                    5.231f,
                    5.941f,
                    5.303f,
                )
                curveTo(
                    5.683f,
                    5.464f,
                    5.464f,
                    5.683f,
                    5.303f,
                    5.941f,
                )
                curveTo(
                    5.231f,
                    6.057f,
                    5.128f,
                    6.285f,
                    5.066f,
                    6.922f,
                )
                // Ends on y = 9 at x = 5.001, so the next straight edge forms the hole's flat
                // bottom and the square stays solid from y = 9 down to y = 21.
                curveTo(
                    5.016f,
                    7.441f,
                    5.004f,
                    8.092f,
                    5.001f,
                    9f,
                )
                horizontalLineTo(18.999f)
                curveTo(
                    18.996f,
                    8.092f,
                    18.984f,
                    7.441f,
                    18.934f,
                    6.922f,
                )
                curveTo(
                    18.872f,
                    6.285f,
                    18.769f,
                    6.057f,
                    18.697f,
                    5.941f,
                )
                curveTo(
                    18.536f,
                    5.683f,
                    18.317f,
                    5.464f,
                    18.059f,
                    5.303f,
                )
                curveTo(
                    17.943f,
                    5.231f,
                    17.715f,
                    5.128f,
                    17.078f,
                    5.066f,
                )
                curveTo(
                    17.052f,
                    5.064f,
                    17.026f,
                    5.062f,
                    17f,
                    5.06f,
                )
                verticalLineTo(6f)
                horizontalLineTo(15f)
                verticalLineTo(5.001f)
                curveTo(
                    14.742f,
                    5f,
                    14.463f,
                    5f,
                    14.16f,
                    5f,
                )
                horizontalLineTo(9.84f)
                curveTo(
                    9.537f,
                    5f,
                    9.258f,
                    5f,
                    9f,
                    5.001f,
                )
                close()
            }
        }.build()

        // Storing the image before returning it means the builder runs only while the cache is
        // empty.
        icon = built
        return built
    }
