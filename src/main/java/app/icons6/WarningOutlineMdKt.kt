/*
 * Draws a 24 by 24 ring with a vertical bar and a dot inside it, building the ImageVector once and
 * caching it in the private field for later reads of the extension.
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

public val IconGroup.WarningOutlineMd: ImageVector
    get() {
        if (_warningOutlineMd != null) {
            return _warningOutlineMd!!
        }
        _warningOutlineMd = Builder(name = "WarningOutlineMd", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This is the outer circle, radius 10 at (12, 12). Its control offsets of 5.523
                // are 10 times the 0.5523 quarter-circle factor.
                moveTo(12.0f, 2.0f)
                curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                close()
                // The inner circle has radius 8 and control offset 4.418 and runs the opposite
                // way, so NonZero leaves a filled ring 2 units wide.
                moveTo(12.0f, 4.0f)
                curveTo(7.582f, 4.0f, 4.0f, 7.582f, 4.0f, 12.0f)
                curveTo(4.0f, 16.418f, 7.582f, 20.0f, 12.0f, 20.0f)
                curveTo(16.418f, 20.0f, 20.0f, 16.418f, 20.0f, 12.0f)
                curveTo(20.0f, 7.582f, 16.418f, 4.0f, 12.0f, 4.0f)
                close()
                // The dot has radius 1.5 and is centred at (12, 17), with control offset 0.828. It
                // is wound like the outer circle, so it is filled inside the empty centre.
                moveTo(12.0f, 15.5f)
                curveTo(12.828f, 15.5f, 13.5f, 16.172f, 13.5f, 17.0f)
                curveTo(13.5f, 17.828f, 12.828f, 18.5f, 12.0f, 18.5f)
                curveTo(11.172f, 18.5f, 10.5f, 17.828f, 10.5f, 17.0f)
                curveTo(10.5f, 16.172f, 11.172f, 15.5f, 12.0f, 15.5f)
                close()
                // The bar tapers from 2.5 wide at y 6 to 2 wide at y 14, which stops it 1.5 above
                // the dot.
                moveTo(13.0f, 14.0f)
                horizontalLineTo(11.0f)
                lineTo(10.75f, 6.0f)
                horizontalLineTo(13.25f)
                lineTo(13.0f, 14.0f)
                close()
            }
        }
                .build()
        return _warningOutlineMd!!
    }

private var _warningOutlineMd: ImageVector? = null
