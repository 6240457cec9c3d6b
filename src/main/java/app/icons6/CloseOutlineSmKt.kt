/*
 * Draws a 16 by 16 X as one filled polygon and caches the built ImageVector in a private field, so
 * the getter builds it only on its first call.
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

public val IconGroup.CloseOutlineSm: ImageVector
    get() {
        if (_closeOutlineSm != null) {
            return _closeOutlineSm!!
        }
        _closeOutlineSm = Builder(name = "CloseOutlineSm", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Twelve straight edges trace the outline of both diagonal strokes at once; each
                // arm ends in a short cut such as (12.969, 1.969) to (14.029, 3.029), whose length
                // of about 1.5 sets the stroke thickness.
                moveTo(14.029f, 3.029f)
                lineTo(9.06f, 7.999f)
                lineTo(14.029f, 12.969f)
                lineTo(12.969f, 14.029f)
                lineTo(7.999f, 9.06f)
                lineTo(3.029f, 14.029f)
                lineTo(1.969f, 12.969f)
                lineTo(6.938f, 7.999f)
                lineTo(1.969f, 3.029f)
                lineTo(3.029f, 1.969f)
                lineTo(7.999f, 6.938f)
                lineTo(12.969f, 1.969f)
                lineTo(14.029f, 3.029f)
                close()
            }
        }
                .build()
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var, even right
        // after the assignment above.
        return _closeOutlineSm!!
    }

private var _closeOutlineSm: ImageVector? = null
