/*
 * Builds on first read, then reuses, a 24 by 24 vector image of four rounded-square outlines
 * arranged two by two, exposed as an extension property on IconGroup. The getter checks a private
 * nullable variable at the end of the file and runs the builder only while that variable is null,
 * storing the result so later reads return the same ImageVector. All eight closed subpaths go into
 * one filled path. Each outline is an outer square paired with an inner square drawn in the
 * opposite direction, which the non-zero fill rule turns into a ring.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

/**
 * Extension properties cannot hold a backing field, so the getter caches into the file-private
 * variable instead. The receiver is never used, so every IconGroup value yields the same image.
 */
val IconGroup.CatalogueOutline: ImageVector
    get() {
        // Fast path once the image is built. The non-null assertion is required because Kotlin
        // will not smart-cast a mutable top-level var after a null check; the check just before it
        // means it succeeds here.
        if (_CatalogueOutline != null) { return _CatalogueOutline!! }
        // Viewport and default size are both 24, so one path unit is one dp at default size. Every
        // coordinate below falls between 3 and 21, leaving a 3-unit empty margin on all four
        // sides. The two columns span 3..11 and 13..21, so a 2-unit gap separates the squares.
        _CatalogueOutline = ImageVector.Builder(
            name = "CatalogueOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Fill-only path in opaque black. Because stroke is null, the stroke width, cap, join
            // and miter settings have no visible effect. NonZero paints a point when the windings
            // of the subpaths around it do not sum to zero, so a hole stays clear only if it runs
            // against its outer square.
            path(
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Bottom-left outer square, x 3..11 and y 13..21. It starts on the top edge at x
                // 7.406 and runs clockwise on screen: right, then down, since y grows downward.
                // Its corners are cubic curves spanning about 3.6 to 4 units, joined by short
                // straight runs such as 16.594 to 17.406 on the right edge.
                moveTo(7.406f, 13.0f)
                curveTo(8.074f, 13.002f, 8.455f, 13.016f, 8.776f, 13.102f)
                curveTo(9.812f, 13.38f, 10.62f, 14.188f, 10.898f, 15.224f)
                curveTo(10.984f, 15.545f, 10.998f, 15.926f, 11.0f, 16.594f)
                verticalLineTo(17.406f)
                curveTo(10.998f, 18.074f, 10.984f, 18.455f, 10.898f, 18.776f)
                curveTo(10.62f, 19.812f, 9.812f, 20.62f, 8.776f, 20.897f)
                curveTo(8.395f, 21.0f, 7.93f, 21.0f, 7.0f, 21.0f)
                curveTo(6.07f, 21.0f, 5.605f, 21.0f, 5.224f, 20.897f)
                curveTo(4.188f, 20.62f, 3.38f, 19.812f, 3.103f, 18.776f)
                curveTo(3.0f, 18.395f, 3.0f, 17.93f, 3.0f, 17.0f)
                curveTo(3.0f, 16.07f, 3.0f, 15.605f, 3.103f, 15.224f)
                curveTo(3.38f, 14.188f, 4.188f, 13.38f, 5.224f, 13.102f)
                curveTo(5.545f, 13.016f, 5.926f, 13.002f, 6.594f, 13.0f)
                horizontalLineTo(7.406f)
                close()
                // Bottom-right outer square, x and y 13..21, running clockwise like the
                // bottom-left one and placed 10 units further right.
                moveTo(17.406f, 13.0f)
                curveTo(18.074f, 13.002f, 18.455f, 13.016f, 18.776f, 13.102f)
                curveTo(19.812f, 13.38f, 20.62f, 14.188f, 20.897f, 15.224f)
                curveTo(21.0f, 15.605f, 21.0f, 16.07f, 21.0f, 17.0f)
                curveTo(21.0f, 17.93f, 21.0f, 18.395f, 20.897f, 18.776f)
                curveTo(20.62f, 19.812f, 19.812f, 20.62f, 18.776f, 20.897f)
                curveTo(18.395f, 21.0f, 17.93f, 21.0f, 17.0f, 21.0f)
                curveTo(16.07f, 21.0f, 15.605f, 21.0f, 15.224f, 20.897f)
                curveTo(14.188f, 20.62f, 13.38f, 19.812f, 13.102f, 18.776f)
                curveTo(13.016f, 18.455f, 13.002f, 18.074f, 13.0f, 17.406f)
                verticalLineTo(16.594f)
                curveTo(13.002f, 15.926f, 13.016f, 15.545f, 13.102f, 15.224f)
                curveTo(13.38f, 14.188f, 14.188f, 13.38f, 15.224f, 13.102f)
                curveTo(15.545f, 13.016f, 15.926f, 13.002f, 16.594f, 13.0f)
                horizontalLineTo(17.406f)
                close()
                // Bottom-left hole, x and y 5..9, drawn counter-clockwise: left first, then down.
                // Inside it the clockwise outer square adds +1 and this subpath adds -1, so the
                // winding sum is zero and the centre stays clear. This leaves walls 2 units thick
                // (5 - 3 = 2, 11 - 9 = 2). Reversing this subpath would give a sum of 2, and
                // NonZero would fill the square solid. Its corners span about 1 unit, e.g. from
                // (5.741, 15.034) to (5.034, 15.741).
                moveTo(7.0f, 15.0f)
                curveTo(6.517f, 15.0f, 6.221f, 15.0f, 5.997f, 15.011f)
                curveTo(5.81f, 15.019f, 5.748f, 15.033f, 5.741f, 15.034f)
                curveTo(5.396f, 15.127f, 5.127f, 15.396f, 5.034f, 15.741f)
                lineTo(5.002f, 16.401f)
                curveTo(5.001f, 16.564f, 5.0f, 16.758f, 5.0f, 17.0f)
                curveTo(5.0f, 17.483f, 5.001f, 17.779f, 5.011f, 18.003f)
                curveTo(5.02f, 18.216f, 5.036f, 18.266f, 5.034f, 18.259f)
                curveTo(5.127f, 18.604f, 5.396f, 18.873f, 5.741f, 18.966f)
                curveTo(5.734f, 18.964f, 5.784f, 18.979f, 5.997f, 18.989f)
                curveTo(6.221f, 19.0f, 6.517f, 19.0f, 7.0f, 19.0f)
                curveTo(7.483f, 19.0f, 7.779f, 19.0f, 8.003f, 18.989f)
                curveTo(8.19f, 18.981f, 8.252f, 18.968f, 8.259f, 18.966f)
                curveTo(8.604f, 18.873f, 8.873f, 18.604f, 8.966f, 18.259f)
                curveTo(8.964f, 18.266f, 8.98f, 18.216f, 8.989f, 18.003f)
                curveTo(8.999f, 17.779f, 9.0f, 17.483f, 9.0f, 17.0f)
                curveTo(9.0f, 16.517f, 8.999f, 16.221f, 8.989f, 15.997f)
                curveTo(8.981f, 15.81f, 8.968f, 15.748f, 8.966f, 15.741f)
                curveTo(8.873f, 15.396f, 8.604f, 15.127f, 8.259f, 15.034f)
                curveTo(8.266f, 15.036f, 8.216f, 15.021f, 8.003f, 15.011f)
                curveTo(7.779f, 15.0f, 7.483f, 15.0f, 7.0f, 15.0f)
                close()
                // Bottom-right hole, x and y 15..19. It runs counter-clockwise like the
                // bottom-left hole, so it clears the centre of the bottom-right square the same
                // way.
                moveTo(17.0f, 15.0f)
                curveTo(16.517f, 15.0f, 16.221f, 15.0f, 15.997f, 15.011f)
                curveTo(15.784f, 15.021f, 15.734f, 15.036f, 15.741f, 15.034f)
                curveTo(15.396f, 15.127f, 15.127f, 15.396f, 15.034f, 15.741f)
                curveTo(15.036f, 15.734f, 15.021f, 15.784f, 15.011f, 15.997f)
                curveTo(15.0f, 16.221f, 15.0f, 16.517f, 15.0f, 17.0f)
                curveTo(15.0f, 17.483f, 15.0f, 17.779f, 15.011f, 18.003f)
                curveTo(15.019f, 18.19f, 15.033f, 18.252f, 15.034f, 18.259f)
                curveTo(15.127f, 18.604f, 15.396f, 18.873f, 15.741f, 18.966f)
                curveTo(15.734f, 18.964f, 15.784f, 18.979f, 15.997f, 18.989f)
                curveTo(16.221f, 19.0f, 16.517f, 19.0f, 17.0f, 19.0f)
                curveTo(17.483f, 19.0f, 17.779f, 19.0f, 18.003f, 18.989f)
                curveTo(18.216f, 18.979f, 18.266f, 18.964f, 18.259f, 18.966f)
                curveTo(18.604f, 18.873f, 18.873f, 18.604f, 18.966f, 18.259f)
                curveTo(18.964f, 18.266f, 18.979f, 18.216f, 18.989f, 18.003f)
                curveTo(19.0f, 17.779f, 19.0f, 17.483f, 19.0f, 17.0f)
                curveTo(19.0f, 16.517f, 19.0f, 16.221f, 18.989f, 15.997f)
                curveTo(18.979f, 15.784f, 18.964f, 15.734f, 18.966f, 15.741f)
                curveTo(18.873f, 15.396f, 18.604f, 15.127f, 18.259f, 15.034f)
                curveTo(18.252f, 15.033f, 18.19f, 15.019f, 18.003f, 15.011f)
                curveTo(17.779f, 15.0f, 17.483f, 15.0f, 17.0f, 15.0f)
                close()
                // Top-left outer square, x and y 3..11, starting at the top-edge midpoint (7, 3)
                // and running clockwise. The top row sits 10 units above the bottom row, with y
                // 11..13 left empty between them.
                moveTo(7.0f, 3.0f)
                curveTo(7.93f, 3.0f, 8.395f, 3.0f, 8.776f, 3.103f)
                curveTo(9.812f, 3.38f, 10.62f, 4.188f, 10.898f, 5.224f)
                curveTo(10.984f, 5.545f, 10.998f, 5.926f, 11.0f, 6.594f)
                verticalLineTo(7.406f)
                curveTo(10.998f, 8.074f, 10.984f, 8.455f, 10.898f, 8.776f)
                curveTo(10.62f, 9.812f, 9.812f, 10.62f, 8.776f, 10.898f)
                curveTo(8.455f, 10.984f, 8.074f, 10.998f, 7.406f, 11.0f)
                horizontalLineTo(6.594f)
                curveTo(5.926f, 10.998f, 5.545f, 10.984f, 5.224f, 10.898f)
                curveTo(4.188f, 10.62f, 3.38f, 9.812f, 3.103f, 8.776f)
                curveTo(3.0f, 8.395f, 3.0f, 7.93f, 3.0f, 7.0f)
                curveTo(3.0f, 6.07f, 3.0f, 5.605f, 3.103f, 5.224f)
                curveTo(3.38f, 4.188f, 4.188f, 3.38f, 5.224f, 3.103f)
                curveTo(5.605f, 3.0f, 6.07f, 3.0f, 7.0f, 3.0f)
                close()
                // Top-right outer square, x 13..21 and y 3..11, drawn clockwise like the other
                // outer squares.
                moveTo(17.0f, 3.0f)
                curveTo(17.93f, 3.0f, 18.395f, 3.0f, 18.776f, 3.103f)
                curveTo(19.812f, 3.38f, 20.62f, 4.188f, 20.897f, 5.224f)
                curveTo(21.0f, 5.605f, 21.0f, 6.07f, 21.0f, 7.0f)
                curveTo(21.0f, 7.93f, 21.0f, 8.395f, 20.897f, 8.776f)
                curveTo(20.62f, 9.812f, 19.812f, 10.62f, 18.776f, 10.898f)
                curveTo(18.455f, 10.984f, 18.074f, 10.998f, 17.406f, 11.0f)
                horizontalLineTo(16.594f)
                curveTo(15.926f, 10.998f, 15.545f, 10.984f, 15.224f, 10.898f)
                curveTo(14.188f, 10.62f, 13.38f, 9.812f, 13.102f, 8.776f)
                curveTo(13.016f, 8.455f, 13.002f, 8.074f, 13.0f, 7.406f)
                verticalLineTo(6.594f)
                curveTo(13.002f, 5.926f, 13.016f, 5.545f, 13.102f, 5.224f)
                curveTo(13.38f, 4.188f, 14.188f, 3.38f, 15.224f, 3.103f)
                curveTo(15.605f, 3.0f, 16.07f, 3.0f, 17.0f, 3.0f)
                close()
                // Top-left hole, x and y 5..9, counter-clockwise, so it cancels the top-left
                // square's winding and leaves a 2-unit ring.
                moveTo(7.0f, 5.0f)
                curveTo(6.517f, 5.0f, 6.221f, 5.001f, 5.997f, 5.011f)
                curveTo(5.784f, 5.02f, 5.734f, 5.036f, 5.741f, 5.034f)
                curveTo(5.396f, 5.127f, 5.127f, 5.396f, 5.034f, 5.741f)
                curveTo(5.036f, 5.734f, 5.02f, 5.784f, 5.011f, 5.997f)
                curveTo(5.001f, 6.221f, 5.0f, 6.517f, 5.0f, 7.0f)
                curveTo(5.0f, 7.483f, 5.001f, 7.779f, 5.011f, 8.003f)
                curveTo(5.02f, 8.216f, 5.036f, 8.266f, 5.034f, 8.259f)
                curveTo(5.127f, 8.604f, 5.396f, 8.873f, 5.741f, 8.966f)
                curveTo(5.734f, 8.964f, 5.784f, 8.98f, 5.997f, 8.989f)
                curveTo(6.221f, 8.999f, 6.517f, 9.0f, 7.0f, 9.0f)
                curveTo(7.483f, 9.0f, 7.779f, 8.999f, 8.003f, 8.989f)
                curveTo(8.216f, 8.98f, 8.266f, 8.964f, 8.259f, 8.966f)
                curveTo(8.604f, 8.873f, 8.873f, 8.604f, 8.966f, 8.259f)
                curveTo(8.964f, 8.266f, 8.98f, 8.216f, 8.989f, 8.003f)
                curveTo(8.999f, 7.779f, 9.0f, 7.483f, 9.0f, 7.0f)
                curveTo(9.0f, 6.517f, 8.999f, 6.221f, 8.989f, 5.997f)
                curveTo(8.981f, 5.81f, 8.968f, 5.748f, 8.966f, 5.741f)
                curveTo(8.873f, 5.396f, 8.604f, 5.127f, 8.259f, 5.034f)
                curveTo(8.266f, 5.036f, 8.216f, 5.02f, 8.003f, 5.011f)
                curveTo(7.779f, 5.001f, 7.483f, 5.0f, 7.0f, 5.0f)
                close()
                // Top-right hole, x 15..19 and y 5..9, counter-clockwise, completing the fourth
                // ring.
                moveTo(17.0f, 5.0f)
                curveTo(16.517f, 5.0f, 16.221f, 5.001f, 15.997f, 5.011f)
                curveTo(15.784f, 5.02f, 15.734f, 5.036f, 15.741f, 5.034f)
                curveTo(15.396f, 5.127f, 15.127f, 5.396f, 15.034f, 5.741f)
                curveTo(15.036f, 5.734f, 15.021f, 5.784f, 15.011f, 5.997f)
                curveTo(15.0f, 6.221f, 15.0f, 6.517f, 15.0f, 7.0f)
                curveTo(15.0f, 7.483f, 15.0f, 7.779f, 15.011f, 8.003f)
                curveTo(15.021f, 8.216f, 15.036f, 8.266f, 15.034f, 8.259f)
                curveTo(15.127f, 8.604f, 15.396f, 8.873f, 15.741f, 8.966f)
                curveTo(15.748f, 8.968f, 15.81f, 8.981f, 15.997f, 8.989f)
                curveTo(16.221f, 8.999f, 16.517f, 9.0f, 17.0f, 9.0f)
                curveTo(17.483f, 9.0f, 17.779f, 8.999f, 18.003f, 8.989f)
                curveTo(18.216f, 8.98f, 18.266f, 8.964f, 18.259f, 8.966f)
                curveTo(18.604f, 8.873f, 18.873f, 8.604f, 18.966f, 8.259f)
                curveTo(18.968f, 8.251f, 18.981f, 8.189f, 18.989f, 8.003f)
                curveTo(19.0f, 7.779f, 19.0f, 7.483f, 19.0f, 7.0f)
                curveTo(19.0f, 6.517f, 19.0f, 6.221f, 18.989f, 5.997f)
                curveTo(18.979f, 5.784f, 18.964f, 5.734f, 18.966f, 5.741f)
                curveTo(18.873f, 5.396f, 18.604f, 5.127f, 18.259f, 5.034f)
                curveTo(18.252f, 5.032f, 18.19f, 5.019f, 18.003f, 5.011f)
                curveTo(17.779f, 5.001f, 17.483f, 5.0f, 17.0f, 5.0f)
                close()
            }
        }.build()
        // Reads back the variable just assigned; the assertion is needed for the same smart-cast
        // reason as the fast path. The first caller gets the same instance that every later read
        // returns.
        return _CatalogueOutline!!
    }

/**
 * Cache for the built image; null means it has not been built yet. It is private to this file and
 * only the getter writes it, so after the first read it keeps its value.
 */
private var _CatalogueOutline: ImageVector? = null
