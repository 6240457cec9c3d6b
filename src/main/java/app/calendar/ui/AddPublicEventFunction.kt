package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference of arity 0; the receiver must be an EventEditViewModel.
 */
internal class AddPublicEventFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "addPublicEvent",
    "addPublicEvent()V",
    0,
), () -> Unit {
    override fun invoke() {
        addPublicEvent()
    }

    /**
     * Saves the public event into the chosen layer of mine (saveLayer, in the public-adding mode).
     */
    fun addPublicEvent() {
        (receiver as EventEditViewModel).saveLayer()
    }
}
