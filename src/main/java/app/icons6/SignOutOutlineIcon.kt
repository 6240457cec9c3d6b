/*
 * Builds on first read, then caches, a 24 by 24 image of a bracket open on the right with an arrow
 * leaving it to the right. The getter follows the same pattern as the other icons here, building
 * only while the private backing variable is null. The two subpaths never overlap: the arrow stays
 * within y 7.293..16.707 and x from 8.97. Under the non-zero rule each subpath is therefore filled
 * on its own, and their drawing directions do not change the result.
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

val IconGroup.SignOutOutline: ImageVector
    get() {
        if (_SignOutOutline != null) { return _SignOutOutline!! }
        _SignOutOutline = ImageVector.Builder(
            name = "SignOutOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Bracket, 2 units thick: a top bar from x 14 back to 9 at y 2..4, a left side at
                // x 3..5, and a bottom bar out to x 14 at y 20..22. The outer corners curve over 6
                // units (from 3 to 9) and the inner ones over 4 (from 5 to 9).
                moveTo(14.0f, 2.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(9.0f)
                curveTo(8.041f, 4.0f, 7.421f, 4.001f, 6.947f, 4.033f)
                curveTo(6.491f, 4.064f, 6.318f, 4.118f, 6.234f, 4.152f)
                curveTo(5.745f, 4.355f, 5.355f, 4.745f, 5.152f, 5.234f)
                curveTo(5.118f, 5.318f, 5.064f, 5.491f, 5.033f, 5.947f)
                curveTo(5.001f, 6.421f, 5.0f, 7.041f, 5.0f, 8.0f)
                verticalLineTo(16.0f)
                curveTo(5.0f, 16.959f, 5.001f, 17.579f, 5.033f, 18.053f)
                curveTo(5.064f, 18.509f, 5.118f, 18.682f, 5.152f, 18.766f)
                curveTo(5.355f, 19.256f, 5.745f, 19.645f, 6.234f, 19.848f)
                curveTo(6.318f, 19.882f, 6.491f, 19.936f, 6.947f, 19.967f)
                curveTo(7.421f, 19.999f, 8.041f, 20.0f, 9.0f, 20.0f)
                horizontalLineTo(14.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(9.0f)
                curveTo(7.136f, 22.0f, 6.205f, 22.0f, 5.47f, 21.695f)
                curveTo(4.49f, 21.289f, 3.711f, 20.51f, 3.305f, 19.53f)
                curveTo(3.0f, 18.795f, 3.0f, 17.864f, 3.0f, 16.0f)
                verticalLineTo(8.0f)
                curveTo(3.0f, 6.136f, 3.0f, 5.205f, 3.305f, 4.47f)
                curveTo(3.711f, 3.49f, 4.49f, 2.711f, 5.47f, 2.305f)
                curveTo(6.205f, 2.0f, 7.136f, 2.0f, 9.0f, 2.0f)
                horizontalLineTo(14.0f)
                close()
                // Arrow with its tip at (22, 12). Its shaft runs from x 8.97 to 18.172 between y
                // 11 and 13, and it has two 45-degree arms. Each arm's cut edge, e.g. from
                // (17.293, 16.707) to (15.879, 15.293), moves 1.414 on each axis, so it is 2 units
                // long. That matches the thickness of the shaft and the bracket.
                moveTo(22.0f, 12.0f)
                lineTo(17.293f, 16.707f)
                lineTo(15.879f, 15.293f)
                lineTo(18.172f, 13.0f)
                horizontalLineTo(8.97f)
                verticalLineTo(11.0f)
                horizontalLineTo(18.172f)
                lineTo(15.879f, 8.707f)
                lineTo(17.293f, 7.293f)
                lineTo(22.0f, 12.0f)
                close()
            }
        }.build()
        return _SignOutOutline!!
    }

/**
 * Cache for the built image; it stays null until the first read builds it.
 */
private var _SignOutOutline: ImageVector? = null
