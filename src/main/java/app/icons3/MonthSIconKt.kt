/*
 * Builds and caches a 20×14 vector icon, read through IconGroup.monthS, showing a top bar, a row
 * of three dots and a bottom bar, all solid and in one path. The first read builds the vector and
 * stores it in the file-private cache, and later reads return that stored instance.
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

private var cachedIcon: ImageVector? = null

public val IconGroup.monthS: ImageVector
    get() {
        // Local copy so the nullable top-level var can be smart-cast for the early return.
        val cachedIcon_ = cachedIcon
        if (cachedIcon_ != null) {
            return cachedIcon_
        }
        return ImageVector.Builder(
            name = "MonthS",
            defaultWidth = 20.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 20f,
            viewportHeight = 14f
        ).apply {
            // Uses the same fill literal as the month icon. All five subpaths run clockwise and
            // none overlap, so NonZero fill paints each one solid with no holes.
            path(
                fill = SolidColor(Color(0xFFF3F4F5)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Bottom bar has rounded ends of radius about 1.111 and spans 0..20 by
                // 11.111..13.334. The drawing stops there, leaving the last 0.666 of the 14-unit
                // viewport empty.
                moveTo(18.889f, 11.111f)
                curveTo(19.502f, 11.111f, 20.0f, 11.609f, 20.0f, 12.223f)
                curveTo(20.0f, 12.836f, 19.502f, 13.334f, 18.889f, 13.334f)
                horizontalLineTo(1.111f)
                curveTo(0.498f, 13.334f, 0.0f, 12.836f, 0.0f, 12.223f)
                curveTo(0.0f, 11.609f, 0.498f, 11.111f, 1.111f, 11.111f)
                horizontalLineTo(18.889f)
                close()
                // Three dots of radius 2.222 sit on the line y = 6.667, centred at x 3.334, 10 and
                // 16.667, so neighbouring centres are about 6.667 apart. Each circle is four
                // quarter curves starting from its top point.
                moveTo(3.334f, 4.444f)
                curveTo(4.561f, 4.445f, 5.556f, 5.44f, 5.556f, 6.667f)
                curveTo(5.556f, 7.894f, 4.561f, 8.889f, 3.334f, 8.89f)
                curveTo(2.107f, 8.89f, 1.111f, 7.894f, 1.111f, 6.667f)
                curveTo(1.111f, 5.44f, 2.107f, 4.444f, 3.334f, 4.444f)
                close()
                moveTo(10.0f, 4.444f)
                curveTo(11.227f, 4.444f, 12.223f, 5.44f, 12.223f, 6.667f)
                curveTo(12.223f, 7.894f, 11.227f, 8.89f, 10.0f, 8.89f)
                curveTo(8.773f, 8.89f, 7.778f, 7.894f, 7.778f, 6.667f)
                curveTo(7.778f, 5.44f, 8.773f, 4.444f, 10.0f, 4.444f)
                close()
                moveTo(16.667f, 4.444f)
                curveTo(17.894f, 4.444f, 18.889f, 5.44f, 18.889f, 6.667f)
                curveTo(18.889f, 7.894f, 17.894f, 8.89f, 16.667f, 8.89f)
                curveTo(15.44f, 8.89f, 14.444f, 7.894f, 14.444f, 6.667f)
                curveTo(14.444f, 5.44f, 15.44f, 4.444f, 16.667f, 4.444f)
                close()
                // Top bar repeats the bottom bar's shape at 0..2.223 and is traced from its right
                // end in the same way.
                moveTo(18.889f, 0.0f)
                curveTo(19.502f, 0.0f, 20.0f, 0.498f, 20.0f, 1.111f)
                curveTo(20.0f, 1.725f, 19.502f, 2.223f, 18.889f, 2.223f)
                horizontalLineTo(1.111f)
                curveTo(0.498f, 2.223f, 0.0f, 1.725f, 0.0f, 1.111f)
                curveTo(0.0f, 0.498f, 0.498f, 0.0f, 1.111f, 0.0f)
                horizontalLineTo(18.889f)
                close()
            }
        }.build().also {
            // Stores the built vector so the null check above returns it on every later read.
            cachedIcon = it
        }
    }
