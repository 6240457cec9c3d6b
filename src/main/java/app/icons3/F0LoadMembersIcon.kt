/*
 * Builds a 180 by 180 vector image on the first read of IconScope.f0LoadMembers and returns the
 * same ImageVector from this file's cachedImage on every later read. Inside one untransformed,
 * unclipped group it first adds two crossing bars, the only paths here with both a fill and a
 * stroke. It then adds the five shapes of IconScope.emptySchedule, with coordinates differing by
 * 0.001 or less. clearGroup closes the group before build, and later paths paint over earlier
 * ones.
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
 * Null until the getter first completes. It is file-private, so it is separate from the
 * cachedImage in the other icon files of this package.
 */
private var cachedImage: ImageVector? = null

val IconScope.f0LoadMembers: ImageVector
    get() {
        // Local copy so the null check can smart-cast, which a mutable top-level var does not
        // allow.
        val cached = cachedImage
        if (cached != null) {
            return cached
        }
        // Default size and viewport are both 180 by 180, so there is one path unit per dp at
        // default size.
        val builder = ImageVector.Builder(
            "F0-load-members",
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
                // First bar, running from near the top-left corner down to about 97,100. Its short
                // ends are about 10.9 long, for example from -0.563,6.918 to 7.286,-0.663, and
                // such points lie slightly outside the 0 to 180 viewport.
                moveTo(-0.226f, 6.592f)
                lineTo(-0.563f, 6.918f)
                lineTo(-0.238f, 7.255f)
                lineTo(88.886f, 99.545f)
                // The bar has four real corners, and like this one each is a right angle. The
                // other points lie on the straight edges between them. A right angle has a miter
                // ratio of about 1.41, under the 4.0 limit, so the 0.9375-wide stroke is mitered
                // at these corners.
                lineTo(89.212f, 99.882f)
                lineTo(89.549f, 99.557f)
                lineTo(96.724f, 92.628f)
                lineTo(97.061f, 92.302f)
                lineTo(96.736f, 91.965f)
                lineTo(7.612f, -0.326f)
                lineTo(7.286f, -0.663f)
                lineTo(6.949f, -0.337f)
                lineTo(-0.226f, 6.592f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4290231765)),
            0.7f,
            SolidColor(Color(4290231765)),
            0.7f,
            0.9375f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // Second bar, a near mirror of the first, running from about 89,0 down to about 0,93. Both
        // bars fill at alpha 0.7 in the same color, so where they cross the coverage builds to 0.7
        // + 0.7 × 0.3 = 0.91. The 0.7 stroke of each bar adds a further layer along its own edges.
        builder.addPath(
            PathBuilder().apply {
                moveTo(89.449f, 0.035f)
                lineTo(89.112f, -0.291f)
                lineTo(88.787f, 0.047f)
                lineTo(-0.337f, 92.337f)
                lineTo(-0.663f, 92.674f)
                lineTo(-0.326f, 93.0f)
                lineTo(6.85f, 99.929f)
                lineTo(7.187f, 100.254f)
                lineTo(7.512f, 99.917f)
                lineTo(96.636f, 7.627f)
                lineTo(96.962f, 7.29f)
                lineTo(96.625f, 6.964f)
                lineTo(89.449f, 0.035f)
                close()
            }.nodes,
            PathFillType.NonZero,
            "",
            SolidColor(Color(4290231765)),
            0.7f,
            SolidColor(Color(4290231765)),
            0.7f,
            0.9375f,
            StrokeCap.Butt,
            StrokeJoin.Miter,
            4.0f,
        )
        // These five shapes have no stroke and are painted after the bars. They cover the bar ends
        // near 90,95 where the two overlap.
        builder.addPath(
            PathBuilder().apply {
                moveTo(176.325f, 82.04f)
                lineTo(162.35f, 82.243f)
                lineTo(167.231f, 59.203f)
                horizontalLineTo(176.882f)
                curveTo(179.009f, 59.203f, 180.602f, 61.155f, 180.175f, 63.239f)
                lineTo(176.325f, 82.04f)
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
        builder.addPath(
            PathBuilder().apply {
                moveTo(151.331f, 180.785f)
                horizontalLineTo(61.094f)
                lineTo(82.494f, 82.04f)
                horizontalLineTo(176.297f)
                lineTo(151.331f, 180.785f)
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
                moveTo(145.962f, 179.659f)
                curveTo(145.793f, 180.322f, 145.197f, 180.785f, 144.514f, 180.785f)
                horizontalLineTo(53.144f)
                curveTo(52.17f, 180.785f, 51.456f, 179.868f, 51.696f, 178.923f)
                lineTo(77.501f, 77.21f)
                curveTo(77.678f, 76.512f, 78.327f, 76.039f, 79.046f, 76.086f)
                lineTo(169.019f, 81.924f)
                curveTo(169.953f, 81.984f, 170.602f, 82.877f, 170.371f, 83.784f)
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
        // Fill alpha 0.8, so the shapes beneath stay partly visible.
        builder.addPath(
            PathBuilder().apply {
                moveTo(105.641f, 166.523f)
                horizontalLineTo(11.722f)
                curveTo(11.722f, 166.523f, 59.74f, 147.452f, 76.346f, 82.041f)
                horizontalLineTo(170.812f)
                curveTo(154.207f, 147.452f, 105.641f, 166.523f, 105.641f, 166.523f)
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
        // Top band at alpha 0.8 from y 59.0 to 82.04, its bottom meeting the tops of the shapes
        // added before it.
        builder.addPath(
            PathBuilder().apply {
                moveTo(176.225f, 59.0f)
                horizontalLineTo(84.121f)
                curveTo(82.548f, 59.0f, 81.185f, 60.092f, 80.841f, 61.627f)
                lineTo(76.273f, 82.04f)
                horizontalLineTo(171.179f)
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
        // Stored only once build has returned. If anything above throws, the cache stays null and
        // the next read tries again.
        cachedImage = result
        return result
    }
