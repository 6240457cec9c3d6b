/*
 * Shows a read-only list of meeting rooms as tags, with an overflow button that opens a bottom
 * sheet listing all rooms. Each room becomes a TagItem whose tap sends a MeetingRoomParams built
 * from the room's email to the caller. One remembered Boolean state is shared across the header,
 * the overflow button and the sheet. The overflow button sets it to true, which shows the sheet,
 * and dismissing the sheet sets it back to false.
 */
package conference

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.MeetingRoomParams
import app.strings.MeetingRoomsText
import avatar3.AvatarState
import avatar3.TagGroup
import avatar3.TagItem
import avatar3.TagVariant
import calendar.ui.core.getString
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.overflow.TagOverflow

@Composable
fun readOnlyMeetingRoomsSimple(meetingRooms: List<MeetingRoomInfo>, onTapMeetingRoom: (MeetingRoomParams) -> Unit, modifier: Modifier = Modifier) {
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val items: List<TagItem> = meetingRooms.map { it -> it.toDsTagExtendedGroupItem(onTapMeetingRoom = onTapMeetingRoom) }
    // The whole group is skipped for an empty list, so the overflow button that opens the sheet
    // never appears and the sheet cannot open.
    if (items.isNotEmpty()) {
        DsLayoutGroup(modifier = modifier, content = { renderMeetingRoomsHeader(items = items, expanded = expanded) })
    }
    if (isMeetingRoomsExpanded(expanded = expanded)) {
        // The sheet gets the raw MeetingRoomInfo list rather than the mapped tags. Remembering the
        // dismiss lambda with no keys is enough because the captured state object is itself
        // remembered and never changes.
        AllMeetingRoomsBottomSheet(items = meetingRooms, onDismiss = remember { { collapseMeetingRooms(expanded = expanded) } }, )
    }
}

@Composable
private fun ColumnScope.renderMeetingRoomsHeader(items: List<TagItem>, expanded: MutableState<Boolean>) {
    DsListItem(label = null, superscript = LabelBase.Plain(getString(MeetingRoomsText.MeetingRoom, )), startSlot = StartSlot.None, endSlot = TrailingSlot.None, centralContent = { renderMeetingRoomsList(items = items, expanded = expanded) }, )
}

@Composable
private fun renderMeetingRoomsList(items: List<TagItem>, expanded: MutableState<Boolean>) {
    val onShowMore: () -> Unit = remember { { expandMeetingRooms(expanded = expanded) } }
    // The overflow button is the only caller that sets the state to true.
    TagGroup(tags = items, showMoreButton = TagOverflow.ShowMore(3, onShowMore), )
}

/**
 * This is composable because it calls remember, so it can only run during composition, as it does
 * inside the inline map above.
 */
@Composable
fun MeetingRoomInfo.toDsTagExtendedGroupItem(onTapMeetingRoom: (MeetingRoomParams) -> Unit): TagItem {
    val label: String = name ?: ""
    // A null office name gives an empty string and null seats give 0, so a room with neither is
    // described as an empty office with 0 seats.
    val description: String = createMeetingRoomOfficeDescription(officeName.orEmpty(), seats?.toInt() ?: 0)
    // Keyed on the room and the callback, so the click lambda is rebuilt only when one of them
    // changes.
    val onClick: () -> Unit = remember(this, onTapMeetingRoom) { { onTapMeetingRoom(MeetingRoomParams(email = email)) } }
    return TagItem(label = label, description = description, startSlot = AvatarState.NoneState, variant = TagVariant.Neutral, onClick = onClick)
}

private fun expandMeetingRooms(expanded: MutableState<Boolean>) {
    setMeetingRoomsExpanded(value = true, expanded = expanded)
}

private fun collapseMeetingRooms(expanded: MutableState<Boolean>) {
    setMeetingRoomsExpanded(value = false, expanded = expanded)
}

private fun isMeetingRoomsExpanded(expanded: MutableState<Boolean>): Boolean {
    return expanded.value
}

private fun setMeetingRoomsExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}
