/*
 * Masks content with a brush: content draws into an offscreen layer, then a DstIn rectangle scales
 * its alpha by the brush's alpha.
 */
package design.numberpicker

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Offscreen compositing keeps DstIn within this layer; otherwise it would also erase whatever lies
 * beneath.
 */
fun Modifier.drawWithBrush(brush: Brush): Modifier =
    this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent { drawBrushContent(brush) }

// Draws the content, then the brush over it with a blend mode
private fun ContentDrawScope.drawBrushContent(brush: Brush) {
    drawContent()
    drawRect(brush = brush, blendMode = BlendMode.DstIn)
}
