/*
 * The group holds no state of its own. The caller owns the calendar list and every callback, and
 * each switch or tap only reports the layer, or its id, back through them.
 */
package calendar.layers2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import app.design.compose.DesignSystem
import calendar.layer.UserLayer
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import ui.atoms.Heading

/**
 * A titled group of calendars, each a row with its visibility switch; a tap on a row edits that
 * calendar when [onEditClick] is given, and [addIcon] puts an add button beside the title.
 */
@Composable
fun LayersWithHeader(
    header: String,
    layers: List<UserLayer>,
    onToggle: (Long, Boolean) -> Unit,
    onEditClick: ((UserLayer) -> Unit)? = null,
    addIcon: ImageVector? = null,
    onAddClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the heading all the free width, which pushes the add button to the
            // end of the row.
            Heading(header, Modifier.weight(1f))
            // The add button appears only when both the icon and its handler are given.
            if (addIcon != null && onAddClick != null) {
                // The test tag lets UI tests find the add button.
                IconButton(onClick = onAddClick, modifier = Modifier.padding(end = DesignSystem.spacing.medium).testTag("addLayer")) {
                    Icon(addIcon, contentDescription = null, tint = DesignSystem.colors.textPrimary)
                }
            }
        }
        // Each switch reports the layer id with its new state. When onEditClick is null, the row
        // gets a null tap handler rather than one that does nothing.
        layers.forEach { layer ->
            ListItemActionToggle(
                label = Label(layer.name),
                endSlot = ListItemAction.Toggle(
                    selected = layer.isToggledOn,
                    onSelectedChange = { onToggle(layer.id, it) },
                ),
                onSelectedChange = onEditClick?.let { edit -> { edit(layer) } },
            )
        }
    }
}
