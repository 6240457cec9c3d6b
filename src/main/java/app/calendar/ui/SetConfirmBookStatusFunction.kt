/*
 * Wraps a MeetingRoomViewModel as a (Boolean) -> Unit callback; the confirmed flag is passed
 * unchanged to setLoading on that view model.
 */
package app.calendar.ui

import app.meetingroom2.MeetingRoomViewModel
import kotlin.jvm.internal.FunctionReference

internal class SetConfirmBookStatusFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    MeetingRoomViewModel::class.java,
    "setConfirmBookStatus",
    "setConfirmBookStatus(Z)V",
    0,
), (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        setConfirmBookStatus(confirmed)
    }

    /**
     * Both true and false go through, and the cast throws ClassCastException for any other
     * receiver type.
     */
    fun setConfirmBookStatus(confirmed: Boolean) {
        (receiver as MeetingRoomViewModel).setLoading(confirmed)
    }
}
