/*
 * Lazily builds and caches the VideoDark icon on IconScope: the first read runs
 * ImageVector.Builder and stores the result in a private var, and later reads return that
 * instance. Within one default group, a 0xFFA27DF8 rounded square is painted first, then eight
 * separate white shapes on top of it in two columns of four. The left column spans x 5 to 11.667
 * and the right x 28.333 to 35, each 6.667 wide, leaving the strip between them in the background
 * colour. Each shape is its own closed path, so their winding directions never interact.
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

/**
 * Stays null until the first read of the property below fills it; nothing in this file resets it.
 */
@Suppress("ObjectPropertyName")
private var _VideoDark: ImageVector? = null

/**
 * The IconScope receiver is not used in the body; the getter works only with the file-level cache.
 */
val IconScope.VideoDark: ImageVector
    get() {

        // Returns the cached instance, so the eight white paths are built at most once per filled
        // cache.
        _VideoDark?.let { return it }

        // At 96 dp for 40 units, each unit draws as 2.4 dp; the 5-unit margin of the white shapes
        // becomes 12 dp.
        _VideoDark = ImageVector.Builder(
            name = "VideoDark",
            defaultWidth = 96.0f.dp ,
            defaultHeight = 96.0f.dp ,
            viewportWidth = 40.0f,
            viewportHeight = 40.0f
        ).apply {
            group(

            ) {

                // Background radius is 13.333, with control offsets of 13.333 × (1 − 0.5523) ≈
                // 5.97.
                path(
                    fill = SolidColor(Color(0xFFA27DF8)),
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    fillAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {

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

                    // Top-right piece, row y 5 to 10. Its outer corner is a quarter circle of
                    // radius 5 centred at (30, 10), with controls 5 × 0.5523 ≈ 2.761 from the
                    // ends, e.g. (32.761, 5) and (35, 7.239).
                    moveTo(28.333f, 5.0f)
                    horizontalLineTo(30.0f)
                    curveTo(32.761f, 5.0f, 35.0f, 7.239f, 35.0f, 10.0f)
                    horizontalLineTo(28.333f)
                    verticalLineTo(5.0f)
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

                    // Mirrors the top-right piece across x = 20 (40 − 28.333 = 11.667, 40 − 35 =
                    // 5), with its rounded corner centred at (10, 10).
                    moveTo(5.0f, 10.0f)
                    curveTo(5.0f, 7.239f, 7.239f, 5.0f, 10.0f, 5.0f)
                    horizontalLineTo(11.667f)
                    verticalLineTo(10.0f)
                    horizontalLineTo(5.0f)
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

                    // Second row, y 13.333 to 18.333: it starts 3.333 below the first row's bottom
                    // edge at 10, and each middle row is 5 units tall.
                    moveTo(28.333f, 13.333f)
                    horizontalLineTo(35.0f)
                    verticalLineTo(18.333f)
                    horizontalLineTo(28.333f)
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

                    // Left partner of the rectangle above, with the same rows and the mirrored
                    // column.
                    moveTo(5.0f, 13.333f)
                    horizontalLineTo(11.667f)
                    verticalLineTo(18.333f)
                    horizontalLineTo(5.0f)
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

                    // Third row, y 21.667 to 26.667, again 3.333 after the previous row ends at
                    // 18.333. The two middle rows mirror each other about y = 20, since 13.333 +
                    // 26.667 = 40.
                    moveTo(28.333f, 21.667f)
                    horizontalLineTo(35.0f)
                    verticalLineTo(26.667f)
                    horizontalLineTo(28.333f)
                    verticalLineTo(21.667f)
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

                    // Left partner of the third-row rectangle.
                    moveTo(5.0f, 21.667f)
                    horizontalLineTo(11.667f)
                    verticalLineTo(26.667f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(21.667f)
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

                    // Bottom-right piece, y 30 to 35, starting 3.333 after 26.667. Its corner
                    // curves from (35, 30) to (30, 35) around centre (30, 30), mirroring the
                    // top-right piece vertically.
                    moveTo(28.333f, 30.0f)
                    horizontalLineTo(35.0f)
                    curveTo(35.0f, 32.761f, 32.761f, 35.0f, 30.0f, 35.0f)
                    horizontalLineTo(28.333f)
                    verticalLineTo(30.0f)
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

                    // The last curve ends at the start point (5, 30), so close() adds no extra
                    // edge.
                    moveTo(5.0f, 30.0f)
                    horizontalLineTo(11.667f)
                    verticalLineTo(35.0f)
                    horizontalLineTo(10.0f)
                    curveTo(7.239f, 35.0f, 5.0f, 32.761f, 5.0f, 30.0f)
                    close()

                }

            }

        }.build()

        // The cache is a mutable nullable var that Kotlin can't smart-cast, so !! unwraps the
        // value build() has just stored.
        return _VideoDark!!

    }
