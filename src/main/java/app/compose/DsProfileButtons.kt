/*
 * Renders grouped profile buttons as lazy-list items, with a placeholder list when there are no
 * groups yet. addProfileButtons flattens each group into items and hands each one to profileButton
 * with its position in the group and in the whole list. profileButton uses that position to pick
 * the background shape from createButtonPadding and the inner padding, then draws the row through
 * renderListItemWrapper. renderListItemWrapper picks the compact or full list item from the
 * model's compact flag. A click reports the button id together with OptionalAccount.None.
 */
package app.compose

import account.OptionalAccount
import account.ui.ButtonModel
import account.ui.ButtonType
import account.ui.IconResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import ui.atoms.ChipDensity
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.StartSlot2
import ui.atoms.TrailingSlot
import ui.atoms.CompactLeadingSlot
import ui.atoms.DsListItem
import ui.atoms.DsListItemCompact

/**
 * Each inner list is one visual group; the outer list's order is the order of the groups on
 * screen.
 */
fun LazyListScope.addProfileButtons(
    buttonsState: List<List<ButtonModel>>,
    onButtonClicked: (String, OptionalAccount) -> Unit,
) {
    // An empty outer list goes to skeletonButtons and adds no button items; an outer list holding
    // only empty groups adds nothing.
    if (buttonsState.isEmpty()) {
        skeletonButtons(this)
        return
    }
    // Item keys come from button ids, so ids must be unique across all groups. The first item of
    // every group gets groupSpacing above it, applied before the background so the gap stays
    // outside the group's shape.
    buttonsState.forEachIndexed { groupIndex, buttons ->
        items(
            count = buttons.size,
            key = { index -> buttons[index].id },
            contentType = { buttons[it]::class.simpleName },
        ) { index ->
            profileButton(
                modifier = Modifier
                    .padding(top = if (index == 0) DesignSystem.sizes.groupSpacing else 0.dp)
                    .testTag(buttons[index].id),
                buttonModel = buttons[index],
                onButtonClicked = onButtonClicked,
                index = index,
                groupIndex = groupIndex,
                groupSize = buttons.size,
                groupCount = buttonsState.size,
            )
        }
    }
}

/**
 * Draws one button, with the background applied before the padding so that groupPadding falls
 * inside the shape.
 */
@Composable
private fun profileButton(
    modifier: Modifier,
    buttonModel: ButtonModel,
    onButtonClicked: (String, OptionalAccount) -> Unit,
    index: Int,
    groupIndex: Int,
    groupSize: Int,
    groupCount: Int,
) {
    // Only the last group keeps square bottom corners and gets no bottom padding.
    val isLastGroup = remember(groupIndex, groupCount) { groupIndex == groupCount - 1 }
    val m = modifier
        .background(
            color = DesignSystem.color.background,
            shape = createButtonPadding(index, index == groupSize - 1, isLastGroup),
        )
        .padding(
            bottom = if (index == groupSize - 1 && !isLastGroup) DesignSystem.sizes.groupPadding else 0.dp,
            top = if (index == 0) DesignSystem.sizes.groupPadding else 0.dp
        )
    // Only Default and SelectedText are drawn; any other button type throws
    // NoWhenBranchMatchedException during composition.
    when (buttonModel.type) {
        ButtonType.Default, is ButtonType.SelectedText -> {
            renderListItemWrapper(
                buttonModel = buttonModel,
                caption = LabelBase.Caption(buttonModel.title, 1),
                trailingSlot = TrailingSlot.Chevron(),
                modifier = m,
                superscript = if (buttonModel.type is ButtonType.SelectedText) {
                    {
                        // The cast is safe only because this lambda is built under the `is
                        // ButtonType.SelectedText` check above.
                        Text(
                            (buttonModel.type as ButtonType.SelectedText).text,
                            style = DesignSystem.typography.label,
                            color = DesignSystem.color.secondaryText,
                        )
                    }
                } else {
                    null
                },
                onClick = remember(buttonModel, onButtonClicked) { onButtonClick(onButtonClicked, buttonModel) },
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Returns a new lambda. The caller remembers it keyed on the model and the callback, so it is
 * rebuilt only when one of them changes.
 */
private fun onButtonClick(onButtonClicked: (String, OptionalAccount) -> Unit, buttonModel: ButtonModel) =
    { onButtonClicked(buttonModel.id, OptionalAccount.None) }

/**
 * Used by the full list item, while createStartSlotCompact builds the compact item's slot from the
 * same painter and tint.
 */
@Composable
private fun createStartSlot(buttonModel: ButtonModel): StartSlot.Icon = StartSlot.Icon(
    painter = with(IconResource) { buttonModel.icon.asPainterResource() },
    tint = buttonModel.icon.tint,
)

@Composable
private fun createStartSlotCompact(buttonModel: ButtonModel): StartSlot2.Icon = StartSlot2.Icon(
    painter = with(IconResource) { buttonModel.icon.asPainterResource() },
    tint = buttonModel.icon.tint,
)

/**
 * The superscript argument goes to endContent. The plain label becomes the full item's
 * superscript, and chipDensity is passed as the divider.
 */
@Composable
private fun renderListItemWrapper(
    buttonModel: ButtonModel,
    caption: LabelBase.Caption,
    trailingSlot: TrailingSlot,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    heading: LabelBase.Heading? = null,
    plain: LabelBase.Plain? = null,
    superscript: (@Composable () -> Unit)? = null,
    description: (@Composable () -> Unit)? = null,
    chipDensity: ChipDensity? = null,
    cachedHeight: Dp? = null,
    onClick: (() -> Unit)? = null,
) {
    // The compact branch wraps its start slot with toContent().
    if (buttonModel.compact) {
        val startSlot = createStartSlotCompact(buttonModel)
        // The caption is the item's one line of text; the superscript is drawn at its end.
        DsListItemCompact(
            label = LabelBase.Heading(caption.value),
            modifier = modifier,
            startSlot = CompactLeadingSlot(startSlot.toContent()),
            endSlot = trailingSlot,
            enabled = enabled,
            endContent = superscript,
            divider = chipDensity,
            onClick = onClick,
        )
    } else {
        val startSlot = createStartSlot(buttonModel)
        // Without a heading the caption is the item's label; with one it goes under it.
        DsListItem(
            label = heading ?: LabelBase.Heading(caption.value),
            description = if (heading != null) caption else null,
            modifier = modifier,
            startSlot = startSlot,
            endSlot = trailingSlot,
            enabled = enabled,
            superscript = plain,
            endContent = superscript,
            centralContent = description,
            divider = chipDensity,
            onClick = onClick,
        )
    }
}

/**
 * Builds the background shape rather than a padding. In a group of three that is not the last
 * group, item 0 gets rounded top corners, item 2 gets rounded bottom corners, and item 1 gets a
 * RectangleShape.
 */
@Suppress("MagicNumber")
private fun createButtonPadding(
    index: Int, isLastInGroup: Boolean, isLastGroup: Boolean
) = when {
    // A single-item group meets both conditions. It gets all four corners rounded, or only the top
    // two when it is in the last group.
    index == 0 || isLastInGroup -> {
        val bottom = if (isLastInGroup && !isLastGroup) DesignSystem.borders.radius else 0.dp
        RoundedCornerShape(
            topStart = if (index == 0) DesignSystem.borders.radius else 0.dp,
            topEnd = if (index == 0) DesignSystem.borders.radius else 0.dp,
            bottomEnd = bottom,
            bottomStart = bottom,
        )
    }

    else -> RectangleShape
}
