/*
 * Draws a 16 by 16 figure from four separate closed shapes: two wide lower shapes and a rounded
 * upper shape above each. The ImageVector is built once and the cached instance is reused from the
 * private field.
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

public val IconGroup.UserGroupSolidSm: ImageVector
    get() {
        if (_userGroupSolidSm != null) {
            return _userGroupSolidSm!!
        }
        _userGroupSolidSm = Builder(name = "UserGroupSolidSm", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // The four subpaths do not overlap, so NonZero fills each of them completely and
            // leaves no holes.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(5.454f, 9.472f)
                curveTo(9.088f, 9.472f, 10.909f, 10.639f, 10.909f, 12.745f)
                curveTo(10.909f, 13.744f, 8.467f, 14.55f, 5.454f, 14.55f)
                curveTo(2.441f, 14.55f, 0.001f, 13.744f, 0.0f, 12.745f)
                curveTo(0.0f, 10.639f, 1.82f, 9.472f, 5.454f, 9.472f)
                close()
                // The second lower shape is smaller. Its left side bends inward through (12.0,
                // 12.745) to (10.454, 9.619), which keeps a gap of about 1.1 to the first shape,
                // whose right edge peaks at (10.909, 12.745).
                moveTo(12.0f, 9.48f)
                curveTo(14.665f, 9.48f, 16.0f, 10.481f, 16.0f, 12.286f)
                curveTo(15.999f, 13.142f, 14.21f, 13.833f, 12.0f, 13.833f)
                curveTo(11.874f, 13.833f, 11.75f, 13.831f, 11.627f, 13.826f)
                curveTo(11.84f, 13.54f, 12.0f, 13.18f, 12.0f, 12.745f)
                curveTo(12.0f, 11.452f, 11.468f, 10.371f, 10.454f, 9.619f)
                curveTo(10.907f, 9.527f, 11.422f, 9.48f, 12.0f, 9.48f)
                close()
                // This upper shape spans x 2.546 to 8.363 and y 1.5 to 8.392, so it is centred on
                // x 5.454, the same axis as the first lower shape.
                moveTo(5.454f, 1.5f)
                curveTo(6.618f, 1.5f, 8.363f, 2.399f, 8.363f, 4.796f)
                curveTo(8.363f, 6.953f, 6.909f, 8.392f, 5.454f, 8.392f)
                curveTo(4.0f, 8.391f, 2.546f, 6.953f, 2.546f, 4.796f)
                curveTo(2.546f, 2.399f, 4.291f, 1.5f, 5.454f, 1.5f)
                close()
                // The smaller upper shape spans x 9.818 to 14.182 and is centred on x 12; it ends
                // at y 8.392, about 1.09 above the lower shape at 9.48.
                moveTo(12.0f, 3.313f)
                curveTo(12.873f, 3.313f, 14.182f, 3.981f, 14.182f, 5.759f)
                curveTo(14.182f, 7.359f, 13.091f, 8.392f, 12.0f, 8.392f)
                curveTo(10.909f, 8.392f, 9.818f, 7.359f, 9.818f, 5.759f)
                curveTo(9.818f, 3.981f, 11.127f, 3.313f, 12.0f, 3.313f)
                close()
            }
        }
                .build()
        return _userGroupSolidSm!!
    }

private var _userGroupSolidSm: ImageVector? = null
