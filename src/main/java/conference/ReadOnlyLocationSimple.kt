/*
 * Shows one location as a read-only list item inside a layout group, with the conference address
 * text above it, and an optional small neutral map button. ReadOnlyLocationSimple wraps
 * addressGroup, which builds the item and, when withButton is true, adds locationOnMapButton. A
 * click passes the location's uri to the caller's onClick through onLocationButtonClick.
 */
package conference

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meetingroom.LocationsResult
import app.strings.CalendarText
import calendar.ui.core.getString
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsLayoutGroup
import androidx.compose.foundation.layout.ColumnScope as DsLayoutScope
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.button

@Composable
fun ReadOnlyLocationSimple(
    location: LocationsResult.Location,
    withButton: Boolean,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsLayoutGroup(
        modifier,
    ) {
        addressGroup(location, withButton, onClick)
    }
}

@Composable
private fun DsLayoutScope.addressGroup(
    location: LocationsResult.Location,
    withButton: Boolean,
    onClick: (String) -> Unit
) {
    // The location's name is shown as the size 4 caption and its description as the heading.
    DsListItem(
        description = LabelBase.Caption(location.name, size = 4),
        startSlot = StartSlot.None,
        endSlot = TrailingSlot.None,
        label = LabelBase.Heading(location.description),
        superscript = LabelBase.Plain(getString(CalendarText.CONFERENCE_ADDRESS)),
        endContent = if (withButton) {
            { locationOnMapButton(onClick, location) }
        } else {
            // When withButton is false, no button composable is passed, so onClick is never wired
            // up.
            null
        },
    )
}

@Composable
private fun locationOnMapButton(onClick: (String) -> Unit, location: LocationsResult.Location) {
    val locationOnTheMap = getString(CalendarText.LOCATION_ON_THE_MAP)
    button(
        title = locationOnTheMap,
        onClick = { onLocationButtonClick(onClick, location) },
        variant = ButtonStyle.Neutral,
        size = ButtonSize.Sm,
    )
}

/**
 * This is not composable; it runs from the button's click lambda and hands the caller
 * location.uri, not the name or description.
 */
private fun onLocationButtonClick(
    onClick: (String) -> Unit,
    location: LocationsResult.Location
) {
    onClick(location.uri)
}
