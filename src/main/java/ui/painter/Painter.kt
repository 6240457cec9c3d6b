/*
 * Base class for objects that draw into a given size inside a DrawScope. draw first records alpha,
 * color filter and layout direction, and offers each new value to the subclass's apply hook. When
 * a hook returns false, the base puts the value into a shared Paint and later draws through a
 * saveLayer that uses it. It then insets the canvas to the requested size, calls onDraw, and
 * undoes the inset.
 */
package ui.painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    /**
     * These hold the last values seen, so the update methods do nothing when a value repeats.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection =
        LayoutDirection.Ltr
    private var paint: Paint? = null
    /**
     * True while the Paint carries an alpha below 1 or a color filter, which means onDraw must go
     * through a layer.
     */
    private var usePaint: Boolean = false
    private val drawLambda: DrawScope.() -> Unit = { onDraw() }

    abstract val intrinsicSize: Size
    protected open fun applyAlpha(alpha: Float): Boolean = false
    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean =
        false

    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false

    fun draw(
        drawScope: DrawScope, size: Size, alpha: Float = 1.0f, colorFilter: ColorFilter? = null
    ) {
        // update alpha
        updateAlpha(alpha)

        // update colorFilter
        updateColorFilter(colorFilter)

        // update layoutDirection
        updateLayoutDirection(drawScope.layoutDirection)
        // The inset comes from the right and bottom only, so the drawing area keeps its top-left
        // origin. For example, a 100x80 scope with size 60x40 insets 40 on the right and 40 at the
        // bottom.
        val translateX = drawScope.size.width - size.width
        val translateY = drawScope.size.height - size.height
        drawScope.drawContext.transform.inset(0.0f, 0.0f, translateX, translateY)
        try {
            // Nothing is drawn when the painter is fully transparent or the size is empty.
            if (alpha > 0f && size.width > 0f && size.height > 0f) {
                if (usePaint) {
                    val layerBounds = Rect(
                        Offset.Zero,
                        Size(
                            size.width, size.height
                        )
                    )
                    val canvas = drawScope.drawContext.canvas
                    val obtainPaint = ensurePaint()
                    try {
                        // The layer's paint applies alpha and filter to all of onDraw's output at
                        // once, and restore in finally pops the layer even if drawing throws.
                        canvas.saveLayer(layerBounds, obtainPaint)
                        drawScope.onDraw()
                    } finally {
                        canvas.restore()
                    }
                } else {
                    drawScope.onDraw()
                }
            }
        } finally {
            // Undoes the earlier inset even when drawing throws, so the caller's transform is left
            // as it was.
            drawScope.drawContext.transform.inset(-0f, -0f, -translateX, -translateY)
        }
    }

    protected abstract fun DrawScope.onDraw()

    private fun updateAlpha(alpha: Float) {
        if (this.alpha == alpha) {
            return
        }

        if (!applyAlpha(alpha)) {
            // At alpha 1 the layer stays in use only if the Paint still holds a color filter.
            if (alpha == 1.0f) {
                paint?.alpha = alpha
                usePaint = paint?.colorFilter != null
            } else {
                ensurePaint().alpha = alpha
                usePaint = true
            }
        }

        this.alpha = alpha
    }

    private fun updateColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    // With the filter gone, the layer stays in use only while the Paint's alpha is
                    // below 1. For example, at alpha 0.5 it is still used.
                    usePaint = (paint?.alpha ?: 1.0f) < 1.0f
                } else {
                    ensurePaint().colorFilter = colorFilter
                    usePaint = true
                }
            }

            this.colorFilter = colorFilter
        }
    }

    private fun updateLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    private fun ensurePaint(): Paint = paint ?: Paint().also { paint = it }
}
