/*
 * Supplies a 24 by 24 filled upload icon, built on first read and afterwards returned from the
 * private cached field. The one path holds two subpaths, an open-topped tray and an upward arrow.
 * Their areas do not overlap, so the NonZero rule fills both exactly as drawn.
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

public val IconGroup.getUploadOutlineMd: ImageVector
  public get() {
    val icon = _UploadOutlineMd
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "UploadOutlineMd",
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
        // The tray is one closed band 2 units thick. It runs down the inner left wall at x 4,
        // around an inner corner of radius 4 to the floor at y 20, and up the inner right wall to
        // y 11. It then steps out to x 22 and returns along the outer edge, with corners of radius
        // 6, to x 2.
        moveTo(4.0f, 11.0f)
        verticalLineTo(16.0f)
        curveTo(4.0f, 16.959f, 4.001f, 17.579f, 4.033f, 18.053f)
        curveTo(4.064f, 18.509f, 4.118f, 18.682f, 4.152f, 18.766f)
        curveTo(4.355f, 19.256f, 4.745f, 19.645f, 5.234f, 19.848f)
        curveTo(5.318f, 19.882f, 5.491f, 19.936f, 5.947f, 19.967f)
        curveTo(6.421f, 19.999f, 7.041f, 20.0f, 8.0f, 20.0f)
        horizontalLineTo(16.0f)
        curveTo(16.959f, 20.0f, 17.579f, 19.999f, 18.053f, 19.967f)
        curveTo(18.509f, 19.936f, 18.682f, 19.882f, 18.766f, 19.848f)
        curveTo(19.256f, 19.645f, 19.645f, 19.256f, 19.848f, 18.766f)
        curveTo(19.882f, 18.682f, 19.936f, 18.509f, 19.967f, 18.053f)
        curveTo(19.999f, 17.579f, 20.0f, 16.959f, 20.0f, 16.0f)
        verticalLineTo(11.0f)
        horizontalLineTo(22.0f)
        verticalLineTo(16.0f)
        curveTo(22.0f, 17.864f, 22.0f, 18.795f, 21.695f, 19.53f)
        curveTo(21.289f, 20.51f, 20.51f, 21.289f, 19.53f, 21.695f)
        curveTo(18.795f, 22.0f, 17.864f, 22.0f, 16.0f, 22.0f)
        horizontalLineTo(8.0f)
        curveTo(6.136f, 22.0f, 5.205f, 22.0f, 4.47f, 21.695f)
        curveTo(3.49f, 21.289f, 2.711f, 20.51f, 2.305f, 19.53f)
        curveTo(2.0f, 18.795f, 2.0f, 17.864f, 2.0f, 16.0f)
        verticalLineTo(11.0f)
        horizontalLineTo(4.0f)
        close()
        // The arrow tip is at (12, 2). Each head arm is offset by (−1.414, 1.414) across its
        // width, giving it a thickness of 2 to match the shaft from x 11 to 13. The shaft ends at
        // y 17, above the tray floor at 20.
        moveTo(12.0f, 2.0f)
        lineTo(16.707f, 6.707f)
        lineTo(15.293f, 8.121f)
        lineTo(13.0f, 5.828f)
        verticalLineTo(17.0f)
        horizontalLineTo(11.0f)
        verticalLineTo(5.828f)
        lineTo(8.707f, 8.121f)
        lineTo(7.293f, 6.707f)
        lineTo(12.0f, 2.0f)
        close()
      }
    }.build().also { _UploadOutlineMd = it }
  }

private var _UploadOutlineMd: ImageVector? = null
