package app.meetingroom2

import app.meetingroom.LocationsResult
import app.meetingroom.MeetingRoomInfo
import app.lordania.RepeatState

/**
 * Selected location, its meeting rooms, booking confirmation and the busy-room sheet's repeat
 * state, all empty or false by default.
 */
data class LocationBlockState(
    val location: LocationsResult.Location = LocationsResult.Location.EMPTY,
    val meetingRooms: List<MeetingRoomInfo> = emptyList(),
    val isConfirmBook: Boolean = false,
    val showMeetingRoomBusyBottomSheet: RepeatState = RepeatState.Empty,
)
