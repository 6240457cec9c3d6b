/*
 * Builds a 24 by 24 vector image from two paths in one group on first use, stores it in a
 * file-private cache and returns the cached instance on later calls. The blue rounded square is
 * declared first, so the white shape is painted on top of it.
 */
package app.icons5

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import login.LoginClient

/**
 * The built image after the first call, or null before it; private to this file and separate from
 * the other icon caches.
 */
private var cachedIcon: ImageVector? = null

/**
 * Returns the mail icon, built on first use and cached afterwards.
 */
public fun LoginClient.getMailIcon(): ImageVector {
    // Reading into a local val makes the smart cast to non-null possible.
    val current = cachedIcon
    if (current != null) {
      return current
    }

    return ImageVector.Builder(
      name = "Mail",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      group() {
        // The corners are quarter circles of radius 6.4, for example from (0.011, 6.410) to
        // (6.411, 0.010), with control points about 3.53 from their end points. The whole square
        // is shifted right by 0.011 and down by 0.010, so its right and bottom edges fall at
        // 24.011 and 24.010, just outside the viewport.
        path(
          fill = SolidColor(Color(0xff0077ff)),
        ) {
          moveTo(6.411f, 0.010f)
          horizontalLineTo(17.611f)
          curveTo(21.146f, 0.010f, 24.011f, 2.875f, 24.011f, 6.410f)
          verticalLineTo(17.610f)
          curveTo(24.011f, 21.144f, 21.146f, 24.010f, 17.611f, 24.010f)
          horizontalLineTo(6.411f)
          curveTo(2.877f, 24.010f, 0.011f, 21.144f, 0.011f, 17.610f)
          verticalLineTo(6.410f)
          curveTo(0.011f, 2.875f, 2.877f, 0.010f, 6.411f, 0.010f)
          close()
        }
        // Two subpaths share one white fill under the default NonZero rule, so the direction in
        // which each contour is drawn decides which areas end up filled.
        path(
          fill = SolidColor(Color(0xffffffff)),
        ) {
          moveTo(12.011f, 2.943f)
          curveTo(17.007f, 2.943f, 21.078f, 7.014f, 21.078f, 12.010f)
          curveTo(21.078f, 15.123f, 19.625f, 16.591f, 17.790f, 16.591f)
          curveTo(16.720f, 16.591f, 15.794f, 16.033f, 15.268f, 15.203f)
          curveTo(14.438f, 16.049f, 13.288f, 16.575f, 12.011f, 16.575f)
          curveTo(9.489f, 16.575f, 7.446f, 14.532f, 7.446f, 12.010f)
          curveTo(7.446f, 9.488f, 9.489f, 7.445f, 12.011f, 7.445f)
          curveTo(14.533f, 7.445f, 16.577f, 9.488f, 16.577f, 12.010f)
          verticalLineTo(13.495f)
          curveTo(16.577f, 14.245f, 17.103f, 14.771f, 17.790f, 14.771f)
          curveTo(18.604f, 14.771f, 19.274f, 14.085f, 19.274f, 12.010f)
          curveTo(19.274f, 8.003f, 16.018f, 4.747f, 12.011f, 4.747f)
          curveTo(8.005f, 4.747f, 4.748f, 8.003f, 4.748f, 12.010f)
          curveTo(4.748f, 16.017f, 8.005f, 19.273f, 12.011f, 19.273f)
          curveTo(14.326f, 19.273f, 15.922f, 18.124f, 15.922f, 18.124f)
          lineTo(17.119f, 19.496f)
          curveTo(17.119f, 19.496f, 15.076f, 21.077f, 12.011f, 21.077f)
          curveTo(7.015f, 21.077f, 2.945f, 17.006f, 2.945f, 12.010f)
          curveTo(2.945f, 7.014f, 7.015f, 2.943f, 12.011f, 2.943f)
          close()
          // This circle, centred near (12.011, 12.010) with a radius of about 2.76, is traced
          // left, bottom, right, top, against the top-to-right start of the contour above it.
          // Reversing its point order would change which area NonZero treats as filled.
          moveTo(9.250f, 12.010f)
          curveTo(9.250f, 13.526f, 10.479f, 14.771f, 12.011f, 14.771f)
          curveTo(13.528f, 14.771f, 14.773f, 13.526f, 14.773f, 12.010f)
          curveTo(14.773f, 10.478f, 13.528f, 9.249f, 12.011f, 9.249f)
          curveTo(10.479f, 9.249f, 9.250f, 10.478f, 9.250f, 12.010f)
          close()
        }
      }
    }.build().also {
      // Stores the result so that later calls take the early return instead of building the image
      // again.
      cachedIcon = it
    }
}
