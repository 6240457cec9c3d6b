/*
 * Adapts an EventEditViewModel into a () -> Unit callback; each call runs onDiscard on it.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OpenDecisionCommentaryBottomSheetFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "openDecisionCommentaryBottomSheet",
    "openDecisionCommentaryBottomSheet()V",
    0,
), () -> Unit {
    override fun invoke() {
        openDecisionCommentaryBottomSheet()
    }

    /**
     * Fails with ClassCastException when the stored receiver is not an EventEditViewModel.
     */
    fun openDecisionCommentaryBottomSheet() {
        (receiver as EventEditViewModel).onDiscard()
    }
}
