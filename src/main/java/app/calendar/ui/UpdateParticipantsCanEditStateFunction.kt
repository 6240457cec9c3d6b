/*
 * Wraps an EventEditViewModel as a (Boolean) -> Unit callback; the flag goes unchanged to
 * setReminderFlag on the view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class UpdateParticipantsCanEditStateFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "updateParticipantsCanEditState",
    "updateParticipantsCanEditState(Z)V",
    0,
), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateParticipantsCanEditState(value)
    }

    /**
     * Both true and false are forwarded, and the cast throws ClassCastException for other
     * receivers.
     */
    fun updateParticipantsCanEditState(value: Boolean) {
        (receiver as EventEditViewModel).setReminderFlag(value)
    }
}
