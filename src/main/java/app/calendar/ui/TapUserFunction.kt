/*
 * Wraps an EventEditViewModel as a (UserTapParams) -> Unit callback; the params are forwarded to
 * tapUser on the view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference
import lb.UserTapParams

internal class TapUserFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "tapUser",
    "tapUser(Lcom/yandex/calendar/calendarShared/usecases/system/tapUser/UserParams;)V",
    0,
), (UserTapParams) -> Unit {
    override fun invoke(params: UserTapParams) {
        tapUser(params)
    }

    /**
     * A receiver of any other type makes this cast throw ClassCastException.
     */
    fun tapUser(params: UserTapParams) {
        (receiver as EventEditViewModel).tapUser(params)
    }
}
