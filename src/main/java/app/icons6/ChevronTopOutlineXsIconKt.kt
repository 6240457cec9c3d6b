/*
 * Supplies a 12 by 12 filled upward chevron as an ImageVector extension on IconGroup. The getter
 * checks the private cache field first. Only when that field is null does it assemble the path,
 * keep the built vector there and return it.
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

public val IconGroup.getChevronTopOutlineXs: ImageVector
  public get() {
    val icon = _ChevronTopOutlineXs
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "ChevronTopOutlineXs",
        defaultWidth = 12.0.dp,
        defaultHeight = 12.0.dp,
        viewportWidth = 12.0f,
        viewportHeight = 12.0f,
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
        // Smaller y is higher on screen, so the outer apex at (6, 3.349) points up and the inner
        // apex sits at y 5.251. Both ends are short vertical edges about 1.9 units tall: 8.554 −
        // 6.651 on the right and 8.651 − 6.749 on the left.
        moveTo(11.0f, 6.651f)
        verticalLineTo(8.554f)
        lineTo(6.0f, 5.251f)
        lineTo(1.0f, 8.651f)
        verticalLineTo(6.749f)
        lineTo(6.0f, 3.349f)
        lineTo(11.0f, 6.651f)
        close()
      }
    }.build().also { _ChevronTopOutlineXs = it }
  }

private var _ChevronTopOutlineXs: ImageVector? = null
