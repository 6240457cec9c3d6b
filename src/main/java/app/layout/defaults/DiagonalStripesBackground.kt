package app.layout.defaults

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Fills the enclosing Box via matchParentSize, so the stripes take the parent's size without
 * changing how the parent is measured.
 */
@Composable
fun BoxScope.DiagonalStripesBackground(
    color: Color,
    patternColor: Color,
) {
    Box(Modifier.matchParentSize().background(color)) { DiagonalStripesPattern(patternColor) }
}

@Composable
private fun DiagonalStripesPattern(color: Color) {
    Canvas(Modifier.fillMaxSize()) { drawStripes(color) }
}

// Draws 45° lines from the bottom edge to the top edge, starting one height to the left
// so that the whole width is covered; the gap between lines is twice the stroke width.
private fun DrawScope.drawStripes(color: Color) {
    val spacing = Dp(PaddingDefaults.instance.padding).toPx()
    val size = size.height
    var offset = -size
    // One period is three strokes wide: one stroke, then a gap of two. Example: height 100, width
    // 200, padding 10 px gives offsets -100, -70, … 290.
    while (offset < size + this.size.width) {
        drawLine(
            color = color,
            start = Offset(offset, size),
            end = Offset(offset + size, 0f),
            strokeWidth = spacing,
            cap = StrokeCap.Square,
        )
        offset += spacing * 3
    }
}
