/*
 * Builds a 24 by 24 solid info icon, a filled disc with the bar and dot cut out, as a Compose
 * ImageVector on the first read, and returns the cached instance after that. Its bar and dot
 * nearly match the outlined 24 size, but they are traced counter-clockwise. Under the non-zero
 * rule they therefore subtract from the clockwise disc and show as holes.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * File-private cache, null until the first read.
 */
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "unused", "UnusedReceiverParameter")
val IconGroup.InfoSolidMd: ImageVector
    get() {
        if (cachedIcon == null) {
            cachedIcon = ImageVector.Builder(
                name = "InfoSolidMd",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                addPath(
                    pathData = PathBuilder().run {
                        // Disc of radius 10 about (12, 12), clockwise, so all of it is filled.
                        moveTo(12.0f, 2.0f)
                        curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                        curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                        curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                        curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                        close()
                        // Bar from x 11 to 13 and y 9.5 to 18, starting bottom-left and running
                        // counter-clockwise, which cuts it out of the disc.
                        moveTo(11.0f, 18.0f)
                        horizontalLineTo(13.0f)
                        verticalLineTo(9.5f)
                        horizontalLineTo(11.0f)
                        verticalLineTo(18.0f)
                        close()
                        // Dot about 2.5 across near (12, 7), traced counter-clockwise from its top
                        // point, so it is cut out too.
                        moveTo(12.0f, 5.741f)
                        curveTo(11.616f, 5.741f, 11.31f, 5.861f, 11.082f, 6.101f)
                        curveTo(10.854f, 6.34f, 10.74f, 6.64f, 10.74f, 7.0f)
                        curveTo(10.74f, 7.36f, 10.854f, 7.66f, 11.082f, 7.899f)
                        curveTo(11.31f, 8.127f, 11.616f, 8.241f, 12.0f, 8.241f)
                        curveTo(12.359f, 8.241f, 12.653f, 8.127f, 12.881f, 7.899f)
                        curveTo(13.121f, 7.66f, 13.241f, 7.36f, 13.241f, 7.0f)
                        curveTo(13.241f, 6.64f, 13.121f, 6.34f, 12.881f, 6.101f)
                        curveTo(12.653f, 5.861f, 12.359f, 5.741f, 12.0f, 5.741f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                )
            }
                .build()
        }
        // Non-null, since the branch above assigns it.
        return cachedIcon!!
    }
