/*
 * Builds a 180 by 180 vector image on the first read of IconScope.emptySchedule and returns that
 * same ImageVector on every later read through this file's cachedImage. One group with no
 * transform and no clip is opened first, and six filled paths go into it. clearGroup then closes
 * the group, and only after that is build called. The first path is a two-outline ring whose hole
 * depends on winding direction. The other five repeat the plain shapes of IconScope.empty, moved
 * about 0.5 left and 0.19 down.
 */
package app.icons3

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.unit.Dp
import iconpack.IconScope
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.Color

/**
 * Null until the first complete build. It is private to this file, so it does not clash with the
 * cachedImage of the same name in the other icon files.
 */
private var cachedImage: ImageVector? = null

val IconScope.emptySchedule: ImageVector
    get() {
        // A local val lets the null check smart-cast, which a mutable top-level var does not
        // allow.
        val cached = cachedImage
        if (cached != null) {
            return cached
        }
        // Viewport and default size are both 180 by 180, so path units map one to one onto dp at
        // default size. The group added next has rotation 0, scale 1 and translation 0, so its
        // paths keep their own coordinates.
        val builder = ImageVector.Builder(
            "EmptySchedule",
            Dp(180.0f),
            Dp(180.0f),
            180.0f,
            180.0f,
        )
        // name, rotation, pivot x/y, scale x/y, translation x/y, clip path
        builder.addGroup(
            "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            EmptyPath,
        )
        // path data, fill type, name, fill, fill alpha, stroke, stroke alpha, stroke width, cap, join, miter
        builder.addPath(
            PathBuilder().apply {
                // Two closed outlines in one path. The outer one spans x 2.426 to 83.866 and y 0.0
                // to 180.0. The inner one spans x 15.632 to 70.66 and y 10.516 to 169.484. The
                // band between them is 10.516 thick at top and bottom and 13.206 at each side
                // (15.632 - 2.426 = 83.866 - 70.66). Unlike the two-outline path in EmptyIcon,
                // this one passes PathFillType.NonZero.
                moveTo(43.268f, 180.0f)
                // The outer outline runs from the bottom point up the left side, reaching x 2.426
                // at y 90. It then passes over the top at 43.268,0 and down the right side, whose
                // widest point is x 83.866 at y 89.511 rather than at y 90.
                curveTo(37.072f, 180.0f, 31.448f, 178.37f, 26.393f, 175.109f)
                curveTo(21.339f, 171.685f, 17.018f, 166.467f, 13.431f, 159.457f)
                curveTo(10.007f, 152.283f, 7.317f, 142.989f, 5.361f, 131.576f)
                curveTo(3.404f, 120.0f, 2.426f, 106.141f, 2.426f, 90.0f)
                curveTo(2.426f, 73.696f, 3.404f, 59.837f, 5.361f, 48.424f)
                curveTo(7.317f, 36.848f, 10.007f, 27.554f, 13.431f, 20.544f)
                curveTo(17.018f, 13.533f, 21.339f, 8.397f, 26.393f, 5.136f)
                curveTo(31.448f, 1.712f, 37.072f, 0.0f, 43.268f, 0.0f)
                curveTo(49.464f, 0.0f, 55.089f, 1.63f, 60.143f, 4.891f)
                curveTo(65.198f, 8.152f, 69.437f, 13.288f, 72.861f, 20.299f)
                curveTo(76.448f, 27.31f, 79.138f, 36.522f, 80.931f, 47.935f)
                curveTo(82.888f, 59.348f, 83.866f, 73.206f, 83.866f, 89.511f)
                curveTo(83.866f, 105.652f, 82.888f, 119.511f, 80.931f, 131.087f)
                curveTo(79.138f, 142.5f, 76.448f, 151.793f, 72.861f, 158.967f)
                curveTo(69.437f, 166.141f, 65.198f, 171.44f, 60.143f, 174.864f)
                curveTo(55.089f, 178.288f, 49.464f, 180.0f, 43.268f, 180.0f)
                close()
                // The inner outline runs the other way round: from its bottom point up the right
                // side, over the top and down the left. Under NonZero the two outlines then cancel
                // to winding 0 inside it, which leaves the hole; reversing either outline would
                // fill the ring solid.
                moveTo(43.268f, 169.484f)
                curveTo(47.507f, 169.484f, 51.339f, 168.179f, 54.763f, 165.571f)
                curveTo(58.187f, 162.799f, 61.04f, 158.315f, 63.322f, 152.12f)
                curveTo(65.768f, 145.924f, 67.562f, 137.69f, 68.703f, 127.418f)
                curveTo(70.007f, 117.147f, 70.66f, 104.674f, 70.66f, 90.0f)
                curveTo(70.66f, 75.163f, 70.007f, 62.69f, 68.703f, 52.582f)
                curveTo(67.562f, 42.31f, 65.768f, 34.076f, 63.322f, 27.88f)
                curveTo(61.04f, 21.685f, 58.187f, 17.283f, 54.763f, 14.674f)
                curveTo(51.502f, 11.902f, 47.67f, 10.516f, 43.268f, 10.516f)
                curveTo(39.029f, 10.516f, 35.197f, 11.902f, 31.774f, 14.674f)
                curveTo(28.35f, 17.283f, 25.415f, 21.685f, 22.969f, 27.88f)
                curveTo(20.524f, 34.076f, 18.649f, 42.31f, 17.344f, 52.582f)
                curveTo(16.203f, 62.853f, 15.632f, 75.326f, 15.632f, 90.0f)
                curveTo(15.632f, 104.837f, 16.203f, 117.391f, 17.344f, 127.663f)
                curveTo(18.649f, 137.772f, 20.442f, 145.924f, 22.725f, 152.12f)
                curveTo(25.17f, 158.315f, 28.105f, 162.799f, 31.529f, 165.571f)
                curveTo(35.116f, 168.179f, 39.029f, 169.484f, 43.268f, 169.484f)
                close()
            }.nodes,
            PathFillType.NonZero,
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
        // From here the shapes match those in IconScope.empty, each moved about 0.5 left and 0.19
        // down, so 176.824,81.85 there becomes 176.324,82.04 here. Colors and alphas are
        // unchanged.
        builder.addPath(
            PathBuilder().apply {
                moveTo(176.324f, 82.04f)
                lineTo(162.349f, 82.244f)
                lineTo(167.23f, 59.203f)
                horizontalLineTo(176.881f)
                curveTo(179.009f, 59.203f, 180.601f, 61.155f, 180.174f, 63.239f)
                lineTo(176.324f, 82.04f)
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
        // Opaque base shape that the later paths are drawn over. Its top edge at y 82.04 is shared
        // with the band added last.
        builder.addPath(
            PathBuilder().apply {
                moveTo(151.33f, 180.785f)
                horizontalLineTo(61.094f)
                lineTo(82.494f, 82.04f)
                horizontalLineTo(176.297f)
                lineTo(151.33f, 180.785f)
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
        // Its bottom right ends at x 144.513, against 151.33 for the base shape, so a strip of the
        // base about 6.8 units wide stays visible there.
        builder.addPath(
            PathBuilder().apply {
                moveTo(145.962f, 179.659f)
                curveTo(145.793f, 180.322f, 145.197f, 180.785f, 144.513f, 180.785f)
                horizontalLineTo(53.144f)
                curveTo(52.17f, 180.785f, 51.456f, 179.868f, 51.695f, 178.923f)
                lineTo(77.5f, 77.21f)
                curveTo(77.677f, 76.512f, 78.327f, 76.039f, 79.046f, 76.086f)
                lineTo(169.019f, 81.924f)
                curveTo(169.952f, 81.984f, 170.601f, 82.877f, 170.371f, 83.784f)
                lineTo(145.962f, 179.659f)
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
        // Drawn at fill alpha 0.8. Each side curve has a control point on its own endpoint, giving
        // sharp corners where the curves meet the bottom edge at y 166.523.
        builder.addPath(
            PathBuilder().apply {
                moveTo(105.641f, 166.523f)
                horizontalLineTo(11.723f)
                curveTo(11.723f, 166.523f, 59.741f, 147.453f, 76.346f, 82.041f)
                horizontalLineTo(170.812f)
                curveTo(154.207f, 147.453f, 105.641f, 166.523f, 105.641f, 166.523f)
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
        // Top band at alpha 0.8 running from y 59.0 down to 82.04, where it meets the tops of the
        // base shape and of the alpha-0.8 shape at 82.041.
        builder.addPath(
            PathBuilder().apply {
                moveTo(176.225f, 59.0f)
                horizontalLineTo(84.121f)
                curveTo(82.547f, 59.0f, 81.184f, 60.092f, 80.84f, 61.627f)
                lineTo(76.273f, 82.04f)
                horizontalLineTo(171.178f)
                lineTo(176.225f, 59.0f)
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
        // Closes the group opened above
        builder.clearGroup()
        // Taken only after builder.clearGroup() has closed the group.
        val result = builder.build()
        // Stored only after the group is closed and build has returned. If anything above throws,
        // the cache stays null and the next read tries again.
        cachedImage = result
        return result
    }
