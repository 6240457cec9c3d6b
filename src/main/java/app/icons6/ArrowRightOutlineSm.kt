/*
 * Builds a 16 by 16 vector icon on the first read of the ArrowRightOutlineSm extension property on
 * IconGroup. It keeps the result in a file-private variable, so later reads return that same
 * ImageVector without rebuilding the path.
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

val IconGroup.ArrowRightOutlineSm: ImageVector
    get() {
        if (_ArrowRightOutlineSm != null) {
            return _ArrowRightOutlineSm!!
        }
        // The viewport units match the 16 dp default size, so one path unit draws as one dp when
        // the icon is shown at its default size.
        _ArrowRightOutlineSm = ImageVector.Builder(
            name = "ArrowRightOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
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
                // The outline goes from the upper head corner to the tip at (15, 8), down to the
                // lower corner, and back in to the shaft, whose edges at y 7.25 and 8.75 make it
                // 1.5 units thick.
                moveTo(9.943f, 2.0f)
                lineTo(15.0f, 8.0f)
                lineTo(9.943f, 14.0f)
                horizontalLineTo(7.981f)
                lineTo(12.406f, 8.75f)
                horizontalLineTo(1.0f)
                verticalLineTo(7.25f)
                horizontalLineTo(12.406f)
                lineTo(7.981f, 2.0f)
                horizontalLineTo(9.943f)
                close()
            }
        }.build()

        return _ArrowRightOutlineSm!!
    }

private var _ArrowRightOutlineSm: ImageVector? = null
