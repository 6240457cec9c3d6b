/*
 * Wraps an EventEditViewModel as an (Instant) -> Unit callback, so a start instant passed to the
 * callback reaches onStartChanged on the view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference
import kotlinx.datetime.Instant

internal class SetStartTimeFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setStartTime",
    "setStartTime(Lkotlinx/datetime/Instant;)V",
    0,
), (Instant) -> Unit {
    /**
     * invoke only delegates to setStartTime, so both entry points behave the same.
     */
    override fun invoke(startTime: Instant) {
        setStartTime(startTime)
    }

    /**
     * The given Instant is passed to onStartChanged unchanged.
     */
    fun setStartTime(startTime: Instant) {
        (receiver as EventEditViewModel).onStartChanged(startTime)
    }
}
