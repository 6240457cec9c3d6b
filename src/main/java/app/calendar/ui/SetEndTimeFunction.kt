/*
 * Wraps an EventEditViewModel as an (Instant) -> Unit callback; each call passes the end instant
 * to updateTimeRange on it.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference
import kotlinx.datetime.Instant

internal class SetEndTimeFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setEndTime",
    "setEndTime(Lkotlinx/datetime/Instant;)V",
    0,
), (Instant) -> Unit {
    override fun invoke(endTime: Instant) {
        setEndTime(endTime)
    }

    /**
     * Only the end instant is passed; no start value accompanies it from here.
     */
    fun setEndTime(endTime: Instant) {
        (receiver as EventEditViewModel).updateTimeRange(endTime)
    }
}
