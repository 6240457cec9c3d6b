/*
 * Builds this vector icon on the first read and returns the same cached instance on every later
 * read. The builder gets a green rounded square and then a white four-armed X-shaped outline, both
 * filled solid with no stroke and placed in one group with no transform, so paint order alone puts
 * the glyph on top.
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
 * Lives at file level and the getter never reads its receiver, so one cached vector serves every
 * IconScope; it stays null until the first read.
 */
private var excelDarkCache: ImageVector? = null

public val IconScope.excelDark: ImageVector
    get() {
        excelDarkCache?.let { return it }
        // 96 dp across a 40-unit viewport makes each path unit 2.4 dp, so the 40-unit square fills
        // the whole 96 dp.
        val builder = ImageVector.Builder(name = "ExcelDark", defaultWidth = 96.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 40.0f, viewportHeight = 40.0f)
        builder.group {
            builder.path(fill = SolidColor(Color(0xFF4ED17E)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The corner radius is 13.333 units; control points 5.97 units from the edges
                // equal 13.333 × 0.4477, the usual cubic approximation of a quarter circle.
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
            // Added second so it paints over the opaque square; if it were added first, the square
            // would cover it.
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
        return builder.build().also { excelDarkCache = it }
    }
