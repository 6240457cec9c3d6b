/*
 * Wraps an EventEditViewModel as an (EventVisibility) -> Unit callback; each call forwards the
 * visibility value to the view model's setVisibility method of the same name.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import app.visibility.EventVisibility
import kotlin.jvm.internal.FunctionReference

internal class SetVisibilityFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setVisibility",
    "setVisibility(Lcom/yandex/calendar/calendarShared/viewModel/visibility/VisibilityStateType;)V",
    0,
), (EventVisibility) -> Unit {
    override fun invoke(visibility: EventVisibility) {
        setVisibility(visibility)
    }

    /**
     * Fails with ClassCastException if the stored receiver is of another type.
     */
    fun setVisibility(visibility: EventVisibility) {
        (receiver as EventEditViewModel).setVisibility(visibility)
    }
}
