package calendar.importing

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.calendar.layerimport.CalendarSource
import app.design.compose.DesignSystem
import app.icons5.AppleIcon
import app.icons5.GoogleIcon
import app.icons5.MailIcon
import app.icons6.getMoreHorizontalOutlineMd
import calendar.importing.core.getLabel
import ig.LoginClient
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
    // With no painter nothing is composed, so the popup appears only once a painter exists.
    painter ?: return
    // Mail sources are not offered in the import popup.
    val items = CalendarSource.entries
        .filter { source -> source != CalendarSource.MAIL }
        .map { source ->
            ListItemData(
                label = source.getLabel(),
                onClick = { onSourceSelected(source) },
                startSlot = source.getIconSlot(),
                endSlot = EndSlot.None,
            )
        }
    DsEditMenu.editMenu(
        items = items,
        painter = painter,
        onDismiss = onDismiss,
        modifier = Modifier.widthIn(min = PopupWidth),
    )
}

/**
 * MAIL still needs a branch because the `when` must cover every entry, even though the popup
 * filters it out.
 */
@Composable
private fun CalendarSource.getIconSlot(): BadgeContent = when (this) {
    CalendarSource.GOOGLE -> imageSlot(GoogleIcon.getGoogleIcon(LoginClient.instance))

    CalendarSource.MAIL -> imageSlot(MailIcon.getMailIcon(LoginClient.instance))

    CalendarSource.APPLE -> imageSlot(AppleIcon.getAppleIcon(LoginClient.instance))

    CalendarSource.OTHER -> iconSlot(
        getMoreHorizontalOutlineMd(DesignSystem.instance.spacing),
    )
}

/**
 * The painter is remembered so recomposition does not build a new one from the same vector.
 */
@Composable
private fun imageSlot(image: ImageVector): BadgeContent.Image =
    BadgeContent.Image(rememberVectorPainter(image))

@Composable
private fun iconSlot(icon: ImageVector): BadgeContent.Icon =
    BadgeContent.Icon(icon)

/**
 * This is a minimum width, so the menu can still grow wider for long labels.
 */
private val PopupWidth = 260.dp
