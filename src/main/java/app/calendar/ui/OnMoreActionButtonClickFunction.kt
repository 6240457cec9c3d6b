/*
 * Adapts an EventEditViewModel into a no-argument callback; each call runs dismissHint on the view
 * model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OnMoreActionButtonClickFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "onMoreActionButtonClick",
    "onMoreActionButtonClick()V",
    0,
), () -> Unit {
    override fun invoke() {
        onMoreActionButtonClick()
    }

    /**
     * The receiver cast throws ClassCastException for a non-EventEditViewModel.
     */
    fun onMoreActionButtonClick() {
        (receiver as EventEditViewModel).dismissHint()
    }
}
