/*
 * Builds a 24×24 bulleted-list icon of three round dots, each paired with a horizontal bar, and
 * caches it in a file-private variable. Repeated calls return the same ImageVector. All six shapes
 * are subpaths of one black NonZero-filled path built with the path DSL.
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

public fun IconGroup.getListOutline(): ImageVector {
    // Returns the cached vector early; only when it is null does the build below run.
    cachedIcon?.also { return@getListOutline it }
    return ImageVector.Builder(
        name = "ListOutlineMd",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero
        ) {
            // Each dot is a circle of radius 1.5 made from four cubic curves. The control offset
            // 0.828 is 1.5 × about 0.552, the usual factor for approximating a quarter circle with
            // one cubic.
            moveTo(4.5f, 15.5f)
            curveTo(5.328f, 15.5f, 6.0f, 16.172f, 6.0f, 17.0f)
            curveTo(6.0f, 17.828f, 5.328f, 18.5f, 4.5f, 18.5f)
            curveTo(3.672f, 18.5f, 3.0f, 17.828f, 3.0f, 17.0f)
            curveTo(3.0f, 16.172f, 3.672f, 15.5f, 4.5f, 15.5f)
            close()
            // Bars are 2 units tall and start at x 8. They end at 17, 21 and 19 for the bottom,
            // middle and top rows, giving lengths of 9, 13 and 11.
            moveTo(17f, 16f)
            verticalLineTo(18f)
            horizontalLineTo(8f)
            verticalLineTo(16f)
            horizontalLineTo(17f)
            close()
            // Dot centres step by 5 units, at (4.5,12) here and (4.5,7) and (4.5,17) for the
            // others, matching bar centres at y 7, 12 and 17.
            moveTo(4.5f, 10.5f)
            curveTo(5.328f, 10.5f, 6.0f, 11.172f, 6.0f, 12.0f)
            curveTo(6.0f, 12.828f, 5.328f, 13.5f, 4.5f, 13.5f)
            curveTo(3.672f, 13.5f, 3.0f, 12.828f, 3.0f, 12.0f)
            curveTo(3.0f, 11.172f, 3.672f, 10.5f, 4.5f, 10.5f)
            close()
            moveTo(21f, 13f)
            horizontalLineTo(8f)
            verticalLineTo(11f)
            horizontalLineTo(21f)
            verticalLineTo(13f)
            close()
            moveTo(4.5f, 5.5f)
            curveTo(5.328f, 5.5f, 6.0f, 6.172f, 6.0f, 7.0f)
            curveTo(6.0f, 7.828f, 5.328f, 8.5f, 4.5f, 8.5f)
            curveTo(3.672f, 8.5f, 3.0f, 7.828f, 3.0f, 7.0f)
            curveTo(3.0f, 6.172f, 3.672f, 5.5f, 4.5f, 5.5f)
            close()
            moveTo(19f, 6f)
            verticalLineTo(8f)
            horizontalLineTo(8f)
            verticalLineTo(6f)
            horizontalLineTo(19f)
            close()
        }
    }.build().also { cachedIcon = it }
}
