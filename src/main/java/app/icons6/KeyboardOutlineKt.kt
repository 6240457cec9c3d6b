/*
 * Builds a 24×24 keyboard outline icon on the first call and returns the same ImageVector on every
 * later call through the file-private cache. A single black path holds an outer rounded frame, an
 * inner rounded cutout and ten solid key rectangles. All of them are subpaths of one addPath call,
 * so they share one fill and the NonZero winding rule. The frame looks hollow only because the
 * cutout is traced in the opposite direction, so the point order inside each subpath matters.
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
 * Private to this file, so each icon file keeps its own cache. It is null until the first build
 * finishes, then set and read on every call.
 */
private var cachedIcon: ImageVector? = null

/**
 * The IconGroup receiver is not read. The function returns the cached vector if there is one;
 * otherwise it builds, stores and returns it.
 */
public fun IconGroup.getKeyboardOutline(): ImageVector {
    // Copied into a local because Kotlin will not smart-cast a mutable top-level var after a null
    // check.
    val currentCache = cachedIcon
    if (currentCache != null) {
        return currentCache
    }
    // The 24-unit viewport over a 24 dp default size means one path unit is one dp at default
    // size; other sizes scale every coordinate evenly.
    val builtWith = ImageVector.Builder(
        name = "KeyboardOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        // ARGB literal whose alpha byte FF makes the fill fully opaque black.
        val solidColor0 = SolidColor(Color(0xFF000000))
        addPath(
            pathData = PathData {
                // Outer frame from x 2 to 22 and y 4 to 20. It starts at (16,4), runs clockwise on
                // screen with cubic corners about 2 units across, and returns to its start along
                // the top edge.
                moveTo(16.0f, 4.0f)
                curveTo(17.864f, 4.0f, 18.795f, 4.0f, 19.53f, 4.305f)
                curveTo(20.51f, 4.711f, 21.289f, 5.49f, 21.695f, 6.47f)
                curveTo(22.0f, 7.205f, 22.0f, 8.137f, 22.0f, 10.0f)
                verticalLineTo(14.0f)
                curveTo(22.0f, 15.863f, 22.0f, 16.795f, 21.695f, 17.53f)
                curveTo(21.289f, 18.51f, 20.51f, 19.289f, 19.53f, 19.695f)
                curveTo(18.795f, 20.0f, 17.864f, 20.0f, 16.0f, 20.0f)
                horizontalLineTo(8.0f)
                curveTo(6.137f, 20.0f, 5.205f, 20.0f, 4.47f, 19.695f)
                curveTo(3.49f, 19.289f, 2.711f, 18.51f, 2.305f, 17.53f)
                curveTo(2.0f, 16.795f, 2.0f, 15.863f, 2.0f, 14.0f)
                verticalLineTo(10.0f)
                curveTo(2.0f, 8.137f, 2.0f, 7.205f, 2.305f, 6.47f)
                curveTo(2.711f, 5.49f, 3.49f, 4.711f, 4.47f, 4.305f)
                curveTo(5.205f, 4.0f, 6.136f, 4.0f, 8.0f, 4.0f)
                horizontalLineTo(16.0f)
                close()
                // Inner cutout from x 4 to 20 and y 6 to 18, traced the other way, leftward along
                // the top first. Under NonZero the frame counts +1 and this cutout −1, so the
                // winding sum inside is 0 and nothing paints there, leaving a 2-unit border.
                moveTo(8.0f, 6.0f)
                curveTo(7.041f, 6.0f, 6.421f, 6.001f, 5.947f, 6.033f)
                curveTo(5.491f, 6.064f, 5.318f, 6.118f, 5.234f, 6.152f)
                curveTo(4.745f, 6.355f, 4.355f, 6.745f, 4.152f, 7.234f)
                curveTo(4.118f, 7.318f, 4.064f, 7.491f, 4.033f, 7.947f)
                curveTo(4.001f, 8.421f, 4.0f, 9.041f, 4.0f, 10.0f)
                verticalLineTo(14.0f)
                curveTo(4.0f, 14.959f, 4.001f, 15.579f, 4.033f, 16.053f)
                curveTo(4.064f, 16.509f, 4.118f, 16.682f, 4.152f, 16.766f)
                curveTo(4.355f, 17.256f, 4.745f, 17.645f, 5.234f, 17.848f)
                curveTo(5.318f, 17.882f, 5.491f, 17.936f, 5.947f, 17.967f)
                curveTo(6.421f, 17.999f, 7.041f, 18.0f, 8.0f, 18.0f)
                horizontalLineTo(16.0f)
                curveTo(16.959f, 18.0f, 17.579f, 17.999f, 18.053f, 17.967f)
                curveTo(18.509f, 17.936f, 18.682f, 17.882f, 18.766f, 17.848f)
                curveTo(19.256f, 17.645f, 19.645f, 17.256f, 19.848f, 16.766f)
                curveTo(19.882f, 16.682f, 19.936f, 16.509f, 19.967f, 16.053f)
                curveTo(19.999f, 15.579f, 20.0f, 14.959f, 20.0f, 14.0f)
                verticalLineTo(10.0f)
                curveTo(20.0f, 9.041f, 19.999f, 8.421f, 19.967f, 7.947f)
                curveTo(19.936f, 7.491f, 19.882f, 7.318f, 19.848f, 7.234f)
                curveTo(19.645f, 6.745f, 19.256f, 6.355f, 18.766f, 6.152f)
                curveTo(18.682f, 6.118f, 18.509f, 6.064f, 18.053f, 6.033f)
                curveTo(17.579f, 6.001f, 16.959f, 6.0f, 16.0f, 6.0f)
                horizontalLineTo(8.0f)
                close()
                // Space bar at x 9–15, y 14–16, traced clockwise like the frame. Inside the cutout
                // the sum is 0, and this +1 brings it to 1, so the key is painted.
                moveTo(15.0f, 16.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(16.0f)
                close()
                // Middle key row at y 11–13: three 2-unit keys starting at x 6, 9 and 12, then a
                // wider key from 15 to 18.
                moveTo(8.0f, 13.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(13.0f)
                close()
                moveTo(11.0f, 13.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(13.0f)
                close()
                moveTo(14.0f, 13.0f)
                horizontalLineTo(12.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(14.0f)
                verticalLineTo(13.0f)
                close()
                moveTo(18.0f, 13.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(13.0f)
                close()
                // Top key row at y 8–10: x 6–9, 10–12, 13–15 and 16–18. Here the first key is the
                // wide one, the reverse of the middle row.
                moveTo(9.0f, 10.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(10.0f)
                close()
                moveTo(12.0f, 10.0f)
                horizontalLineTo(10.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(12.0f)
                verticalLineTo(10.0f)
                close()
                moveTo(15.0f, 10.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(10.0f)
                close()
                moveTo(18.0f, 10.0f)
                horizontalLineTo(16.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(10.0f)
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

    // Stores the vector before returning it, so the next call takes the early return at the null
    // check.
    return builtWith.also { cachedIcon = it }
}
