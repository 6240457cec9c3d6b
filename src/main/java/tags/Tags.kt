/*
 * TagList lays its chips out in a FlowRow that wraps them into rows, at most the Expandable mode's
 * maxRows of them. When chips are left over, the FlowRow's expand indicator shows a "+N" chip, and
 * tapping it calls that mode's onExpand. The private Tag draws each chip: a rounded fill in the
 * variant's container colour, a 16dp picture only for a FilePainter start slot, then a single-line
 * label.
 */
package tags

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import avatar3.AvatarState
import avatar3.TagVariant
import overflow.OverflowMode

/** One chip of a [TagList]: its label, what stands before the label, and its colours. */
data class TagItem(
    val label: AnnotatedString,
    val startSlot: AvatarState,
    val variant: TagVariant,
)

/** The chips in rows; rows past what [overflow] allows give way to a "+N" chip. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagList(
    items: List<TagItem>,
    modifier: Modifier = Modifier,
    overflow: OverflowMode,
) {
    /**
     * The mode must be Expandable; any other OverflowMode fails this cast as soon as the list is
     * composed.
     */
    val expandable = overflow as OverflowMode.Expandable
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.small),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.small),
        maxLines = expandable.maxRows,
        overflow = FlowRowOverflow.expandIndicator {
            // The counter chip shows how many chips are hidden. For example, 7 items of which 4
            // fit in maxRows give "+3". It has no start slot and takes the first item's variant,
            // so it is coloured like the chips.
            Tag(
                TagItem(AnnotatedString("+${totalItemCount - shownItemCount}"), AvatarState.NoneState, items.first().variant),
                Modifier.clickable(onClick = expandable.onExpand),
            )
        },
    ) {
        // Chips keep the list's order, and each item gives one chip.
        items.forEach { Tag(it) }
    }
}

@Composable
private fun Tag(item: TagItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(item.variant.containerColor(), RoundedCornerShape(8.dp))
            .padding(horizontal = DesignSystem.spacing.small, vertical = DesignSystem.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val slot = item.startSlot
        // Only a FilePainter slot draws a picture; any other AvatarState shows the label alone.
        if (slot is AvatarState.FilePainter) {
            Image(slot.painter, contentDescription = null, modifier = Modifier.size(16.dp))
            // The gap is added only with the picture, so a label-only chip has no leading space.
            Spacer(modifier = Modifier.width(DesignSystem.spacing.extraSmall))
        }
        // A long label stays on one line and ends in an ellipsis instead of making the chip
        // taller.
        Text(
            item.label,
            color = item.variant.labelColor(),
            style = DesignSystem.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
