/*
 * Builds the VideoLight icon the first time it is read and keeps it in the file-private
 * _video_light, so later reads return that same ImageVector without rebuilding it. The drawing is
 * an opaque rounded square with eight white blocks painted over it, set in two columns of four.
 * The end blocks of each column have their outer corner rounded. All coordinates use a 40 by 40
 * viewport, so at the default 96 dp size one unit renders as 2.4 dp.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ig.IconScope

// ── VideoLight ────────────────────────────────────────────────────────────────
private var _video_light: ImageVector? = null
/**
 * Each read checks the cache first, so only the first read runs the builder. The cache is written
 * before the value is returned, which is what the non-null assertions rely on.
 */
val IconScope.VideoLight: ImageVector get() {
    if (_video_light != null) return _video_light!!
    // Paths in the group are painted in the order they are added, so the white blocks must come
    // after the background to show on top of it.
    _video_light = Builder(name = "VideoLight", defaultWidth = 96.0.dp, defaultHeight = 96.0.dp,
        viewportWidth = 40f, viewportHeight = 40f).apply {
        group {
            // Background: a full 40-unit square with corners of radius 13.333. The control points
            // at 5.97 use the usual cubic estimate of a quarter circle: 13.333 × 0.5523 ≈ 7.364,
            // and 13.333 − 7.364 ≈ 5.97. The leading FF byte of the colour makes the fill fully
            // opaque.
            path(fill = SolidColor(Color(0xFF8B5CF6)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(0f, 13.333f)
                curveTo(0f, 5.97f, 5.97f, 0f, 13.333f, 0f)
                horizontalLineTo(26.667f)
                curveTo(34.03f, 0f, 40f, 5.97f, 40f, 13.333f)
                verticalLineTo(26.667f)
                curveTo(40f, 34.03f, 34.03f, 40f, 26.667f, 40f)
                horizontalLineTo(13.333f)
                curveTo(5.97f, 40f, 0f, 34.03f, 0f, 26.667f)
                verticalLineTo(13.333f)
                close()
            }
            // Top-right block covers x 28.333 to 35 and y 5 to 10. Its outer corner is a radius-5
            // arc built the same way: 5 × 0.5523 ≈ 2.761, which gives control points at 32.761 and
            // 7.239.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(28.333f, 5f)
                horizontalLineTo(30f)
                curveTo(32.761f, 5f, 35f, 7.239f, 35f, 10f)
                horizontalLineTo(28.333f)
                verticalLineTo(5f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(5f, 10f)
                curveTo(5f, 7.239f, 7.239f, 5f, 10f, 5f)
                horizontalLineTo(11.667f)
                verticalLineTo(10f)
                horizontalLineTo(5f)
                close()
            }
            // Middle blocks are plain rectangles 6.667 units wide and 5 tall. Rows start at y 5,
            // 13.333, 21.667 and 30, which leaves 3.333 units between rows. The two columns leave
            // a clear band from x 11.667 to 28.333.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(28.333f, 13.333f)
                horizontalLineTo(35f)
                verticalLineTo(18.333f)
                horizontalLineTo(28.333f)
                verticalLineTo(13.333f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(5f, 13.333f)
                horizontalLineTo(11.667f)
                verticalLineTo(18.333f)
                horizontalLineTo(5f)
                verticalLineTo(13.333f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(28.333f, 21.667f)
                horizontalLineTo(35f)
                verticalLineTo(26.667f)
                horizontalLineTo(28.333f)
                verticalLineTo(21.667f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(5f, 21.667f)
                horizontalLineTo(11.667f)
                verticalLineTo(26.667f)
                horizontalLineTo(5f)
                verticalLineTo(21.667f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(28.333f, 30f)
                horizontalLineTo(35f)
                curveTo(35f, 32.761f, 32.761f, 35f, 30f, 35f)
                horizontalLineTo(28.333f)
                verticalLineTo(30f)
                close()
            }
            // Unlike the other blocks, this path ends with the arc back to its own start point (5,
            // 30). As a result, close() adds no visible edge.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(5f, 30f)
                horizontalLineTo(11.667f)
                verticalLineTo(35f)
                horizontalLineTo(10f)
                curveTo(7.239f, 35f, 5f, 32.761f, 5f, 30f)
                close()
            }
        }
    }.build()
    // The assertion holds because the assignment above runs whenever the cache was empty.
    return _video_light!!
}
