/*
 * Draws a current-time marker: a time label, a small vertical pill and a horizontal rule that runs
 * to the end of the row. Each drawn shape paints an accent bar over a larger shape in the
 * background colour, so a margin of background stays around the accent.
 */
package app.schedule.day

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

@Composable
fun CurrentTimeLine(label: String, modifier: Modifier = Modifier.Companion) {
    // The empty clearAndSetSemantics block removes the label and both shapes from the
    // accessibility tree, so screen readers skip the whole marker.
    Row(
        modifier = modifier.clearAndSetSemantics {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DesignSystem.let { t ->
            val color = t.colors.accent
            val background = t.colors.background
            // The label's backdrop fades from the surface colour at its top and bottom edges to
            // the outline colour, which stays solid between 20% and 80% of its height.
            ScheduleSidebarLabel(
                time = label,
                color = color,
                modifier = Modifier.background(
                    Brush.verticalGradient(
                        0.0f to t.colors.surface,
                        0.2f to t.colors.outline,
                        0.8f to t.colors.outline,
                        1.0f to t.colors.surface
                    ))
            )
            Spacer(Modifier.width(4.dp))
            // The row places the label, a 4dp gap, the pill and then the rule. The rule is
            // measured last, so its fillMaxWidth gets only the width left over.
            VerticalLine(color, background)
            HorizontalLine(color, background)
        }
    }
}

@Composable
private fun HorizontalLine(
    color: Color,
    background: Color,
) {
    Canvas(modifier = Modifier.fillMaxWidth().height(3.dp)) {
        // Full-height background strip with a thinner line centred inside it
        drawRoundRect(
            color = background,
            size = Size(size.width, 3.dp.toPx())
        )
        // The bar is 1.5dp tall at y = 0.75dp, which leaves 0.75dp of background above and below
        // it in the 3dp strip. Its 0.75dp corner radius is half its height, so its ends are fully
        // round.
        drawRoundRect(
            color = color,
            topLeft = Offset(0f, 0.75.dp.toPx()),
            size = Size(size.width, 1.5.dp.toPx()),
            cornerRadius = CornerRadius(0.75.dp.toPx())
        )
    }
}

@Composable
private fun VerticalLine(
    color: Color,
    background: Color,
) {

    Canvas(modifier = Modifier.size(4.dp, 7.dp)) {
        // Rounded background with a 1dp inset coloured bar inside it
        drawRoundRect(
            color = background,
            topLeft = Offset(0f, 0f),
            size = Size(4.dp.toPx(), 7.dp.toPx()),
            cornerRadius = CornerRadius(2.dp.toPx())
        )
        // The insets add up exactly: 1 + 2 + 1 = 4dp wide and 1 + 5 + 1 = 7dp tall. Each corner
        // radius is half its shape's width, so both shapes have round ends.
        drawRoundRect(
            color = color,
            topLeft = Offset(x = 1.dp.toPx(), y = 1.dp.toPx()),
            size = Size(2.dp.toPx(), 5.dp.toPx()),
            cornerRadius = CornerRadius(1.dp.toPx())
        )
    }
}
