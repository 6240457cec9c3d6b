/*
 * Renders a read-only location row with an icon and the location name as its heading. The central
 * content depends on the expanded flag and on whether the description contains links. Expanded
 * rows show a button that passes location.uri to onClick. Collapsed rows with links show clickable
 * annotated text that routes URLs and emails to their callbacks. Other collapsed rows get no
 * central content.
 */
package conference

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.icons6.LocationOutlineMdIcon
import app.meetingroom.LocationsResult
import app.strings.CalendarText
import app.ui.ClickableAnnotatedText
import app.ui.rememberAnnotatedTextWithLinks
import calendar.ui.core.getString
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.button
import ui.atoms.DsListItem

@Composable
fun ViewingLocation(
    location: LocationsResult.Location,
    expanded: Boolean,
    onClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returns the annotated description and a flag telling whether any link was found. Both values
    // drive the branches below.
    val (locationDescription, containsLinks) = rememberAnnotatedTextWithLinks(location.description)
    // A collapsed description with links is shown as clickable text instead of the plain subtitle.
    val subtitle =
        if (expanded || !containsLinks) LabelBase.Caption(location.description) else null

    val startSlot = StartSlot.Icon(
        DesignSystem.icons.LocationOutlineMdIcon
    )

    val body = LabelBase.Heading(location.name)
    // expanded is checked first, so an expanded row shows the map button even when its description
    // contains links.
    val superscript: (@Composable () -> Unit)? = when {
        expanded -> { {
            val text = getString(CalendarText.LOCATION_ON_THE_MAP)
            button(
                title = text,
                onClick = { onClick(location.uri) },
                variant = ButtonStyle.Neutral,
                size = ButtonSize.Sm,
            )
        } }
        containsLinks -> { {
            ClickableAnnotatedText(
                locationDescription,
                onUrlClick,
                onEmailClick
            )
        } }
        else -> null
    }

    DsListItem(
        description = subtitle,
        startSlot = startSlot,
        modifier = modifier,
        endSlot = TrailingSlot.None,
        label = body,
        centralContent = superscript,
    )
}
