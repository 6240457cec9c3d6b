/*
 * Produces the light variant of a rounded-square badge with a letterform glyph as a Compose
 * ImageVector, built lazily by an IconScope extension getter and kept in a file-private cache. The
 * getter returns the cached value if there is one. Otherwise it layers one background path under
 * two glyph paths that share a single fill, calls build() and saves the result. Because the
 * receiver goes unused, all IconScope values share the cached vector.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconsets.IconScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Top-level and private, so it is scoped to this file alone; it stays null until the first access
 * fills it.
 */
private var cachedIcon: ImageVector? = null

/**
 * 40x40 vector icon, built on first access and cached.
 */
@Suppress("ObjectPropertyName")
val IconScope.IllustratorLight: ImageVector
    get() {
        // The local copy lets Kotlin smart-cast to non-null, which it will not do on the mutable
        // var directly.
        val cached = cachedIcon
        if (cached != null) return cached

        val icon = ImageVector.Builder(
            name = "IllustratorLight",
            defaultWidth = 96.0f.dp,
            defaultHeight = 96.0f.dp,
            viewportWidth = 40.0f,
            viewportHeight = 40.0f
        ).apply {
            // Drawn first, so the glyph paths added after it paint over it.
            path(
                fill = SolidColor(Color(4294967295L)),
                fillAlpha = 1.0f,
                strokeLineMiter = 4.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.NonZero
            ) {
                // Corner radius 12: the control points sit 6.627 (12 × 0.5523) along each edge
                // from the arc's end, giving 5.373 and 34.627.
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
                fill = SolidColor(Color(4294279179L)),
                fillAlpha = 1.0f,
                strokeLineMiter = 4.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer contour runs clockwise on screen from the top-left of the apex down to
                // the baseline at y = 26, with an inner edge at y = 22.897 between the legs.
                moveTo(16.321f, 14.165f)
                horizontalLineTo(19.037f)
                lineTo(23.375f, 26.0f)
                horizontalLineTo(21.24f)
                lineTo(20.113f, 22.897f)
                horizontalLineTo(14.955f)
                lineTo(13.828f, 26.0f)
                horizontalLineTo(12.0f)
                lineTo(16.321f, 14.165f)
                close()
                // Traced opposite to the outer contour, so under PathFillType.NonZero the winding
                // sums to zero here and the counter stays empty.
                moveTo(19.481f, 21.18f)
                lineTo(17.534f, 15.849f)
                lineTo(15.587f, 21.18f)
                horizontalLineTo(19.481f)
                close()
            }

            path(
                fill = SolidColor(Color(4294279179L)),
                fillAlpha = 1.0f,
                strokeLineMiter = 4.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(25.77f, 16.344f)
                curveTo(25.406f, 16.344f, 25.104f, 16.228f, 24.865f, 15.997f)
                curveTo(24.637f, 15.766f, 24.524f, 15.491f, 24.524f, 15.172f)
                curveTo(24.524f, 14.853f, 24.637f, 14.578f, 24.865f, 14.347f)
                curveTo(25.104f, 14.116f, 25.406f, 14.0f, 25.77f, 14.0f)
                curveTo(26.123f, 14.0f, 26.414f, 14.116f, 26.641f, 14.347f)
                curveTo(26.88f, 14.578f, 27.0f, 14.853f, 27.0f, 15.172f)
                curveTo(27.0f, 15.491f, 26.88f, 15.766f, 26.641f, 15.997f)
                curveTo(26.414f, 16.228f, 26.123f, 16.344f, 25.77f, 16.344f)
                close()
                // Stem rectangle from x = 24.78 to 26.761 and y = 17.433 to 26, added as a second
                // subpath below the ellipse.
                moveTo(26.761f, 17.433f)
                verticalLineTo(26.0f)
                horizontalLineTo(24.78f)
                verticalLineTo(17.433f)
                horizontalLineTo(26.761f)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
