package app.meetingroom2

import app.eventtime.EventEditViewModel
import app.lordania.RepeatViewModel

/** Builds the event screen's place and meeting-room section, which follows its repeat section. */
fun interface MeetingRoomViewModelFactory {
    fun create(viewModel: EventEditViewModel, repeat: RepeatViewModel): MeetingRoomViewModel
}
