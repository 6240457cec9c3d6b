/*
 * Builds this vector icon once and keeps it in a file-level cache for all later reads. It has the
 * same geometry as excelDark, a rounded square with a white X-shaped outline over it inside one
 * untransformed group. The only difference is the square's fill, 0xFF22C55E instead of 0xFF4ED17E.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconScope

/**
 * Null until the first read; after that, every IconScope receiver gets this one instance, because
 * the getter ignores its receiver.
 */
private var excelLightCache: ImageVector? = null

public val IconScope.excelLight: ImageVector
    get() {
        excelLightCache?.let { return it }
        // Each viewport unit draws as 96 / 40 = 2.4 dp at the default size.
        val builder = ImageVector.Builder(name = "ExcelLight", defaultWidth = 96.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 40.0f, viewportHeight = 40.0f)
        builder.group {
            // Fully opaque, because the alpha byte is FF, so nothing behind the icon shows through
            // the square.
            builder.path(fill = SolidColor(Color(0xFF22C55E)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Straight edges run between 13.333 and 26.667 on each side, leaving 13.333-unit
                // rounded corners whose 5.97 control offsets approximate circular arcs.
                moveTo(0.0f, 13.333f)
                curveTo(0.0f, 5.97f, 5.97f, 0.0f, 13.333f, 0.0f)
                horizontalLineTo(26.667f)
                curveTo(34.03f, 0.0f, 40.0f, 5.97f, 40.0f, 13.333f)
                verticalLineTo(26.667f)
                curveTo(40.0f, 34.03f, 34.03f, 40.0f, 26.667f, 40.0f)
                horizontalLineTo(13.333f)
                curveTo(5.97f, 40.0f, 0.0f, 34.03f, 0.0f, 26.667f)
                verticalLineTo(13.333f)
                close()
            }
            // Its order matters: as the later path it is drawn over the square. Its single subpath
            // has no inner loop, so the NonZero rule fills the whole outline.
            builder.path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(19.762f, 21.749f)
                lineTo(16.865f, 26.571f)
                horizontalLineTo(14.262f)
                lineTo(18.368f, 19.952f)
                lineTo(14.335f, 13.426f)
                horizontalLineTo(17.323f)
                lineTo(20.165f, 18.137f)
                lineTo(22.933f, 13.426f)
                horizontalLineTo(25.555f)
                lineTo(21.54f, 19.916f)
                lineTo(25.738f, 26.571f)
                horizontalLineTo(22.768f)
                lineTo(19.762f, 21.749f)
                close()
            }
        }
        // The built vector is stored before it is returned, so the path-building work runs only
        // while the cache is still null.
        return builder.build().also { excelLightCache = it }
    }
