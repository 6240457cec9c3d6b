/*
 * Shows the chosen calendar layer read-only, as one list row with a catalogue icon and a single
 * chip that carries the layer's name and a coloured dot from categoryIcon. The row has no click
 * handler and no trailing content.
 */
package calendar.layers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import calendar.colors.toEventColor
import ui.atoms.ChipSize
import ui.atoms.ChipVariant
import ui.atoms.DsChips
import ui.atoms.DsListItem
import ui.atoms.StartSlot2
import ui.atoms.TrailingSlot
import app.icons6.CatalogueOutline as Catalogue
import calendar.layer.UserLayer
import app.strings.CalendarText
import app.design.compose.DesignSystem as DsTheme
import calendar.ui.core.getString as string

@Composable
fun ViewingCalendarLayers(
    achievedLayerId: Long?,
    layers: List<UserLayer>,
    modifier: Modifier = Modifier,
) {
    // Returning here emits nothing at all, not even the list row, for example when achievedLayerId
    // is null or names a layer that is not in the list.
    val layer = layers.firstOrNull { l -> l.id == achievedLayerId } ?: return
    DsListItem(
        onClick = null,
        label = null, startSlot = StartSlot2.Icon(rememberVectorPainter(DsTheme.icons.Catalogue)).toContent(),
        modifier = modifier,
        endSlot = TrailingSlot.None,
        centralContent = {
            val color = layer.paletteColor.toEventColor().color
            val label = layer.name
            val prefix = string(CalendarText.LAYERS_CALENDAR)
            // The chip is read out as one phrase: layer name, then the section title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics { contentDescription = "$label. $prefix" },
            ) {
                // Unlike the editable chips, this one uses the Primary variant, is never selected
                // and gets no selection callback.
                DsChips(
                    label = label,
                    variant = ChipVariant.Primary,
                    size = ChipSize.Sm,
                    selected = false,
                    leadingIcon = rememberVectorPainter(categoryIcon(color)),
                )
            }
        },
    )
}
