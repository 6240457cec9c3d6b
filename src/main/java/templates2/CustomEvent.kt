/*
 * Draws one tappable template card: an emoji on the left and, stacked beside it, a title and a
 * description, with the card background and text tinted from the given MarkColor. The card holds
 * no state and only reports taps through onEventClick, leaving the caller to decide what a tap
 * does.
 */
package templates2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.design.compose.DesignSystem
import app.design.shapes.AppShapes
import solreLin.MarkColor

/**
 * The caller's modifier comes first in the chain, so any size or weight it sets wraps the clipped,
 * clickable card.
 */
@Composable
fun CustomEvent(
  emoji: String,
  title: String,
  description: String,
  color: MarkColor,
  onEventClick: () -> Unit,
  modifier: Modifier = Modifier
) {
    // Modifier order matters here: clipping before background keeps the fill inside the card
    // shape, clipping before clickable keeps the press ripple inside it too, and padding comes
    // last so the padded area still receives taps.
    Row(
        modifier = modifier
            .clip(AppShapes.card)
            .background(color.background)
            .clickable(onClick = onEventClick)
            .padding(DesignSystem.spacing.medium)
    ) {
        Text(
            text = emoji,
            color = DesignSystem.colors.textPrimary,
            fontSize = 16.sp,
        )
        Spacer( modifier = Modifier.width(DesignSystem.spacing.small))
        Column {
            // Title and description are each limited to one line with an ellipsis, so long text
            // cannot grow the card's height.
            Text(
                text = title,
                style =  DesignSystem.typography.headlineStyle,
                color = color.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = description,
                style =  DesignSystem.typography.bodyStyle,
                color = color.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
