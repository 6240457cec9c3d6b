/*
 * Builds a 40-by-40-unit vector icon once and returns the same ImageVector on every later call.
 * getPdfDarkIcon checks the file-private cache. On a miss it fills an ImageVector.Builder with
 * four solid paths inside one group, builds the vector and stores the result. The paths paint in
 * order, so the first, a rounded square, lies beneath the three white shapes drawn over it. Two of
 * the white shapes carry an inner contour that the NonZero fill rule turns into a hole.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconScope

/**
 * Private to this file, so it is separate from the same-named caches in the other icon files; it
 * stays null until the first call finishes building.
 */
private var cachedIcon: ImageVector? = null

/**
 * Returns the cached vector when present; otherwise it builds, caches and returns a new one, so
 * all callers share one instance.
 */
fun IconScope.getPdfDarkIcon(): ImageVector {
    cachedIcon?.let { return it }
    // The 96 dp default size over a 40-unit viewport scales each path unit to 2.4 dp; for example,
    // the corner at x 13.333 lands at about 32 dp. The build result is stored in cachedIcon before
    // it is returned.
    return ImageVector.Builder(
        name = "PdfDark", defaultWidth = 96.0.dp, defaultHeight = 96.0.dp,
        viewportWidth = 40f, viewportHeight = 40f,
    ).apply {
        // Called with no arguments, so the group adds no rotation, scale or translation, and its
        // paths draw in plain viewport units.
        group() {
            // Stroke is null, so only the fill paints, and the width, cap, join and miter values
            // have no visible effect. The top byte FF of the colour makes it fully opaque.
            path(
                fill = SolidColor(Color(0xFFF6657E)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero,
            ) {
                // This is a rounded square with corner radius 13.333. Each corner curve puts its
                // control points 5.97 from the corner, about 0.4477 times the radius, which is the
                // usual cubic approximation of a quarter circle.
                moveTo(0f, 13.333f)
                curveTo(0f, 5.97f, 5.97f, 0f, 13.333f, 0f)
                horizontalLineTo(26.667f)
                curveTo(34.03f, 0f, 40f, 5.97f, 40f, 13.333f)
                verticalLineTo(26.667f)
                curveTo(40f, 34.03f, 34.03f, 40f, 26.667f, 40f)
                horizontalLineTo(13.333f)
                curveTo(5.97f, 40f, 0f, 34.03f, 0f, 26.667f)
                verticalLineTo(13.333f)
                close()
            }
            // This path uses only horizontal and vertical segments. Its stem runs from x 26.604 to
            // 28.749, and the shape spans y 14.621 to 25.376, the same top and bottom as the two
            // white paths that follow.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero,
            ) {
                moveTo(26.604f, 14.621f)
                horizontalLineTo(33.669f)
                verticalLineTo(16.421f)
                horizontalLineTo(28.749f)
                verticalLineTo(19.241f)
                horizontalLineTo(32.919f)
                verticalLineTo(21.026f)
                horizontalLineTo(28.749f)
                verticalLineTo(25.376f)
                horizontalLineTo(26.604f)
                verticalLineTo(14.621f)
                close()
            }
            // The outer contour runs right, then down along the curves, then left and back up,
            // which is clockwise with y pointing down.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero,
            ) {
                moveTo(15.735f, 14.621f)
                horizontalLineTo(19.395f)
                curveTo(20.185f, 14.621f, 20.92f, 14.706f, 21.6f, 14.876f)
                curveTo(22.29f, 15.046f, 22.885f, 15.326f, 23.385f, 15.716f)
                curveTo(23.895f, 16.106f, 24.29f, 16.621f, 24.57f, 17.261f)
                curveTo(24.86f, 17.901f, 25.005f, 18.691f, 25.005f, 19.631f)
                curveTo(25.005f, 20.581f, 24.86f, 21.416f, 24.57f, 22.136f)
                curveTo(24.28f, 22.846f, 23.88f, 23.441f, 23.37f, 23.921f)
                curveTo(22.86f, 24.401f, 22.25f, 24.766f, 21.54f, 25.016f)
                curveTo(20.84f, 25.256f, 20.075f, 25.376f, 19.245f, 25.376f)
                horizontalLineTo(15.735f)
                verticalLineTo(14.621f)
                close()
                // This second contour, started after close(), runs down, right, up and left,
                // opposite to the outer one. Under NonZero the windings cancel to zero inside it,
                // so that area stays unpainted and the background shows through.
                moveTo(17.88f, 16.421f)
                verticalLineTo(23.591f)
                horizontalLineTo(19.35f)
                curveTo(19.86f, 23.591f, 20.325f, 23.516f, 20.745f, 23.366f)
                curveTo(21.165f, 23.216f, 21.525f, 22.986f, 21.825f, 22.676f)
                curveTo(22.125f, 22.356f, 22.36f, 21.956f, 22.53f, 21.476f)
                curveTo(22.7f, 20.986f, 22.785f, 20.406f, 22.785f, 19.736f)
                curveTo(22.785f, 19.086f, 22.7f, 18.546f, 22.53f, 18.116f)
                curveTo(22.37f, 17.686f, 22.14f, 17.346f, 21.84f, 17.096f)
                curveTo(21.55f, 16.846f, 21.205f, 16.671f, 20.805f, 16.571f)
                curveTo(20.405f, 16.471f, 19.97f, 16.421f, 19.5f, 16.421f)
                horizontalLineTo(17.88f)
                close()
            }
            // Same pattern as the path above: a clockwise outer contour from x 6.331 to 14.236,
            // followed by an inner one.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero,
            ) {
                moveTo(6.331f, 14.621f)
                horizontalLineTo(9.901f)
                curveTo(11.281f, 14.621f, 12.346f, 14.886f, 13.096f, 15.416f)
                curveTo(13.856f, 15.946f, 14.236f, 16.801f, 14.236f, 17.981f)
                curveTo(14.236f, 18.611f, 14.131f, 19.156f, 13.921f, 19.616f)
                curveTo(13.721f, 20.076f, 13.431f, 20.456f, 13.051f, 20.756f)
                curveTo(12.671f, 21.046f, 12.211f, 21.261f, 11.671f, 21.401f)
                curveTo(11.131f, 21.541f, 10.531f, 21.611f, 9.871f, 21.611f)
                horizontalLineTo(8.476f)
                verticalLineTo(25.376f)
                horizontalLineTo(6.331f)
                verticalLineTo(14.621f)
                close()
                // This contour runs counter-clockwise, so it cuts a hole spanning y 16.421 to
                // 19.841; reversing its point order would fill that area instead.
                moveTo(8.476f, 16.421f)
                verticalLineTo(19.841f)
                horizontalLineTo(9.871f)
                curveTo(10.571f, 19.841f, 11.111f, 19.711f, 11.491f, 19.451f)
                curveTo(11.881f, 19.181f, 12.076f, 18.721f, 12.076f, 18.071f)
                curveTo(12.076f, 17.501f, 11.891f, 17.086f, 11.521f, 16.826f)
                curveTo(11.161f, 16.556f, 10.621f, 16.421f, 9.901f, 16.421f)
                horizontalLineTo(8.476f)
                close()
            }
        }
    }.build().also { cachedIcon = it }
}
