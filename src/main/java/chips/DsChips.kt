/*
 * Draws a fixed-width chip with a centered label, taking its colors, corner radius, spacing,
 * height and text style from DesignSystem. Colors are chosen with disabled taking precedence over
 * selected. Clicks are attached only when the chip is enabled, and no press indication is shown.
 * The caller's modifier comes first, followed by clip, click handling, background, vertical
 * padding, height and a 112 dp width.
 */
package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

@Composable
internal fun DsChips(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true
) {
    // Remembered so the same interaction source survives recompositions and is handed to
    // clickable.
    val interactionSource = remember { MutableInteractionSource() }
    with(receiver = DesignSystem) {
        // Branch order matters: with enabled = false and selected = true, the result is
        // surfaceDisabled, because the disabled check comes first.
        val containerColor: Color = when {
            enabled.not() -> colors.surfaceDisabled
            selected -> colors.surfaceSelected
            else -> colors.surface
        }
        // Follows the same precedence as containerColor, so the text and the container always
        // reflect the same state.
        val textColor: Color = when {
            enabled.not() -> colors.onSurfaceDisabled
            selected -> colors.onSurfaceSelected
            else -> colors.onSurface
        }
        // Clipping happens before background, so the fill is drawn inside the rounded chip radius.
        Box(
            modifier = modifier.clip(shape = RoundedCornerShape(size = radii.chip))
                .then(
                    if (enabled) {
                        // indication = null removes any ripple or press highlight; taps still
                        // invoke onClick.
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick
                        )
                    } else {
                        // An empty Modifier adds nothing, so a disabled chip has no click handling
                        // at all.
                        Modifier
                    }
                )
                .background(color = containerColor)
                .padding(vertical = spacing.chipVertical)
                .height(sizes.chipHeight)
                .width(112.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label is inset by spacing.gap on each side and centered within the chip's fixed
            // width.
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = spacing.gap),
                color = textColor,
                textAlign = TextAlign.Center,
                style = typography.chip
            )
        }
    }
}
