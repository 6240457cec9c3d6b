/*
 * Wraps an EventEditViewModel as a (Boolean) -> Unit callback; each flag goes unchanged to
 * setNotifyFlag on that view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class UpdateParticipantsCanInviteFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "updateParticipantsCanInvite",
    "updateParticipantsCanInvite(Z)V",
    0,
), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateParticipantsCanInvite(value)
    }

    /**
     * A receiver that is not an EventEditViewModel makes this cast throw ClassCastException.
     */
    fun updateParticipantsCanInvite(value: Boolean) {
        (receiver as EventEditViewModel).setNotifyFlag(value)
    }
}
