/*
 * Adapts an EventEditViewModel into a no-argument callback whose calls each run updateEventInfo on
 * it. The arity 0 in the FunctionReference call matches the empty parameter list.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OnParticipantsScheduleClickFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "onParticipantsScheduleClick",
    "onParticipantsScheduleClick()V",
    0,
), () -> Unit {
    override fun invoke() {
        onParticipantsScheduleClick()
    }

    fun onParticipantsScheduleClick() {
        (receiver as EventEditViewModel).updateEventInfo()
    }
}
