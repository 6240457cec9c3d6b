package commonui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.design.compose.DesignSystem
import app.marks.EventColor
import app.marks.toPaletteColor
import app.ui.drawLeftStripeIf
import app.ui.toMarkColor
import app.util3.DecisionStatus
import calendar.layer.EventColor as LayerPalette

/** The three colours a mark chip or a previewed event is drawn with. */
data class MarkColors(val textColor: Color, val backgroundColor: Color, val borderColor: Color)

/** The colours of [color] in the enclosing theme's mark palette. */
@Composable
fun eventColors(color: EventColor): MarkColors =
    color.toMarkColor().let { MarkColors(textColor = it.text, backgroundColor = it.background, borderColor = it.arc) }

/** The colours of a calendar (layer) colour, as the palette entry it maps to. */
@Composable
fun layerEventColors(palette: LayerPalette): MarkColors = eventColors(palette.toPaletteColor())

/** The layer's colour as a stripe on the event's leading edge, when [show]. */
fun Modifier.layerIndicator(show: Boolean, color: Color): Modifier = drawLeftStripeIf(show, color)

/**
 * The event's fill for my answer, as the schedule draws it: accepted, filled with the mark's colour
 * (two halves for a two-colour mark); "maybe", only outlined (its stripes are drawn inside); no
 * answer or declined, the neutral [stripeColor] under the outline.
 */
fun Modifier.eventBackground(
    decision: DecisionStatus,
    color: MarkColors,
    stripeColor: Color,
    isSplitColor: Boolean,
    shape: Shape = RectangleShape,
): Modifier = when (decision) {
    DecisionStatus.YES -> if (isSplitColor) {
        background(
            Brush.horizontalGradient(
                0f to color.backgroundColor, 0.5f to color.backgroundColor, 0.5f to color.textColor, 1f to color.textColor,
            ),
            shape,
        )
    } else {
        background(color.backgroundColor, shape)
    }
    DecisionStatus.MAYBE -> border(DesignSystem.sizes.selectionBorderWidth, color.borderColor, shape)
    else -> background(stripeColor, shape).border(DesignSystem.sizes.selectionBorderWidth, color.borderColor, shape)
}
