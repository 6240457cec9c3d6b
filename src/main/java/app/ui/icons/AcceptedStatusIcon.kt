/*
 * Defines a CalendarType extension property that builds a 24 by 24 vector icon on first read and
 * then serves it from a file-private cache. The getter checks _builtIcon first. On a miss it draws
 * a filled circle, overlays a check-mark outline in a second path, builds the ImageVector and
 * stores it. The receiver is never read, so every CalendarType value gets the same instance.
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
val CalendarType.AcceptedStatusIcon: ImageVector
    get() {
        // Return cached icon if already built
        _builtIcon?.let { return it }

        // The viewport matches the default size, so one path unit is one dp when drawn at default
        // size.
        val builtIcon = ImageVector.Builder(
            name = "Accepted",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF22C55E)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(0f, 12f)
                // Four cubic curves approximate a circle of radius 12 centered at (12, 12). Each
                // control point sits 6.6274 from its endpoint, which is 12 times the usual 0.5523
                // quarter-circle factor, so 12 - 6.6274 gives 5.3726.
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
                moveTo(10.0012f, 18.0048f)
                lineTo(4.5f, 12.5022f)
                lineTo(5.9974f, 11.001f)
                lineTo(10.0012f, 15.0648f)
                lineTo(18.0026f, 7f)
                lineTo(19.5026f, 8.5f)
                lineTo(10.0012f, 18.0048f)
                close()
            }
        }.build()

        // Cache it for next time
        _builtIcon = builtIcon
        return builtIcon
    }
