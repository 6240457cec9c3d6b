/*
 * Draws a day's event markers on a canvas that reshapes itself as the month zoom scale from
 * MonthModeAnimator changes. DotsEventsView keeps the first event for each color key and turns
 * each kept event into a color. It sizes and fades the canvas from the scale clamped to 1..2, then
 * passes the colors to drawDots. drawDots lays them out as a centered row up to scale 1.5 and as
 * stacked full-width bars above it.
 */
package calendar.schedule.dots

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.ui.toEventColor
import app.ui.toMarkColor
import calendar.month3.MonthModeAnimator

@Composable
fun DotsEventsView(
    events: List<CalendarItem>,
    zoomState: MonthModeAnimator,
    modifier: Modifier = Modifier,
) {
    // At most three events, one per distinct color key
    val uniqueEvents = remember(events) {
        val result = ArrayList<CalendarItem>()
        val seen = mutableSetOf<String>()
        for (event in events) {
            // seen.add returns false for a repeated key, so the first event for each key wins and
            // input order is kept. The loop stops once three events are collected.
            if (seen.add(eventKey(event))) {
                result.add(event)
                if (result.size == 3) break
            }
        }
        result
    }

    val dotColors = uniqueEvents.map { event ->
        event.dotColor()
    }

    val dotSize = 6.dp
    // Maps scale 1..2 onto 0..1: scale 1.5 gives 0.5, and any scale past 2 stays at 1.
    val zoomT = ((zoomState.scaleAnimatable.value.coerceIn(1f, 2f) - 1f) / 1f)

    // Height runs from one dot (6dp) to twelve dots (72dp); at zoomT 0.5 it is 6dp × 6.5 = 39dp.
    val canvasHeight = dotSize * lerp(1f, 12f, zoomT)
    // Opacity falls linearly to 0.2 as the zoom reaches scale 2.
    val alpha = lerp(1f, 0.2f, zoomT)

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(canvasHeight)
            .padding(horizontal = DesignSystem.instance.sizes.spacing)
            .graphicsLayer { this.alpha = alpha }
    ) {
        drawDots(dotColors, zoomState)
    }
}

private fun DrawScope.drawDots(
    colors: List<Color>,
    zoomState: MonthModeAnimator,
) {
    if (colors.isEmpty()) return

    val dotSize = 6.dp.toPx()
    val gap = DesignSystem.instance.sizes.spacing.toPx()
    val cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx())

    val scale = zoomState.scaleAnimatable.value

    if (scale <= 1.5f) {
        // Up to 1.5: a centered row of dots, widening from the dot size toward an equal share of the width.
        val t = ((scale.coerceIn(1f, 1.5f) - 1f) / 0.5f)
        val slotWidth = size.width
        val gapsTotal = gap * (colors.size - 1)
        // Each dot widens from dotSize toward an equal share of the width left after the gaps. The
        // share is floored at dotSize, so widening never shrinks a dot. Example: width 300px, gap
        // 16px, three colors, dotSize 18px: the share is (300−32)/3 ≈ 89.3, so at t 0.5 dw ≈ 53.7.
        val dw = lerp(dotSize, ((slotWidth - gapsTotal) / colors.size).coerceAtLeast(0f).coerceAtLeast(dotSize), t)
        val total = colors.size * dw + gapsTotal
        // Starts half the leftover space in, which centers the row; at t 1, when the share exceeds
        // dotSize, the row fills the width and x is 0.
        var x = (slotWidth - total) / 2f
        for (color in colors) {
            drawRoundRect(
                color = color,
                topLeft = Offset(x, 0f),
                size = Size(dw, dotSize),
                cornerRadius = cornerRadius,
            )
            x += dw + gap
        }
    } else {
        // Above 1.5: full-width bars stacked vertically, growing from one to two dot heights while the spacing fades in
        val t = ((scale.coerceIn(1.5f, 2f) - 1.5f) / 0.5f)
        // Spacing starts at zero, so just past scale 1.5 the bars touch; the gaps then open to the
        // full spacing at scale 2.
        val h = lerp(1f, 2f, t) * dotSize
        val spacing = gap * t
        var y = 0f
        for (color in colors) {
            drawRoundRect(
                color = color,
                topLeft = Offset(0f, y),
                size = Size(size.width, h),
                cornerRadius = cornerRadius,
            )
            y += h + spacing
        }
    }
}

@Composable
private fun CalendarItem.dotColor(): Color {
    val eventColorShade = icon.toEventColor().main
    val markColor = reminder?.toMarkColor()
    val customColor = markColor?.main
    // A non-null mark color from the reminder overrides the icon's event color.
    val baseColor = customColor ?: eventColorShade
    return baseColor
}

private fun eventKey(event: CalendarItem): String {
    val iconKey = event.icon.primaryCode
    val customColorKey = event.reminder?.primaryHex
    // The reminder hex takes precedence over the icon code, the same order dotColor uses to pick a
    // color. Events where both are null fall back to one shared key and are deduplicated together.
    return customColorKey ?: iconKey ?: ""
}
