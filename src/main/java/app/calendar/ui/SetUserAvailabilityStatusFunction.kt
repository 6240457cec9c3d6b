/*
 * Adapts an EventEditViewModel into an (AvailabilityStatus) -> Unit callback; the chosen status is
 * handed unchanged to setParticipationStatus on that view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import app.util3.AvailabilityStatus
import kotlin.jvm.internal.FunctionReference

internal class SetUserAvailabilityStatusFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setUserAvailabilityStatus",
    "setUserAvailabilityStatus(Lcom/yandex/calendar/calendarShared/viewModel/event/UserAvailabilityStatusUi;)V",
    0,
), (AvailabilityStatus) -> Unit {
    override fun invoke(status: AvailabilityStatus) {
        setUserAvailabilityStatus(status)
    }

    /**
     * The receiver must be an EventEditViewModel, otherwise the cast throws ClassCastException on
     * the first call.
     */
    fun setUserAvailabilityStatus(status: AvailabilityStatus) {
        (receiver as EventEditViewModel).setParticipationStatus(status)
    }
}
