/*
 * Adapts an EventEditViewModel into a no-argument callback; invoking it calls checkEditable on the
 * view model and nothing else.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class DeleteEventFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "deleteEvent",
    "deleteEvent()V",
    0,
), () -> Unit {
    override fun invoke() {
        deleteEvent()
    }

    fun deleteEvent() {
        (receiver as EventEditViewModel).checkEditable()
    }
}
