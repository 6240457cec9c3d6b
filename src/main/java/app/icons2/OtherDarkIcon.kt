/*
 * Builds a 96 dp vector icon the first time OtherDark is read, stores it in the private nullable
 * field at the bottom of the file, and returns that same ImageVector on later reads. The drawing
 * is one group with two filled paths. The first is an opaque gray rounded square covering the
 * whole 40 by 40 viewport. The second is white and uses the even-odd rule; its three subpaths
 * combine into a 2-unit-wide outline with a cut top-right corner holding an outlined triangular
 * flap. The IconScope receiver is never read; it only limits where the property can be called.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconScope

/**
 * The getter checks the cache first. Only when the field is null does it run the builder, assign
 * the result and return it, so a read that finds the field set skips all the path data below.
 */
val IconScope.OtherDark: ImageVector
    get() {
        if (_OtherDark != null) {
            // Kotlin does not smart-cast a mutable var after a null check, so the non-null
            // assertion restates what the check above has just established.
            return _OtherDark!!
        }
        // The viewport is 40 units and the default size is 96 dp, so one unit is 2.4 dp. At
        // default size the 2-unit outline below renders 4.8 dp thick and the 13.333-unit corner
        // radius renders 32 dp.
        _OtherDark = Builder(name = "OtherDark", defaultWidth = 96.0.dp, defaultHeight = 96.0.dp, viewportWidth =
                40.0f, viewportHeight = 40.0f).apply {
            group {
                // Colors are ARGB, so the leading FF makes this gray fully opaque. Because stroke
                // is null, only the fill is drawn and the stroke width, cap, join and miter
                // settings have no visible effect.
                path(fill = SolidColor(Color(0xFF9799A3)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                        = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // Each corner is a single cubic curve whose control points sit 13.333 − 5.97 =
                    // 7.363 units from the corner's ends. That is about 0.552 of the 13.333
                    // radius, the usual ratio for approximating a quarter circle with one Bézier.
                    moveTo(0.0f, 13.333f)
                    curveTo(0.0f, 5.97f, 5.97f, 0.0f, 13.333f, 0.0f)
                    horizontalLineTo(26.667f)
                    curveTo(34.03f, 0.0f, 40.0f, 5.97f, 40.0f, 13.333f)
                    verticalLineTo(26.667f)
                    curveTo(40.0f, 34.03f, 34.03f, 40.0f, 26.667f, 40.0f)
                    horizontalLineTo(13.333f)
                    curveTo(5.97f, 40.0f, 0.0f, 34.03f, 0.0f, 26.667f)
                    verticalLineTo(13.333f)
                    close()
                }
                // With even-odd filling, a point is painted only when an odd number of this path's
                // subpaths enclose it. The second subpath lies inside the first and so becomes a
                // hole. The third lies where only the first encloses it, so it becomes a gap.
                // Switching to NonZero would make the result depend on each subpath's winding
                // direction.
                path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                        = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                    // The first subpath is the outer edge, spanning x 12 to 28 and y 10 to 30 with
                    // rounded corners. Its top-right corner is replaced by a cut running from
                    // (19.183, 10) down to (28, 18.817).
                    moveTo(28.0f, 23.2f)
                    curveTo(28.0f, 25.819f, 28.0f, 27.128f, 27.411f, 28.09f)
                    curveTo(27.081f, 28.628f, 26.628f, 29.081f, 26.09f, 29.411f)
                    curveTo(25.128f, 30.0f, 23.819f, 30.0f, 21.2f, 30.0f)
                    horizontalLineTo(18.8f)
                    curveTo(16.181f, 30.0f, 14.872f, 30.0f, 13.91f, 29.411f)
                    curveTo(13.372f, 29.081f, 12.919f, 28.628f, 12.589f, 28.09f)
                    curveTo(12.0f, 27.128f, 12.0f, 25.819f, 12.0f, 23.2f)
                    verticalLineTo(16.8f)
                    curveTo(12.0f, 14.181f, 12.0f, 12.872f, 12.589f, 11.91f)
                    curveTo(12.919f, 11.372f, 13.372f, 10.919f, 13.91f, 10.589f)
                    curveTo(14.769f, 10.063f, 15.904f, 10.007f, 18.0f, 10.001f)
                    lineTo(18.032f, 10.0f)
                    curveTo(18.122f, 10.0f, 18.209f, 10.0f, 18.293f, 10.0f)
                    curveTo(18.456f, 10.0f, 18.625f, 10.0f, 18.8f, 10.0f)
                    horizontalLineTo(19.183f)
                    curveTo(20.325f, 10.0f, 20.896f, 10.0f, 21.429f, 10.15f)
                    curveTo(21.732f, 10.236f, 22.023f, 10.356f, 22.298f, 10.51f)
                    curveTo(22.78f, 10.78f, 23.184f, 11.184f, 23.992f, 11.992f)
                    // The straight part of the cut lies on y = x − 12; for example, 23.992 − 12 =
                    // 11.992 and 26.008 − 12 = 14.008.
                    lineTo(26.008f, 14.008f)
                    curveTo(26.816f, 14.816f, 27.22f, 15.22f, 27.49f, 15.702f)
                    curveTo(27.644f, 15.977f, 27.764f, 16.268f, 27.85f, 16.571f)
                    curveTo(28.0f, 17.104f, 28.0f, 17.675f, 28.0f, 18.817f)
                    verticalLineTo(23.2f)
                    close()
                    // The second subpath traces the inner edge, inset 2 units on every side (x 14
                    // to 26, y 12 to 28). Even-odd therefore leaves a 2-unit white band. Near the
                    // top right it steps down along x = 20 to about y 14, then turns toward y 18.
                    // This keeps the block from x 20 to 26 and y 12 to 18 outside the hole, so
                    // that block stays painted.
                    moveTo(18.293f, 12.0f)
                    curveTo(17.227f, 12.002f, 16.495f, 12.01f, 15.923f, 12.065f)
                    curveTo(15.295f, 12.125f, 15.069f, 12.225f, 14.955f, 12.295f)
                    curveTo(14.686f, 12.46f, 14.46f, 12.686f, 14.295f, 12.955f)
                    curveTo(14.225f, 13.069f, 14.125f, 13.295f, 14.065f, 13.923f)
                    curveTo(14.002f, 14.581f, 14.0f, 15.452f, 14.0f, 16.8f)
                    verticalLineTo(23.2f)
                    curveTo(14.0f, 24.548f, 14.002f, 25.419f, 14.065f, 26.077f)
                    curveTo(14.125f, 26.705f, 14.225f, 26.931f, 14.295f, 27.045f)
                    curveTo(14.46f, 27.314f, 14.686f, 27.54f, 14.955f, 27.705f)
                    curveTo(15.069f, 27.775f, 15.295f, 27.875f, 15.923f, 27.935f)
                    curveTo(16.581f, 27.998f, 17.452f, 28.0f, 18.8f, 28.0f)
                    horizontalLineTo(21.2f)
                    curveTo(22.548f, 28.0f, 23.419f, 27.998f, 24.077f, 27.935f)
                    curveTo(24.705f, 27.875f, 24.931f, 27.775f, 25.045f, 27.705f)
                    curveTo(25.314f, 27.54f, 25.54f, 27.314f, 25.705f, 27.045f)
                    curveTo(25.775f, 26.931f, 25.875f, 26.705f, 25.935f, 26.077f)
                    curveTo(25.998f, 25.419f, 26.0f, 24.548f, 26.0f, 23.2f)
                    // Above y 20 the right edge bends in through a rounded corner to (24, 18), the
                    // lower end of the step that keeps the top-right block painted.
                    lineTo(26.0f, 20.0f)
                    curveTo(26.0f, 19.52f, 26.0f, 19.211f, 25.983f, 18.974f)
                    curveTo(25.968f, 18.746f, 25.941f, 18.659f, 25.924f, 18.617f)
                    curveTo(25.822f, 18.372f, 25.628f, 18.178f, 25.383f, 18.076f)
                    curveTo(25.341f, 18.059f, 25.254f, 18.032f, 25.026f, 18.017f)
                    curveTo(24.789f, 18.0f, 24.48f, 18.0f, 24.0f, 18.0f)
                    lineTo(23.968f, 18.0f)
                    curveTo(23.529f, 18.0f, 23.151f, 18.0f, 22.838f, 17.979f)
                    curveTo(22.508f, 17.956f, 22.178f, 17.907f, 21.852f, 17.772f)
                    curveTo(21.117f, 17.467f, 20.533f, 16.883f, 20.228f, 16.148f)
                    curveTo(20.093f, 15.822f, 20.044f, 15.492f, 20.021f, 15.162f)
                    curveTo(20.0f, 14.849f, 20.0f, 14.471f, 20.0f, 14.032f)
                    lineTo(20.0f, 14.0f)
                    curveTo(20.0f, 13.52f, 20.0f, 13.211f, 19.983f, 12.974f)
                    curveTo(19.968f, 12.746f, 19.941f, 12.659f, 19.924f, 12.617f)
                    curveTo(19.822f, 12.372f, 19.628f, 12.178f, 19.383f, 12.076f)
                    curveTo(19.341f, 12.059f, 19.254f, 12.032f, 19.026f, 12.017f)
                    curveTo(18.841f, 12.004f, 18.613f, 12.001f, 18.293f, 12.0f)
                    close()
                    // The third subpath is a small triangle bounded by x = 22, y ≈ 16 and a
                    // diagonal. It sits inside the painted block, so it is enclosed twice and left
                    // transparent. Its diagonal runs from (22.577, 13.406) to (24.594, 15.422), on
                    // y ≈ x − 9.17. That line is 2.83 / √2 ≈ 2 units from the outer cut y = x −
                    // 12, so the flap edge matches the 2-unit outline.
                    moveTo(25.188f, 16.023f)
                    curveTo(25.18f, 16.022f, 25.171f, 16.022f, 25.162f, 16.021f)
                    curveTo(24.849f, 16.0f, 24.471f, 16.0f, 24.032f, 16.0f)
                    lineTo(24.0f, 16.0f)
                    curveTo(23.52f, 16.0f, 23.211f, 16.0f, 22.974f, 15.983f)
                    curveTo(22.746f, 15.968f, 22.659f, 15.941f, 22.617f, 15.924f)
                    curveTo(22.372f, 15.822f, 22.178f, 15.628f, 22.076f, 15.383f)
                    curveTo(22.059f, 15.341f, 22.032f, 15.254f, 22.017f, 15.026f)
                    curveTo(22.0f, 14.789f, 22.0f, 14.48f, 22.0f, 14.0f)
                    lineTo(22.0f, 13.968f)
                    curveTo(22.0f, 13.529f, 22.0f, 13.151f, 21.979f, 12.838f)
                    curveTo(21.978f, 12.829f, 21.978f, 12.821f, 21.977f, 12.812f)
                    curveTo(22.131f, 12.962f, 22.326f, 13.155f, 22.577f, 13.406f)
                    lineTo(24.594f, 15.422f)
                    curveTo(24.845f, 15.674f, 25.038f, 15.869f, 25.188f, 16.023f)
                    close()
                }
            }
        }
            .build()
        // This point is reached only right after the assignment above, so the returned value is
        // the instance just built.
        return _OtherDark!!
    }

/**
 * Null until the first read of OtherDark. Because it is private to this file, the getter above is
 * the only code that assigns it.
 */
private var _OtherDark: ImageVector? = null
