/*
 * Builds a 24 by 24 vector image once from nine filled paths and caches it, returning that same
 * instance on later calls. The paths are added straight to the builder without a group and paint
 * in the order they are declared. The layout relies on this order: a white square goes down first,
 * blue shapes sit on it, four coloured bands surround it, and three corner pieces are drawn last
 * so that they cover the pointed ends of the bands.
 */
package app.icons5

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import login.LoginClient

/**
 * The built image after the first call, or null before it; private to this file, so it is separate
 * from the caches of the same name in the other icon files.
 */
private var cachedIcon: ImageVector? = null

/**
 * Returns the Google icon, built on first use and cached afterwards.
 */
public fun LoginClient.getGoogleIcon(): ImageVector {
    // The local val allows a smart cast to non-null, which a mutable top-level property does not
    // get.
    val current = cachedIcon
    if (current != null) {
      return current
    }

    // The viewport matches the 24 dp default size, so path coordinates read directly as dp at that
    // size.
    return ImageVector.Builder(
      name = "Google",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      // The white square spans 4.667 to 19.334 on both axes, and the bands drawn later start at
      // 18.667 and 5.333, so they overlap its edges and hide them.
      path(
        fill = SolidColor(Color(0xffffffff)),
      ) {
        moveTo(19.333f, 4.667f)
        horizontalLineTo(4.667f)
        verticalLineTo(19.334f)
        horizontalLineTo(19.333f)
        verticalLineTo(4.667f)
        close()
      }
      path(
        fill = SolidColor(Color(0xff1e88e5)),
      ) {
        moveTo(13.120f, 9.947f)
        lineTo(13.792f, 10.907f)
        lineTo(14.848f, 10.139f)
        verticalLineTo(15.707f)
        horizontalLineTo(16.000f)
        verticalLineTo(8.411f)
        horizontalLineTo(15.040f)
        lineTo(13.120f, 9.947f)
        close()
      }
      path(
        fill = SolidColor(Color(0xff1e88e5)),
      ) {
        moveTo(11.295f, 11.830f)
        curveTo(11.712f, 11.447f, 11.971f, 10.917f, 11.971f, 10.331f)
        curveTo(11.971f, 9.166f, 10.949f, 8.219f, 9.693f, 8.219f)
        curveTo(8.625f, 8.219f, 7.711f, 8.891f, 7.473f, 9.854f)
        lineTo(8.577f, 10.135f)
        curveTo(8.687f, 9.692f, 9.156f, 9.371f, 9.693f, 9.371f)
        curveTo(10.321f, 9.371f, 10.832f, 9.801f, 10.832f, 10.331f)
        curveTo(10.832f, 10.860f, 10.321f, 11.291f, 9.693f, 11.291f)
        horizontalLineTo(9.028f)
        verticalLineTo(12.443f)
        horizontalLineTo(9.693f)
        curveTo(10.413f, 12.443f, 11.021f, 12.943f, 11.021f, 13.536f)
        curveTo(11.021f, 14.139f, 10.444f, 14.629f, 9.734f, 14.629f)
        curveTo(9.093f, 14.629f, 8.545f, 14.223f, 8.458f, 13.684f)
        lineTo(7.333f, 13.868f)
        curveTo(7.508f, 14.959f, 8.540f, 15.781f, 9.733f, 15.781f)
        curveTo(11.071f, 15.781f, 12.160f, 14.774f, 12.160f, 13.536f)
        curveTo(12.160f, 12.854f, 11.824f, 12.242f, 11.295f, 11.830f)
        close()
      }
      path(
        fill = SolidColor(Color(0xfffbc02d)),
      ) {
        // The bottom band comes to a point at (4.667, 21.334) and (19.333, 21.334), and the
        // right-hand band does the same at (21.333, 19.334). The corner pieces painted afterwards
        // cover these points.
        moveTo(18.667f, 24.000f)
        horizontalLineTo(5.333f)
        lineTo(4.667f, 21.334f)
        lineTo(5.333f, 18.667f)
        horizontalLineTo(18.667f)
        lineTo(19.333f, 21.334f)
        lineTo(18.667f, 24.000f)
        close()
      }
      path(
        fill = SolidColor(Color(0xff4caf50)),
      ) {
        moveTo(21.333f, 19.334f)
        lineTo(24.000f, 18.667f)
        verticalLineTo(5.334f)
        lineTo(21.333f, 4.667f)
        lineTo(18.667f, 5.334f)
        verticalLineTo(18.667f)
        lineTo(21.333f, 19.334f)
        close()
      }
      path(
        fill = SolidColor(Color(0xff1e88e5)),
      ) {
        // The single curve rounds the top-left corner with radius 2: from (2, 0) to (0, 2), with
        // control points 0.895 in from the corner, about 0.552 of the radius, which is the usual
        // cubic approximation of a quarter circle.
        moveTo(18.667f, 5.333f)
        lineTo(19.333f, 2.667f)
        lineTo(18.667f, 0.000f)
        horizontalLineTo(2.000f)
        curveTo(0.895f, 0.000f, 0.000f, 0.895f, 0.000f, 2.000f)
        verticalLineTo(18.667f)
        lineTo(2.667f, 19.333f)
        lineTo(5.333f, 18.667f)
        verticalLineTo(5.333f)
        horizontalLineTo(18.667f)
        close()
      }
      path(
        fill = SolidColor(Color(0xffe53935)),
      ) {
        // The triangle covers every point with x and y of at least 18.667 whose offsets from
        // (18.667, 18.667) add up to at most 5.333. The green tip at (21.333, 19.334) gives 2.666
        // + 0.667 = 3.333, so it is covered, as is the yellow tip at (19.333, 21.334).
        moveTo(18.667f, 18.667f)
        verticalLineTo(24.000f)
        lineTo(24.000f, 18.667f)
        horizontalLineTo(18.667f)
        close()
      }
      path(
        fill = SolidColor(Color(0xff1565c0)),
      ) {
        // This corner is painted after the top and right bands, so it covers their tips at
        // (19.333, 2.667) and (21.333, 4.667), which both fall within x 18.667 to 24 and y 0 to
        // 5.333.
        moveTo(22.000f, 0.000f)
        horizontalLineTo(18.667f)
        verticalLineTo(5.333f)
        horizontalLineTo(24.000f)
        verticalLineTo(2.000f)
        curveTo(24.000f, 0.895f, 23.105f, 0.000f, 22.000f, 0.000f)
        close()
      }
      path(
        fill = SolidColor(Color(0xff1565c0)),
      ) {
        moveTo(2.000f, 24.000f)
        horizontalLineTo(5.333f)
        verticalLineTo(18.667f)
        horizontalLineTo(0.000f)
        verticalLineTo(22.000f)
        curveTo(0.000f, 23.105f, 0.895f, 24.000f, 2.000f, 24.000f)
        close()
      }
    }.build().also {
      // Fills the cache before returning, so the paths are built only on the first call.
      cachedIcon = it
    }
}
