/*
 * Turns an EventEditViewModel into a () -> Unit callback; each call runs toggleNotifications once
 * on that view model and returns nothing.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OnAllDayClickFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "onAllDayClick",
    "onAllDayClick()V",
    0,
), () -> Unit {
    override fun invoke() {
        onAllDayClick()
    }

    fun onAllDayClick() {
        (receiver as EventEditViewModel).toggleNotifications()
    }
}
