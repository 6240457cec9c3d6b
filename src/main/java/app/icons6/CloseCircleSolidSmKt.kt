/*
 * Draws a filled 16 by 16 disc with an X-shaped hole, building the ImageVector on the first read
 * of the IconGroup extension and returning the instance cached in the private field after that.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconset.IconGroup

public val IconGroup.CloseCircleSolidSm: ImageVector
    get() {
        if (_closeCircleSolidSm != null) {
            return _closeCircleSolidSm!!
        }
        // The viewport and the default size are both 16, so one path unit maps to one dp at the
        // default size.
        _closeCircleSolidSm = Builder(name = "CloseCircleSolidSm", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Four cubic curves approximate a circle of radius 7.5 centred at (8, 8); each
                // control point sits 4.142 from its end point, which is 7.5 times the usual 0.5523
                // quarter-circle factor.
                moveTo(8.0f, 0.5f)
                curveTo(12.142f, 0.5f, 15.5f, 3.858f, 15.5f, 8.0f)
                curveTo(15.5f, 12.142f, 12.142f, 15.5f, 8.0f, 15.5f)
                curveTo(3.858f, 15.5f, 0.5f, 12.142f, 0.5f, 8.0f)
                curveTo(0.5f, 3.858f, 3.858f, 0.5f, 8.0f, 0.5f)
                close()
                // The cross is traced in the opposite direction to the circle, so under NonZero
                // the winding inside it cancels to zero and it stays unfilled.
                moveTo(8.0f, 6.939f)
                lineTo(5.249f, 4.188f)
                lineTo(4.188f, 5.249f)
                lineTo(6.939f, 8.0f)
                lineTo(4.188f, 10.751f)
                lineTo(5.249f, 11.811f)
                lineTo(8.0f, 9.061f)
                lineTo(10.751f, 11.811f)
                lineTo(11.811f, 10.751f)
                lineTo(9.061f, 8.0f)
                lineTo(11.811f, 5.249f)
                lineTo(10.751f, 4.188f)
                lineTo(8.0f, 6.939f)
                close()
            }
        }
                .build()
        return _closeCircleSolidSm!!
    }

private var _closeCircleSolidSm: ImageVector? = null
