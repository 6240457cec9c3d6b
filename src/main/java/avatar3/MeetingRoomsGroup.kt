/*
 * Lists meeting rooms as cells. Each room is a heading and a caption built from its office and
 * seat count. The style decides whether the rows are wrapped in a layout group.
 */
package avatar3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cells.CellStyle
import app.meetingroom.MeetingRoomInfo
import conference.createMeetingRoomOfficeDescription
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot

/** The meeting rooms as cells, each with its name over its office and seats, drawn in [style]. */
@Composable
fun renderGroup(items: List<MeetingRoomInfo>, modifier: Modifier = Modifier, style: CellStyle = CellStyle.Grouped) {
    // The rows are kept in one lambda so both containers share them. A room without a name shows
    // its e-mail, a missing office becomes "" and missing seats become 0.
    val rows: @Composable () -> Unit = {
        items.forEach { room ->
            DsListItem(
                label = LabelBase.Heading(room.name ?: room.email),
                startSlot = StartSlot.None,
                description = LabelBase.Caption(createMeetingRoomOfficeDescription(room.officeName.orEmpty(), room.seats?.toInt() ?: 0)),
            )
        }
    }
    // Only Grouped gets the group wrapper; every other style lays the rows out in a plain column.
    if (style == CellStyle.Grouped) DsLayoutGroup(modifier) { rows() } else Column(modifier) { rows() }
}
