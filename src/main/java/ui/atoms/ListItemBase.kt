package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The list item base as the action list items (design.listitem.action) call it: their label is a
 * caption and their description a heading, shown in the item's label and description places.
 */
@Composable
fun listItemBase(
    label: LabelBase.Caption,
    description: LabelBase.Heading?,
    superscript: LabelBase.Plain?,
    startSlot: StartSlot,
    endContent: (@Composable () -> Unit)?,
    endSlot: TrailingSlot,
    centralContent: (@Composable () -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    compact: Boolean,
    startPadding: Dp?,
    divider: ChipDensity?,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
) = DsListItemBase(
    label = LabelBase.Heading(label.value, label.size, label.decoration, label.color),
    description = description?.let { LabelBase.Caption(it.value, it.size, it.decoration, it.color) },
    superscript = superscript,
    startSlot = startSlot,
    endContent = endContent,
    endSlot = endSlot,
    centralContent = centralContent,
    modifier = modifier,
    enabled = enabled,
    compact = compact,
    startPadding = startPadding,
    divider = divider,
    onClick = onClick,
    onLongClick = onLongClick,
)
