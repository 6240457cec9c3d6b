/*
 * SegmentedControl draws a rounded row on the secondary background, holding one selectable Box
 * with the Tab role for each segment. The selection is not kept here: a tap only reports the
 * segment's index through onSegmentSelected, so the caller must pass the new selectedIndex back
 * for the highlight to move. An index that matches no segment leaves every segment unselected.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.design.compose.DesignSystem

/** One segment of a [SegmentedControl]: its label and whether it can be picked. */
class Segment(val isEnabled: Boolean, val label: String)

/**
 * A row of segments of which one is selected. With [SizeMode.Hug] each segment is as wide as its
 * label; with [SizeMode.Fixed] the segments share the row's width equally.
 */
@Composable
fun SegmentedControl(
    segments: List<Segment>,
    selectedIndex: Int,
    onSegmentSelected: (Int) -> Unit,
    style: SizeMode,
    modifier: Modifier = Modifier,
) {
    /**
     * The row and each segment share one shape, so the highlight's corners follow the row's.
     */
    val shape = RoundedCornerShape(DesignSystem.radii.medium)
    Row(
        modifier = modifier
            .background(DesignSystem.colors.backgroundSecondary, shape)
            .padding(DesignSystem.spacing.xs),
    ) {
        segments.forEachIndexed { index, segment ->
            val selected = index == selectedIndex
            // With Fixed, every segment gets weight 1, so 4 segments share the row's width in
            // quarters; with Hug, the bare modifier lets each Box take its label's width.
            val width = if (style == SizeMode.Fixed) Modifier.weight(1f) else Modifier
            // Unselected segments are painted in the row's own colour, so only the selected one
            // stands out. When a segment is disabled, selectable ignores taps on it.
            Box(
                modifier = width
                    .background(if (selected) DesignSystem.colors.surface else DesignSystem.colors.backgroundSecondary, shape)
                    .selectable(
                        selected = selected,
                        enabled = segment.isEnabled,
                        role = Role.Tab,
                        onClick = { onSegmentSelected(index) },
                    )
                    .padding(horizontal = DesignSystem.sizes.horizontalPadding, vertical = DesignSystem.spacing.xs),
                contentAlignment = Alignment.Center,
            ) {
                // The label colour depends only on whether the segment is enabled, not on whether
                // it is selected.
                Text(
                    text = segment.label,
                    style = DesignSystem.typography.body,
                    color = if (segment.isEnabled) DesignSystem.colors.onSurface else DesignSystem.colors.onSurfaceDisabled,
                )
            }
        }
    }
}
