/*
 * Builds on first read, then caches, a 24 by 24 speech-bubble outline exposed as an IconGroup
 * extension property. It uses the same null-check-then-build getter and private backing variable
 * as the other icons here. One filled path holds two subpaths: the outer bubble with its tail, and
 * an inner hole drawn in the opposite direction. The non-zero rule therefore leaves only a wall
 * about 2 units thick.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

val IconGroup.ChatOutline: ImageVector
    get() {
        if (_ChatOutline != null) { return _ChatOutline!! }
        _ChatOutline = ImageVector.Builder(
            name = "ChatOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Outer bubble, clockwise from (18, 4), spanning x 2..22 and y 4 to about 18 with
                // corners of radius 4. Its bottom edge breaks at x 13.76 into a tail that slants
                // down to (8.237, 21) and rises straight back up at x 6.996.
                moveTo(18.0f, 4.0f)
                curveTo(20.209f, 4.0f, 22.0f, 5.791f, 22.0f, 8.0f)
                verticalLineTo(13.972f)
                lineTo(21.995f, 14.178f)
                curveTo(21.892f, 16.223f, 20.251f, 17.863f, 18.206f, 17.967f)
                lineTo(18.0f, 17.972f)
                horizontalLineTo(13.76f)
                lineTo(13.547f, 17.977f)
                curveTo(12.481f, 18.022f, 11.456f, 18.408f, 10.623f, 19.079f)
                lineTo(8.237f, 21.001f)
                horizontalLineTo(6.996f)
                verticalLineTo(17.972f)
                horizontalLineTo(6.0f)
                lineTo(5.794f, 17.967f)
                curveTo(3.749f, 17.863f, 2.109f, 16.223f, 2.005f, 14.178f)
                lineTo(2.0f, 13.972f)
                verticalLineTo(8.0f)
                curveTo(2.0f, 5.791f, 3.791f, 4.0f, 6.0f, 4.0f)
                horizontalLineTo(18.0f)
                close()
                // Inner hole, counter-clockwise from (6, 6), spanning x 4..20 and y 6..15.972 with
                // radius-2 corners. Its notch runs up at x 8.996 and slants back to x 13.76, so
                // the tail wall stays 2 units thick (8.996 - 6.996 = 2).
                moveTo(6.0f, 6.0f)
                curveTo(4.895f, 6.0f, 4.0f, 6.895f, 4.0f, 8.0f)
                verticalLineTo(13.972f)
                curveTo(4.0f, 15.076f, 4.895f, 15.972f, 6.0f, 15.972f)
                horizontalLineTo(8.996f)
                verticalLineTo(17.821f)
                lineTo(9.368f, 17.521f)
                curveTo(10.612f, 16.519f, 12.162f, 15.972f, 13.76f, 15.972f)
                horizontalLineTo(18.0f)
                curveTo(19.105f, 15.972f, 20.0f, 15.076f, 20.0f, 13.972f)
                verticalLineTo(8.0f)
                curveTo(20.0f, 6.895f, 19.105f, 6.0f, 18.0f, 6.0f)
                horizontalLineTo(6.0f)
                close()
            }
        }.build()
        return _ChatOutline!!
    }

/**
 * Cache for the built image; it stays null until the first read.
 */
private var _ChatOutline: ImageVector? = null
