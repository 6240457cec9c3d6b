/*
 * Builds and caches an 18×14 vector icon, read through IconGroup.month, showing two hollow
 * pill-shaped bars stacked vertically and drawn as one filled path. The getter returns the
 * file-private cache when it is set. Otherwise it builds the vector, stores it and returns it, so
 * every later read gets the same instance.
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

public val IconGroup.month: ImageVector
    get() {
        // Local copy so the nullable top-level var can be smart-cast for the early return.
        val cachedIcon_ = cachedIcon
        if (cachedIcon_ != null) {
            return cachedIcon_
        }
        return ImageVector.Builder(
            name = "Month",
            defaultWidth = 18.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 18f,
            viewportHeight = 14f
        ).apply {
            // One path holds four subpaths: an outer and an inner outline for each bar. Under
            // NonZero fill the outer outlines run clockwise and the inner ones counterclockwise,
            // so their windings cancel inside each inner shape and leave a hole.
            path(
                fill = SolidColor(Color(0xFFF3F4F5)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Lower bar's outer outline has ends of radius 3 centred at (3, 11) and (15, 11),
                // so it spans 0..18 horizontally and 8..14 vertically. The short lineTo steps
                // bridge from 15.154 or 2.846 to the straight edges at x 15 and x 3.
                moveTo(15.154f, 8.004f)
                curveTo(16.739f, 8.084f, 18.0f, 9.395f, 18.0f, 11.0f)
                curveTo(18.0f, 12.605f, 16.739f, 13.916f, 15.154f, 13.996f)
                lineTo(15.0f, 14.0f)
                horizontalLineTo(3.0f)
                lineTo(2.846f, 13.996f)
                curveTo(1.261f, 13.916f, 0.0f, 12.605f, 0.0f, 11.0f)
                curveTo(0.0f, 9.395f, 1.261f, 8.084f, 2.846f, 8.004f)
                lineTo(3.0f, 8.0f)
                horizontalLineTo(15.0f)
                lineTo(15.154f, 8.004f)
                close()
                // Inner outline of the lower bar, 2..16 by 10..12, leaves a wall 2 units thick on
                // every side, for example 0 to 2 on the left and 8 to 10 on top.
                moveTo(3.0f, 10.0f)
                curveTo(2.448f, 10.0f, 2.0f, 10.448f, 2.0f, 11.0f)
                curveTo(2.0f, 11.552f, 2.448f, 12.0f, 3.0f, 12.0f)
                horizontalLineTo(15.0f)
                curveTo(15.552f, 12.0f, 16.0f, 11.552f, 16.0f, 11.0f)
                curveTo(16.0f, 10.448f, 15.552f, 10.0f, 15.0f, 10.0f)
                horizontalLineTo(3.0f)
                close()
                // Upper bar: the same two outlines moved up by 8, spanning 0..6 vertically with
                // its hole at 2..4.
                moveTo(15.154f, 0.004f)
                curveTo(16.739f, 0.084f, 18.0f, 1.395f, 18.0f, 3.0f)
                curveTo(18.0f, 4.605f, 16.739f, 5.916f, 15.154f, 5.996f)
                lineTo(15.0f, 6.0f)
                horizontalLineTo(3.0f)
                lineTo(2.846f, 5.996f)
                curveTo(1.261f, 5.916f, 0.0f, 4.605f, 0.0f, 3.0f)
                curveTo(0.0f, 1.395f, 1.261f, 0.084f, 2.846f, 0.004f)
                lineTo(3.0f, 0.0f)
                horizontalLineTo(15.0f)
                lineTo(15.154f, 0.004f)
                close()
                moveTo(3.0f, 2.0f)
                curveTo(2.448f, 2.0f, 2.0f, 2.448f, 2.0f, 3.0f)
                curveTo(2.0f, 3.552f, 2.448f, 4.0f, 3.0f, 4.0f)
                horizontalLineTo(15.0f)
                curveTo(15.552f, 4.0f, 16.0f, 3.552f, 16.0f, 3.0f)
                curveTo(16.0f, 2.448f, 15.552f, 2.0f, 15.0f, 2.0f)
                horizontalLineTo(3.0f)
                close()
            }
        }.build().also {
            cachedIcon = it
        }
    }
