/*
 * Builds a 24 by 24 vector image once and hands back the same instance on every later call. The
 * extension first checks the file-private cache; only when it is still null does it run
 * ImageVector.Builder, wrap three filled paths in one group, build the result and store it before
 * returning. Paths paint in the order they are declared, so the white rounded square is drawn
 * first and the red and black shapes land on top of it.
 */
package app.icons5

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import login.LoginClient

/**
 * Holds the built image after the first call; null until then. Being a private top-level property,
 * it is visible only inside this file, so the same name in the other icon files refers to separate
 * caches.
 */
private var cachedIcon: ImageVector? = null

/**
 * Returns the Apple icon, built on first use and cached afterwards.
 */
public fun LoginClient.getAppleIcon(): ImageVector {
    // Copying the property into a local val lets the null check smart-cast it to ImageVector,
    // which Kotlin does not allow directly on a mutable top-level var.
    val current = cachedIcon
    if (current != null) {
      return current
    }

    // The default size and the viewport are both 24, so one path unit equals 1 dp at the default
    // size; drawn at 48 dp, every coordinate is scaled by 2, and a point at 12 lands at 24 dp.
    return ImageVector.Builder(
      name = "Apple1",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      // Called with all default arguments, so the group adds no rotation, scale, translation or
      // clipping and only gathers the three paths.
      group() {
        // EvenOdd only changes the result where contours overlap or nest; this path has a single
        // closed contour, so it fills the same area the default NonZero rule would.
        path(
          fill = SolidColor(Color(0xffffffff)),
          pathFillType = PathFillType.EvenOdd,
        ) {
          // Each corner is a quarter circle of radius 5.2 split into four cubic segments, for
          // example from (0, 5.2) through (1.52, 1.52) to (5.2, 0), centred on (5.2, 5.2). A few
          // control points sit at -0.001 or 24.001, just outside the viewport, while every end
          // point stays within 0 to 24.
          moveTo(18.800f, 24.000f)
          horizontalLineTo(5.200f)
          curveTo(4.517f, 24.001f, 3.840f, 23.868f, 3.208f, 23.607f)
          curveTo(2.577f, 23.346f, 2.003f, 22.963f, 1.520f, 22.480f)
          curveTo(1.037f, 21.997f, 0.654f, 21.423f, 0.393f, 20.792f)
          curveTo(0.132f, 20.160f, -0.001f, 19.483f, 0.000f, 18.800f)
          verticalLineTo(5.200f)
          curveTo(-0.001f, 4.517f, 0.132f, 3.840f, 0.393f, 3.208f)
          curveTo(0.654f, 2.577f, 1.037f, 2.003f, 1.520f, 1.520f)
          curveTo(2.003f, 1.037f, 2.577f, 0.654f, 3.208f, 0.393f)
          curveTo(3.840f, 0.132f, 4.517f, -0.001f, 5.200f, 0.000f)
          horizontalLineTo(18.800f)
          curveTo(19.483f, -0.001f, 20.160f, 0.132f, 20.792f, 0.393f)
          curveTo(21.423f, 0.654f, 21.997f, 1.037f, 22.480f, 1.520f)
          curveTo(22.963f, 2.003f, 23.346f, 2.577f, 23.607f, 3.208f)
          curveTo(23.868f, 3.840f, 24.001f, 4.517f, 24.000f, 5.200f)
          verticalLineTo(18.800f)
          curveTo(24.001f, 19.483f, 23.868f, 20.160f, 23.607f, 20.792f)
          curveTo(23.346f, 21.423f, 22.963f, 21.997f, 22.480f, 22.480f)
          curveTo(21.997f, 22.963f, 21.423f, 23.346f, 20.792f, 23.607f)
          curveTo(20.160f, 23.868f, 19.483f, 24.001f, 18.800f, 24.000f)
          close()
        }
        // Three closed subpaths share one red fill; each moveTo starts a new contour, and close()
        // returns it to that contour's start.
        path(
          fill = SolidColor(Color(0xffff3b30)),
        ) {
          moveTo(8.472f, 5.127f)
          curveTo(8.502f, 5.386f, 8.757f, 5.551f, 9.123f, 5.551f)
          curveTo(9.461f, 5.551f, 9.700f, 5.381f, 9.700f, 5.140f)
          curveTo(9.700f, 4.935f, 9.545f, 4.817f, 9.164f, 4.733f)
          lineTo(8.759f, 4.644f)
          curveTo(8.192f, 4.524f, 7.914f, 4.233f, 7.914f, 3.761f)
          curveTo(7.914f, 3.181f, 8.386f, 2.798f, 9.103f, 2.798f)
          curveTo(9.789f, 2.798f, 10.273f, 3.179f, 10.293f, 3.729f)
          horizontalLineTo(9.681f)
          curveTo(9.651f, 3.474f, 9.422f, 3.308f, 9.108f, 3.308f)
          curveTo(8.782f, 3.308f, 8.567f, 3.466f, 8.567f, 3.709f)
          curveTo(8.567f, 3.905f, 8.716f, 4.020f, 9.080f, 4.099f)
          lineTo(9.455f, 4.179f)
          curveTo(10.080f, 4.313f, 10.349f, 4.582f, 10.349f, 5.062f)
          curveTo(10.349f, 5.683f, 9.868f, 6.066f, 9.088f, 6.066f)
          curveTo(8.347f, 6.066f, 7.867f, 5.702f, 7.843f, 5.127f)
          horizontalLineTo(8.472f)
          close()
          moveTo(12.724f, 5.232f)
          horizontalLineTo(11.632f)
          lineTo(11.393f, 5.987f)
          horizontalLineTo(10.740f)
          lineTo(11.819f, 2.878f)
          horizontalLineTo(12.584f)
          lineTo(13.664f, 5.987f)
          horizontalLineTo(12.959f)
          lineTo(12.724f, 5.232f)
          close()
          // This inner contour runs right along its base, then up, left and down, the opposite
          // direction to the outer contour above it. Under the default NonZero fill the two
          // windings cancel, so the enclosed area is left unpainted; reversing its point order
          // would fill it in.
          moveTo(11.772f, 4.746f)
          horizontalLineTo(12.586f)
          lineTo(12.201f, 3.509f)
          horizontalLineTo(12.162f)
          lineTo(11.772f, 4.746f)
          close()
          moveTo(14.613f, 5.987f)
          verticalLineTo(3.414f)
          horizontalLineTo(13.680f)
          verticalLineTo(2.878f)
          horizontalLineTo(16.196f)
          verticalLineTo(3.414f)
          horizontalLineTo(15.264f)
          verticalLineTo(5.987f)
          horizontalLineTo(14.613f)
          close()
        }
        // The first subpath is one closed outline; the next two form a ring made of an outer and
        // an inner contour.
        path(
          fill = SolidColor(Color(0xff000000)),
        ) {
          moveTo(7.423f, 8.474f)
          curveTo(9.385f, 8.474f, 10.780f, 9.822f, 10.780f, 11.490f)
          curveTo(10.780f, 12.672f, 10.241f, 13.566f, 8.294f, 15.574f)
          lineTo(5.369f, 18.628f)
          verticalLineTo(18.658f)
          horizontalLineTo(11.060f)
          verticalLineTo(19.582f)
          horizontalLineTo(3.929f)
          verticalLineTo(18.855f)
          lineTo(7.794f, 14.793f)
          curveTo(9.362f, 13.156f, 9.749f, 12.505f, 9.749f, 11.543f)
          curveTo(9.749f, 10.338f, 8.802f, 9.383f, 7.423f, 9.383f)
          curveTo(5.975f, 9.383f, 4.892f, 10.376f, 4.877f, 11.717f)
          horizontalLineTo(3.876f)
          curveTo(3.891f, 9.845f, 5.399f, 8.474f, 7.423f, 8.474f)
          close()
          moveTo(12.401f, 14.111f)
          curveTo(12.401f, 10.679f, 13.894f, 8.474f, 16.364f, 8.474f)
          curveTo(18.842f, 8.474f, 20.320f, 10.671f, 20.320f, 14.104f)
          curveTo(20.320f, 17.559f, 18.850f, 19.756f, 16.364f, 19.756f)
          curveTo(13.879f, 19.756f, 12.401f, 17.567f, 12.401f, 14.111f)
          close()
          // This contour goes right, top, left, bottom, against the left, top, right, bottom order
          // of the contour before it, so under NonZero fill the area inside it is cut out of the
          // filled shape.
          moveTo(19.282f, 14.111f)
          curveTo(19.282f, 11.240f, 18.198f, 9.390f, 16.364f, 9.390f)
          curveTo(14.538f, 9.390f, 13.447f, 11.255f, 13.447f, 14.104f)
          curveTo(13.447f, 17.006f, 14.515f, 18.847f, 16.364f, 18.847f)
          curveTo(18.213f, 18.847f, 19.282f, 17.006f, 19.282f, 14.111f)
          close()
        }
      }
    }.build().also {
      // Stores the image before `also` returns it, so every later call takes the early return and
      // no further builds happen.
      cachedIcon = it
    }
}
