/*
 * Builds and caches a 24 by 24 outline-style icon on first read: a ring with a check mark inside,
 * both in the same fill color. The getter returns _builtIcon when set. Otherwise it builds two
 * paths, stores the result and returns it. The receiver CalendarType is never read.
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

private var _builtIcon: ImageVector? = null

val CalendarType.OrbAcceptedStatusIcon: ImageVector
    get() {
        //cache first
        _builtIcon?.let {return it}

        //build if not exist
        val builtIcon = ImageVector.Builder(
            name = "Orb-status-accepted",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF34343C)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // One path holds two circles centered at (12, 12), radius 8 then radius 10, with
                // control offsets 4.418 and 5.523 (the radii times about 0.5523). With EvenOdd
                // fill, points inside both circles are crossed twice and stay empty. Only the band
                // between radius 8 and 10 is painted, a ring 2 units thick.
                moveTo(12f, 20f)
                curveTo(16.418f, 20f, 20f, 16.418f, 20f, 12f)
                curveTo(20f, 7.582f, 16.418f, 4f, 12f, 4f)
                curveTo(7.582f, 4f, 4f, 7.582f, 4f, 12f)
                curveTo(4f, 16.418f, 7.582f, 20f, 12f, 20f)
                close()
                moveTo(12f, 22f)
                curveTo(17.523f, 22f, 22f, 17.523f, 22f, 12f)
                curveTo(22f, 6.477f, 17.523f, 2f, 12f, 2f)
                curveTo(6.477f, 2f, 2f, 6.477f, 2f, 12f)
                curveTo(2f, 17.523f, 6.477f, 22f, 12f, 22f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF34343C)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The check mark is one polygon. It goes left from (17.5, 9.949) down to the inner
                // corner at about (10.98, 13.6), then out to (6.5, 12.0). It returns along the
                // lower edge through (10.985, 16.5) to the start. It spans x 6.5 to 17.5, so it
                // stays inside the ring's inner radius of 8.
                moveTo(17.5f, 9.949f)
                lineTo(16.057f, 8.5f)
                lineTo(10.979f, 13.597f)
                lineTo(7.943f, 10.549f)
                lineTo(6.5f, 11.998f)
                lineTo(10.985f, 16.5f)
                lineTo(12f, 15.5f)
                lineTo(12.423f, 15.046f)
                lineTo(17.5f, 9.949f)
                close()
            }
        }.build()

        _builtIcon = builtIcon
        return builtIcon
    }
