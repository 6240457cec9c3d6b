/*
 * Builds a 24×24 link icon made of two hook-shaped bands and caches it in a file-private variable
 * on the first call, then returns that cached ImageVector. Both bands are closed subpaths of one
 * black NonZero-filled path. Each outline goes out along one edge and back along the other, so it
 * encloses a solid band with no hole.
 */
package app.icons6

import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

/**
 * File-private cache that stays null until the first build completes.
 */
private var cachedIcon: ImageVector? = null

public fun IconGroup.getLinkOutline(): ImageVector {
    val currentCache = cachedIcon
    if (currentCache != null) {
        return currentCache
    }
    // One viewport unit maps to one dp at the default 24 dp size.
    val builtWith = ImageVector.Builder(
        name = "LinkOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        val solidColor0 = SolidColor(Color(0xFF000000))
        addPath(
            pathData = PathData {
                // Lower-left band: an outer arc out to the tip, a short straight end cap, then an
                // inner arc back. The cap from (5.795,11.209) to (7.209,12.623) moves 1.414 in
                // both x and y, a length of about 2, which sets the band's thickness.
                moveTo(14.275f, 9.606f)
                curveTo(16.24f, 11.57f, 16.24f, 14.755f, 14.275f, 16.72f)
                lineTo(11.079f, 19.916f)
                curveTo(9.147f, 21.848f, 6.015f, 21.848f, 4.083f, 19.916f)
                curveTo(2.151f, 17.985f, 2.152f, 14.853f, 4.083f, 12.921f)
                lineTo(5.795f, 11.209f)
                lineTo(7.209f, 12.623f)
                lineTo(5.497f, 14.335f)
                curveTo(4.347f, 15.486f, 4.347f, 17.351f, 5.497f, 18.502f)
                curveTo(6.648f, 19.653f, 8.513f, 19.653f, 9.664f, 18.502f)
                lineTo(12.861f, 15.306f)
                curveTo(14.045f, 14.122f, 14.045f, 12.203f, 12.861f, 11.02f)
                // These short segments close the band's other end, again about 2 units across,
                // before it returns to its start point.
                lineTo(12.455f, 10.614f)
                lineTo(13.869f, 9.2f)
                lineTo(14.275f, 9.606f)
                close()
                // Upper-right band, the first band turned 180° about (12,12). For example, the
                // start (14.275,9.606) maps to (24−14.275, 24−9.606) = (9.725,14.394), which
                // matches (9.724,14.395) below to rounding.
                moveTo(12.92f, 4.084f)
                curveTo(14.852f, 2.152f, 17.984f, 2.152f, 19.916f, 4.084f)
                curveTo(21.847f, 6.016f, 21.848f, 9.148f, 19.916f, 11.079f)
                lineTo(18.204f, 12.79f)
                lineTo(16.79f, 11.376f)
                lineTo(18.502f, 9.665f)
                curveTo(19.653f, 8.515f, 19.652f, 6.649f, 18.502f, 5.498f)
                curveTo(17.351f, 4.348f, 15.486f, 4.348f, 14.335f, 5.498f)
                lineTo(11.138f, 8.694f)
                curveTo(9.955f, 9.878f, 9.955f, 11.796f, 11.138f, 12.98f)
                lineTo(11.544f, 13.386f)
                lineTo(10.13f, 14.8f)
                lineTo(9.724f, 14.395f)
                curveTo(7.759f, 12.43f, 7.759f, 9.245f, 9.724f, 7.28f)
                lineTo(12.92f, 4.084f)
                close()
            },
            fill = solidColor0,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero,
        )
    }.build()

    // Caches the vector and then returns it, so later calls skip the build.
    return builtWith.also { cachedIcon = it }
}
