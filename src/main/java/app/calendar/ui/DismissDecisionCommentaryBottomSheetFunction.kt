/*
 * Packs an EventEditViewModel into a () -> Unit value so it can be passed as a callback; each call
 * runs resetDecision on the view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class DismissDecisionCommentaryBottomSheetFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "dismissDecisionCommentaryBottomSheet",
    "dismissDecisionCommentaryBottomSheet()V",
    0,
), () -> Unit {
    override fun invoke() {
        dismissDecisionCommentaryBottomSheet()
    }

    /**
     * Throws ClassCastException if the receiver is not an EventEditViewModel.
     */
    fun dismissDecisionCommentaryBottomSheet() {
        (receiver as EventEditViewModel).resetDecision()
    }
}
