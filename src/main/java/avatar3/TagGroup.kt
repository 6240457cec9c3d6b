package avatar3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.localization.LocalizedString
import calendar.ui.core.getString
import ui.overflow.TagOverflow

/** One tag of a [TagGroup]: its label and description, what stands before it, and what a tap or its close button does. */
data class TagItem(
    val label: String,
    val description: String? = null,
    val startSlot: AvatarState = AvatarState.NoneState,
    val variant: TagVariant = TagVariant.Neutral,
    val onClick: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
)

/** The [tags] in rows that wrap when space runs out; with [showMoreButton], the first few and a "more" tag for the rest. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagGroup(tags: List<TagItem>, modifier: Modifier = Modifier, showMoreButton: TagOverflow.ShowMore? = null) {
    val hidden = if (showMoreButton == null) 0 else (tags.size - showMoreButton.visibleCount).coerceAtLeast(0)
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
    ) {
        tags.take(tags.size - hidden).forEach {
            dsTag(
                label = it.label, variant = it.variant, avatar = it.startSlot,
                onClick = it.onClick, onClose = it.onClose, description = it.description,
            )
        }
        if (hidden > 0) {
            dsTag(label = getString(LocalizedString.MORE_S).replace("%s", hidden.toString()), variant = TagVariant.Neutral, onClick = showMoreButton!!.onMoreClick)
        }
    }
}
