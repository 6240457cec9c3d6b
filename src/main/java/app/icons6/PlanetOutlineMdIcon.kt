/*
 * Builds a 24 by 24 vector of a circular ring with solid shapes joined to its inner edge, the
 * first time PlanetOutlineMd is read, and caches it in this file's private icon field for later
 * reads. When the cache is empty, the getter builds one path of two contours under the even-odd
 * rule, stores it and returns it.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconpack.IconGroup

/**
 * File-private cache, null until the first getter call and separate from the same-named field in
 * the other icon files.
 */
private var icon: ImageVector? = null

public val IconGroup.PlanetOutlineMd: ImageVector
    get() {
        val currentIcon = icon
        // Every read after the first returns here with the same instance, without rebuilding.
        if (currentIcon != null) return currentIcon

        // 24dp default size over a 24-unit viewport, so path units map one to one onto dp at
        // default size.
        val newIcon =
            ImageVector
                .Builder(
                    name = "PlanetOutlineMd",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).apply {
                    // Under even-odd, points inside only the first contour are painted and points
                    // inside both are empty, so only the area between the two contours is drawn.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // First contour: a circle centred at (12, 11.998) with radius 10; each
                        // quarter arc's control offset of 5.523 is 10 × 0.5523.
                        moveTo(12f, 1.998f)
                        curveTo(17.523f, 1.998f, 22f, 6.475f, 22f, 11.998f)
                        curveTo(22f, 17.521f, 17.523f, 21.998f, 12f, 21.998f)
                        curveTo(6.477f, 21.998f, 2f, 17.521f, 2f, 11.998f)
                        curveTo(2f, 6.475f, 6.477f, 1.998f, 12f, 1.998f)
                        close()
                        // The second contour starts at (12, 3.998), 8 units above the same centre.
                        // Wherever its arcs follow that radius-8 circle, the result is a 2-unit
                        // ring.
                        moveTo(12f, 3.998f)
                        curveTo(10.39f, 3.998f, 8.891f, 4.474f, 7.636f, 5.292f)
                        // Here the contour leaves the radius-8 arc at (7.636, 5.292) and runs
                        // inward through lines and small curves, rejoining the arc at (4.252,
                        // 9.998). The area between this detour and the outer circle stays filled,
                        // so it shows as a solid shape attached to the ring.
                        lineTo(8.44f, 6.299f)
                        curveTo(8.759f, 6.697f, 8.727f, 7.271f, 8.367f, 7.631f)
                        lineTo(6.293f, 9.705f)
                        curveTo(6.105f, 9.893f, 5.851f, 9.998f, 5.586f, 9.998f)
                        horizontalLineTo(4.252f)
                        curveTo(4.087f, 10.637f, 4f, 11.307f, 4f, 11.998f)
                        curveTo(4f, 12.111f, 4.002f, 12.223f, 4.007f, 12.334f)
                        lineTo(5.316f, 12.771f)
                        curveTo(5.725f, 12.907f, 6f, 13.288f, 6f, 13.719f)
                        verticalLineTo(15.498f)
                        lineTo(7.781f, 17.725f)
                        curveTo(7.923f, 17.902f, 8f, 18.122f, 8f, 18.349f)
                        verticalLineTo(18.928f)
                        // Back on the radius-8 arc: (8, 18.928) and (19.979, 12.572) each lie
                        // about 8 units from the centre (for example 4² + 6.93² ≈ 64), so this
                        // cubic pair traces the lower part of the ring.
                        curveTo(9.177f, 19.608f, 10.543f, 19.998f, 12f, 19.998f)
                        curveTo(16.225f, 19.998f, 19.685f, 16.722f, 19.979f, 12.572f)
                        // Second inward detour, from the right side of the ring to (17.087, 5.823)
                        // near its top, forming another solid shape joined to the ring before the
                        // final arc closes back at (12, 3.998).
                        lineTo(17.624f, 12.909f)
                        curveTo(17.243f, 12.964f, 16.864f, 12.794f, 16.65f, 12.474f)
                        lineTo(16f, 11.498f)
                        lineTo(15f, 11.998f)
                        verticalLineTo(13.858f)
                        curveTo(15f, 13.951f, 14.987f, 14.044f, 14.962f, 14.133f)
                        lineTo(14.158f, 16.942f)
                        curveTo(14.06f, 17.286f, 13.786f, 17.551f, 13.439f, 17.638f)
                        lineTo(12.826f, 17.791f)
                        curveTo(12.35f, 17.91f, 11.857f, 17.666f, 11.664f, 17.215f)
                        lineTo(10.5f, 14.498f)
                        lineTo(9.258f, 14.188f)
                        curveTo(8.813f, 14.076f, 8.5f, 13.676f, 8.5f, 13.217f)
                        verticalLineTo(12.116f)
                        curveTo(8.5f, 11.738f, 8.714f, 11.391f, 9.053f, 11.222f)
                        lineTo(10.436f, 10.53f)
                        curveTo(10.479f, 10.509f, 10.523f, 10.491f, 10.567f, 10.476f)
                        lineTo(11.607f, 10.129f)
                        curveTo(11.859f, 10.045f, 12.133f, 10.065f, 12.37f, 10.184f)
                        lineTo(13f, 10.498f)
                        lineTo(14.5f, 9.498f)
                        lineTo(13.297f, 8.776f)
                        curveTo(12.695f, 8.415f, 12.674f, 7.549f, 13.259f, 7.159f)
                        curveTo(13.416f, 7.054f, 13.601f, 6.998f, 13.79f, 6.998f)
                        horizontalLineTo(16.5f)
                        lineTo(17.087f, 5.823f)
                        curveTo(15.704f, 4.683f, 13.932f, 3.998f, 12f, 3.998f)
                        close()
                    }
                }.build()

        // Caching here means the builder runs only when icon is still null.
        icon = newIcon
        return newIcon
    }
