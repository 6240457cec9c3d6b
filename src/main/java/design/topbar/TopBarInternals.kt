/*
 * Builds a top bar row with an optional leading icon, an optional title with its own icon, and up
 * to four end icons, over a background that animates toward the given colour. The row is padded
 * for status bar and display cutout insets. After layout, the leading and end slot groups report
 * their pixel widths into two shared integer states. A derived value compares those widths, and a
 * centred title gets extra padding on the side of the narrower group. Because the widths come from
 * layout callbacks, the shift takes effect on a later frame, and a group that disappears resets
 * its width to zero through a side effect.
 */
package design.topbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import kotlin.math.abs

@Composable
fun TopBarBase(
    middleBlock: TopBarTokens.Center,
    base: TopBarTokens.TopBarBase,
    centered: Boolean,
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.colors.background,
    leadingSlot: TopBarTokens.Slot = TopBarTokens.Slot.None,
    endSlot1: TopBarTokens.Slot = TopBarTokens.Slot.None,
    endSlot2: TopBarTokens.Slot = TopBarTokens.Slot.None,
    endSlot3: TopBarTokens.Slot = TopBarTokens.Slot.None,
    endSlot4: TopBarTokens.Slot = TopBarTokens.Slot.None,
) {
    val density = LocalDensity.current
    // Always equals color, but the state is re-created whenever color or base changes.
    val backgroundColor by remember(color, base) { derivedStateOf { color } }
    // Springs from the previous background colour to the new one with stiffness 400 rather than
    // jumping.
    val animatedBg by animateColorAsState(targetValue = backgroundColor, animationSpec = spring(stiffness = 400f))

    // The leading slot's measured width in pixels, including its end gap, written from its layout
    // callback; it stays 0 until the first layout.
    val startWidth = remember { mutableStateOf(0) }
    // The EndSlots row's measured width in pixels, including its horizontal padding and the gaps
    // between icons.
    val endWidth = remember { mutableStateOf(0) }

    // Difference between the leading and end slot widths, used to keep a centred title in the middle
    val titleShift by remember {
        // Recomputed only when either width changes. For example, start 48 and end 144 give
        // comparison < 0, delta 96 and anchor Start. Swapping the widths gives anchor End with the
        // same 96.
        derivedStateOf {
            val delta = abs(startWidth.value - endWidth.value)
            val comparison = startWidth.value.compareTo(endWidth.value)
            when {
                comparison == 0 -> TitleShift(0, SwipeAnchor.None)
                comparison > 0 -> TitleShift(delta, SwipeAnchor.End)
                else -> TitleShift(delta, SwipeAnchor.Start)
            }
        }
    }

    // Centred bars spread the slots apart. With no title and no leading slot, the end icons are
    // pushed to the right edge. With no title but a leading slot, the leading and end groups sit
    // at opposite edges. Otherwise the weighted title fills the space after the leading slot.
    val horizontalArrangement = when {
        centered -> Arrangement.SpaceBetween
        middleBlock is TopBarTokens.Center.CenterBlock.CenterBlockNone && leadingSlot == TopBarTokens.Slot.None -> Arrangement.End
        middleBlock is TopBarTokens.Center.CenterBlock.CenterBlockNone -> Arrangement.SpaceBetween
        else -> Arrangement.Start
    }

    // The background is applied before the inset padding, so it also fills the inset area. Because
    // the height comes after the padding, the total height is topBarHeight plus the top inset.
    Row(
        modifier = modifier
            .background(color = animatedBg)
            .windowInsetsPadding(topBarInsets)
            .padding(start = DesignSystem.spacing.slotGap, end = DesignSystem.spacing.edgePadding)
            .height(DesignSystem.sizes.topBarHeight)
            .fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keying on the slot discards state remembered inside the old slot, such as its
        // interaction source, when the slot changes.
        key(leadingSlot) {
            if (leadingSlot != TopBarTokens.Slot.None) {
                TopBarSlot(
                    leadingSlot,
                    DesignSystem.sizes.slotIcon,
                    padding = PaddingValues(end = DesignSystem.spacing.slotGap),
                    slotWidth = startWidth
                )
            } else {
                // Runs after each composition without a leading slot, so a stale width cannot keep
                // shifting the title.
                SideEffect { startWidth.value = 0 }
            }
        }
        when (middleBlock) {
            is TopBarTokens.Center.CenterBlock.CenterBlockValue -> {
                TopBarTitle(middleBlock, centered, density, titleShift)
            }

            TopBarTokens.Center.CenterBlock.CenterBlockNone -> Unit
        }
        // When every end slot is NoneSlot the EndSlots row is not composed, so its horizontal
        // padding takes no space and endWidth is reset to 0.
        val hasEndSlots = remember(endSlot1, endSlot2, endSlot3, endSlot4) {
            listOf(endSlot1, endSlot2, endSlot3, endSlot4).any { it != TopBarTokens.Slot.None }
        }
        if (hasEndSlots) {
            // Any change to one of the four end slots re-creates the whole group, including its
            // remembered state.
            key(endSlot1, endSlot2, endSlot3, endSlot4) {
                EndSlots(
                    endSlot1,
                    endSlot2,
                    endSlot3,
                    endSlot4,
                    endWidth
                )
            }
        } else {
            SideEffect { endWidth.value = 0 }
        }
    }
}

@Composable
private fun EndSlots(
    endSlot1: TopBarTokens.Slot,
    endSlot2: TopBarTokens.Slot,
    endSlot3: TopBarTokens.Slot,
    endSlot4: TopBarTokens.Slot,
    endWidth: MutableState<Int>?,
) {
    // The callback sits before the padding, so the reported width includes edgePadding on both
    // sides. None slots compose nothing, so spacedBy adds no gap for them.
    Row(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            endWidth?.value = coordinates.size.width
        }.padding(horizontal = DesignSystem.spacing.edgePadding),
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.slotGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Composed in reverse order, so endSlot1 ends up rightmost and endSlot4 leftmost.
        TopBarSlot(
            endSlot4,
            DesignSystem.sizes.slotIcon
        )
        TopBarSlot(
            endSlot3,
            DesignSystem.sizes.slotIcon
        )
        TopBarSlot(
            endSlot2,
            DesignSystem.sizes.slotIcon
        )
        TopBarSlot(
            endSlot1,
            DesignSystem.sizes.slotIcon
        )
    }
}

@Composable
private fun TopBarSlot(
    slot: TopBarTokens.Slot,
    iconSize: Dp,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    slotWidth: MutableState<Int>? = null
) {
    when (slot) {
        is TopBarTokens.Slot.IconSlot -> {
            // A null tint falls back to the theme content colour.
            val tintColor = slot.tint ?: DesignSystem.colors.content

            // The width is read outside the padding, so it includes it. Only the leading slot
            // passes a state to receive it.
            val slotModifier = modifier
                .onGloballyPositioned { coordinates ->
                    slotWidth?.value = coordinates.size.width
                }
                .padding(padding)
                .testTag("TOP_BAR_SLOT_ICON")

            // Without onClick, the icon gets no click handling or ripple. With one, the unbounded
            // ripple's radius is half the icon size.
            val clickableModifier = if (slot.onClick != null) {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = iconSize / 2),
                    onClick = slot.onClick
                )
            } else {
                Modifier
            }

            // The clickable comes after the padding, so only the icon-sized area responds to taps.
            Icon(
                slot.painter,
                contentDescription = slot.contentDescription,
                modifier = slotModifier
                    .then(clickableModifier)
                    .size(iconSize),
                tint = tintColor
            )
        }

        TopBarTokens.Slot.None -> Unit
    }
}

@Composable
private fun RowScope.TopBarTitle(
    block: TopBarTokens.Center.CenterBlock.CenterBlockValue,
    centered: Boolean,
    density: Density,
    shift: TitleShift,
) {
    // Arrangement.Center centres the title and its icon within the weighted space.
    val arrangement = if (centered) Arrangement.Center else Arrangement.Start
    // A centred title is padded on the side of the narrower slot group
    val startOffset = if (centered && shift.anchor == SwipeAnchor.Start) with(density) { shift.offset.toDp() } else 0.dp
    // For example, a 96 px End shift at density 2 adds 48.dp to the end padding, on top of
    // edgePadding.
    val endOffset = if (centered && shift.anchor == SwipeAnchor.End) with(density) { shift.offset.toDp() } else 0.dp

    // weight(1f) takes all the width the slot groups leave over in the parent row.
    Row(
        modifier = Modifier
            .weight(1f)
            .padding(start = startOffset, end = DesignSystem.spacing.edgePadding + endOffset),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The unfilled weight lets long text shrink and ellipsize while still leaving room for the
        // title icon. The text is also removed from the accessibility tree.
        Text(
            modifier = Modifier.weight(1f, fill = false).semantics {
                hideFromAccessibility()
            },
            text = block.title,
            color = DesignSystem.colors.content,
            style = DesignSystem.typography.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The title icon uses the smaller titleIcon size, and its width is never measured.
        TopBarSlot(
            block.middleSlot,
            DesignSystem.sizes.titleIcon,
            padding = PaddingValues(start = DesignSystem.spacing.titleIconGap)
        )
    }
}

/**
 * Combines status bar and cutout insets, keeping only the top and horizontal sides, so the bottom
 * inset never pads the bar.
 */
val topBarInsets: WindowInsets
    @Composable
    get() = WindowInsets.statusBars
        .union(WindowInsets.displayCutout)
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
