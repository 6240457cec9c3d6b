/*
 * Supplies a 24 by 24 filled trash-can icon, built on first read and then served from the private
 * cached field. One NonZero-filled path holds five subpaths: the outer silhouette, an inner body
 * outline, two upright bars and an opening under the handle. NonZero sums windings, so a subpath
 * traced against the silhouette's direction removes area and one traced with it adds area back.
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

public val IconGroup.getTrashOutlineMd: ImageVector
  public get() {
    val icon = _TrashOutlineMd
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "TrashOutlineMd",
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
        // The silhouette starts at the top of the handle and runs right and down to the lid at y
        // 5, then out to x 21. It drops to the lid's lower edge at y 7, follows the body as it
        // narrows to a rounded base near y 22, and returns up the mirrored left side.
        moveTo(12.264f, 1.452f)
        curveTo(12.745f, 1.452f, 13.166f, 1.452f, 13.518f, 1.481f)
        curveTo(13.893f, 1.513f, 14.264f, 1.582f, 14.628f, 1.762f)
        curveTo(14.981f, 1.936f, 15.298f, 2.179f, 15.558f, 2.476f)
        curveTo(15.825f, 2.781f, 15.988f, 3.121f, 16.115f, 3.476f)
        curveTo(16.234f, 3.807f, 16.343f, 4.215f, 16.467f, 4.68f)
        lineTo(16.553f, 5.0f)
        horizontalLineTo(21.0f)
        verticalLineTo(7.0f)
        lineTo(20.143f, 7.429f)
        lineTo(18.855f, 16.185f)
        curveTo(18.522f, 18.453f, 18.355f, 19.588f, 17.742f, 20.402f)
        curveTo(17.398f, 20.86f, 16.96f, 21.237f, 16.457f, 21.511f)
        curveTo(15.562f, 21.998f, 14.415f, 21.997f, 12.122f, 21.995f)
        horizontalLineTo(11.868f)
        curveTo(9.579f, 21.993f, 8.434f, 21.992f, 7.54f, 21.505f)
        curveTo(7.038f, 21.231f, 6.6f, 20.854f, 6.257f, 20.396f)
        curveTo(5.645f, 19.583f, 5.479f, 18.449f, 5.146f, 16.185f)
        lineTo(3.857f, 7.429f)
        lineTo(3.0f, 7.0f)
        verticalLineTo(5.0f)
        horizontalLineTo(7.456f)
        lineTo(7.542f, 4.68f)
        curveTo(7.666f, 4.215f, 7.775f, 3.807f, 7.894f, 3.476f)
        curveTo(8.021f, 3.121f, 8.184f, 2.781f, 8.451f, 2.476f)
        curveTo(8.711f, 2.179f, 9.026f, 1.936f, 9.38f, 1.762f)
        curveTo(9.744f, 1.582f, 10.115f, 1.513f, 10.491f, 1.481f)
        curveTo(10.842f, 1.452f, 11.264f, 1.452f, 11.745f, 1.452f)
        horizontalLineTo(12.264f)
        close()
        // This outline runs opposite to the silhouette, so the body between y 7 and the base is
        // left hollow. Its walls are about 2 units thick, with the inner base near y 20 against
        // the outer near y 22.
        moveTo(7.124f, 15.894f)
        curveTo(7.296f, 17.061f, 7.408f, 17.808f, 7.542f, 18.369f)
        curveTo(7.669f, 18.9f, 7.78f, 19.093f, 7.856f, 19.194f)
        curveTo(8.028f, 19.423f, 8.246f, 19.612f, 8.497f, 19.749f)
        curveTo(8.609f, 19.81f, 8.815f, 19.892f, 9.359f, 19.94f)
        curveTo(9.934f, 19.992f, 10.689f, 19.994f, 11.869f, 19.995f)
        horizontalLineTo(12.124f)
        curveTo(13.306f, 19.996f, 14.062f, 19.995f, 14.638f, 19.944f)
        curveTo(15.183f, 19.896f, 15.389f, 19.815f, 15.501f, 19.754f)
        curveTo(15.752f, 19.617f, 15.972f, 19.428f, 16.144f, 19.199f)
        curveTo(16.22f, 19.097f, 16.331f, 18.905f, 16.458f, 18.373f)
        curveTo(16.593f, 17.811f, 16.704f, 17.063f, 16.876f, 15.894f)
        lineTo(18.185f, 7.0f)
        horizontalLineTo(5.815f)
        lineTo(7.124f, 15.894f)
        close()
        // Each bar runs the same direction as the silhouette, so inside the hollow the windings
        // sum to 1 and the bar is filled again. This left bar narrows from 2.063 units at y 9
        // (10.806 − 8.743) to 1.781 at y 18.
        moveTo(11.024f, 18.0f)
        horizontalLineTo(9.243f)
        lineTo(8.743f, 9.0f)
        horizontalLineTo(10.806f)
        lineTo(11.024f, 18.0f)
        close()
        // This bar mirrors the left one: 2.055 wide at y 9 and 1.773 at y 18, leaning the other
        // way.
        moveTo(14.741f, 18.0f)
        horizontalLineTo(12.968f)
        lineTo(13.186f, 9.0f)
        horizontalLineTo(15.241f)
        lineTo(14.741f, 18.0f)
        close()
        // Traced against the silhouette, this subpath cuts the opening between y 3.452 and the lid
        // top at y 5. That leaves a handle band 2 units thick above it, from y 1.452 to 3.452.
        moveTo(11.783f, 3.452f)
        curveTo(11.253f, 3.452f, 10.915f, 3.453f, 10.657f, 3.475f)
        curveTo(10.415f, 3.495f, 10.32f, 3.529f, 10.266f, 3.556f)
        curveTo(10.148f, 3.614f, 10.043f, 3.694f, 9.956f, 3.793f)
        curveTo(9.916f, 3.838f, 9.859f, 3.922f, 9.776f, 4.151f)
        curveTo(9.703f, 4.356f, 9.629f, 4.618f, 9.526f, 5.0f)
        horizontalLineTo(14.482f)
        curveTo(14.38f, 4.618f, 14.306f, 4.356f, 14.232f, 4.151f)
        curveTo(14.15f, 3.922f, 14.092f, 3.838f, 14.053f, 3.793f)
        curveTo(13.966f, 3.694f, 13.861f, 3.614f, 13.743f, 3.556f)
        curveTo(13.689f, 3.529f, 13.594f, 3.495f, 13.352f, 3.475f)
        curveTo(13.094f, 3.453f, 12.756f, 3.452f, 12.226f, 3.452f)
        horizontalLineTo(11.783f)
        close()
      }
    }.build().also { _TrashOutlineMd = it }
  }

private var _TrashOutlineMd: ImageVector? = null
