/*
 * Shows a tappable row for a conference address and opens ChangeLocationSheet to change it. The
 * row appears only when isExpandable is true. Tapping it sets the local expanded state, which
 * keeps the sheet composed until the sheet's dismiss callback resets that state. A location picked
 * in the sheet goes straight to onAddressSelect.
 */
package conference

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.meetingroom.LocationsResult.Location
import app.strings.CalendarText
import app.ui.clipBottom
import calendar.ui.core.getString
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.DsListItem

@Composable
fun LocationItem(
    address: String,
    onAddressSelect: (Location) -> Unit,
    isExpandable: Boolean,
) {
    var expanded by remember { mutableStateOf(false) }

    if (isExpandable) {
        // An empty address makes the label the body and leaves the caption blank. With a non-empty
        // address, the address becomes the body and the label moves above it as the caption.
        val bodyText = address.ifEmpty { getString(CalendarText.CONFERENCE_ADDRESS) }
        val captionText = if (address.isEmpty()) "" else getString(CalendarText.CONFERENCE_ADDRESS)

        DsListItem(
            label = null,
            description = LabelBase.Caption(bodyText, 4),
            startSlot = StartSlot.None,
            superscript = LabelBase.Plain(captionText),
            endSlot = TrailingSlot.Chevron(),
            modifier = Modifier.clipBottom(DesignSystem.borders.rounded16dp),
            onClick = { expanded = true }
        )
    }

    if (expanded) {
        // An empty address is passed as null, so the sheet opens with no initial address.
        val initialAddress = address.ifEmpty { null }
        ChangeLocationSheet(initialAddress, { expanded = false }, onAddressSelect)
    }
}
