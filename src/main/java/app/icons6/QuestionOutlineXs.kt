/*
 * Builds a 12 by 12 question-mark outline on the first read of IconGroup.QuestionOutlineXs and
 * caches the ImageVector in a file-private variable for later reads. One filled path draws a dot
 * and, as a second closed subpath, a hooked stroke above it.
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

val IconGroup.QuestionOutlineXs: ImageVector
    get() {
        // A non-null cache returns right away, so later reads skip the builder and the path
        // commands below.
        if (_QuestionOutlineXs != null) {
            return _QuestionOutlineXs!!
        }
        _QuestionOutlineXs = ImageVector.Builder(
            name = "QuestionOutlineXs",
            defaultWidth = 12.0.dp,
            defaultHeight = 12.0.dp,
            viewportWidth = 12.0f,
            viewportHeight = 12.0f
        ).apply {
            path(
                               fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The dot is centered at (6.429, 10.0) with radius 1; each curve covers a quarter
                // turn, for example from (6.429, 9.0) to (7.429, 10.0).
                moveTo(6.429f, 9.0f)
                curveTo(6.981f, 9.0f, 7.429f, 9.448f, 7.429f, 10.0f)
                curveTo(7.429f, 10.552f, 6.981f, 11.0f, 6.429f, 11.0f)
                curveTo(5.876f, 11.0f, 5.429f, 10.552f, 5.429f, 10.0f)
                curveTo(5.429f, 9.448f, 5.876f, 9.0f, 6.429f, 9.0f)
                close()
                // The hook outline starts at its top point, (6.429, 1.0). The stroke is 1.5 units
                // wide, as at the foot, where x steps from 7.179 to 5.679.
                moveTo(6.429f, 1.0f)
                curveTo(7.189f, 1.0f, 8.009f, 1.161f, 8.665f, 1.567f)
                curveTo(9.352f, 1.993f, 9.857f, 2.695f, 9.857f, 3.664f)
                verticalLineTo(3.938f)
                curveTo(9.853f, 4.24f, 9.818f, 4.614f, 9.625f, 4.997f)
                curveTo(9.403f, 5.436f, 9.014f, 5.821f, 8.436f, 6.224f)
                lineTo(8.176f, 6.397f)
                curveTo(7.577f, 6.785f, 7.383f, 6.986f, 7.297f, 7.138f)
                curveTo(7.22f, 7.273f, 7.179f, 7.455f, 7.179f, 8.0f)
                horizontalLineTo(5.679f)
                curveTo(5.679f, 7.451f, 5.703f, 6.908f, 5.993f, 6.396f)
                curveTo(6.274f, 5.901f, 6.75f, 5.534f, 7.36f, 5.139f)
                lineTo(7.586f, 4.987f)
                curveTo(8.065f, 4.653f, 8.224f, 4.444f, 8.286f, 4.321f)
                curveTo(8.353f, 4.189f, 8.358f, 4.08f, 8.357f, 3.665f)
                curveTo(8.357f, 3.295f, 8.192f, 3.039f, 7.875f, 2.843f)
                curveTo(7.527f, 2.627f, 7.007f, 2.5f, 6.429f, 2.5f)
                curveTo(5.819f, 2.5f, 5.325f, 2.606f, 5.003f, 2.82f)
                curveTo(4.735f, 2.999f, 4.5f, 3.308f, 4.5f, 3.982f)
                // This is the left end of the hook, also 1.5 units across (4.5 to 3.0), before two
                // curves climb back to the start point and close the outline.
                horizontalLineTo(3.0f)
                curveTo(3.0f, 2.871f, 3.435f, 2.063f, 4.171f, 1.572f)
                curveTo(4.854f, 1.117f, 5.699f, 1.0f, 6.429f, 1.0f)
                close()
            }
        }.build()

        return _QuestionOutlineXs!!
    }

private var _QuestionOutlineXs: ImageVector? = null
