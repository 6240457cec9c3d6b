/*
 * Builds a popup menu of calendar sources for import, anchored to the given painter, and passes
 * the chosen source to onSourceSelected. MAIL is left out of the list. Every other source gets a
 * badge from getIconSlot: provider logos become remembered vector-painter images, and OTHER
 * becomes a design-system icon.
 */
package calendar.importing

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.calendar.layerimport.CalendarSource
import app.design.compose.DesignSystem
import app.icons5.getAppleIcon
import app.icons5.getGoogleIcon
import app.icons5.getMailIcon
import app.icons6.getMoreHorizontalOutlineMd
import calendar.importing.core.label
import login.LoginClient
import ui.atoms.BadgeContent
import ui.atoms.DsEditMenu
import ui.atoms.EndSlot
import ui.atoms.ListItems.ListItemData
import ui.atoms.TintedPainter

@Composable
fun ImportCalendarSourcePopup(
    painter: TintedPainter?,
    onDismiss: () -> Unit,
    onSourceSelected: (CalendarSource) -> Unit,
) {
    // Without an anchor the menu cannot be placed, so nothing is composed.
    painter ?: return
    // Mail sources are not offered in the import popup.
    val items = CalendarSource.entries
        .filter { source -> source != CalendarSource.MAIL }
        .map { source ->
            ListItemData(
                label = source.label,
                onClick = { onSourceSelected(source) },
                startSlot = source.getIconSlot(),
                endSlot = EndSlot.NoneSlot,
            )
        }
    // Selecting an item calls only onSourceSelected. onDismiss goes to the menu separately.
    DsEditMenu(
        items = items,
        placement = painter,
        onDismiss = onDismiss,
        modifier = Modifier.widthIn(min = PopupWidth),
    )
}

@Composable
private fun CalendarSource.getIconSlot(): BadgeContent = when (this) {
    CalendarSource.GOOGLE -> imageSlot(LoginClient.instance.getGoogleIcon())

    // This branch is needed only because the when must be exhaustive, since MAIL is filtered out
    // above.
    CalendarSource.MAIL -> imageSlot(LoginClient.instance.getMailIcon())

    CalendarSource.APPLE -> imageSlot(LoginClient.instance.getAppleIcon())

    CalendarSource.OTHER -> iconSlot(
        DesignSystem.icons.getMoreHorizontalOutlineMd(),
    )
}

@Composable
private fun imageSlot(image: ImageVector): BadgeContent.Image =
    BadgeContent.Image(rememberVectorPainter(image))

@Composable
private fun iconSlot(icon: ImageVector): BadgeContent.Icon =
    BadgeContent.Icon(icon)

/**
 * This is a lower bound only, so longer labels can widen the menu.
 */
private val PopupWidth = 260.dp
