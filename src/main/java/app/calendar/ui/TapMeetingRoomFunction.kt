/*
 * Adapts an EventEditViewModel into a (MeetingRoomParams) -> Unit callback; each tap's params go
 * unchanged to tapMeetingRooms on that view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference
import kb.MeetingRoomParams

internal class TapMeetingRoomFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "tapMeetingRoom",
    "tapMeetingRoom(Lcom/yandex/calendar/calendarShared/usecases/system/tapMeetingRoom/MeetingRoomParams;)V",
    0,
), (MeetingRoomParams) -> Unit {
    override fun invoke(params: MeetingRoomParams) {
        tapMeetingRoom(params)
    }

    /**
     * The receiver cast throws ClassCastException for a non-EventEditViewModel receiver.
     */
    fun tapMeetingRoom(params: MeetingRoomParams) {
        (receiver as EventEditViewModel).tapMeetingRooms(params)
    }
}
