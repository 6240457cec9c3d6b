/*
 * Wraps a MeetingRoomViewModel as a no-argument callback whose every call runs resetParams on it;
 * the zero passed first to FunctionReference is that arity.
 */
package app.calendar.ui

import app.meetingroom2.MeetingRoomViewModel
import kotlin.jvm.internal.FunctionReference

internal class HideRepetitionBottomSheetFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    MeetingRoomViewModel::class.java,
    "hideRepetitionBottomSheet",
    "hideRepetitionBottomSheet()V",
    0,
), () -> Unit {
    override fun invoke() {
        hideRepetitionBottomSheet()
    }

    fun hideRepetitionBottomSheet() {
        (receiver as MeetingRoomViewModel).resetParams()
    }
}
