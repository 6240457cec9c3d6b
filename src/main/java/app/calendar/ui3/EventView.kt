/*
 * Draws one calendar item as a full-height box clipped to the headline shape, tinted or outlined
 * according to the item's style, with an optional left stripe, then renders the caller's content
 * inside it. Colors come from the item's icon, its reminder and the ambient event colors.
 */
package app.calendar.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.layout.defaults.DiagonalStripesBackground
import app.calendar.ui2.CalendarItem
import app.schedule.day.LocalEventColors
import app.text.tokens.TextTokens
import app.ui.drawLeftStripeIf
import app.ui.toEventColor
import app.ui.toMarkColor

@Composable
fun EventView(
    eventUi: CalendarItem,
    modifier: Modifier = Modifier,
    eventContent: @Composable (CalendarItem) -> Unit,
) {
    val color = eventUi.icon.toEventColor()
    val lightColor = eventUi.icon.toEventColor().light
    // Null when the item has no reminder or the reminder maps to no mark color.
    val markColor = eventUi.reminder?.toMarkColor()?.let { it.main }
    // A reminder's mark color overrides the icon's light tint, so every style's fill, border and
    // stripes follow the reminder when one exists.
    val mainColor = markColor ?: lightColor
    val neutralColor = LocalEventColors.current.noDecision.main
    // Drives both the left stripe and the matching start padding, so content never sits under the
    // stripe. The stripe itself uses the icon's main color, not the mark color.
    val hasMark = eventUi.showMark && markColor != null

    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(TextTokens.instance.headline)
            .run {
                when (eventUi.style) {
                    CalendarItem.Pattern2.Fill -> this.background(mainColor.copy(alpha = 0.20f))
                    // Outline only. The diagonal stripes are drawn as a child below.
                    CalendarItem.Pattern2.Striped -> border(
                        width = 1.dp,
                        color = mainColor.copy(alpha = 0.4f),
                        shape = TextTokens.instance.headline
                    )
                    // Muted keeps the same 40% outline as Striped but on a solid neutral fill.
                    CalendarItem.Pattern2.Muted -> background(neutralColor)
                        .border(
                            width = 1.dp,
                            color = mainColor.copy(alpha = 0.4f),
                            shape = TextTokens.instance.headline
                        )
                }
            }
            .drawLeftStripeIf(
                cond = hasMark,
                color = color.main
            )
            .padding(start = if (hasMark) DesignSystem.dimens.stripeWidth else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted before eventContent, so the stripes sit beneath the item's content.
        if (eventUi.style == CalendarItem.Pattern2.Striped) {
            DiagonalStripesBackground(
                Color.Transparent,
                mainColor.copy(alpha = 0.12f)
            )
        }
        eventContent(eventUi)
    }
}
