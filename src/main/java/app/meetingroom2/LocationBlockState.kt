package app.meetingroom2

import app.meetingroom.LocationsResult
import app.lordania.RepeatState

/**
 * Defaults give an empty location, no rooms, no confirmation and an Empty busy-sheet state.
 */
internal data class LocationBlockState(
    val location: LocationsResult.Location = LocationsResult.Location.Companion.empty,
    val meetingRooms: List<LocationsResult.Location> = emptyList(),
    val isConfirmBook: Boolean = false,
    val showMeetingRoomBusyBottomSheet: RepeatState = RepeatState.Empty,
)
