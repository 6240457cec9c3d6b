/*
 * Supplies a 16 by 16 filled right-pointing chevron as an ImageVector extension on IconGroup. The
 * getter returns the cached vector from the private field when one exists. Otherwise it builds the
 * single filled path, stores the result and returns it, so the builder runs only on the first
 * read.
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
import app.icons.IconGroup

public val IconGroup.getChevronRightOutlineSm: ImageVector
  public get() {
    val icon = _ChevronRightOutlineSm
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "ChevronRightOutlineSm",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f,
      ).apply {
      path(
          fill = SolidColor(Color(0xFF000000)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4.0f,
          pathFillType = PathFillType.NonZero,
        ) {
        // The tip sits at x 11.716 and the inner notch at 9.813, and the arms span y 1.086 to
        // 15.086 around a centre of 8.086. Each arm is about 1.9 units wide: 6.198 − 4.296 on the
        // lower arm and 6.186 − 4.283 on the upper.
        moveTo(11.716f, 8.086f)
        lineTo(6.198f, 15.086f)
        horizontalLineTo(4.296f)
        lineTo(9.813f, 8.086f)
        lineTo(4.283f, 1.086f)
        horizontalLineTo(6.186f)
        lineTo(11.716f, 8.086f)
        close()
      }
    }.build().also { _ChevronRightOutlineSm = it }
  }

private var _ChevronRightOutlineSm: ImageVector? = null
