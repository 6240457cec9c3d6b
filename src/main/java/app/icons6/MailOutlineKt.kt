/*
 * Builds a 24×24 envelope icon, caches it in a file-private variable and returns the stored
 * ImageVector on every call after the first. One black NonZero path draws an outer rounded frame
 * and two inner cutouts. The strip of fill left between the cutouts forms the V of the flap. The
 * cutouts are holes only because of their winding direction, so reordering their points would
 * change which areas paint.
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
 * Set once by the build below; nothing in this file clears it.
 */
private var cachedIcon: ImageVector? = null

public fun IconGroup.getMailOutline(): ImageVector {
    // The local copy allows the smart cast that a mutable top-level var does not.
    val currentCache = cachedIcon
    if (currentCache != null) {
        return currentCache
    }
    val builtWith = ImageVector.Builder(
        name = "MailOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        // Opaque black, with alpha byte FF.
        val solidColor0 = SolidColor(Color(0xFF000000))
        addPath(
            pathData = PathData {
                // Outer frame covering x 2–22 and y 4–20, traced clockwise on screen with rounded
                // corners.
                moveTo(16.0f, 4.0f)
                curveTo(17.864f, 4.0f, 18.795f, 4.0f, 19.53f, 4.305f)
                curveTo(20.51f, 4.711f, 21.289f, 5.49f, 21.695f, 6.47f)
                curveTo(22.0f, 7.205f, 22.0f, 8.137f, 22.0f, 10.0f)
                verticalLineTo(14.0f)
                curveTo(22.0f, 15.863f, 22.0f, 16.795f, 21.695f, 17.53f)
                curveTo(21.289f, 18.51f, 20.51f, 19.289f, 19.53f, 19.695f)
                curveTo(18.795f, 20.0f, 17.864f, 20.0f, 16.0f, 20.0f)
                horizontalLineTo(8.0f)
                curveTo(6.136f, 20.0f, 5.205f, 20.0f, 4.47f, 19.695f)
                curveTo(3.49f, 19.289f, 2.711f, 18.51f, 2.305f, 17.53f)
                curveTo(2.0f, 16.795f, 2.0f, 15.863f, 2.0f, 14.0f)
                verticalLineTo(10.0f)
                curveTo(2.0f, 8.137f, 2.0f, 7.205f, 2.305f, 6.47f)
                curveTo(2.711f, 5.49f, 3.49f, 4.711f, 4.47f, 4.305f)
                curveTo(5.205f, 4.0f, 6.136f, 4.0f, 8.0f, 4.0f)
                horizontalLineTo(16.0f)
                close()
                // Lower cutout: it runs down the left side, along the bottom, up the right side,
                // then inward along the flap's lower edge. Because it is traced opposite to the
                // frame, its winding sum is 0 and the area shows as empty.
                moveTo(4.0f, 10.0f)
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
                curveTo(20.0f, 9.752f, 20.0f, 9.527f, 19.999f, 9.321f)
                // The two lower flap edges meet through a small curve near (12,13.5), so the tip
                // of the V is rounded rather than pointed.
                lineTo(12.998f, 13.35f)
                curveTo(12.38f, 13.705f, 11.619f, 13.704f, 11.001f, 13.348f)
                lineTo(4.001f, 9.308f)
                curveTo(4.0f, 9.517f, 4.0f, 9.747f, 4.0f, 10.0f)
                close()
                // Upper cutout covers the area above the flap and is also traced against the
                // frame. Its lowest point, (12,11.615), lies about 1.9 units above the lower edge
                // near 13.5, which is the thickness of the painted V.
                moveTo(8.0f, 6.0f)
                curveTo(7.041f, 6.0f, 6.421f, 6.001f, 5.947f, 6.033f)
                curveTo(5.491f, 6.064f, 5.318f, 6.118f, 5.234f, 6.152f)
                curveTo(4.785f, 6.339f, 4.42f, 6.682f, 4.206f, 7.116f)
                lineTo(12.0f, 11.615f)
                lineTo(19.8f, 7.128f)
                curveTo(19.587f, 6.688f, 19.219f, 6.34f, 18.766f, 6.152f)
                curveTo(18.682f, 6.118f, 18.509f, 6.064f, 18.053f, 6.033f)
                curveTo(17.579f, 6.001f, 16.959f, 6.0f, 16.0f, 6.0f)
                horizontalLineTo(8.0f)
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

    // Caches the vector and then returns it, so later calls take the early return.
    return builtWith.also { cachedIcon = it }
}
