/*
 * Adds a vertical scrollbar to a scrolling layout as a drawing modifier. simpleVerticalScrollbar
 * hooks into drawWithContent and hands the scope to drawScrollbar, which draws the content first
 * and then paints one rounded thumb over it. The thumb's length and position come from the
 * ScrollState's value, maxValue and viewportSize, which are read on every draw.
 */
package participants.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import app.design.compose.DesignSystem

@Composable
fun Modifier.simpleVerticalScrollbar(
    state: ScrollState,
    width: Dp = DesignSystem.sizes.scrollbarWidth,
    color: Color = DesignSystem.colors.scrollbar,
): Modifier {
    return this.drawWithContent() {
        drawScrollbar(state, color, width, this)
    }
}

private fun drawScrollbar(
    state: ScrollState,
    color: Color,
    width: Dp,
    scope: ContentDrawScope
) {

    // The content is drawn first so that the thumb is painted on top of it.
    scope.drawContent()

    val firstVisibleElementIndex = state.value

    val totalHeight = (state.maxValue + state.viewportSize).toFloat()
    val size = state.viewportSize.toFloat()
    // Thumb length is the viewport squared over the total height. For example, a viewport of 500
    // and a maxValue of 1500 give a total of 2000 and a thumb of 125 px.
    val thumbSize = size * size / totalHeight

    // This is the scaled offset plus the raw scroll value. At value 400 in that example, 400 * 500
    // / 2000 + 400 = 500.
    val scrollbarOffsetY = firstVisibleElementIndex * size / totalHeight + firstVisibleElementIndex

    // Only draw when the content is taller than the viewport.
    if (totalHeight != size) {
        scope.apply {
            // The x position is the layout's right edge plus the design-system offset, so the
            // thumb lies beyond the content width.
            drawRoundRect(
                color = color,
                topLeft = Offset(
                    this.size.width + DesignSystem.opacity.scrollbarOffset.toPx(),
                    scrollbarOffsetY
                ),
                size = Size(width.toPx(), thumbSize),
                cornerRadius = CornerRadius(
                    DesignSystem.borders.scrollbarRadius.toPx()
                )
            )
        }
    }
}
