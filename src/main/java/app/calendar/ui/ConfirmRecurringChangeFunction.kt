/*
 * Wraps a MeetingRoomViewModel as a no-argument function; each call runs reportProblem on it.
 */
package app.calendar.ui

import app.meetingroom2.MeetingRoomViewModel
import kotlin.jvm.internal.FunctionReference

internal class ConfirmRecurringChangeFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    MeetingRoomViewModel::class.java,
    "confirmRecurringChange",
    "confirmRecurringChange()V",
    0,
), () -> Unit {
    override fun invoke() {
        confirmRecurringChange()
    }

    /**
     * The cast to MeetingRoomViewModel fails with ClassCastException for any other receiver type.
     */
    fun confirmRecurringChange() {
        (receiver as MeetingRoomViewModel).reportProblem()
    }
}
