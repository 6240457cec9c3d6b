/*
 * Turns an EventEditViewModel into a (DecisionUiParams) -> Unit value whose call hands the params
 * unchanged to confirmAttendance on that view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import decision.DecisionUiParams
import kotlin.jvm.internal.FunctionReference

internal class ConfirmDecisionCommentaryFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "confirmDecisionCommentary",
    "confirmDecisionCommentary(Lcom/yandex/calendar/dormeTro/feature/event/decision/DecisionUiParams;)V",
    0,
), (DecisionUiParams) -> Unit {
    override fun invoke(decision: DecisionUiParams) {
        confirmDecisionCommentary(decision)
    }

    /**
     * A receiver that is not an EventEditViewModel makes the cast throw ClassCastException at call
     * time, not at construction.
     */
    fun confirmDecisionCommentary(decision: DecisionUiParams) {
        (receiver as EventEditViewModel).confirmAttendance(decision)
    }
}
