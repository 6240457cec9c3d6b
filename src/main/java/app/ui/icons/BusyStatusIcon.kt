/*
 * Builds and caches a 24 by 24 icon on first read: a filled circle with a horizontal bar laid over
 * it in a second path. The cache is a file-private _builtIcon checked at the top of the getter,
 * and the receiver CalendarType is never read.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import calendar.CalendarType

// ----- PRIVATE CACHE -----
private var _builtIcon: ImageVector? = null

// ----- EXTENSION VAL (CALENDARTYPE) -----
val CalendarType.BusyStatusIcon: ImageVector
    get() {
        // Return cached icon if already built
        _builtIcon?.let { return it }

        val builtIcon = ImageVector.Builder(
            name = "Busy",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFEF4444)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Circle of radius 12 around (12, 12), traced clockwise from the left edge as four
                // quarter curves with control offsets of 6.6274.
                moveTo(0f, 12f)
                curveTo(0f, 5.3726f, 5.3726f, 0f, 12f, 0f)
                curveTo(18.6274f, 0f, 24f, 5.3726f, 24f, 12f)
                curveTo(24f, 18.6274f, 18.6274f, 24f, 12f, 24f)
                curveTo(5.3726f, 24f, 0f, 18.6274f, 0f, 12f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The bar is a rectangle 14 wide and 2 tall, from x 5 to 19 and y 11 to 13, so it
                // is centered on the circle's center at (12, 12).
                moveTo(5f, 11f)
                horizontalLineTo(19f)
                verticalLineTo(13f)
                horizontalLineTo(5f)
                verticalLineTo(11f)
                close()
            }
        }.build()

        // Cache it for next time
        _builtIcon = builtIcon
        // Reached only on the first read, since later reads exit at the cache check.
        return builtIcon
    }
