/*
 * Renders the location and meeting-room block of an event, choosing a view layout or an edit
 * layout. The block reads LocationBlockState from the view model's uiState flow and recomposes on
 * each new value. In view mode, rooms and location are separate padded blocks, each shown only
 * when its flag is set. Otherwise locationOptionsGroup, inside a DsLayoutGroup, chooses between a
 * read-only room list and an editable one, and between a read-only location and an editable one.
 * Edits go back to the view model through method references (setRooms, deleteMeetingRoom,
 * showOfflineToast, setLocation), which then update the state read here.
 */
package conference

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.eventtime.TimeRange
import app.meetingroom.LocationsResult as LocationListState
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.MeetingRoomParams
import app.meetingroom2.LocationBlockState
import app.meetingroom2.MeetingRoomViewModel
import app.lordania.RepeatViewModel
import ui.atoms.DsLayoutGroup

@Suppress("FunctionName")
@Composable
fun LocationOptions(
    eventPlaceBlockHolder: MeetingRoomViewModel,
    showHeader: Boolean,
    showConference: Boolean,
    isViewMode: Boolean,
    showMapLink: Boolean,
    timeSettings: TimeRange,
    color: Long,
    textColor: Long?,
    hasMeetingRooms: Boolean,
    hasLocation: Boolean,
    meetingRooms: List<MeetingRoomInfo>,
    repeatOptionsHolder: RepeatViewModel,
    onLocationOnMapClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onTapMeetingRoom: (MeetingRoomParams) -> Unit,
    allowAddRoom: Boolean,
    modifier: Modifier = Modifier
) {
    // collectAsState subscribes for as long as this composable stays in composition, and the
    // delegate makes each read use the latest emitted state.
    val state by eventPlaceBlockHolder.uiState.collectAsState()
    val location = state.location

    val spaces = DesignSystem.sizes
    // In view mode, when hasMeetingRooms and hasLocation are both false, nothing is rendered.
    if (isViewMode) {
        if (hasMeetingRooms) {
            ViewingMeetingRooms(
                meetingRooms,
                onTapMeetingRoom,
                modifier = Modifier.padding(vertical = spaces.itemSpacing)
            )
        }
        if (hasLocation) {
            ViewingLocation(
                location,
                showMapLink,
                onLocationOnMapClick,
                onUrlClick,
                onEmailClick,
                modifier = Modifier.padding(vertical = spaces.itemSpacing)
            )
        }
    } else {
        DsLayoutGroup (modifier) {
            // showHeader fills the isReadOnly parameter, so a true value selects the read-only
            // room list.
            locationOptionsGroup(
                showHeader,
                hasMeetingRooms,
                meetingRooms,
                onTapMeetingRoom,
                modifier,
                timeSettings,
                color,
                textColor,
                hasLocation,
                repeatOptionsHolder,
                eventPlaceBlockHolder,
                allowAddRoom,
                showConference,
                state,
                showMapLink,
                onLocationOnMapClick,
                location
            )
        }
    }
}

@Composable
private fun ColumnScope.locationOptionsGroup(
    isReadOnly: Boolean,
    hasMeetingRooms: Boolean,
    meetingRooms: List<MeetingRoomInfo>,
    onTapMeetingRoom: (MeetingRoomParams) -> Unit,
    modifier: Modifier,
    timeSettings: TimeRange,
    color: Long,
    textColor: Long?,
    hasLocation: Boolean,
    repeatOptionsHolder: RepeatViewModel,
    holder: MeetingRoomViewModel,
    allowAddRoom: Boolean,
    showConference: Boolean,
    state: LocationBlockState,
    showMapLink: Boolean,
    onLocationOnMapClick: (String) -> Unit,
    location: LocationListState.Location
) {
    // The read-only branch shows rooms only when hasMeetingRooms is true; the editable branch
    // always renders MeetingRoomsList and passes it the flags to decide for itself.
    if (isReadOnly) {
        if (hasMeetingRooms) {
            readOnlyMeetingRoomsSimple(meetingRooms, onTapMeetingRoom, modifier)
        }
    } else {
        // Callbacks are bound to this view model instance, so room additions, deletions and the
        // offline notice are all handled by the holder.
        MeetingRoomsList(
            timeSettings,
            color,
            textColor,
            hasMeetingRooms,
            hasLocation,
            meetingRooms,
            repeatOptionsHolder,
            holder::setRooms,
            holder::deleteMeetingRoom,
            onTapMeetingRoom,
            allowAddRoom,
            holder::showOfflineToast
        )
    }

    // A true showConference shows the location read-only, and only when hasLocation is true; a
    // false value shows an editable item seeded with the current name, whose changes go to
    // setLocation.
    if (showConference) {
        if (hasLocation) {
            ReadOnlyLocationSimple(state.location, showMapLink, onLocationOnMapClick, modifier)
        }
    } else {
        LocationItem(location.name, holder::setLocation, true)
    }
}
