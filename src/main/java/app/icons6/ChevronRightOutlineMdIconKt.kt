/*
 * Supplies a 24 by 24 filled right-pointing chevron as an ImageVector extension on IconGroup. The
 * first read builds the vector and stores it in the private backing field. Every later read finds
 * that field non-null and returns the same instance without rebuilding.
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

public val IconGroup.getChevronRightOutlineMd: ImageVector
  public get() {
    val icon = _ChevronRightOutlineMd
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "ChevronRightOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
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
        // The outline runs from the tip at x 17 out along the lower arm and back through the inner
        // notch at (14.25, 12). It then follows the upper arm home, so each arm is 2.75 units wide
        // horizontally (9.75 − 7).
        moveTo(17.0f, 12.0f)
        lineTo(9.75f, 21.0f)
        horizontalLineTo(7.0f)
        lineTo(14.25f, 12.0f)
        lineTo(7.0f, 3.0f)
        horizontalLineTo(9.75f)
        lineTo(17.0f, 12.0f)
        close()
      }
    }.build().also { _ChevronRightOutlineMd = it }
  }

/**
 * Stays null until the getter first runs, then holds the built icon; nothing in this file sets it
 * back.
 */
private var _ChevronRightOutlineMd: ImageVector? = null
