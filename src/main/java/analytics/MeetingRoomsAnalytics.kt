package analytics

/**
 * Analytics of the meeting rooms bottom sheet.
 */
interface MeetingRoomsAnalytics {
    fun openChangeMeetingRoomsBottomSheet()
}
