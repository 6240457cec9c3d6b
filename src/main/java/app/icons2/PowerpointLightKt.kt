/*
 * Lazily builds and caches the icon behind the PowerpointLight property on IconScope: the first
 * read stores the built vector in a private var, and every later read returns it. Its path data is
 * identical to PowerpointDark's; only the background fill differs, 0xFFF5800B instead of
 * 0xFFF7993C. The background square is painted before the white glyph so that the glyph ends up on
 * top.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
private var _PowerpointLight: ImageVector? = null

val IconScope.PowerpointLight: ImageVector
    get() {

        // A filled cache short-circuits the build.
        _PowerpointLight?.let { return it }

        // Viewport of 40 units drawn at 96 dp by default, i.e. 2.4 dp per unit.
        _PowerpointLight = ImageVector.Builder(
            name = "PowerpointLight",
            defaultWidth = 96.0f.dp ,
            defaultHeight = 96.0f.dp ,
            viewportWidth = 40.0f,
            viewportHeight = 40.0f
        ).apply {
            // With no arguments, this group applies no rotation, scale, translation or clip, so
            // the paths draw as if ungrouped.
            group(

            ) {

                path(
                    fill = SolidColor(Color(0xFFF5800B)),
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    fillAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {

                    // Rounded square with radius 13.333; the 5.97 offsets are 13.333 × (1 −
                    // 0.5523), the cubic quarter-circle approximation.
                    moveTo(0.0f, 13.333f)
                    curveTo(0.0f, 5.97f, 5.97f, 0.0f, 13.333f, 0.0f)
                    horizontalLineTo(26.667f)
                    curveTo(34.03f, 0.0f, 40.0f, 5.97f, 40.0f, 13.333f)
                    verticalLineTo(26.667f)
                    curveTo(40.0f, 34.03f, 34.03f, 40.0f, 26.667f, 40.0f)
                    horizontalLineTo(13.333f)
                    curveTo(5.97f, 40.0f, 0.0f, 34.03f, 0.0f, 26.667f)
                    verticalLineTo(13.333f)
                    close()

                }

                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    fillAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {

                    // Clockwise outer outline from (15.169, 13.426), closing back up the stem at x
                    // = 15.169.
                    moveTo(15.169f, 13.426f)
                    horizontalLineTo(19.532f)
                    curveTo(21.219f, 13.426f, 22.521f, 13.75f, 23.438f, 14.397f)
                    curveTo(24.366f, 15.045f, 24.831f, 16.09f, 24.831f, 17.532f)
                    curveTo(24.831f, 18.302f, 24.702f, 18.969f, 24.446f, 19.531f)
                    curveTo(24.201f, 20.093f, 23.847f, 20.557f, 23.382f, 20.924f)
                    curveTo(22.918f, 21.279f, 22.356f, 21.541f, 21.696f, 21.712f)
                    curveTo(21.036f, 21.884f, 20.302f, 21.969f, 19.496f, 21.969f)
                    horizontalLineTo(17.791f)
                    verticalLineTo(26.571f)
                    horizontalLineTo(15.169f)
                    verticalLineTo(13.426f)
                    close()
                    // Wound opposite to the outer outline, so the NonZero rule leaves this region
                    // empty instead of filling it twice.
                    moveTo(17.791f, 15.626f)
                    verticalLineTo(19.806f)
                    horizontalLineTo(19.496f)
                    curveTo(20.351f, 19.806f, 21.011f, 19.647f, 21.476f, 19.329f)
                    curveTo(21.952f, 18.999f, 22.191f, 18.437f, 22.191f, 17.642f)
                    curveTo(22.191f, 16.946f, 21.965f, 16.439f, 21.513f, 16.121f)
                    curveTo(21.073f, 15.791f, 20.413f, 15.626f, 19.532f, 15.626f)
                    horizontalLineTo(17.791f)
                    close()

                }

            }

        }.build()

        // Smart casts don't apply to a mutable top-level var, so !! unwraps the value that build()
        // has just assigned.
        return _PowerpointLight!!

    }
