/*
 * Adapts an EventEditViewModel into a no-argument callback; invoking it calls refreshEditState on
 * that view model and returns Unit.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class DetachEventFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "detachEvent",
    "detachEvent()V",
    0,
), () -> Unit {
    override fun invoke() {
        detachEvent()
    }

    fun detachEvent() {
        (receiver as EventEditViewModel).refreshEditState()
    }
}
