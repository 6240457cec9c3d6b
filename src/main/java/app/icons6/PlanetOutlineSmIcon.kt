/*
 * Builds a 16 by 16 vector of a circular ring with solid shapes joined to its inner edge, the
 * first time PlanetOutlineSm is read, and caches it in this file's private icon field. Later reads
 * return the cached instance. The single path holds two contours filled with the even-odd rule, so
 * only the band between them is painted.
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
 * File-private cache, null until the getter first builds the vector.
 */
private var icon: ImageVector? = null

public val IconGroup.PlanetOutlineSm: ImageVector
    get() {
        val currentIcon = icon
        // Returning the stored instance here keeps every read after the first from rebuilding the
        // path.
        if (currentIcon != null) return currentIcon

        // Coordinates are on a 16-unit grid shown at a 16dp default size, so one unit is one dp
        // unless the icon is drawn larger or smaller.
        val newIcon =
            ImageVector
                .Builder(
                    name = "PlanetOutlineSm",
                    defaultWidth = 16.dp,
                    defaultHeight = 16.dp,
                    viewportWidth = 16f,
                    viewportHeight = 16f,
                ).apply {
                    // A point inside both contours is surrounded twice and is left empty under
                    // even-odd; a point inside only the outer circle is painted.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // First contour: a circle centred at (8, 8) with radius 8; the control
                        // offset 4.418 is 8 × 0.5523.
                        moveTo(8f, 0f)
                        curveTo(12.418f, 0f, 16f, 3.582f, 16f, 8f)
                        curveTo(16f, 12.418f, 12.418f, 16f, 8f, 16f)
                        curveTo(3.582f, 16f, 0f, 12.418f, 0f, 8f)
                        curveTo(0f, 3.582f, 3.582f, 0f, 8f, 0f)
                        close()
                        // The second contour starts 6.5 above the centre on a radius-6.5 circle,
                        // so the ring is 1.5 units thick wherever the contour follows that circle.
                        moveTo(8f, 1.5f)
                        curveTo(6.397f, 1.5f, 4.929f, 2.081f, 3.796f, 3.043f)
                        // First inward detour, from (3.796, 3.043) on the radius-6.5 arc to (1.53,
                        // 7.367) on the same arc (6.47² + 0.633² ≈ 42.25 = 6.5²). The area it
                        // encloses against the outer circle stays filled.
                        lineTo(4.614f, 4.53f)
                        curveTo(4.84f, 4.94f, 4.751f, 5.451f, 4.4f, 5.761f)
                        lineTo(3.183f, 6.838f)
                        curveTo(3.062f, 6.944f, 2.918f, 7.021f, 2.763f, 7.06f)
                        lineTo(1.53f, 7.367f)
                        curveTo(1.51f, 7.575f, 1.5f, 7.787f, 1.5f, 8f)
                        curveTo(1.5f, 8.517f, 1.562f, 9.02f, 1.677f, 9.503f)
                        // Second detour, leaving the arc at (1.677, 9.503) and rejoining it at
                        // (5.359, 13.939); the short cubics between its straight steps round each
                        // joint.
                        curveTo(1.697f, 9.501f, 1.717f, 9.5f, 1.738f, 9.5f)
                        horizontalLineTo(2.59f)
                        curveTo(2.828f, 9.5f, 3.033f, 9.669f, 3.08f, 9.902f)
                        lineTo(3.455f, 11.776f)
                        curveTo(3.483f, 11.918f, 3.572f, 12.042f, 3.697f, 12.113f)
                        lineTo(5.365f, 13.065f)
                        curveTo(5.73f, 13.274f, 5.674f, 13.768f, 5.359f, 13.939f)
                        // Arc segment along the radius-6.5 circle from the lower left round to
                        // (14.486, 8.39) on the right, producing a plain stretch of ring.
                        curveTo(6.166f, 14.299f, 7.06f, 14.5f, 8f, 14.5f)
                        curveTo(11.459f, 14.5f, 14.285f, 11.798f, 14.486f, 8.39f)
                        // Third and longest detour, running inward from the right side and
                        // reaching the arc again at (12.626, 3.435). Each pair of lineTo and
                        // curveTo forms a straight edge followed by a rounded corner.
                        curveTo(14.43f, 8.435f, 14.365f, 8.471f, 14.292f, 8.488f)
                        curveTo(13.686f, 8.634f, 12.783f, 8.833f, 12.5f, 8.833f)
                        curveTo(12.207f, 8.833f, 11.892f, 8.618f, 11.726f, 8.472f)
                        curveTo(11.685f, 8.436f, 11.655f, 8.392f, 11.631f, 8.344f)
                        lineTo(11.25f, 7.583f)
                        lineTo(10.693f, 7.861f)
                        curveTo(10.524f, 7.946f, 10.417f, 8.119f, 10.417f, 8.309f)
                        verticalLineTo(9.586f)
                        curveTo(10.417f, 9.639f, 10.408f, 9.692f, 10.391f, 9.743f)
                        lineTo(9.638f, 12.004f)
                        curveTo(9.603f, 12.109f, 9.533f, 12.2f, 9.44f, 12.262f)
                        lineTo(8.779f, 12.703f)
                        curveTo(8.538f, 12.864f, 8.211f, 12.787f, 8.067f, 12.535f)
                        lineTo(6.772f, 10.269f)
                        curveTo(6.705f, 10.15f, 6.592f, 10.064f, 6.46f, 10.031f)
                        lineTo(5.463f, 9.782f)
                        curveTo(5.204f, 9.717f, 5.041f, 9.461f, 5.094f, 9.199f)
                        lineTo(5.369f, 7.823f)
                        curveTo(5.399f, 7.672f, 5.498f, 7.543f, 5.636f, 7.474f)
                        lineTo(7.693f, 6.445f)
                        curveTo(7.834f, 6.375f, 8f, 6.375f, 8.141f, 6.445f)
                        lineTo(8.526f, 6.639f)
                        curveTo(8.667f, 6.709f, 8.833f, 6.709f, 8.973f, 6.637f)
                        curveTo(9.537f, 6.344f, 10.292f, 5.917f, 10f, 5.917f)
                        curveTo(9.717f, 5.917f, 9.215f, 5.517f, 8.899f, 5.227f)
                        curveTo(8.802f, 5.137f, 8.75f, 5.009f, 8.75f, 4.876f)
                        verticalLineTo(4.559f)
                        curveTo(8.75f, 4.369f, 8.857f, 4.196f, 9.026f, 4.111f)
                        lineTo(9.478f, 3.886f)
                        curveTo(9.547f, 3.851f, 9.624f, 3.833f, 9.701f, 3.833f)
                        horizontalLineTo(11.357f)
                        curveTo(11.547f, 3.833f, 11.721f, 3.725f, 11.806f, 3.556f)
                        curveTo(11.948f, 3.271f, 12.318f, 3.188f, 12.566f, 3.387f)
                        lineTo(12.626f, 3.435f)
                        // The last arc returns to the starting point (8, 1.5), so close() adds no
                        // visible edge.
                        curveTo(11.447f, 2.24f, 9.81f, 1.5f, 8f, 1.5f)
                        close()
                    }
                }.build()

        // Store the vector so that later reads take the fast path.
        icon = newIcon
        return newIcon
    }
