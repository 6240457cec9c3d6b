/*
 * Builds a 182 by 181 vector image from six filled paths on the first read of IconScope.empty,
 * then returns that same ImageVector on every later read. The getter checks cachedImage first. On
 * a miss it adds the paths to one ImageVector.Builder, builds the image, stores it and returns it.
 * Later paths paint over earlier ones, so the order of the addPath calls decides which shape
 * covers which, and three of the six paths use a fill alpha below 1.
 */
package app.icons3

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import iconpack.IconScope
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.Color

/**
 * Null until the getter first finishes. It is a private top-level var, so the same name in the
 * other files of this package is a separate variable.
 */
private var cachedImage: ImageVector? = null

val IconScope.empty: ImageVector
    get() {
        // Copied to a local val because a mutable top-level var cannot be smart-cast; the check
        // below then narrows cached to ImageVector.
        val cached = cachedImage
        if (cached != null) {
            return cached
        }
        // Default size and viewport are both 182 by 181, so one path unit is one dp at default
        // size and two dp when the image is drawn at 364 by 362 dp.
        val builder = ImageVector.Builder(
            "Empty",
            Dp(182.0f),
            Dp(181.0f),
            182.0f,
            181.0f,
        )
        // path data, fill type, name, fill, fill alpha, stroke, stroke alpha, stroke width, cap, join, miter
        builder.addPath(
            PathBuilder().apply {
                moveTo(176.824f, 81.85f)
                lineTo(162.849f, 82.054f)
                lineTo(167.73f, 59.013f)
                horizontalLineTo(177.381f)
                curveTo(179.509f, 59.013f, 181.101f, 60.965f, 180.674f, 63.049f)
                lineTo(176.824f, 81.85f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4294914867)),
            1.0f,
            null,
            1.0f,
            0.0f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // Opaque shape whose top edge is at y 81.85 (x 82.994 to 176.796) and whose bottom is at y
        // 180.595 (x 61.594 to 151.83). Path three, painted over it, ends at x 145.013 along the
        // bottom, which leaves about 6.8 units of this shape visible there.
        builder.addPath(
            PathBuilder().apply {
                moveTo(151.83f, 180.595f)
                horizontalLineTo(61.594f)
                lineTo(82.994f, 81.85f)
                horizontalLineTo(176.796f)
                lineTo(151.83f, 180.595f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4290231765)),
            1.0f,
            null,
            1.0f,
            0.0f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        builder.addPath(
            PathBuilder().apply {
                moveTo(146.461f, 179.469f)
                curveTo(146.293f, 180.132f, 145.696f, 180.595f, 145.013f, 180.595f)
                horizontalLineTo(53.644f)
                curveTo(52.669f, 180.595f, 51.955f, 179.678f, 52.195f, 178.733f)
                lineTo(78.0f, 77.02f)
                curveTo(78.177f, 76.322f, 78.827f, 75.849f, 79.545f, 75.896f)
                lineTo(169.519f, 81.733f)
                curveTo(170.452f, 81.794f, 171.101f, 82.687f, 170.87f, 83.594f)
                lineTo(146.461f, 179.469f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4292402152)),
            1.0f,
            null,
            1.0f,
            0.0f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // At fill alpha 0.8 the shapes beneath show through. Each side curve has one control point
        // on its own endpoint, so it meets the bottom edge at a corner rather than along it.
        builder.addPath(
            PathBuilder().apply {
                moveTo(106.14f, 166.333f)
                horizontalLineTo(12.222f)
                curveTo(12.222f, 166.333f, 60.24f, 147.263f, 76.845f, 81.852f)
                horizontalLineTo(171.311f)
                curveTo(154.706f, 147.263f, 106.14f, 166.333f, 106.14f, 166.333f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4293783800)),
            0.8f,
            null,
            1.0f,
            0.0f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // Top band from y 58.81 to 81.851, lining up with the tops of paths two and four. It has
        // the same color value as path one but a fill alpha of 0.8, and it is painted over part of
        // that path.
        builder.addPath(
            PathBuilder().apply {
                moveTo(176.724f, 58.81f)
                horizontalLineTo(84.621f)
                curveTo(83.047f, 58.81f, 81.684f, 59.902f, 81.34f, 61.438f)
                lineTo(76.772f, 81.851f)
                horizontalLineTo(171.678f)
                lineTo(176.724f, 58.81f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4294914867)),
            0.8f,
            null,
            1.0f,
            0.0f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // This is the only path here with PathFillType.EvenOdd in the fill-type slot instead of PathFillType.NonZero.
        // It is also the only one with two closed outlines: the outer one starts at 12.534,12.237,
        // and a second one starting at 21.031,20.671 lies inside it.
        builder.addPath(
            PathBuilder().apply {
                // Both outlines run the same way round: this one goes down its left side first,
                // and so does the inner one. Under NonZero the inner area would have winding 2 and
                // be filled. EvenOdd counts two crossings there and leaves it empty, so only the
                // band between the outlines is painted.
                moveTo(12.534f, 12.237f)
                curveTo(4.131f, 20.703f, 0.506f, 32.541f, 0.5f, 43.482f)
                curveTo(0.494f, 54.428f, 4.11f, 66.284f, 12.543f, 74.781f)
                curveTo(20.988f, 83.289f, 32.803f, 86.957f, 43.736f, 86.952f)
                curveTo(52.987f, 86.947f, 62.859f, 84.31f, 70.775f, 78.359f)
                // These straight runs go out to 110.643,118.524, step 8.496 by 8.434 to
                // 119.139,110.09 and return to 79.08,69.732. That adds a strip about 12 units
                // wide, drawn last over the earlier shapes at alpha 0.7.
                lineTo(110.643f, 118.524f)
                lineTo(119.139f, 110.09f)
                lineTo(79.08f, 69.732f)
                curveTo(84.502f, 61.933f, 86.927f, 52.395f, 86.983f, 43.484f)
                curveTo(87.053f, 32.535f, 83.554f, 20.55f, 75.089f, 12.021f)
                curveTo(66.612f, 3.481f, 54.668f, -0.069f, 43.732f, 0.001f)
                curveTo(32.794f, 0.071f, 20.938f, 3.771f, 12.534f, 12.237f)
                close()
                moveTo(21.031f, 20.671f)
                curveTo(9.639f, 32.148f, 9.594f, 54.816f, 21.04f, 66.348f)
                curveTo(32.486f, 77.879f, 54.986f, 77.833f, 66.378f, 66.357f)
                curveTo(77.744f, 54.906f, 77.965f, 31.913f, 66.592f, 20.455f)
                curveTo(55.22f, 8.997f, 32.397f, 9.22f, 21.031f, 20.671f)
                close()
            }.nodes,
            PathFillType.EvenOdd,
            "",
            SolidColor(Color(4290231765)),
            0.7f,
            null,
            1.0f,
            0.0f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // If build or any addPath throws, nothing is stored and the next read starts again with a
        // new builder.
        val result = builder.build()
        cachedImage = result
        return result
    }
