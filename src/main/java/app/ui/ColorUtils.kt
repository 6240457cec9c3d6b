/*
 * Turns app color enums and hex strings into theme colors, and adds event decorations to
 * modifiers. The decision and stripe modifiers pick a tint, outline or stripe from their flags.
 * Text color uses the reminder's mark palette when there is one, otherwise the icon's event
 * palette.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.calendar.ui2.CalendarItem
import calendar.layer.EventColor as EventColor2
import app.util3.DecisionStatus
import app.design.compose.DesignSystem
import app.marks.EventColor
import app.schedule.day.EventColor as EventColorScheme
import app.schedule.day.eventColors
import app.text.tokens.TextTokens
import solreLin.MarkColor
import solreLin.markColors
import logging.LogDispatcher

/**
 * When cond is false the receiver comes back unchanged, so no draw step is added.
 */
fun Modifier.drawLeftStripeIf(cond: Boolean, color: Color): Modifier =
    if (cond) drawBehind { drawStripe(color, this) } else this

private fun drawStripe(color: Color, scope: DrawScope) {
    // The rect starts at the origin, so it is a stripe on the left edge as tall as the element, as
    // wide as the stripeWidth token in pixels.
    scope.drawRect(
        color,
        size = Size(with(scope) { DesignSystem.opacity.stripeWidth.toPx() }, scope.size.height),
    )
}

fun Modifier.eventDecisionModifier(
    decision: DecisionStatus,
    color: MarkColor,
    backgroundColor: Color,
    finishResult: Boolean,
    shape: Shape = TextTokens.instance.body,
): Modifier {
    // Branch order matters: finishResult forces the tinted fill even when decision is MAYBE or
    // anything else.
    return when {
        decision == DecisionStatus.YES || finishResult -> {
            // The mark background at 20% alpha, with no outline.
            background(color.background.copy(alpha = 0.2f))
        }
        decision == DecisionStatus.MAYBE -> {
            border(1.dp, color.arc, shape)
        }
        else -> {
            // Any decision other than YES or MAYBE gets both the caller's fill and the one-dp
            // outline.
            background(backgroundColor)
                .border(1.dp, color.arc, shape)
        }
    }
}

@Composable
fun CalendarItem.getTextColor(): Color {
    val markColor = reminder?.toMarkColor()
    // A null reminder skips the mark palette and uses the icon's event palette.
    return markColor?.text ?: icon.toEventColor().text
}

// Six-digit RRGGBB values get a fully opaque alpha prefix
@Composable
fun hexToColorOrNull(hex: String): Color? = runCatching {
    var colorString = hex.removePrefix("#")
    if (colorString.length == 6) colorString = "FF$colorString"
    // Parsing as Long handles values above Int range, then toInt keeps the low 32 bits as ARGB,
    // e.g. "#336699" becomes 0xFF336699. Non-hex text throws, is logged, and yields null.
    Color(colorString.toLong(16).toInt())
}.onFailure { throwable ->
    LogDispatcher.error("Failed to parse UserColor = $hex", throwable)
}.getOrNull()


@Composable
fun EventColor.toMarkColor(): MarkColor {
    return when (this) {
        EventColor.BLUE -> markColors.blue
        EventColor.SKY -> markColors.sky
        EventColor.GREEN -> markColors.green
        EventColor.GREEN_YELLOW -> markColors.greenYellow
        EventColor.ORANGE -> markColors.orange
        EventColor.YELLOW -> markColors.yellow
        EventColor.RED -> markColors.red
        EventColor.PINK -> markColors.pink
        EventColor.VIOLET -> markColors.violet
        EventColor.GRAY -> markColors.gray
        EventColor.OLIVE -> markColors.olive
        EventColor.PINK_GREEN -> markColors.pinkGreen
        EventColor.MINT -> markColors.mint
        EventColor.BLUE_GREEN -> markColors.blueGreen
    }
}

@Composable
fun EventColor2.toEventColor(): EventColorScheme {
    return when(this){
        EventColor2.BLUE -> eventColors.blue
        EventColor2.SKY -> eventColors.sky
        EventColor2.GREEN -> eventColors.green
        EventColor2.GREEN_YELLOW -> eventColors.greenYellow
        EventColor2.ORANGE -> eventColors.orange
        EventColor2.YELLOW -> eventColors.yellow
        EventColor2.RED -> eventColors.red
        EventColor2.PINK -> eventColors.pink
        EventColor2.VIOLET -> eventColors.violet
        EventColor2.GREY -> eventColors.grey
        // CUSTOM_COLOR has no palette of its own and reuses blue.
        EventColor2.CUSTOM_COLOR -> eventColors.blue
    }
}
