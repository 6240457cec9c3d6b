package design.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.design.compose.DesignSystem
import app.icons6.getChevronLeftOutlineMd
import design.topbar.TopBarTokens.Center.CenterBlock
import design.topbar.TopBarTokens.Slot
import design.topbar.TopBarTokens.TopBarBase

/**
 * Centered top bar whose first slot is a back chevron when action is non-null, and Slot.None
 * otherwise. The trailing argument moves into the leading slot, so the last slot always stays
 * empty.
 */
@Composable
fun TopBarCenteredWithActionContent(
    middleBlock: CenterBlock,
    padding: TopBarBase? = null,
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.colors.background,
    action: (() -> Unit)? = null,
    start: Slot = Slot.None,
    end: Slot = Slot.None,
    trailing: Slot = Slot.None,
) {
    TopBarLayout(
        middleBlock = middleBlock,
        padding = padding,
        isCentered = true,

        modifier = modifier,

        color = color,

        icon = if (action != null) {
            // The painter is remembered only while action is non-null. Setting action to null
            // drops it from composition.
            Slot.IconSlot(
                painter = rememberVectorPainter(getChevronLeftOutlineMd(DesignSystem.spacing)),
                onClick = action
            )
        } else Slot.None,

        start = start,
        end = end,
        // The centered bar fills one slot less and leaves the last one empty.
        leading = trailing,
        trailing = Slot.None,
    )
}


/**
 * Top bar with a centered middle block.
 *
 * @param middleBlock Block shown in the middle of the bar.
 * @param modifier Root modifier.
 * @param color Bar color.
 * @param icon First slot; default [Slot.None].
 * @param trailing Last filled slot; default [Slot.None].
 */
@Composable
fun TopBarCenteredContent(
    middleBlock: CenterBlock,
    padding: TopBarBase? = null,
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.colors.background,
    icon: Slot = Slot.None,
    start: Slot = Slot.None,
    end: Slot = Slot.None,
    trailing: Slot = Slot.None,
) {
    // Same layout as TopBarCenteredWithActionContent, but the caller passes the first slot
    // directly instead of an action.
    TopBarLayout(
        middleBlock = middleBlock,
        padding = padding,
        isCentered = true,


        // Styling
        modifier = modifier,

        color = color,

        // Slots

        icon = icon,
        start = start,
        end = end,
        // The centered bar fills one slot less and leaves the last one empty.
        leading = trailing,
        trailing = Slot.None,
    )
}
