/*
 * Builds the 24 by 24 AttachOutlineMd icon on the first read of the IconGroup extension property
 * and caches it in a file-private variable, so later reads return the stored instance. The shape
 * is one closed, filled outline of straight segments joined by cubic curves, which trace a band
 * about two units wide.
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
import icons.IconGroup

val IconGroup.AttachOutlineMd: ImageVector
    get() {
        // The null check followed by the assignment means the builder runs only while the cache is
        // empty; nothing in this file clears the cache once it is set.
        if (_AttachOutlineMd != null) {
            return _AttachOutlineMd!!
        }
        _AttachOutlineMd = ImageVector.Builder(
            name = "AttachOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter arguments do not change the
            // drawing; only the solid fill paints the band.
            path(
                               fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.439f, 3.844f)
                curveTo(13.392f, 1.892f, 16.558f, 1.892f, 18.511f, 3.844f)
                curveTo(20.463f, 5.797f, 20.463f, 8.963f, 18.511f, 10.915f)
                lineTo(12.5f, 16.925f)
                curveTo(11.133f, 18.292f, 8.918f, 18.292f, 7.551f, 16.925f)
                curveTo(6.184f, 15.559f, 6.184f, 13.343f, 7.551f, 11.976f)
                // These segments cross the band at one end: the step from (13.207, 6.319) to
                // (14.622, 7.733) is about 2 units long. That matches the crossing at the other
                // end, from (16.39, 14.451) to (17.804, 15.865).
                lineTo(13.207f, 6.319f)
                lineTo(14.622f, 7.733f)
                lineTo(8.965f, 13.39f)
                curveTo(8.379f, 13.976f, 8.379f, 14.925f, 8.965f, 15.511f)
                curveTo(9.551f, 16.097f, 10.5f, 16.097f, 11.086f, 15.511f)
                lineTo(17.097f, 9.501f)
                curveTo(18.268f, 8.33f, 18.268f, 6.43f, 17.097f, 5.258f)
                curveTo(15.925f, 4.087f, 14.025f, 4.087f, 12.854f, 5.258f)
                lineTo(6.844f, 11.269f)
                curveTo(5.086f, 13.026f, 5.086f, 15.875f, 6.844f, 17.632f)
                curveTo(8.601f, 19.39f, 11.45f, 19.39f, 13.207f, 17.632f)
                lineTo(16.39f, 14.451f)
                lineTo(17.804f, 15.865f)
                lineTo(14.622f, 19.047f)
                curveTo(12.084f, 21.586f, 7.968f, 21.585f, 5.43f, 19.047f)
                curveTo(2.891f, 16.509f, 2.891f, 12.393f, 5.43f, 9.855f)
                lineTo(11.439f, 3.844f)
                close()
            }
        }.build()

        return _AttachOutlineMd!!
    }

private var _AttachOutlineMd: ImageVector? = null
