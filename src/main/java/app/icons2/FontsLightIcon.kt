/*
 * Builds this vector icon lazily and caches it for later reads, using the same three paths as
 * fontsDark with the colours swapped for a light look. A white rounded square goes down first, and
 * two mid-grey glyphs follow directly on the root, with no group. Both glyphs depend on opposite
 * winding between their outer and inner subpaths, so under the NonZero rule the inner regions show
 * white.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconScope

/**
 * Kept at file level, so a single vector is shared by every IconScope receiver; it is null only
 * before the first read.
 */
private var fontsLightCache: ImageVector? = null

public val IconScope.fontsLight: ImageVector
    get() {
        fontsLightCache?.let { return it }
        // The default size of 96 dp over 40 units gives a 2.4 dp scale, so the 10-unit left margin
        // of the first glyph is 24 dp.
        val builder = ImageVector.Builder(name = "FontsLight", defaultWidth = 96.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 40.0f, viewportHeight = 40.0f)
        // An opaque white background that the grey glyphs must follow, because later paths draw
        // over earlier ones.
        builder.path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1f, stroke = null,
                strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
            moveTo(0.0f, 12.0f)
            // Corners of radius 12 end at 12 and 28 on every edge; the 5.373 control offsets, 12 ×
            // 0.4477, make each cubic approximate a circular arc.
            curveTo(0.0f, 5.373f, 5.373f, 0.0f, 12.0f, 0.0f)
            horizontalLineTo(28.0f)
            curveTo(34.627f, 0.0f, 40.0f, 5.373f, 40.0f, 12.0f)
            verticalLineTo(28.0f)
            curveTo(40.0f, 34.627f, 34.627f, 40.0f, 28.0f, 40.0f)
            horizontalLineTo(12.0f)
            curveTo(5.373f, 40.0f, 0.0f, 34.627f, 0.0f, 28.0f)
            verticalLineTo(12.0f)
            close()
        }
        // This mid-grey, 0xFF6B6C77, replaces the light grey of the dark variant so the glyphs
        // contrast with white.
        builder.path(fill = SolidColor(Color(0xFF6B6C77)), fillAlpha = 1f, stroke = null,
                strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
            // Walks clockwise on screen: across the top at y 14, down the right leg to y 25.835,
            // in along the crossbar at y 22.732, and down the left leg to x 10.
            moveTo(14.368f, 14.0f)
            horizontalLineTo(17.114f)
            lineTo(21.499f, 25.835f)
            horizontalLineTo(19.341f)
            lineTo(18.201f, 22.732f)
            horizontalLineTo(12.987f)
            lineTo(11.847f, 25.835f)
            horizontalLineTo(10.0f)
            lineTo(14.368f, 14.0f)
            close()
            // The triangle runs counter-clockwise, against the outline above, so the NonZero
            // winding inside it is zero and it stays white. Its base at y 21.015 sits above the
            // crossbar at 22.732.
            moveTo(17.562f, 21.015f)
            lineTo(15.594f, 15.684f)
            lineTo(13.626f, 21.015f)
            horizontalLineTo(17.562f)
            close()
        }
        // This is added as its own path with the same fill, so its winding does not mix with the
        // first glyph's. There is a gap from x 21.499 to 22.386 between the two glyphs.
        builder.path(fill = SolidColor(Color(0xFF6B6C77)), fillAlpha = 1f, stroke = null,
                strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
            moveTo(27.98f, 24.333f)
            curveTo(27.888f, 24.531f, 27.761f, 24.729f, 27.6f, 24.927f)
            curveTo(27.45f, 25.125f, 27.26f, 25.307f, 27.03f, 25.472f)
            curveTo(26.812f, 25.626f, 26.547f, 25.752f, 26.236f, 25.851f)
            curveTo(25.925f, 25.951f, 25.563f, 26.0f, 25.148f, 26.0f)
            curveTo(24.757f, 26.0f, 24.394f, 25.945f, 24.061f, 25.835f)
            curveTo(23.727f, 25.736f, 23.433f, 25.582f, 23.18f, 25.373f)
            curveTo(22.938f, 25.164f, 22.743f, 24.905f, 22.593f, 24.597f)
            curveTo(22.455f, 24.278f, 22.386f, 23.915f, 22.386f, 23.508f)
            curveTo(22.386f, 22.572f, 22.748f, 21.874f, 23.473f, 21.411f)
            curveTo(24.199f, 20.938f, 25.223f, 20.701f, 26.547f, 20.701f)
            horizontalLineTo(27.911f)
            verticalLineTo(20.173f)
            curveTo(27.911f, 19.612f, 27.761f, 19.227f, 27.462f, 19.018f)
            curveTo(27.163f, 18.798f, 26.668f, 18.688f, 25.977f, 18.688f)
            curveTo(25.39f, 18.688f, 24.837f, 18.77f, 24.32f, 18.935f)
            curveTo(23.813f, 19.089f, 23.364f, 19.271f, 22.973f, 19.48f)
            verticalLineTo(17.879f)
            curveTo(23.33f, 17.692f, 23.802f, 17.516f, 24.389f, 17.351f)
            curveTo(24.976f, 17.186f, 25.615f, 17.103f, 26.305f, 17.103f)
            curveTo(27.456f, 17.103f, 28.343f, 17.334f, 28.964f, 17.796f)
            curveTo(29.597f, 18.248f, 29.914f, 18.974f, 29.914f, 19.975f)
            verticalLineTo(24.448f)
            curveTo(29.914f, 24.548f, 29.914f, 24.663f, 29.914f, 24.795f)
            curveTo(29.925f, 24.916f, 29.931f, 25.043f, 29.931f, 25.175f)
            curveTo(29.942f, 25.307f, 29.954f, 25.433f, 29.965f, 25.554f)
            curveTo(29.977f, 25.664f, 29.989f, 25.758f, 30.0f, 25.835f)
            // The outline's bottom edge at y 25.835 lines up with the first glyph's feet; its
            // curved part reaches y 26 at x 25.148.
            horizontalLineTo(28.153f)
            curveTo(28.118f, 25.681f, 28.083f, 25.466f, 28.049f, 25.191f)
            curveTo(28.026f, 24.916f, 28.009f, 24.669f, 27.997f, 24.448f)
            lineTo(27.98f, 24.333f)
            close()
            // This inner loop runs opposite to the outer outline of this path: right along y
            // 24.514, up the side at x 27.911, and left along y 21.956. NonZero therefore leaves
            // its interior unfilled.
            moveTo(25.701f, 24.514f)
            curveTo(26.127f, 24.514f, 26.478f, 24.432f, 26.754f, 24.267f)
            curveTo(27.042f, 24.091f, 27.272f, 23.893f, 27.445f, 23.673f)
            curveTo(27.617f, 23.441f, 27.738f, 23.216f, 27.807f, 22.996f)
            curveTo(27.876f, 22.776f, 27.911f, 22.622f, 27.911f, 22.534f)
            verticalLineTo(21.956f)
            horizontalLineTo(26.668f)
            curveTo(25.874f, 21.956f, 25.292f, 22.077f, 24.924f, 22.319f)
            curveTo(24.556f, 22.55f, 24.371f, 22.88f, 24.371f, 23.309f)
            curveTo(24.371f, 23.684f, 24.481f, 23.981f, 24.699f, 24.201f)
            curveTo(24.93f, 24.41f, 25.263f, 24.514f, 25.701f, 24.514f)
            close()
        }
        // The built vector is cached before it is returned, so the path building above happens
        // only once.
        return builder.build().also { fontsLightCache = it }
    }
