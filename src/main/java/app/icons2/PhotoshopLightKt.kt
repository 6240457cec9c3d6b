/*
 * Builds a 40-by-40-unit vector icon once and hands back the same ImageVector on every later read
 * of the PhotoshopLight property on IconScope. The getter checks a private file-level cache. Only
 * when that cache is null does it run ImageVector.Builder, add three filled paths in paint order
 * and store the result. The white rounded square comes first, so the two 0xFF3B82F6 paths added
 * after it paint on top; moving it later would cover them.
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

/**
 * Holds the built icon and stays null until the getter first fills it; nothing in this file sets
 * it back to null. The annotation silences the naming inspection that the leading underscore would
 * trigger.
 */
@Suppress("ObjectPropertyName")
private var _PhotoshopLight: ImageVector? = null

/**
 * The receiver is never used in the body, which works only with the file-level cache.
 */
val IconScope.PhotoshopLight: ImageVector
    get() {

        // Fast path: once the cache is filled, later reads skip the builder and return the same
        // instance.
        _PhotoshopLight?.let { return it }

        // At the default size, 96 dp spans 40 viewport units, so each unit is 96 / 40 = 2.4 dp and
        // x = 12 lands 28.8 dp from the left edge.
        _PhotoshopLight = ImageVector.Builder(
            name = "PhotoshopLight",
            defaultWidth = 96.0f.dp ,
            defaultHeight = 96.0f.dp ,
            viewportWidth = 40.0f,
            viewportHeight = 40.0f
        ).apply {

            // With stroke = null only the fill paints, so the stroke width, cap, join and miter
            // values here and in the paths below have no visible effect.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {

                // Corner radius is 12, and each corner is one cubic curve. Its control points sit
                // 12 × (1 − 0.5523) ≈ 5.373 from the edge, the usual cubic approximation of a
                // quarter circle; e.g. (0, 12) to (12, 0) has the controls (0, 5.373) and (5.373,
                // 0).
                moveTo(0.0f, 12.0f)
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

            path(
                fill = SolidColor(Color(0xFF3B82F6)),
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {

                // Outer outline, traced clockwise on screen (y grows downward): right along the
                // top, round the bowl, left along y = 21.494 to the stem, down, then back up x =
                // 12.
                moveTo(12.0f, 14.0f)
                horizontalLineTo(16.062f)
                curveTo(17.566f, 14.0f, 18.735f, 14.286f, 19.568f, 14.858f)
                curveTo(20.401f, 15.431f, 20.818f, 16.338f, 20.818f, 17.582f)
                curveTo(20.818f, 18.264f, 20.702f, 18.853f, 20.471f, 19.348f)
                curveTo(20.239f, 19.843f, 19.91f, 20.25f, 19.481f, 20.569f)
                curveTo(19.065f, 20.889f, 18.556f, 21.125f, 17.954f, 21.279f)
                curveTo(17.364f, 21.422f, 16.704f, 21.494f, 15.975f, 21.494f)
                horizontalLineTo(14.1f)
                verticalLineTo(25.835f)
                horizontalLineTo(12.0f)
                verticalLineTo(14.0f)
                close()
                // This inner subpath runs the other way (down, right, up round the bowl, left).
                // Under NonZero its winding cancels the outer one, so x 14.1 to about 18.7, y
                // 15.733 to 19.777 stays unpainted and the white square shows through. Reversing
                // its direction would fill that hole in.
                moveTo(14.1f, 15.733f)
                verticalLineTo(19.777f)
                horizontalLineTo(15.975f)
                curveTo(16.82f, 19.777f, 17.485f, 19.618f, 17.971f, 19.299f)
                curveTo(18.457f, 18.979f, 18.7f, 18.429f, 18.7f, 17.648f)
                curveTo(18.7f, 16.977f, 18.475f, 16.492f, 18.023f, 16.195f)
                curveTo(17.583f, 15.887f, 16.93f, 15.733f, 16.062f, 15.733f)
                horizontalLineTo(14.1f)
                close()

            }

            // A single closed subpath with no inner outline, so nothing is cut out of it; it spans
            // x 21.987 to 29 and y 17.103 to 26.
            path(
                fill = SolidColor(Color(0xFF3B82F6)),
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {

                // Starts at (25.337, 26), and its last curve returns to that same point, so
                // close() adds no visible segment.
                moveTo(25.337f, 26.0f)
                curveTo(24.886f, 26.0f, 24.475f, 25.962f, 24.105f, 25.885f)
                curveTo(23.746f, 25.818f, 23.428f, 25.736f, 23.15f, 25.637f)
                curveTo(22.873f, 25.538f, 22.635f, 25.433f, 22.439f, 25.323f)
                curveTo(22.253f, 25.213f, 22.103f, 25.114f, 21.987f, 25.026f)
                // The straight edges of this outline are this short run at x = 21.987 and the one
                // at x = 28.497; everything else is curves.
                verticalLineTo(23.508f)
                curveTo(22.103f, 23.607f, 22.259f, 23.717f, 22.456f, 23.838f)
                curveTo(22.664f, 23.948f, 22.902f, 24.058f, 23.168f, 24.168f)
                curveTo(23.445f, 24.267f, 23.758f, 24.349f, 24.105f, 24.415f)
                curveTo(24.452f, 24.481f, 24.84f, 24.514f, 25.268f, 24.514f)
                curveTo(25.904f, 24.514f, 26.367f, 24.426f, 26.657f, 24.25f)
                curveTo(26.958f, 24.063f, 27.108f, 23.794f, 27.108f, 23.441f)
                curveTo(27.108f, 23.211f, 27.05f, 23.029f, 26.934f, 22.897f)
                curveTo(26.819f, 22.765f, 26.663f, 22.66f, 26.466f, 22.583f)
                curveTo(26.269f, 22.506f, 26.038f, 22.451f, 25.771f, 22.418f)
                curveTo(25.517f, 22.374f, 25.251f, 22.325f, 24.973f, 22.27f)
                curveTo(24.614f, 22.204f, 24.256f, 22.121f, 23.897f, 22.022f)
                curveTo(23.55f, 21.912f, 23.231f, 21.763f, 22.942f, 21.576f)
                curveTo(22.664f, 21.389f, 22.433f, 21.147f, 22.248f, 20.85f)
                curveTo(22.074f, 20.553f, 21.987f, 20.173f, 21.987f, 19.711f)
                curveTo(21.987f, 18.897f, 22.306f, 18.259f, 22.942f, 17.796f)
                curveTo(23.579f, 17.334f, 24.487f, 17.103f, 25.667f, 17.103f)
                curveTo(26.338f, 17.103f, 26.917f, 17.169f, 27.403f, 17.301f)
                curveTo(27.901f, 17.433f, 28.265f, 17.571f, 28.497f, 17.714f)
                verticalLineTo(19.233f)
                curveTo(28.219f, 19.056f, 27.86f, 18.902f, 27.42f, 18.77f)
                curveTo(26.981f, 18.638f, 26.425f, 18.572f, 25.754f, 18.572f)
                curveTo(25.094f, 18.572f, 24.614f, 18.655f, 24.313f, 18.82f)
                curveTo(24.013f, 18.985f, 23.862f, 19.243f, 23.862f, 19.596f)
                curveTo(23.862f, 19.794f, 23.914f, 19.953f, 24.018f, 20.074f)
                curveTo(24.134f, 20.184f, 24.279f, 20.272f, 24.452f, 20.338f)
                curveTo(24.637f, 20.404f, 24.846f, 20.459f, 25.077f, 20.503f)
                curveTo(25.32f, 20.537f, 25.569f, 20.575f, 25.823f, 20.619f)
                curveTo(26.182f, 20.685f, 26.547f, 20.767f, 26.917f, 20.867f)
                curveTo(27.299f, 20.955f, 27.64f, 21.098f, 27.941f, 21.296f)
                curveTo(28.254f, 21.483f, 28.508f, 21.736f, 28.705f, 22.055f)
                curveTo(28.902f, 22.374f, 29.0f, 22.787f, 29.0f, 23.293f)
                curveTo(29.0f, 23.81f, 28.896f, 24.245f, 28.688f, 24.597f)
                curveTo(28.479f, 24.938f, 28.201f, 25.213f, 27.854f, 25.422f)
                curveTo(27.507f, 25.631f, 27.114f, 25.78f, 26.674f, 25.868f)
                curveTo(26.234f, 25.956f, 25.789f, 26.0f, 25.337f, 26.0f)
                close()

            }

        }.build()

        // The cache is a mutable nullable top-level var, so Kotlin cannot smart-cast it after the
        // assignment; !! asserts the non-null value that build() has just stored.
        return _PhotoshopLight!!

    }
