/*
 * Draws a horizontal row of selectable color swatches for picking a layer color and wraps it in a
 * labeled list item. LayerColorPicker puts LayerColorList under a localized superscript label.
 * LayerColorList fills a LazyRow through addColorItems, which emits one radio-button-style Image
 * per entry of colors. Each swatch's vector comes from createLayerColorIcon: a filled disc, plus
 * an outer ring that is visible only when that swatch is selected. No selection state is held
 * here, so the caller must feed the clicked color back as selectedColor for the ring to move.
 */
package calendar.layers2

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.calendar.screen.colorName
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import app.design.compose.DesignSystem
import app.marks.toPaletteColor
import app.strings.LayersText
import calendar.colors.toEventColor
import calendar.layer.EventColor
import calendar.layer.colors
import calendar.ui.core.getString

/**
 * The default itemModifier pads every swatch on all sides. LayerColorPicker overrides it with
 * end-only padding.
 */
@Composable
fun LayerColorList(
    selectedColor: EventColor,
    onSelectedColor: (EventColor) -> Unit,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier.padding(DesignSystem.sizes.spacing),
) {
    LazyRow(modifier = modifier) {
        addColorItems(selectedColor, itemModifier, onSelectedColor)
    }
}

private fun LazyListScope.addColorItems(
    selectedColor: EventColor,
    itemModifier: Modifier,
    onColorClick: (EventColor) -> Unit,
) {
    // A swatch counts as selected when it is equal to selectedColor. If selectedColor is not in
    // colors, no swatch shows a ring.
    items(colors.toList()) { color ->
        val interactionSource = remember { MutableInteractionSource() }
        val isSelected = color == selectedColor
        val icon = createLayerColorIcon(
            color.toEventColor().color,
            isSelected
        )
        val contentDescription = color.toPaletteColor().colorName
        // Setting indication to null removes the press feedback, so the ring is the only visual
        // sign of selection. Role.RadioButton exposes the row to accessibility services as a set
        // of choices.
        val colorSelectModifier = itemModifier.selectable(
            selected = isSelected,
            interactionSource = interactionSource,
            indication = null,
            role = Role.RadioButton,
            onClick = { onColorClick(color) },
        )
        Image(icon, contentDescription, colorSelectModifier)
    }
}

@Composable
fun LayerColorPicker(
    selectedColor: EventColor,
    onColorClick: (EventColor) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsLayoutGroup(modifier) {
        DsListItem(
            null,
            startSlot = StartSlot.None,
            endSlot = TrailingSlot.None,
            superscript = LabelBase.Plain(getString(LayersText.Color)),
            centralContent = {
                LayerColorList(
                    selectedColor,
                    onColorClick,
                    Modifier.padding(top = DesignSystem.sizes.spacing),
                    Modifier.padding(end = DesignSystem.sizes.spacing)
                )
            },
        )
        // Adds fixed space below the list item, inside the layout group.
        Spacer(Modifier.height(Dp(10f)))
    }
}


@Composable
fun createLayerColorIcon(color: Color, selected: Boolean): ImageVector {
    return buildLayerColorIcon(color, selected)
}

@Composable
private fun buildLayerColorIcon(color: Color, selected: Boolean): ImageVector {
    // Builds a 44 by 44 viewport mapped one-to-one onto 44dp, with every shape centered on (22,
    // 22).
    return ImageVector.Builder(
        name = "LayerColor",
        defaultWidth = 44f.dp,
        defaultHeight = 44f.dp,
        viewportWidth = 44f,
        viewportHeight = 44f
    ).apply {
        // When not selected, the ring is drawn transparent rather than left out, so the icon's
        // geometry stays the same in both states.
        group {
            // Outer circle
            path(
                fill = null,
                stroke = SolidColor(if (!selected) Color.Transparent else color),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // Four clockwise quarter arcs of radius 21 run from top to right, bottom, left and
                // back to top. With a stroke width of 2, the ring spans radii 20 to 22, which
                // reaches the viewport edges.
                moveTo(22f, 1f)
                horizontalLineTo(22f)
                arcTo(21f, 21f, 0f, false, true, 43f, 22f)
                verticalLineTo(22f)
                arcTo(21f, 21f, 0f, false, true, 22f, 43f)
                horizontalLineTo(22f)
                arcTo(21f, 21f, 0f, false, true, 1f, 22f)
                verticalLineTo(22f)
                arcTo(21f, 21f, 0f, false, true, 22f, 1f)
                close()
            }
            // Inner circle
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // Same four-arc pattern with radius 16, so the filled disc spans 6 to 38. That
                // leaves a 4-unit gap inside the ring.
                moveTo(22f, 6f)
                horizontalLineTo(22f)
                arcTo(16f, 16f, 0f, false, true, 38f, 22f)
                verticalLineTo(22f)
                arcTo(16f, 16f, 0f, false, true, 22f, 38f)
                horizontalLineTo(22f)
                arcTo(16f, 16f, 0f, false, true, 6f, 22f)
                verticalLineTo(22f)
                arcTo(16f, 16f, 0f, false, true, 22f, 6f)
                close()
            }
        }
    }.build()
}
