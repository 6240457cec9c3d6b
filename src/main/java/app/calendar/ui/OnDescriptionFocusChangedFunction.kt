/*
 * Wraps an EventEditViewModel as a (Boolean) -> Unit callback; the focus flag it receives goes
 * unchanged to setRecurringFlag.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OnDescriptionFocusChangedFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "onDescriptionFocusChanged",
    "onDescriptionFocusChanged(Z)V",
    0,
), (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        onDescriptionFocusChanged(focused)
    }

    /**
     * Both true and false are forwarded, and repeated values are not filtered here.
     */
    fun onDescriptionFocusChanged(focused: Boolean) {
        (receiver as EventEditViewModel).setRecurringFlag(focused)
    }
}
