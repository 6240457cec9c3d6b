/*
 * Wraps an EventEditViewModel as a one-argument function value taking DecisionUiParams. Calling
 * it, directly or through invoke, forwards the params to submitUserDecision on that view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import decision.DecisionUiParams
import kotlin.jvm.internal.FunctionReference

internal class ChangeUserDecisionFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "changeUserDecision",
    "changeUserDecision(Lcom/yandex/calendar/dormeTro/feature/event/decision/DecisionUiParams;)V",
    0,
), (DecisionUiParams) -> Unit {
    override fun invoke(decision: DecisionUiParams) {
        changeUserDecision(decision)
    }

    /**
     * The receiver must be an EventEditViewModel, otherwise the cast throws ClassCastException.
     */
    fun changeUserDecision(decision: DecisionUiParams) {
        (receiver as EventEditViewModel).submitUserDecision(decision)
    }
}
