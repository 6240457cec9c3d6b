/*
 * Builds the 16 by 16 outlined info icon as a Compose ImageVector on the first read and returns
 * that same instance on every later read. The ring, bar and dot are subpaths of one black path
 * filled with the non-zero rule. The counter-clockwise inner circle cuts the ring's hole, and the
 * clockwise bar and dot fill inside it.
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
 * A separate file-private cache for this icon, null until the getter builds it.
 */
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "unused", "UnusedReceiverParameter")
val IconGroup.InfoOutlineSm: ImageVector
    get() {
        if (cachedIcon == null) {
            cachedIcon = ImageVector.Builder(
                name = "InfoOutlineSm",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 16.0f,
                viewportHeight = 16.0f,
            ).apply {
                addPath(
                    pathData = PathBuilder().run {
                        // Outer circle of radius 7.5 about (8, 8), clockwise, with each quarter
                        // drawn as one cubic curve.
                        moveTo(8.0f, 0.5f)
                        curveTo(12.142f, 0.5f, 15.5f, 3.858f, 15.5f, 8.0f)
                        curveTo(15.5f, 12.142f, 12.142f, 15.5f, 8.0f, 15.5f)
                        curveTo(3.858f, 15.5f, 0.5f, 12.142f, 0.5f, 8.0f)
                        curveTo(0.5f, 3.858f, 3.858f, 0.5f, 8.0f, 0.5f)
                        close()
                        // Inner circle of radius 6, counter-clockwise, so the ring left between
                        // the two is 1.5 units wide.
                        moveTo(8.0f, 2.0f)
                        curveTo(4.686f, 2.0f, 2.0f, 4.686f, 2.0f, 8.0f)
                        curveTo(2.0f, 11.314f, 4.686f, 14.0f, 8.0f, 14.0f)
                        curveTo(11.314f, 14.0f, 14.0f, 11.314f, 14.0f, 8.0f)
                        curveTo(14.0f, 4.686f, 11.314f, 2.0f, 8.0f, 2.0f)
                        close()
                        // Bar from x 7.25 to 8.75 and y 6 to 12.5, traced clockwise so it is
                        // filled.
                        moveTo(8.75f, 12.5f)
                        horizontalLineTo(7.25f)
                        verticalLineTo(6.0f)
                        horizontalLineTo(8.75f)
                        verticalLineTo(12.5f)
                        close()
                        // Dot spanning x 7 to 9 and y 3 to 5, traced clockwise so it is filled.
                        moveTo(8.007f, 3.0f)
                        curveTo(8.295f, 3.0f, 8.53f, 3.096f, 8.712f, 3.288f)
                        curveTo(8.904f, 3.48f, 9.0f, 3.719f, 9.0f, 4.007f)
                        curveTo(9.0f, 4.295f, 8.904f, 4.535f, 8.712f, 4.727f)
                        curveTo(8.53f, 4.909f, 8.295f, 5.0f, 8.007f, 5.0f)
                        curveTo(7.7f, 5.0f, 7.456f, 4.909f, 7.273f, 4.727f)
                        curveTo(7.091f, 4.535f, 7.0f, 4.295f, 7.0f, 4.007f)
                        curveTo(7.0f, 3.719f, 7.091f, 3.48f, 7.273f, 3.288f)
                        curveTo(7.456f, 3.096f, 7.7f, 3.0f, 8.007f, 3.0f)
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
