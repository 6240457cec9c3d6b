/*
 * Draws a 16 by 16 outlined triangle with rounded corners, containing a tapered vertical bar and a
 * dot, as one filled path. The ImageVector is built on the first read of the extension and served
 * from the private field after that.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconset.IconGroup

public val IconGroup.WarningAltOutlineSm: ImageVector
    get() {
        if (_warningAltOutlineSm != null) {
            return _warningAltOutlineSm!!
        }
        _warningAltOutlineSm = Builder(name = "WarningAltOutlineSm", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer edge has its apex near (8, 0) and its base at y 15.019. Some corner
                // control points reach just outside the viewport, to -0.032 and -0.203, while
                // every curve end point stays inside.
                moveTo(7.058f, 0.17f)
                curveTo(7.67f, -0.032f, 8.33f, -0.032f, 8.942f, 0.17f)
                curveTo(10.056f, 0.537f, 10.858f, 1.977f, 12.464f, 4.857f)
                lineTo(13.91f, 7.451f)
                curveTo(15.439f, 10.193f, 16.203f, 11.564f, 15.953f, 12.677f)
                curveTo(15.816f, 13.289f, 15.489f, 13.843f, 15.019f, 14.261f)
                curveTo(14.164f, 15.019f, 12.591f, 15.019f, 9.445f, 15.019f)
                horizontalLineTo(6.554f)
                curveTo(3.408f, 15.019f, 1.835f, 15.019f, 0.98f, 14.261f)
                curveTo(0.51f, 13.843f, 0.184f, 13.289f, 0.047f, 12.677f)
                curveTo(-0.203f, 11.564f, 0.561f, 10.193f, 2.09f, 7.451f)
                lineTo(3.535f, 4.857f)
                curveTo(5.141f, 1.977f, 5.944f, 0.537f, 7.058f, 0.17f)
                close()
                // The inner edge is traced the other way round, so NonZero cancels the winding
                // inside it; the border is 1.5 thick along the base, from y 13.519 to 15.019.
                moveTo(8.473f, 1.595f)
                curveTo(8.166f, 1.494f, 7.833f, 1.494f, 7.526f, 1.595f)
                curveTo(7.439f, 1.624f, 7.194f, 1.745f, 6.706f, 2.437f)
                curveTo(6.223f, 3.122f, 5.665f, 4.118f, 4.846f, 5.588f)
                lineTo(3.4f, 8.181f)
                curveTo(2.619f, 9.582f, 2.093f, 10.528f, 1.781f, 11.262f)
                curveTo(1.467f, 11.999f, 1.49f, 12.259f, 1.51f, 12.349f)
                curveTo(1.578f, 12.654f, 1.741f, 12.93f, 1.977f, 13.139f)
                curveTo(2.047f, 13.201f, 2.267f, 13.348f, 3.066f, 13.433f)
                curveTo(3.862f, 13.517f, 4.946f, 13.519f, 6.554f, 13.519f)
                horizontalLineTo(9.445f)
                curveTo(11.053f, 13.519f, 12.138f, 13.517f, 12.934f, 13.433f)
                curveTo(13.733f, 13.348f, 13.953f, 13.201f, 14.023f, 13.139f)
                curveTo(14.258f, 12.93f, 14.421f, 12.653f, 14.489f, 12.349f)
                curveTo(14.509f, 12.259f, 14.533f, 11.999f, 14.219f, 11.262f)
                curveTo(13.906f, 10.528f, 13.381f, 9.582f, 12.6f, 8.181f)
                lineTo(11.154f, 5.588f)
                curveTo(10.335f, 4.117f, 9.777f, 3.122f, 9.293f, 2.437f)
                curveTo(8.804f, 1.744f, 8.56f, 1.623f, 8.473f, 1.595f)
                close()
                // The dot is a circle of radius 1.25 centred at (7.983, 10.988). It is wound like
                // the outer edge, so the winding number inside the hole rises back to one and the
                // dot is filled.
                moveTo(7.983f, 9.738f)
                curveTo(8.674f, 9.738f, 9.233f, 10.298f, 9.233f, 10.988f)
                curveTo(9.233f, 11.678f, 8.674f, 12.238f, 7.983f, 12.238f)
                curveTo(7.293f, 12.238f, 6.734f, 11.678f, 6.733f, 10.988f)
                curveTo(6.733f, 10.298f, 7.293f, 9.738f, 7.983f, 9.738f)
                close()
                // The bar narrows from 2.0 wide at y 4.02, x 7 to 9, to 1.566 wide at y 8.52,
                // which leaves a gap of 1.218 above the dot's top at 9.738.
                moveTo(8.783f, 8.52f)
                horizontalLineTo(7.217f)
                lineTo(7.0f, 4.02f)
                horizontalLineTo(9.0f)
                lineTo(8.783f, 8.52f)
                close()
            }
        }
                .build()
        // The !! is needed here too, since the mutable file-level var cannot be smart-cast after
        // being assigned.
        return _warningAltOutlineSm!!
    }

private var _warningAltOutlineSm: ImageVector? = null
