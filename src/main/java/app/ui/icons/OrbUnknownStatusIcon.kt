/*
 * Builds and caches a 24 by 24 outline-style icon on first read: a ring holding a hooked glyph
 * with a dot below it, all three paths in one fill color. On a cache miss the getter builds the
 * paths in order, stores the ImageVector in the file-private _builtIcon and returns it. The
 * receiver CalendarType is never read.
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

val CalendarType.OrbUnknownStatusIcon: ImageVector
    get() {
        //cache first
        _builtIcon?.let {return it}

        //build if not exist
        val builtIcon = ImageVector.Builder(
            name = "Orb-status-unknow",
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
                // Same ring as the accepted orb: circles of radius 8 and 10 around (12, 12).
                // EvenOdd fill leaves the inner disc unpainted, so the glyph sits on whatever lies
                // behind the icon.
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
                // The hook outline starts at its left tip and steps 2 units left at y 9.794. It
                // sweeps over the top through (12.195, 7) to the right side at x 15, then comes
                // down to the stem bottom, a flat edge at y 13 from x 13 to 11.009. It returns
                // over the inner arc through (12.078, 8.897).
                moveTo(11.009f, 9.794f)
                horizontalLineTo(9.005f)
                curveTo(8.938f, 8.778f, 9.5f, 7f, 12.195f, 7f)
                curveTo(14.08f, 7f, 15f, 8.482f, 15f, 9.794f)
                curveTo(15f, 10.702f, 14.458f, 11.133f, 13.938f, 11.547f)
                curveTo(13.46f, 11.927f, 13f, 12.292f, 13f, 13f)
                horizontalLineTo(11.009f)
                curveTo(11.009f, 11.754f, 11.709f, 11.182f, 12.28f, 10.716f)
                curveTo(12.647f, 10.416f, 12.961f, 10.159f, 13f, 9.794f)
                curveTo(13.051f, 9.317f, 12.797f, 8.897f, 12.078f, 8.897f)
                curveTo(11.359f, 8.897f, 11.009f, 9.354f, 11.009f, 9.794f)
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
                // The dot is a circle of radius 1.25 around (12, 15.75), with control offsets of
                // 0.69 (1.25 times about 0.5523). Its top at y 14.5 leaves 1.5 units below the
                // stem's end at y 13.
                moveTo(12f, 17f)
                curveTo(12.69f, 17f, 13.25f, 16.44f, 13.25f, 15.75f)
                curveTo(13.25f, 15.06f, 12.69f, 14.5f, 12f, 14.5f)
                curveTo(11.31f, 14.5f, 10.75f, 15.06f, 10.75f, 15.75f)
                curveTo(10.75f, 16.44f, 11.31f, 17f, 12f, 17f)
                close()
            }
        }.build()

        _builtIcon = builtIcon
        return builtIcon
    }
