/*
 * Adapts an EventEditViewModel into a (Long) -> Unit callback; the id passed in goes to
 * setRecurrenceId on it.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class UpdateLayerIdFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "updateLayerId",
    "updateLayerId(J)V",
    0,
), (Long) -> Unit {
    override fun invoke(layerId: Long) {
        updateLayerId(layerId)
    }

    /**
     * The Long is forwarded as is, and zero or negative ids are not filtered here.
     */
    fun updateLayerId(layerId: Long) {
        (receiver as EventEditViewModel).setRecurrenceId(layerId)
    }
}
