/*
 * Turns an EventEditViewModel into a () -> Unit callback; each call runs onEditButtonClick once on
 * that view model and returns nothing.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OnCloseClickFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "onCloseClick",
    "onCloseClick()V",
    0,
), () -> Unit {
    override fun invoke() {
        onCloseClick()
    }

    fun onCloseClick() {
        (receiver as EventEditViewModel).onEditButtonClick()
    }
}
