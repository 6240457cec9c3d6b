/*
 * Draws a 24-unit outlined circle of radius 9 with a horizontal bar across its middle, cached by
 * name.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons6.glyph
import app.icons6.minus

val IconGroup.MinusCircleOutlineMd: ImageVector
    get() = glyph("MinusCircleOutlineMd", 24f, 2f) {
        moveTo(12f, 3f)
        arcToRelative(9f, 9f, 0f, true, true, 0f, 18f)
        arcToRelative(9f, 9f, 0f, true, true, 0f, -18f)
        minus(24f)
    }
