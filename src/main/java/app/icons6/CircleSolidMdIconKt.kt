/*
 * Supplies a 24 by 24 filled disc as an ImageVector extension on IconGroup. It is built on the
 * first read and afterwards returned from the private cached field. The whole shape is one closed
 * path of four cubic curves.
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

public val IconGroup.getCircleSolidMd: ImageVector
  public get() {
    val icon = _CircleSolidMd
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "CircleSolidMd",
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
        // Each curve traces a quarter of a circle of radius 10 centred on (12, 12). Control points
        // sit 5.523 from each end, which is 10 times the common 0.5523 factor for approximating a
        // quarter arc with one cubic Bézier.
        moveTo(12.0f, 2.0f)
        curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
        curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
        curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
        curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
        close()
      }
    }.build().also { _CircleSolidMd = it }
  }

private var _CircleSolidMd: ImageVector? = null
