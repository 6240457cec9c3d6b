package avatar3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem

/** One tag of a [TagGroup]: its label and description, what stands before it, and what a tap or its close button does. */
data class TagItem(
    val label: String,
    val description: String? = null,
    val startSlot: AvatarState = AvatarState.NoneState,
    val variant: TagVariant = TagVariant.Neutral,
    val onClick: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
)

/** The [tags] in rows that wrap when space runs out. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagGroup(tags: List<TagItem>, modifier: Modifier = Modifier) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
    ) {
        tags.forEach {
            dsTag(
                label = it.label, variant = it.variant, avatar = it.startSlot,
                onClick = it.onClick, onClose = it.onClose, description = it.description,
            )
        }
    }
}
