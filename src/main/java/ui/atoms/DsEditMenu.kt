/*
 * Shows a list of menu rows in a focusable popup and gives every row the width of the widest one.
 * DsEditMenu first checks whether any item has a start badge or an end control, then measures all
 * rows in a SubcomposeLayout, stores the widest width in state and stacks the rows top to bottom.
 * Item builds one row from a label and its start and end slots. When some other row has a slot,
 * StartSlot and EndSlot fill the empty side with blank space of that size, so labels and controls
 * line up in columns. Row semantics are set so each label is announced once.
 */
package ui.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.design.compose.DesignSystem
import app.design.compose.ShadowLevel
import app.design.compose.shadow

@Composable
fun DsEditMenu(
    items: List<ListItems>,
    placement: TintedPainter = TintedPainter(),
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // True when at least one row has a start badge. It is passed to every row so rows without a
    // badge keep the same leading space, and it is recomputed only when the items list changes.
    val anyLeadingIcon = remember(items) {
        items.any { it is ListItems.ListItemData && it.startSlot !is BadgeContent.None }
    }
    // True when at least one row has an end control; rows without one then reserve matching
    // trailing space.
    val anyTrailingContent = remember(items) {
        items.any { it is ListItems.ListItemData && it.endSlot !is EndSlot.NoneSlot }
    }

    // Width of the widest measured row in pixels, or -1 before the first measure pass. While it is
    // negative, rows take their natural width.
    var menuWidth by remember { mutableStateOf(-1) }

    val density = LocalDensity.current
    // Upper bound for the width of each measured item
    val maxWidthPx = with(density) { 280.dp.roundToPx() }

    // Places the popup from the placement painter and the menu offset, converted to whole pixels.
    val popupPositionProvider = EditMenuPositionProvider(
        placement, with(density) { DesignSystem.spacing.menuOffset.roundToPx() }
    )
    // Because the popup is focusable, back presses and taps outside it reach onDismissRequest,
    // which is forwarded to onDismiss.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,
            clippingEnabled = true,
        ),

        content = {
            val shape = RoundedCornerShape(DesignSystem.shapes.menuCorner)
            SubcomposeLayout(
                modifier = modifier
                    .shadow(DesignSystem.shadows.shadow(ShadowLevel.Medium), shape)
                    .border(DesignSystem.borders.width, DesignSystem.colors.border, shape)
                    .background(DesignSystem.colors.background)
                    .padding(vertical = DesignSystem.spacing.menuPadding)
                    .verticalScroll(rememberScrollState()),
            ) { constraints ->
                val itemConstraints = constraints.copy(maxWidth = maxWidthPx)
                // All rows are composed in one subcomposition slot. Each row is measured with its
                // max width capped at 280dp, so a long label wraps or is cut with an ellipsis
                // instead of widening the menu.
                val placeables = subcompose(Unit) {
                    items.forEach { data ->
                        Item(
                            menuWidth,
                            data,
                            anyLeadingIcon,
                            anyTrailingContent
                        )
                    }
                }.map { it.measure(itemConstraints) }

                // All items share the width of the widest one on the next composition
                val maxWidth = placeables.fold(placeables.first().width) { acc, p ->
                    if (acc < p.width) p.width else acc
                }
                // Writing this state makes the next composition pass the width to every Item,
                // which fixes each Row to it. For example, rows measured at 120, 200 and 160 px
                // all become 200 px wide.
                menuWidth = maxWidth
                val totalHeight = placeables.sumOf { it.height }

                // The menu is as wide as the widest row and as tall as all rows together. Rows are
                // placed one below another, starting at y = 0 and moving down by each row's
                // height.
                layout(menuWidth, totalHeight) {
                    var y = 0
                    for (p in placeables) {
                        p.placeRelative(0, y)
                        y += p.height
                    }
                }
            }
        },
    )
}

@Composable
private fun RowScope.StartSlot(
    slot: BadgeContent,
    labelsColors: Color?,
    selectable: Boolean,
) {
    // Draws the leading badge, or keeps an empty space so this row's label lines up with rows that
    // have a badge.
    when (val icon = slot) {
        is BadgeContent.Icon -> {
            SlotIcon(
                imageVector = icon.icon,
                color = labelsColors,
                testTag = "START_SLOT_ICON",
            )
            Spacer(Modifier.width(DesignSystem.dimens.slotGap))
        }

        is BadgeContent.Image -> {
            // The image is sized to the slot and scaled to fill its width, so it takes the same
            // space as an icon.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = icon.image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(DesignSystem.dimens.slotSize)
                        .testTag("START_SLOT_IMAGE"),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(Modifier.width(DesignSystem.dimens.slotGap))
        }

        // A row with no badge reserves the slot and gap widths only when another row has a badge.
        // Every label then starts at the same x, and a menu with no badges has no leading indent.
        BadgeContent.None -> {
            if (selectable) {
                Spacer(Modifier.width(DesignSystem.dimens.slotSize))
                Spacer(Modifier.width(DesignSystem.dimens.slotGap))
            }
        }
    }
}

@Composable
private fun RowScope.SlotIcon(
    imageVector: ImageVector,
    color: Color?,
    contentDescription: String? = null,
    testTag: String,
) {
    // A null color falls back to the primary text color, the same default the label uses.
    Icon(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .testTag(testTag),
        painter = rememberVectorPainter(imageVector),
        contentDescription = contentDescription,
        tint = color ?: DesignSystem.colors.textPrimary,
    )
}

@Composable
private fun RowScope.EndSlot(
    slot: EndSlot,
    labelsColors: Color?,
    selectable: Boolean,
    label: String,
) {
    // Draws the trailing radio, or keeps matching empty space when another row has one.
    when (val slot = slot) {
        is EndSlot.RadioSlot -> {
            Spacer(Modifier.width(DesignSystem.dimens.slotGap))
            // The radio gets the row label, so it has its own accessible name; its row is not
            // merged into a button.
            DsRadio(
                modifier = Modifier.testTag("END_SLOT_RADIO"),
                selected = slot.selected,
                onClick = slot.onClick,
                enabled = slot.enabled,
                label = label,
            )
        }

        is EndSlot.NoneSlot -> {
            // The gap and slot are kept in the same order as gap then radio, so empty rows measure
            // the same as radio rows.
            if (selectable) {
                Spacer(Modifier.width(DesignSystem.dimens.slotGap))
                Spacer(Modifier.width(DesignSystem.dimens.slotSize))
            }
        }
    }
}

@Composable
private fun Item(
    width: Int,
    data: ListItems,
    anyLeadingIcon: Boolean,
    anyTrailingContent: Boolean,
) {
    // A row is drawn only for ListItemData.
    when (val data = data) {
        is ListItems.ListItemData -> {
            Row(
                modifier = Modifier
                    .run {
                        // A negative width means no menu width is known yet, so the row keeps its
                        // natural width for the first measure.
                        if (width >= 0) {
                            width(with(LocalDensity.current) { width.toDp() })
                        }
                        else {
                            this
                        }
                    }
                    .defaultMinSize(minHeight = DesignSystem.dimens.itemMinHeight)
                    .clickable(onClick = data.onClick)
                    .padding(
                        horizontal = DesignSystem.dimens.itemHorizontalPadding,
                        vertical = DesignSystem.dimens.itemVerticalPadding,
                    )
                    .then(
                        // Items without a trailing control are announced as a single button
                        when (data.endSlot) {
                            // A row with no end control is read as a single button named by its
                            // label, with its children merged.
                            EndSlot.NoneSlot -> Modifier.semantics(mergeDescendants = true) {
                                role = Role.Button
                                contentDescription = data.label
                            }

                            is EndSlot.RadioSlot -> Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight without fill lets the badge and label shrink when space runs short,
                // so the end slot stays visible. SpaceBetween then pushes the end slot to the far
                // edge.
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StartSlot(
                        slot = data.startSlot,
                        labelsColors = data.labelColor,
                        selectable = anyLeadingIcon,
                    )
                    // Clearing the text semantics stops the label being read twice, since the row
                    // or the radio already carries it.
                    Text(
                        text = data.label,
                        style = DesignSystem.typography.body,
                        color = data.labelColor ?: DesignSystem.colors.textPrimary,
                        maxLines = data.labelLineLimit,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.clearAndSetSemantics { },
                    )
                }

                // The end slot sits outside the weighted inner row, so it always gets its full
                // width.
                EndSlot(
                    slot = data.endSlot,
                    labelsColors = data.labelColor,
                    selectable = anyTrailingContent,
                    label = data.label,
                )
            }
        }
    }
}
