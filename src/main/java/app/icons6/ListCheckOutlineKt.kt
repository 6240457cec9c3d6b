/*
 * Builds a 24×24 checklist icon of three checkmarks, each followed by a bar, and caches it in a
 * file-private variable. After that, calls return the stored ImageVector without rebuilding. It
 * uses the path DSL, which applies one set of fill and stroke settings to every subpath in its
 * block.
 */
package app.icons6

import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

private var cachedIcon: ImageVector? = null

public fun IconGroup.getListCheckOutline(): ImageVector {
    // When the cache is set, the labeled return leaves the whole function with it. When it is
    // null, also does not run its block and the build below goes ahead.
    cachedIcon?.also { return@getListCheckOutline it }
    return ImageVector.Builder(
        name = "ListCheckOutlineMd",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // One filled path with no stroke, so the stroke width, cap, join and miter values have no
        // visible effect.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero
        ) {
            // Each checkmark is a six-point polygon. The three copies are identical except for a
            // 7-unit vertical shift: their start points sit at y 3.715, 10.715 and 17.715.
            moveTo(8.999f, 17.715f)
            lineTo(4.691f, 21.921f)
            lineTo(2.078f, 19.192f)
            lineTo(3.522f, 17.808f)
            lineTo(4.739f, 19.08f)
            lineTo(7.602f, 16.285f)
            lineTo(8.999f, 17.715f)
            close()
            // Bars run from x 11 to 22 and are 2 units tall, with top edges at y 4, 11 and 18.
            // These are also 7 apart, so each bar lines up with its checkmark.
            moveTo(22f, 18f)
            verticalLineTo(20f)
            horizontalLineTo(11f)
            verticalLineTo(18f)
            horizontalLineTo(22f)
            close()
            moveTo(8.999f, 10.715f)
            lineTo(4.691f, 14.921f)
            lineTo(2.078f, 12.192f)
            lineTo(3.522f, 10.808f)
            lineTo(4.739f, 12.08f)
            lineTo(7.602f, 9.285f)
            lineTo(8.999f, 10.715f)
            close()
            moveTo(22f, 13f)
            horizontalLineTo(11f)
            verticalLineTo(11f)
            horizontalLineTo(22f)
            verticalLineTo(13f)
            close()
            moveTo(8.999f, 3.715f)
            lineTo(4.691f, 7.921f)
            lineTo(2.078f, 5.192f)
            lineTo(3.522f, 3.808f)
            lineTo(4.739f, 5.08f)
            lineTo(7.602f, 2.285f)
            lineTo(8.999f, 3.715f)
            close()
            moveTo(22f, 4f)
            verticalLineTo(6f)
            horizontalLineTo(11f)
            verticalLineTo(4f)
            horizontalLineTo(22f)
            close()
        }
    }.build().also { cachedIcon = it }
}
