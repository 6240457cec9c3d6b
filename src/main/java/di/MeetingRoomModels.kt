package di

import app.analytics.bottomsheet.MeetingRoomsBottomSheetAnalytics
import app.eventtime.TimeRange
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.MeetingRoomViewModel
import calendar.event.CalendarEvent

/**
 * The rooms sheet's view model from the SDK's container: the booking of [duration] (the
 * reservation) for the event [endTime] (the booking it replaces), over [timeSettings].
 */
fun MeetingRoomViewModel.Companion.create(
    timeSettings: TimeRange,
    duration: Long,
    endTime: Long?,
    currentMeetingRooms: List<MeetingRoomInfo>,
    repetition: CalendarEvent.Repetition?,
): MeetingRoomViewModel {
    val koin = DiContainer.koinApplication.koin
    return MeetingRoomViewModel(
        duration, endTime, timeSettings, currentMeetingRooms, repetition,
        koin.get(), koin.get(), koin.get(), koin.get(), koin.get(),
        MeetingRoomsBottomSheetAnalytics(koin.get()), koin.get(),
    )
}
