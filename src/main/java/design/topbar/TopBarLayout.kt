package design.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The padding base the bars take when their caller gives none. */
private object DefaultTopBarBase : TopBarTokens.TopBarBase()

/**
 * The layout every top bar shares: [icon] leads, the four other slots stand at the end with
 * [start] outermost and [trailing] furthest in.
 */
@Composable
internal fun TopBarLayout(
    middleBlock: TopBarTokens.Center,
    padding: TopBarTokens.TopBarBase?,
    isCentered: Boolean,
    modifier: Modifier,
    color: Color,
    icon: TopBarTokens.Slot,
    start: TopBarTokens.Slot,
    end: TopBarTokens.Slot,
    leading: TopBarTokens.Slot,
    trailing: TopBarTokens.Slot,
) = TopBarBase(
    middleBlock = middleBlock,
    base = padding ?: DefaultTopBarBase,
    centered = isCentered,
    modifier = modifier,
    color = color,
    leadingSlot = icon,
    endSlot1 = start,
    endSlot2 = end,
    endSlot3 = leading,
    endSlot4 = trailing,
)
