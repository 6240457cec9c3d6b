/*
 * Turns an EventEditViewModel into a () -> Unit callback; every call runs requestDetails once on
 * it and returns nothing.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class SaveEventFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "saveEvent",
    "saveEvent()V",
    0,
), () -> Unit {
    override fun invoke() {
        saveEvent()
    }

    fun saveEvent() {
        (receiver as EventEditViewModel).requestDetails()
    }
}
