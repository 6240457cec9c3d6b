/*
 * Reports the opening of the change-meeting-rooms bottom sheet by sending one fixed event name to
 * MapSink.
 */
package app.analytics.bottomsheet

import analytics.MeetingRoomsAnalytics
import app.mapcall.MapSink

class MeetingRoomsBottomSheetAnalytics(
    private val analytics: MapSink
) : MeetingRoomsAnalytics {

    override fun openChangeMeetingRoomsBottomSheet() {
        analytics.send("open_change_meeting_rooms_bottom_sheet")
    }

    private companion object
}
