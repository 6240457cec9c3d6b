/*
 * Renders free availability slots as clickable neutral tags that wrap across rows. Tapping a slot
 * tag passes that slot's interval to onItemClick, and the overflow tag calls onMoreClick.
 */
package availability.slots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.time.period.Instant2
import avatar3.TagVariant
import avatar3.dsTag
import calendar.availability.AvailabilityFreeSlotsUi

@Composable
fun SlotsView(
    slots: List<AvailabilityFreeSlotsUi>,
    onMoreClick: () -> Unit,
    onItemClick: (ClosedRange<Instant2>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The design-system item spacing is used both between tags and between wrapped rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
    ) {
        // At most four slots are shown; the rest are collapsed into a "more" tag
        slots.take(4).forEach {
            dsTag(
                label = it.label,
                variant = TagVariant.Neutral,
                onClick = { onItemClick(it.interval) }
            )
        }

        // With seven slots, four tags appear plus one labelled with the count 3; exactly four
        // slots produce no overflow tag.
        if (slots.size > 4) {
            dsTag(
                label = DsStrings.groupMoreTitle(slots.size - 4),
                variant = TagVariant.Neutral,
                onClick = onMoreClick,
            )
        }
    }
}
