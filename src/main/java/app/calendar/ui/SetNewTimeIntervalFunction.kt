/*
 * Adapts an EventEditViewModel into a callback taking a ClosedRange of Instant; each call forwards
 * the whole range to updateInterval.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference
import kotlinx.datetime.Instant

internal class SetNewTimeIntervalFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setNewTimeInterval",
    "setNewTimeInterval(Lkotlin/ranges/ClosedRange;)V",
    0,
), (ClosedRange<Instant>) -> Unit {
    override fun invoke(interval: ClosedRange<Instant>) {
        setNewTimeInterval(interval)
    }

    /**
     * The range goes through unchanged, and an empty range, where start is after end, is not
     * rejected here.
     */
    fun setNewTimeInterval(interval: ClosedRange<Instant>) {
        (receiver as EventEditViewModel).updateInterval(interval)
    }
}
