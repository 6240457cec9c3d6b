/*
 * Fills its whole draw area with one color. Alpha and color filter from the Painter base are kept
 * here and passed to drawRect, so the base never needs an offscreen layer for them. The intrinsic
 * size is unspecified, so the painter takes whatever size it is drawn at. Equality and hashing
 * depend on the color alone.
 */
package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope

class ColorPainter(private val color: Color) : Painter() {
    override val intrinsicSize: Size = Size.Unspecified

    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false

        return color == other.color
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun DrawScope.onDraw() {
        drawRect(color,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }

    override fun toString(): String {
        return "ColorPainter(color=$color)"
    }
}
