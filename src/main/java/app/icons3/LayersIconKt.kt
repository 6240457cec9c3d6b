/*
 * Builds a 24×24 vector icon, exposed as the `layers` extension on IconGroup, showing four filled
 * rounded squares in a 2×2 grid. The getter returns the file-private cachedIcon when it is set.
 * Otherwise it runs ImageVector.Builder, adds one path per square, builds the vector, stores it
 * and returns it. Every later read therefore hands back the same ImageVector instance, and no code
 * in this file clears the cache.
 */
package app.icons3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconGroup

/**
 * Holds the built icon after the first read of layers. It is private to this file, so the
 * same-named cachedIcon variables in the other icon files are separate storage.
 */
private var cachedIcon: ImageVector? = null

public val IconGroup.layers: ImageVector
    get() {
        // Copies the top-level var into a local because Kotlin does not smart-cast a mutable
        // property to non-null. The local lets the early return have type ImageVector.
        val cachedIcon_ = cachedIcon
        if (cachedIcon_ != null) {
            return cachedIcon_
        }
        // Viewport units match the 24 dp default size one to one, so at default size every path
        // coordinate below is also a dp offset.
        return ImageVector.Builder(
            name = "Layers",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Stroke is null on every path, so the width, cap, join and miter arguments have no
            // visible effect and only the solid fill draws. This first square is the bottom-right
            // one, spanning 13..21 on both axes.
            path(
                fill = SolidColor(Color(0xFFF59E0B)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Each square is traced clockwise from the midpoint of its left edge using twelve
                // cubic curves, three per corner, with no straight segments. Curves whose control
                // points lie on an edge run almost flat along it: from (13.0, 17.0) the controls
                // stay at x = 13.0, and the third curve ends at the top midpoint (17.0, 13.0).
                moveTo(13.0f, 17.0f)
                curveTo(13.0f, 16.07f, 13.0f, 15.605f, 13.1022f, 15.2235f)
                curveTo(13.3796f, 14.1883f, 14.1883f, 13.3796f, 15.2235f, 13.1022f)
                curveTo(15.605f, 13.0f, 16.07f, 13.0f, 17.0f, 13.0f)
                curveTo(17.93f, 13.0f, 18.395f, 13.0f, 18.7765f, 13.1022f)
                curveTo(19.8117f, 13.3796f, 20.6204f, 14.1883f, 20.8978f, 15.2235f)
                curveTo(21.0f, 15.605f, 21.0f, 16.07f, 21.0f, 17.0f)
                curveTo(21.0f, 17.93f, 21.0f, 18.395f, 20.8978f, 18.7765f)
                curveTo(20.6204f, 19.8117f, 19.8117f, 20.6204f, 18.7765f, 20.8978f)
                curveTo(18.395f, 21.0f, 17.93f, 21.0f, 17.0f, 21.0f)
                curveTo(16.07f, 21.0f, 15.605f, 21.0f, 15.2235f, 20.8978f)
                curveTo(14.1883f, 20.6204f, 13.3796f, 19.8117f, 13.1022f, 18.7765f)
                curveTo(13.0f, 18.395f, 13.0f, 17.93f, 13.0f, 17.0f)
                close()
            }
            // Top-right square: the bottom-right path shifted up by 10, so y runs 3..11.
            path(
                fill = SolidColor(Color(0xFF8B5CF6)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(13.0f, 7.0f)
                curveTo(13.0f, 6.07f, 13.0f, 5.605f, 13.1022f, 5.2235f)
                curveTo(13.3796f, 4.1883f, 14.1883f, 3.3796f, 15.2235f, 3.1022f)
                curveTo(15.605f, 3.0f, 16.07f, 3.0f, 17.0f, 3.0f)
                curveTo(17.93f, 3.0f, 18.395f, 3.0f, 18.7765f, 3.1022f)
                curveTo(19.8117f, 3.3796f, 20.6204f, 4.1883f, 20.8978f, 5.2235f)
                curveTo(21.0f, 5.605f, 21.0f, 6.07f, 21.0f, 7.0f)
                curveTo(21.0f, 7.93f, 21.0f, 8.395f, 20.8978f, 8.7765f)
                curveTo(20.6204f, 9.8117f, 19.8117f, 10.6204f, 18.7765f, 10.8978f)
                curveTo(18.395f, 11.0f, 17.93f, 11.0f, 17.0f, 11.0f)
                curveTo(16.07f, 11.0f, 15.605f, 11.0f, 15.2235f, 10.8978f)
                curveTo(14.1883f, 10.6204f, 13.3796f, 9.8117f, 13.1022f, 8.7765f)
                curveTo(13.0f, 8.395f, 13.0f, 7.93f, 13.0f, 7.0f)
                close()
            }
            // Bottom-left square: the bottom-right path shifted left by 10, so x runs 3..11.
            path(
                fill = SolidColor(Color(0xFFEC4899)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.0f, 17.0f)
                curveTo(3.0f, 16.07f, 3.0f, 15.605f, 3.1022f, 15.2235f)
                curveTo(3.3796f, 14.1883f, 4.1883f, 13.3796f, 5.2235f, 13.1022f)
                curveTo(5.605f, 13.0f, 6.07f, 13.0f, 7.0f, 13.0f)
                curveTo(7.93f, 13.0f, 8.395f, 13.0f, 8.7765f, 13.1022f)
                curveTo(9.8117f, 13.3796f, 10.6204f, 14.1883f, 10.8978f, 15.2235f)
                curveTo(11.0f, 15.605f, 11.0f, 16.07f, 11.0f, 17.0f)
                curveTo(11.0f, 17.93f, 11.0f, 18.395f, 10.8978f, 18.7765f)
                curveTo(10.6204f, 19.8117f, 9.8117f, 20.6204f, 8.7765f, 20.8978f)
                curveTo(8.395f, 21.0f, 7.93f, 21.0f, 7.0f, 21.0f)
                curveTo(6.07f, 21.0f, 5.605f, 21.0f, 5.2235f, 20.8978f)
                curveTo(4.1883f, 20.6204f, 3.3796f, 19.8117f, 3.1022f, 18.7765f)
                curveTo(3.0f, 18.395f, 3.0f, 17.93f, 3.0f, 17.0f)
                close()
            }
            // Top-left square, shifted by 10 on both axes. The squares leave a 2-unit gap between
            // 11 and 13 on each axis and never overlap, so the order of the four paths does not
            // change the result.
            path(
                fill = SolidColor(Color(0xFF3B82F6)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.0f, 7.0f)
                curveTo(3.0f, 6.07f, 3.0f, 5.605f, 3.1022f, 5.2235f)
                curveTo(3.3796f, 4.1883f, 4.1883f, 3.3796f, 5.2235f, 3.1022f)
                curveTo(5.605f, 3.0f, 6.07f, 3.0f, 7.0f, 3.0f)
                curveTo(7.93f, 3.0f, 8.395f, 3.0f, 8.7765f, 3.1022f)
                curveTo(9.8117f, 3.3796f, 10.6204f, 4.1883f, 10.8978f, 5.2235f)
                curveTo(11.0f, 5.605f, 11.0f, 6.07f, 11.0f, 7.0f)
                curveTo(11.0f, 7.93f, 11.0f, 8.395f, 10.8978f, 8.7765f)
                curveTo(10.6204f, 9.8117f, 9.8117f, 10.6204f, 8.7765f, 10.8978f)
                curveTo(8.395f, 11.0f, 7.93f, 11.0f, 7.0f, 11.0f)
                curveTo(6.07f, 11.0f, 5.605f, 11.0f, 5.2235f, 10.8978f)
                curveTo(4.1883f, 10.6204f, 3.3796f, 9.8117f, 3.1022f, 8.7765f)
                curveTo(3.0f, 8.395f, 3.0f, 7.93f, 3.0f, 7.0f)
                close()
            }
        }.build().also {
            // Stores the freshly built vector so the null check above returns it on every later
            // read.
            cachedIcon = it
        }
    }
