/*
 * Builds a 24 by 24 outlined info icon, a ring around a vertical bar and a dot, as a Compose
 * ImageVector on the first read, then returns that cached vector. The four subpaths share one
 * black fill with the non-zero rule. The ring's hole comes from the inner circle running the other
 * way round, while the bar and dot, drawn clockwise, fill inside that hole.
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
 * File-private cache, null until the first read builds the vector, so this file's icon never
 * shares the instance with another file's.
 */
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "unused", "UnusedReceiverParameter")
val IconGroup.InfoOutlineMd: ImageVector
    get() {
        if (cachedIcon == null) {
            cachedIcon = ImageVector.Builder(
                name = "InfoOutlineMd",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                addPath(
                    pathData = PathBuilder().run {
                        // Outer circle of radius 10 about (12, 12), clockwise, with each quarter
                        // drawn as one cubic curve.
                        moveTo(12.0f, 2.0f)
                        curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                        curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                        curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                        curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                        close()
                        // Inner circle of radius 8, counter-clockwise, which cancels the outer
                        // fill and leaves a ring 2 units wide.
                        moveTo(12.0f, 4.0f)
                        curveTo(7.582f, 4.0f, 4.0f, 7.582f, 4.0f, 12.0f)
                        curveTo(4.0f, 16.418f, 7.582f, 20.0f, 12.0f, 20.0f)
                        curveTo(16.418f, 20.0f, 20.0f, 16.418f, 20.0f, 12.0f)
                        curveTo(20.0f, 7.582f, 16.418f, 4.0f, 12.0f, 4.0f)
                        close()
                        // Bar 2 units wide, x 11 to 13, from y 9.5 down to 18, traced clockwise so
                        // it is filled.
                        moveTo(13.0f, 18.0f)
                        horizontalLineTo(11.0f)
                        verticalLineTo(9.5f)
                        horizontalLineTo(13.0f)
                        verticalLineTo(18.0f)
                        close()
                        // Dot about 2.5 across, centred near (12, 7), drawn clockwise with eight
                        // short curves so it is filled.
                        moveTo(12.0f, 5.741f)
                        curveTo(12.359f, 5.741f, 12.653f, 5.861f, 12.881f, 6.101f)
                        curveTo(13.121f, 6.34f, 13.241f, 6.64f, 13.241f, 7.0f)
                        curveTo(13.241f, 7.36f, 13.121f, 7.66f, 12.881f, 7.899f)
                        curveTo(12.653f, 8.127f, 12.359f, 8.241f, 12.0f, 8.241f)
                        curveTo(11.616f, 8.241f, 11.31f, 8.127f, 11.082f, 7.899f)
                        curveTo(10.854f, 7.66f, 10.741f, 7.36f, 10.741f, 7.0f)
                        curveTo(10.741f, 6.64f, 10.854f, 6.34f, 11.082f, 6.101f)
                        curveTo(11.31f, 5.861f, 11.616f, 5.741f, 12.0f, 5.741f)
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
        // Non-null, because the branch above sets it when it was null.
        return cachedIcon!!
    }
