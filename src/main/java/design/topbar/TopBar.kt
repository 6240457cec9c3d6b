/*
 * Builds a non-centred top bar by passing its arguments to TopBarLayout with isCentered set to
 * false. Only the icon slot is worked out here. A non-null action becomes a chevron back button
 * that calls it. A null action leaves the icon as Slot.None. The four other slots pass through
 * unchanged.
 */
package design.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.icons6.getChevronLeftOutlineMd
import design.topbar.TopBarTokens.Center.CenterBlock
import design.topbar.TopBarTokens.Slot
import design.topbar.TopBarTokens.TopBarBase

@Composable
fun TopBar(
    middleBlock: CenterBlock,
    padding: TopBarBase? = null,
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.colors.background,
    action: (() -> Unit)? = null,
    start: Slot = Slot.None,
    end: Slot = Slot.None,
    leading: Slot = Slot.None,
    trailing: Slot = Slot.None,
) {
    TopBarLayout(
        middleBlock = middleBlock,
        padding = padding,
        isCentered = false,


        // Styling
        modifier = modifier,
        color = color,

        // Slots
        icon = if (action != null) {
            // The given action becomes onClick without any wrapping, and the back-button label
            // from DsStrings serves as the icon's content description.
            Slot.IconSlot(
                painter = rememberVectorPainter(getChevronLeftOutlineMd(DesignSystem.spacing)),
                contentDescription = DsStrings.backButton(),
                onClick = action
            )
        } else Slot.None,
        start = start,
        end = end,
        leading = leading,
        trailing = trailing,
    )
}
