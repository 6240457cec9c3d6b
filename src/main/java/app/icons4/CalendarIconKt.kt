/*
 * Builds a vector image on an 80 by 80 viewport and exposes it as an extension property. The
 * getter creates the ImageVector once, stores it in a file-level variable, and returns that same
 * instance on later reads. Paths are painted in the order they are added, so each later path
 * covers the earlier ones. The order is a full-viewport circle, a tall rounded rectangle, two
 * gradient-filled rounded strips at its top and bottom, and then a group holding a notched band
 * and two outlines laid over it. Every path uses the NonZero fill rule.
 */
package app.icons4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.AnalyticsTrackerWrapper

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null
public val AnalyticsTrackerWrapper.Calendar31: ImageVector
    get() {
        // Copying into a local lets the null check smart-cast to a non-null ImageVector, which
        // Kotlin does not allow directly on a mutable top-level var.
        val existing = cachedIcon
        if (existing != null) {
            return existing
        }
        // The default size equals the viewport size, so at default size one viewport unit maps to
        // one dp, and every coordinate below lies within 0 to 80.
        val imageVector = ImageVector.Builder(
            name = "Calendar31",
            defaultWidth = 80.0.dp,
            defaultHeight = 80.0.dp,
            viewportWidth = 80f,
            viewportHeight = 80f
        ).apply {
            // Circle of radius 40 centred at (40,40), touching all four edges of the viewport. It
            // is drawn as four quarter arcs running top, right, bottom, left and back to the top,
            // each starting where the previous one ends.
            path(fill = SolidColor(Color(0xFFFFBAAE)), pathFillType = PathFillType.NonZero) {
                moveTo(40f, 0f)
                lineTo(40f, 0f)
                // With radius 40 and isMoreThanHalf false, the arc from (40,0) to (80,40) can only
                // be the quarter turn around (40,40). isPositiveArc picks the clockwise sweep on
                // screen, so the arc bulges outward.
                arcTo(40f, 40f, 0f, isMoreThanHalf = false, isPositiveArc = true, 80f, 40f)
                lineTo(80f, 40f)
                arcTo(40f, 40f, 0f, isMoreThanHalf = false, isPositiveArc = true, 40f, 80f)
                lineTo(40f, 80f)
                arcTo(40f, 40f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 40f)
                lineTo(0f, 40f)
                arcTo(40f, 40f, 0f, isMoreThanHalf = false, isPositiveArc = true, 40f, 0f)
                close()
            }
            // Rounded rectangle spanning x 21.074 to 58.965 and y 14.258 to 66.587 with corner
            // radius 5.615. Each straight edge stops 5.615 short of its corner: the top edge ends
            // at 58.965 − 5.615 = 53.35, and the arc then meets the right edge at 14.258 + 5.615 =
            // 19.873.
            path(fill = SolidColor(Color(0xFFFF0101)), pathFillType = PathFillType.NonZero) {
                moveTo(26.689f, 14.258f)
                lineTo(53.35f, 14.258f)
                // All four corner arcs share this radius and these flags, so each one is a quarter
                // turn. The corners are visited clockwise on screen: top-right, bottom-right,
                // bottom-left, top-left.
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    58.965f,
                    19.873f
                )
                lineTo(58.965f, 60.972f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    53.35f,
                    66.587f
                )
                lineTo(26.689f, 66.587f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    21.074f,
                    60.972f
                )
                lineTo(21.074f, 19.873f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    26.689f,
                    14.258f
                )
                close()
            }
            // The gradient runs straight up along x = 40.957, with offset 0 at y 26.596 and offset
            // 1 at y 13.743. The strip's top edge at y 14 therefore sits near the second colour.
            // Rows below 26.596, down to the strip's bottom at 31.993, take the first colour
            // because the default clamp tile mode extends the end colours.
            path(
                fill = Brush.linearGradient(
                    0f to Color(0xFFB20D0D),
                    1f to Color(0xFFFF0000),
                    start = Offset(40.957f, 26.596f),
                    end = Offset(40.957f, 13.743f)
                ),
                pathFillType = PathFillType.NonZero
            ) {
                // Uses the same corner radius of 5.615, but the strip is shorter: x 21 to 59.014
                // and y 14 to 31.993. It covers the top of the earlier rectangle and reaches
                // slightly past its sides (21 < 21.074 and 59.014 > 58.965).
                moveTo(26.615f, 14f)
                lineTo(53.399f, 14f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    59.014f,
                    19.615f
                )
                lineTo(59.014f, 26.378f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    53.399f,
                    31.993f
                )
                lineTo(26.615f, 31.993f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    21f,
                    26.378f
                )
                lineTo(21f, 19.615f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    26.615f,
                    14f)
                close()
            }
            // This gradient runs downward instead, from y 52.613 (offset 0) to 67.179 (offset 1),
            // mirroring the top strip. The first colour sits toward the icon's middle and the
            // second toward its bottom edge. The strip ends at 66.922, just before the gradient's
            // end point.
            path(
                fill = Brush.linearGradient(
                    0f to Color(0xFFB20D0D),
                    1f to Color(0xFFFF0000),
                    start = Offset(40.957f, 52.613f),
                    end = Offset(40.957f, 67.179f)
                ),
                pathFillType = PathFillType.NonZero
            ) {
                // Same x range and radius as the top strip, covering y 48.929 to 66.922. Both
                // strips are 17.993 tall (31.993 − 14 and 66.922 − 48.929).
                moveTo(26.615f, 48.929f)
                lineTo(53.399f, 48.929f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    59.014f,
                    54.544f
                )
                lineTo(59.014f, 61.307f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    53.399f,
                    66.922f
                )
                lineTo(26.615f, 66.922f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    21f,
                    61.307f
                )
                lineTo(21f, 54.544f)
                arcTo(
                    5.615f,
                    5.615f,
                    0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    26.615f,
                    48.929f
                )
                close()
            }
            group {
                // The enclosing group takes no arguments, so it applies no transform and only
                // nests these three paths. This band is painted after both strips. Its top edge at
                // y 18.6 and bottom edge at 61.945 fall inside the strips' ranges, so only the
                // outer rows of each strip stay visible, roughly y 14 to 18.6 and y 61.945 to
                // 66.922.
                path(fill = SolidColor(Color(0xFFFF0000)), pathFillType = PathFillType.NonZero) {
                    moveTo(13.781f, 25.74f)
                    curveTo(12.876f, 22.113f, 15.62f, 18.6f, 19.359f, 18.6f)
                    horizontalLineTo(61.417f)
                    curveTo(65.156f, 18.6f, 67.899f, 22.113f, 66.994f, 25.74f)
                    // The right side cuts a V-shaped notch, going in from x 66.994 to 63.369 at y
                    // 40.273 and back out, a depth of 3.625. The left side mirrors it (13.781 to
                    // 17.407), so the band is symmetric about x ≈ 40.388.
                    lineTo(63.369f, 40.273f)
                    lineTo(66.994f, 54.805f)
                    curveTo(67.899f, 58.433f, 65.156f, 61.945f, 61.417f, 61.945f)
                    horizontalLineTo(19.359f)
                    curveTo(15.62f, 61.945f, 12.876f, 58.433f, 13.781f, 54.805f)
                    lineTo(17.407f, 40.273f)
                    lineTo(13.781f, 25.74f)
                    close()
                }
                // Closed outline with a vertical stem from x 48.916 to 52.474 (3.558 wide),
                // running from y 29.497 to 50.757. A diagonal arm leaves the stem's top down and
                // to the left. The short curveTo calls round each corner over about 0.47 units.
                path(fill = SolidColor(Color(0xFFFFFFFF)), pathFillType = PathFillType.NonZero) {
                    moveTo(52.474f, 50.288f)
                    curveTo(52.474f, 50.547f, 52.264f, 50.757f, 52.006f, 50.757f)
                    horizontalLineTo(49.385f)
                    curveTo(49.126f, 50.757f, 48.916f, 50.547f, 48.916f, 50.288f)
                    verticalLineTo(33.411f)
                    // The arm's lower edge runs from the stem at (48.916, 33.411) to (43.616,
                    // 37.36). After a short vertical run, the path returns along the upper edge to
                    // (49.266, 29.59) near the stem's top.
                    lineTo(43.616f, 37.36f)
                    curveTo(43.307f, 37.59f, 42.867f, 37.369f, 42.867f, 36.984f)
                    verticalLineTo(34.595f)
                    curveTo(42.867f, 34.447f, 42.937f, 34.307f, 43.056f, 34.219f)
                    lineTo(49.266f, 29.59f)
                    curveTo(49.347f, 29.529f, 49.445f, 29.497f, 49.546f, 29.497f)
                    horizontalLineTo(52.006f)
                    curveTo(52.264f, 29.497f, 52.474f, 29.706f, 52.474f, 29.965f)
                    verticalLineTo(50.288f)
                    close()
                }
                // Single closed contour made of cubic curves plus a few straight vertical and
                // horizontal runs, spanning about x 26 to 39.818 and y 29.2 to 51.053. It shares
                // the fill colour of the previous path.
                path(fill = SolidColor(Color(0xFFFFFFFF)), pathFillType = PathFillType.NonZero) {
                    moveTo(39.818f, 44.648f)
                    curveTo(39.818f, 45.637f, 39.63f, 46.526f, 39.254f, 47.317f)
                    curveTo(38.879f, 48.088f, 38.345f, 48.76f, 37.653f, 49.333f)
                    curveTo(36.981f, 49.887f, 36.16f, 50.312f, 35.192f, 50.608f)
                    curveTo(34.243f, 50.905f, 33.195f, 51.053f, 32.049f, 51.053f)
                    curveTo(30.626f, 51.053f, 29.42f, 50.885f, 28.431f, 50.549f)
                    curveTo(27.539f, 50.228f, 26.792f, 49.859f, 26.19f, 49.441f)
                    curveTo(26.069f, 49.357f, 26f, 49.217f, 26f, 49.069f)
                    verticalLineTo(46.992f)
                    curveTo(26f, 46.593f, 26.476f, 46.365f, 26.808f, 46.586f)
                    curveTo(27.27f, 46.894f, 27.791f, 47.187f, 28.372f, 47.465f)
                    curveTo(29.341f, 47.92f, 30.497f, 48.147f, 31.841f, 48.147f)
                    curveTo(33.245f, 48.147f, 34.312f, 47.831f, 35.044f, 47.199f)
                    curveTo(35.795f, 46.566f, 36.17f, 45.696f, 36.17f, 44.589f)
                    curveTo(36.17f, 43.463f, 35.825f, 42.622f, 35.133f, 42.069f)
                    curveTo(34.441f, 41.496f, 33.363f, 41.209f, 31.901f, 41.209f)
                    // The contour turns back here through a short tab at x 29.291, whose top at y
                    // 38.214 and bottom at y 41.209 are 2.995 apart. The curveTo calls on either
                    // side round its corners.
                    horizontalLineTo(29.76f)
                    curveTo(29.501f, 41.209f, 29.291f, 40.999f, 29.291f, 40.74f)
                    verticalLineTo(38.683f)
                    curveTo(29.291f, 38.424f, 29.501f, 38.214f, 29.76f, 38.214f)
                    horizontalLineTo(32.049f)
                    curveTo(33.057f, 38.214f, 33.877f, 37.947f, 34.51f, 37.414f)
                    curveTo(35.162f, 36.86f, 35.488f, 36.079f, 35.488f, 35.071f)
                    curveTo(35.488f, 34.162f, 35.182f, 33.45f, 34.569f, 32.936f)
                    curveTo(33.956f, 32.403f, 33.077f, 32.136f, 31.93f, 32.136f)
                    curveTo(30.724f, 32.136f, 29.697f, 32.353f, 28.847f, 32.788f)
                    curveTo(28.293f, 33.071f, 27.764f, 33.388f, 27.26f, 33.739f)
                    curveTo(26.937f, 33.964f, 26.474f, 33.741f, 26.474f, 33.346f)
                    verticalLineTo(31.274f)
                    curveTo(26.474f, 31.126f, 26.544f, 30.986f, 26.666f, 30.901f)
                    curveTo(27.313f, 30.446f, 28.049f, 30.057f, 28.876f, 29.734f)
                    curveTo(29.805f, 29.378f, 30.952f, 29.2f, 32.316f, 29.2f)
                    curveTo(33.344f, 29.2f, 34.273f, 29.339f, 35.103f, 29.615f)
                    curveTo(35.933f, 29.892f, 36.635f, 30.278f, 37.208f, 30.772f)
                    curveTo(37.781f, 31.266f, 38.226f, 31.859f, 38.542f, 32.551f)
                    curveTo(38.859f, 33.243f, 39.017f, 34.004f, 39.017f, 34.834f)
                    curveTo(39.017f, 35.526f, 38.898f, 36.139f, 38.661f, 36.672f)
                    curveTo(38.444f, 37.206f, 38.147f, 37.681f, 37.772f, 38.096f)
                    curveTo(37.396f, 38.491f, 36.961f, 38.817f, 36.467f, 39.074f)
                    curveTo(35.993f, 39.311f, 35.488f, 39.479f, 34.955f, 39.578f)
                    curveTo(35.607f, 39.657f, 36.22f, 39.835f, 36.793f, 40.112f)
                    curveTo(37.386f, 40.369f, 37.9f, 40.715f, 38.335f, 41.15f)
                    curveTo(38.79f, 41.565f, 39.145f, 42.069f, 39.402f, 42.662f)
                    curveTo(39.679f, 43.255f, 39.818f, 43.917f, 39.818f, 44.648f)
                    close()
                }
            }
        }.build()
        // Once stored, later reads skip the builder. Nothing in this file clears the variable, so
        // the same instance is returned from then on.
        cachedIcon = imageVector
        return imageVector
    }
