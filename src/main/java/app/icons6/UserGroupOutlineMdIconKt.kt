/*
 * Supplies a 24 by 24 filled icon of two figures, built on first read and afterwards returned from
 * the private cached field. Each head, and the left figure's body, is an outer shape followed by
 * an inner shape traced the opposite way. Under NonZero that leaves them as rings about 2 units
 * thick. The right figure's body is a single closed band with no separate hole.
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

public val IconGroup.getUserGroupOutlineMd: ImageVector
  public get() {
    val icon = _UserGroupOutlineMd
    if (icon != null) {
      return icon
    }
    return ImageVector.Builder(
        name = "UserGroupOutlineMd",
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
        // This is the outer edge of the left body, spanning x 1 to 16 and y 14 to 21; its hole is
        // the subpath starting at (8.5, 16).
        moveTo(8.5f, 14.0f)
        curveTo(13.497f, 14.0f, 16.0f, 15.609f, 16.0f, 18.512f)
        curveTo(16.0f, 19.889f, 12.644f, 21.0f, 8.5f, 21.0f)
        curveTo(4.356f, 21.0f, 1.0f, 19.889f, 1.0f, 18.512f)
        curveTo(1.0f, 15.609f, 3.503f, 14.0f, 8.5f, 14.0f)
        close()
        // The right body is drawn as one band. It follows the outer edge out to x 23 and y 20,
        // then comes back along the inner edge through (17.5, 18) and (17.5, 16), and closes via
        // (15.362, 14.194).
        moveTo(17.5f, 14.0f)
        curveTo(21.164f, 14.0f, 23.0f, 15.379f, 23.0f, 17.867f)
        curveTo(23.0f, 19.047f, 20.539f, 20.0f, 17.5f, 20.0f)
        curveTo(17.33f, 20.0f, 17.162f, 19.997f, 16.996f, 19.991f)
        curveTo(17.285f, 19.598f, 17.5f, 19.105f, 17.5f, 18.512f)
        curveTo(17.5f, 18.338f, 17.493f, 18.168f, 17.479f, 18.0f)
        horizontalLineTo(17.5f)
        curveTo(18.837f, 18.0f, 19.956f, 17.787f, 20.667f, 17.512f)
        curveTo(20.784f, 17.467f, 20.879f, 17.423f, 20.955f, 17.385f)
        curveTo(20.876f, 17.013f, 20.697f, 16.796f, 20.461f, 16.627f)
        curveTo(20.026f, 16.316f, 19.134f, 16.0f, 17.5f, 16.0f)
        curveTo(17.298f, 16.0f, 17.108f, 16.005f, 16.928f, 16.014f)
        curveTo(16.569f, 15.312f, 16.045f, 14.699f, 15.362f, 14.194f)
        curveTo(15.988f, 14.066f, 16.7f, 14.0f, 17.5f, 14.0f)
        close()
        // The left body's inner edge turns opposite to its outer edge, so the windings cancel
        // here. For example, x runs 3.041 to 13.959 against 1 to 16, and y runs 16 to 19 against
        // 14 to 21.
        moveTo(8.5f, 16.0f)
        curveTo(6.158f, 16.0f, 4.714f, 16.387f, 3.92f, 16.873f)
        curveTo(3.411f, 17.184f, 3.138f, 17.545f, 3.041f, 18.046f)
        curveTo(3.213f, 18.14f, 3.468f, 18.256f, 3.825f, 18.374f)
        curveTo(4.929f, 18.74f, 6.582f, 19.0f, 8.5f, 19.0f)
        curveTo(10.418f, 19.0f, 12.071f, 18.74f, 13.175f, 18.374f)
        curveTo(13.532f, 18.256f, 13.787f, 18.14f, 13.959f, 18.046f)
        curveTo(13.863f, 17.545f, 13.589f, 17.184f, 13.08f, 16.873f)
        curveTo(12.285f, 16.387f, 10.842f, 16.0f, 8.5f, 16.0f)
        close()
        // The left head spans x 4 to 13 and y 3 to 13. Its hole starting at (8.5, 5) leaves a ring
        // 2 units wide at the sides, from 4 to 6 and from 11 to 13.
        moveTo(8.5f, 3.0f)
        curveTo(9.422f, 3.0f, 10.536f, 3.336f, 11.432f, 4.115f)
        curveTo(12.358f, 4.921f, 13.0f, 6.156f, 13.0f, 7.826f)
        curveTo(13.0f, 10.779f, 10.9f, 13.0f, 8.5f, 13.0f)
        curveTo(6.1f, 13.0f, 4.0f, 10.779f, 4.0f, 7.826f)
        curveTo(4.0f, 6.156f, 4.642f, 4.921f, 5.568f, 4.115f)
        curveTo(6.464f, 3.336f, 7.578f, 3.0f, 8.5f, 3.0f)
        close()
        // The right head spans x 14 to 21 and y 5 to 13. Its hole starting at (17.5, 7) spans x 16
        // to 19, which leaves a 2-unit ring.
        moveTo(17.5f, 5.0f)
        curveTo(18.238f, 5.0f, 19.108f, 5.283f, 19.802f, 5.921f)
        curveTo(20.522f, 6.583f, 21.0f, 7.579f, 21.0f, 8.89f)
        curveTo(21.0f, 11.193f, 19.432f, 13.0f, 17.5f, 13.0f)
        curveTo(15.568f, 13.0f, 14.0f, 11.193f, 14.0f, 8.89f)
        curveTo(14.0f, 7.579f, 14.478f, 6.583f, 15.198f, 5.921f)
        curveTo(15.892f, 5.283f, 16.763f, 5.0f, 17.5f, 5.0f)
        close()
        // This curve turns opposite to the left head's outer curve, so NonZero sums to 0 inside it
        // and the area stays empty.
        moveTo(8.5f, 5.0f)
        curveTo(8.022f, 5.0f, 7.385f, 5.186f, 6.881f, 5.624f)
        curveTo(6.407f, 6.036f, 6.0f, 6.714f, 6.0f, 7.826f)
        curveTo(6.0f, 9.882f, 7.4f, 11.0f, 8.5f, 11.0f)
        curveTo(9.6f, 11.0f, 11.0f, 9.882f, 11.0f, 7.826f)
        curveTo(11.0f, 6.714f, 10.593f, 6.036f, 10.119f, 5.624f)
        curveTo(9.615f, 5.186f, 8.978f, 5.0f, 8.5f, 5.0f)
        close()
        moveTo(17.5f, 7.0f)
        curveTo(17.238f, 7.0f, 16.858f, 7.111f, 16.552f, 7.393f)
        curveTo(16.272f, 7.65f, 16.0f, 8.099f, 16.0f, 8.89f)
        curveTo(16.0f, 10.368f, 16.933f, 11.0f, 17.5f, 11.0f)
        curveTo(18.067f, 11.0f, 19.0f, 10.368f, 19.0f, 8.89f)
        curveTo(19.0f, 8.099f, 18.728f, 7.65f, 18.448f, 7.393f)
        curveTo(18.142f, 7.111f, 17.762f, 7.0f, 17.5f, 7.0f)
        close()
      }
    }.build().also { _UserGroupOutlineMd = it }
  }

private var _UserGroupOutlineMd: ImageVector? = null
